/*
 * Supplies a fixed set of already-built fragments to a ViewPager2 and can link a TabLayout to it.
 * bindTabs installs this adapter and, when a tab layout is given, attaches a mediator that labels
 * each tab from the titles array by position.
 */
package com.dalroria.tube.video.utils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class TabPagerAdapter extends FragmentStateAdapter {
    private final Fragment[] fragments;

    public void bindTabs(ViewPager2 viewPager, TabLayout tabLayout, String[] titles) {
        viewPager.setAdapter(this);

        if (tabLayout != null) {
            new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
                setTabTitle(titles, tab, position);
            }).attach();
        }
    }


    private static void setTabTitle(String[] titles, TabLayout.Tab tab, int position) {
        // A null titles array or a position past its end leaves that tab without text instead of
        // throwing, e.g. three fragments and two titles leave the third tab blank.
        if(null!=titles&&position < titles.length){
            tab.setText(titles[position]);
        }
    }


    public TabPagerAdapter(@NonNull Fragment fragment, Fragment... fragments) {
        super(fragment);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Hands back the instance passed in for that position; positions run from 0 to
        // fragments.length - 1, as getItemCount reports.
        return fragments[position];
    }

    @Override
    public int getItemCount() {
        return fragments.length;
    }
}
