/*
 * Binds groups of punch records to rows, where each row shows a group name above its own vertical
 * nested list. The nested list is driven by a PunchSubAdapter. groupPunches turns a flat record
 * list into these groups. The click listener stored here is handed to each nested adapter only
 * when its row is bound, so setListener must come before binding for rows to receive it.
 */
package com.prirato.sdk.core.punch

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dalroria.tube.video.R
import com.dalroria.tube.video.tracker.business.OnItemClickListener
import com.dalroria.tube.video.tracker.business.TaskMinderGroup
import com.dalroria.tube.video.tracker.database.entity.PunchRecord

class PunchGroupAdapter(layoutResId: Int) : BaseQuickAdapter<TaskMinderGroup, BaseViewHolder>(layoutResId) {

    private var listener: OnItemClickListener? = null

    fun setListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder, trackerEntity: TaskMinderGroup) {
        helper.setText(R.id.group_name_tv, trackerEntity.groupName)
        val sonLayout = helper.getView<RecyclerView>(R.id.recycler_view)
        // A fresh nested adapter is made on every bind, so a recycled row keeps no items or diff
        // state from the group it showed before.
        val recyclerViewAdapter = PunchSubAdapter(R.layout.punch_item_sub_layout)
        sonLayout.setAdapter(recyclerViewAdapter)
        sonLayout.setLayoutManager(
            LinearLayoutManager(
                helper.getView<View>(R.id.group_name_tv).context, LinearLayoutManager.VERTICAL, false
            )
        )
        recyclerViewAdapter.setDiffCallback(DiffCallback())
        recyclerViewAdapter.setDiffNewData(trackerEntity.tasks)
        recyclerViewAdapter.setListener(listener)
    }

    /**
     * Every pair counts as the same item with changed contents, so each position is redrawn in
     * place rather than matched, moved, inserted or removed by identity.
     */
    internal class DiffCallback : DiffUtil.ItemCallback<PunchRecord>() {
        override fun areContentsTheSame(oldItem: PunchRecord, newItem: PunchRecord): Boolean {
            return false
        }

        override fun areItemsTheSame(oldItem: PunchRecord, newItem: PunchRecord): Boolean {
            return true
        }
    }

    companion object {
        // Groups the records by their group name, keeping the order in which the groups first appear
        @JvmStatic
        fun groupPunches(punchInfoList: List<PunchRecord>): List<TaskMinderGroup> {
            val groupList: MutableList<TaskMinderGroup> = ArrayList<TaskMinderGroup>()
            // The LinkedHashMap keeps keys in insertion order, and 5 is only an initial capacity.
            // For example, records in groups A, B, A give [A: first, third] then [B: second]. An
            // empty input gives an empty list.
            val groupHashMap: MutableMap<String, MutableList<PunchRecord>> =
                LinkedHashMap<String, MutableList<PunchRecord>>(5)
            for (punchInfo in punchInfoList) {
                val key = punchInfo.groupName
                if (groupHashMap.containsKey(key)) {
                    groupHashMap.get(key)!!.add(punchInfo)
                } else {
                    val list: MutableList<PunchRecord> = ArrayList<PunchRecord>()
                    list.add(punchInfo)
                    groupHashMap[key] = list
                }
            }

            // The keys come back in first-seen order, and each group takes the map's list itself
            // as its tasks.
            for (key in groupHashMap.keys) {
                val trackerEntityGroup: TaskMinderGroup = TaskMinderGroup()
                trackerEntityGroup.groupName = key
                val recordList: MutableList<PunchRecord>? = groupHashMap.get(key)
                trackerEntityGroup.tasks = recordList
                groupList.add(trackerEntityGroup)
            }

            return groupList
        }
    }
}
