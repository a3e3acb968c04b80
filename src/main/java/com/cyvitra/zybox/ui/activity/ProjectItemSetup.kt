/*
 * Sets up a tab list of ProjectItem entries in which the tapped tab becomes the selected one. A
 * click stores the position in activity.currentIndex. It then clears the flag on every tab that is
 * selected, refreshing each one, marks the tapped tab and refreshes it. Finally it asks the
 * activity to load specials for that project through getSpecialByProjectId. Binding copies the
 * selected flag onto itemView.isSelected and sets the title text.
 */
package com.cyvitra.zybox.ui.activity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.ui.activity.CloudphoneSpecialPriceActivity.ProjectItem

private class ProjectItemSetup(private val activity:CloudphoneSpecialPriceActivity) : Function2<BindingAdapter, RecyclerView, Unit> {
    override fun invoke(setup: BindingAdapter, recyclerView: RecyclerView) {
        setup.addType<ProjectItem>(R.layout.item_trade_tab)

        setup.onBind(object : Function1<BindingAdapter.BindingViewHolder, Unit> {
            override fun invoke(holder: BindingAdapter.BindingViewHolder) {
                holder.itemView.setOnClickListener {
                    // A negative position means the row no longer maps to a model, so the click is
                    // ignored.
                    if (holder.modelPosition<0){
                        return@setOnClickListener
                    }
                    activity.currentIndex  = holder.modelPosition
                    // Every model is cast to ProjectItem, so the list must hold only that type or
                    // the cast throws.
                    setup.models?.let { list->
                        list.forEachIndexed { index, model ->
                            if ((model as ProjectItem).selected){
                                model.selected = false
                                setup.notifyItemChanged(index,holder)
                            }
                        }
                        (list[holder.modelPosition] as ProjectItem).selected = true
                        setup.notifyItemChanged(holder.modelPosition,holder)
                    }

                    // The selected flag passed here is read after the loop has marked this item.
                    activity.getSpecialByProjectId((holder.model as ProjectItem).selected,(holder.model as ProjectItem).id)
                }
                holder.let { view ->
                    (holder.model as ProjectItem).let { datas ->
                        view.itemView.isSelected = datas.selected

                        if (datas.name.isNullOrBlank()){
                            view.findView<TextView>(R.id.tv_title).visible()
                        }

                        // The title is set even when the name is null or blank.
                        view.findView<TextView>(R.id.tv_title).text = datas.name
                    }
                }
            }
        })
    }
}
