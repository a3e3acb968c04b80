// Stand-in for the library com.angcyo.tablayout (DslTabLayout): a small working replacement written from the app's calls.
package com.angcyo.tablayout

import android.view.View
import android.widget.TextView

/**
 * The callbacks of a [DslTabLayout]. By default a selection change moves the installed pager;
 * an app block set with onSelectIndexChange replaces that and must forward it itself.
 */
open class DslTabLayoutConfig(val tabLayout: DslTabLayout) {

    /** Told the previously selected view (or null), the selected views, reselect, and whether the user did it. */
    @set:JvmName("assignOnSelectViewChange")
    var onSelectViewChange: (fromView: View?, selectViewList: List<View>, reselect: Boolean, fromUser: Boolean) -> Unit =
        { _, _, _, _ -> }

    /** Told the previous index, the selected indexes, whether it was a reselect, and whether the user did it. */
    @set:JvmName("assignOnSelectIndexChange")
    var onSelectIndexChange: (fromIndex: Int, selectIndexList: List<Int>, reselect: Boolean, fromUser: Boolean) -> Unit =
        { fromIndex, selectIndexList, reselect, fromUser ->
            tabLayout._viewPagerDelegate?.onSetCurrentItem(fromIndex, selectIndexList.first(), reselect, fromUser)
        }

    /** Asked before a tab is selected; returning true stops the selection. */
    @set:JvmName("assignOnSelectItemView")
    var onSelectItemView: (itemView: View, index: Int, select: Boolean, fromUser: Boolean) -> Boolean =
        { _, _, _, _ -> false }

    /** Styles every tab when the selection changes. */
    var onStyleItemView: (itemView: View, index: Int, select: Boolean) -> Unit =
        { itemView, index, select -> onUpdateItemStyle(itemView, index, select) }

    /** The TextView of a tab whose text style follows its selection. */
    var onGetTextStyleView: (itemView: View, index: Int) -> TextView? = { itemView, _ -> itemView as? TextView }

    fun setOnSelectViewChange(block: (fromView: View?, selectViewList: List<View>, reselect: Boolean, fromUser: Boolean) -> Unit) {
        onSelectViewChange = block
    }

    fun setOnSelectIndexChange(block: (fromIndex: Int, selectIndexList: List<Int>, reselect: Boolean, fromUser: Boolean) -> Unit) {
        onSelectIndexChange = block
    }

    fun setOnSelectItemView(block: (itemView: View, index: Int, select: Boolean, fromUser: Boolean) -> Boolean) {
        onSelectItemView = block
    }

    /** The default tab style: the tab and its text view are marked selected or not. */
    open fun onUpdateItemStyle(itemView: View, index: Int, select: Boolean) {
        itemView.isSelected = select
        onGetTextStyleView(itemView, index)?.isSelected = select
    }
}
