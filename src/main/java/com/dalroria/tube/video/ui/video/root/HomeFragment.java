/*
 * Inflates the home layout and puts the video feed fragment into its home_container as a child
 * fragment.
 */
package com.dalroria.tube.video.ui.video.root;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ui.base.BaseFragment;

/**
 * The home tab: home_fragment_layout hosting the video feed (VideoFragment) as a child fragment.
 */
public class HomeFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A generic binding is enough here because only the root view is used.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.home_fragment_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only on a fresh start. After recreation the child fragment manager restores the
        // existing VideoFragment, and replacing it would throw that one away and rebuild the feed.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.home_container, VideoFragment.newInstance())
                    .commit();
        }
    }
}
