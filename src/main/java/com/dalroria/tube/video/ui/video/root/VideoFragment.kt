/*
 * Hosts a horizontal tab strip and a ViewPager2 whose page count follows the same tab list.
 * onViewCreated binds a fragment-scoped RootViewModel to the layout, then initData fills tabList
 * and the tab adapter before it creates the pager adapter, which reads tabList for its size.
 * TabAdapter keeps its own copy of the titles and applies changes through DiffUtil, and every
 * pager page is a VideoTrendingFragment. Destroying the view releases the shared SdkManager
 * instance.
 */
package com.dalroria.tube.video.ui.video.root

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dalroria.tube.video.ui.base.BaseFragment
import com.dalroria.tube.video.ui.base.BindingViewHolder
import com.dalroria.tube.video.ui.video.tab.trending.VideoTrendingFragment
import com.prirato.sdk.core.binding.VideoFragmentBinding
import com.prirato.sdk.core.binding.VideoHeadTabItemBinding
import com.prirato.sdk.core.media.SdkManager

class VideoFragment : BaseFragment() {
    private lateinit var mBinding: VideoFragmentBinding;
    /**
     * Taken from onAttach and used to build the tab strip's layout manager.
     */
    private lateinit var mContext: Context
    private lateinit var mViewModel: RootViewModel
    /**
     * Shared by both adapters: initHeadTab fills it and PagerAdapter.getItemCount reads it, so
     * tabs and pages stay equal in number.
     */
    val tabList = ArrayList<String>()

    companion object {
        // Also read by the nested PageChangeCallback for its log tag.
        val TAG: String = VideoFragment::class.java.name

        @JvmStatic
        fun newInstance(): VideoFragment {
            return VideoFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mBinding = VideoFragmentBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment rather than its view, so the same RootViewModel is returned when
        // the view is recreated.
        mViewModel = ViewModelProvider(this).get(RootViewModel::class.java)

        // Gives the layout's binding expressions access to the view model.
        mBinding.viewModel = mViewModel
        // 必须加上这玩意，数据和View才能绑定
        mBinding.lifecycleOwner = this

        initData()
    }

    /**
     * The tab list must be filled before the pager adapter is attached, because the pager reads
     * tabList for its page count.
     */
    private fun initData() {
        // 初始化Tab数据
        initHeadTab()
        // 初始化ViewPage数据
        initViewPage()
    }

    private fun initHeadTab() {
        val tabAdapter = TabAdapter()
        mBinding.headTabRecycleView.adapter = tabAdapter
        mBinding.headTabRecycleView.layoutManager = LinearLayoutManager(mContext,
            LinearLayoutManager.HORIZONTAL,
            false)

        // Clearing first keeps a recreated view from appending the titles twice; the four titles
        // then give four tabs and four pages.
        tabList.clear()
        tabList.addAll(listOf("dd", "ffff", "ggg", "hhhh"))
        tabAdapter.updateData(tabList)
    }

    private fun initViewPage() {
        // FragmentStateAdapter built from this fragment, so its pages are managed by this
        // fragment's child fragment manager.
        val pagerAdapter = PagerAdapter(this)
        mBinding.viewPager.adapter = pagerAdapter
        mBinding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        mBinding.viewPager.registerOnPageChangeCallback(PageChangeCallback())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        SdkManager.getInstance().release()
    }

    ///////////  HeaderTab列表适配器 /////////////////
    class TabAdapter : RecyclerView.Adapter<BindingViewHolder<VideoHeadTabItemBinding>>() {
        /**
         * The adapter's own copy of the titles; updateData replaces it wholesale.
         */
        private val items = ArrayList<String>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VideoHeadTabItemBinding> {
            return inflateViewHolder(parent, viewType)
        }

        override fun onBindViewHolder(holder: BindingViewHolder<VideoHeadTabItemBinding>, position: Int) {
            bindTabHolder(holder, position)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        fun updateData(newDataList: List<String>) {
            // The callback reads items while it still holds the old list, so calculateDiff must
            // run before items is cleared.
            val diffCallback = object : DiffUtil.Callback() {
                override fun getOldListSize(): Int {
                    return items.size
                }

                override fun getNewListSize(): Int {
                    return newDataList.size
                }

                // Every position pair counts as the same item, so only contents decide. Going from
                // empty to four titles dispatches four insertions, and between two four-title
                // lists with one title changed, one change is dispatched.
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    return true
                }

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    val oldItem = items[oldItemPosition]
                    val newItem = newDataList[newItemPosition]
                    return oldItem == newItem
                }
            }

            val diffResult = DiffUtil.calculateDiff(diffCallback)
            items.clear()
            items.addAll(newDataList)
            // Dispatched after items holds the new list, so rebinding reads the new titles.
            diffResult.dispatchUpdatesTo(this)
        }

        fun inflateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<VideoHeadTabItemBinding> {
            val binding = VideoHeadTabItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return BindingViewHolder(binding.root)
        }

        fun bindTabHolder(holder: BindingViewHolder<VideoHeadTabItemBinding>, position: Int) {
            // Position is in range because getItemCount returns items.size.
            val item = items[position]
            holder.binding.nameText.text = item
        }
    }
    ///////////  HeaderTab列表适配器 /////////////////

    ///////////  ViewPage 回调 /////////////////
    class PageChangeCallback : ViewPager2.OnPageChangeCallback() {
        /**
         * Only logs the selected index.
         */
        override fun onPageSelected(position: Int) {
            Log.d(TAG, "onPageSelected: $position")
        }
    }
    ///////////  ViewPage 回调 /////////////////

    ///////////  ViewPage 适配器 /////////////////
    inner class PagerAdapter(fragment: VideoFragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return tabList.size
        }

        override fun createFragment(position: Int): Fragment {
            // The position is not passed on, so every page is a new VideoTrendingFragment built
            // with the same argument.
            return VideoTrendingFragment.newInstance("")
        }
    }
    ///////////  ViewPage 适配器 /////////////////
}
