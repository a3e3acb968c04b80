/*
 * Holds the view binding of one recommended game page; it is made once from the item view, so
 * binding needs no view lookups.
 */
package com.cyvitra.zybox.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dylanc.viewbinding.getBinding
import com.cyvitra.zybox.databinding.ItemHomeLiverrecommendItemBinding

class HomeLiverRecommendHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


    val binding: ItemHomeLiverrecommendItemBinding =
        itemView.getBinding(ItemHomeLiverrecommendItemBinding::class.java)

}
