/*
 * Holds one happenings banner page, binding its view once at construction so the adapter can reach
 * the inner recycler.
 */
package com.cyvitra.zybox.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dylanc.viewbinding.getBinding
import com.cyvitra.zybox.databinding.ItemBbsHappeningLayoutBinding

class BBSHappeningHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding = itemView.getBinding<ItemBbsHappeningLayoutBinding>()
}
