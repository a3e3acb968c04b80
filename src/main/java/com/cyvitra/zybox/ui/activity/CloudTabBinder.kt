/*
 * Binds one project tab in the special-price page's tab row and handles taps on it. Its state
 * lives on the activity: mSelectTabIndex marks the enlarged tab, allTabs holds every project,
 * mDatas the page sections, and mScriptDatas each project's packages by title. A tap either opens
 * SelectProjectDialog from the last tab or switches the selected tab. Either way, the chosen
 * project's packages are then copied into the 脚本套餐 section, a choice made there is cleared, the
 * main list is refreshed, and mBuyModel and the total are recomputed.
 */
package com.cyvitra.zybox.ui.activity

import androidx.core.view.updateLayoutParams
import com.drake.brv.BindingAdapter
import com.cyvitra.zybox.databinding.ActivityCloudphoneSpecialpriceBinding
import com.cyvitra.zybox.databinding.ItemTradeTabBinding
import com.cyvitra.zybox.ktx.loadWithCompress
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.ui.dialog.SelectProjectDialog
import com.lxj.xpopup.XPopup

internal class CloudTabBinder(
    private val activity: CloudphoneSpecialPriceActivity,
    private val adapter: BindingAdapter,
) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // d is the tab's model at bind time; the click listener below reads its project_name.
        val d = holder.getModel<CloudphoneSpecialPriceActivity.ProjectItem>()
        val vb = holder.getBinding<ItemTradeTabBinding>()
        vb.ivTab.loadWithCompress(d.icon, 10)
        // The selected tab is 35 wide and the others 30; height stays 35 for every tab, so the row
        // height does not change with selection.
        vb.root.updateLayoutParams {
            width =
                if (activity.mSelectTabIndex == holder.modelPosition) 35.toPx() else 30.toPx()
            height = 35.toPx()
        }
        // Cleared first because holders are reused, and a "+N" from an earlier binding would
        // otherwise stay.
        vb.viewMengceng.setText("")
        vb.viewMengceng.visibleOrGone(activity.mSelectTabIndex != holder.modelPosition)
        // The last shown tab, when not selected and allTabs has more entries than are shown, shows
        // the hidden count; for example, 7 tabs with 4 shown gives "+3".
        if (holder.modelPosition == adapter.modelCount - 1 &&
            holder.modelPosition != activity.mSelectTabIndex && activity.allTabs!!.size > adapter.modelCount
        ) {
            vb.viewMengceng.setText("+" + (activity.allTabs!!.size - adapter.modelCount))
        }
        vb.ivTab.updateLayoutParams {
            width =
                if (activity.mSelectTabIndex == holder.modelPosition) 35.toPx() else 30.toPx()
            height =
                if (activity.mSelectTabIndex == holder.modelPosition) 35.toPx() else 30.toPx()
        }
        vb.viewMengceng.updateLayoutParams {
            width =
                if (activity.mSelectTabIndex == holder.modelPosition) 35.toPx() else 30.toPx()
            height =
                if (activity.mSelectTabIndex == holder.modelPosition) 35.toPx() else 30.toPx()
        }
        vb.root.setOnClickListener {
            // This check ignores selection, so the last tab opens the picker even while it is the
            // selected one, whenever tabs are hidden.
            if (holder.modelPosition == adapter.modelCount - 1 &&
                activity.allTabs!!.size > adapter.modelCount
            ) {
                XPopup.Builder(activity)
                    .enableDrag(false)
                    .asCustom(
                        SelectProjectDialog(
                            activity,
                            activity.allTabs,
                            {
                                activity.mDatas?.forEach {
                                    if (it.title == "脚本套餐") {
                                        it.tabs = adapter.mutable as List<CloudphoneSpecialPriceActivity.ProjectItem>
                                    }
                                }
                            },
                        ) { returnit ->
                            // find 记录已存在同名项的最后位置
                            var find = -1
                            // findData gets every shown tab with the picked name, and find ends on
                            // the index of the last one.
                            val findData = adapter.mutable.filterIndexed { index, it ->
                                if (returnit.project_name ==
                                    (it as CloudphoneSpecialPriceActivity.ProjectItem).project_name
                                ) {
                                    find = index
                                }
                                returnit.project_name == it.project_name
                            }
                            adapter.mutable.removeAll(findData)
                            // The pick goes to the front and the list is cut back to four; for
                            // example, [A,B,C,D] plus a new E becomes [E,A,B,C], while picking C
                            // gives [C,A,B,D].
                            adapter.mutable.add(0, returnit)
                            if (adapter.mutable.size > 4) {
                                adapter.mutable.removeAt(adapter.mutable.size - 1)
                            }
                            activity.mDatas?.forEach {
                                if (it.title == "脚本套餐") {
                                    it.tabs = adapter.mutable as List<CloudphoneSpecialPriceActivity.ProjectItem>
                                }
                            }
                            val selectedTab = activity.mSelectTabIndex
                            // The picked tab is now at index 0, so it becomes the selected one.
                            activity.mSelectTabIndex = 0
                            adapter.notifyDataSetChanged()
                            // Data is reloaded unless the picked project was the selected tab.
                            if (findData.isEmpty() || find != selectedTab) {
                                // With C selected at index 2 in [A,B,C,D], picking C gives find 2,
                                // equal to selectedTab, so this is skipped and the shown packages
                                // stay as they are.
                                activity.mScriptDatas!!.forEach { project ->
                                    if (project.title == returnit.project_name) {
                                        activity.mDatas?.forEach { p ->
                                            if (p.title == "脚本套餐") {
                                                p.datas = project.datas
                                            }
                                        }
                                    }
                                }
                                dropScriptChoice()
                                // This local adapter is the page's main list adapter, and it
                                // shadows the tab adapter for the rest of the block.
                                val adapter =
                                    (activity.binding as ActivityCloudphoneSpecialpriceBinding)
                                        .recycler
                                        .adapter
                                adapter?.notifyDataSetChanged()
                                // mSelectIndexParent of -1 means nothing is chosen; otherwise the
                                // chosen package is read back from its section, which still works
                                // for a choice kept outside 脚本套餐.
                                activity.mBuyModel =
                                    if (activity.mSelectIndexParent == -1) {
                                        null
                                    } else {
                                        activity.mDatas!![activity.mSelectIndexParent]
                                            .datas!![activity.mSelectIndex]
                                    }
                                activity.setTotalPay()
                            }
                        },
                    ).show()
            } else {
                // Tapping the selected tab returns early, so its packages and the current choice
                // are left alone.
                if (holder.modelPosition == activity.mSelectTabIndex) {
                    return@setOnClickListener
                }
                activity.mSelectTabIndex = holder.modelPosition
                adapter.notifyDataSetChanged()
                activity.mDatas?.forEach { project ->
                    if (project.title == "脚本套餐") {
                        // The tapped tab's project is looked up in mScriptDatas by name, as the
                        // picker does, because the picker can reorder the tabs.
                        activity.mScriptDatas!!.forEach { script ->
                            if (script.title == d.project_name) {
                                project.datas = script.datas
                            }
                        }
                    }
                }
                dropScriptChoice()
                val adapter =
                    (activity.binding as ActivityCloudphoneSpecialpriceBinding).recycler.adapter
                adapter?.notifyDataSetChanged()
                activity.mBuyModel =
                    if (activity.mSelectIndexParent == -1) {
                        null
                    } else {
                        activity.mDatas!![activity.mSelectIndexParent]
                            .datas!![activity.mSelectIndex]
                    }
                activity.setTotalPay()
            }
        }
    }

    /** A package chosen in the script section belonged to the project shown before, so that choice is dropped. */
    private fun dropScriptChoice() {
        // Checking -1 first keeps mDatas from being indexed with -1; a choice in any other section
        // is kept.
        if (activity.mSelectIndexParent != -1 &&
            activity.mDatas!![activity.mSelectIndexParent].title == "脚本套餐"
        ) {
            activity.mSelectIndexParent = -1
            activity.mSelectIndex = -1
        }
    }
}
