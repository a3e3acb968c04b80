/*
 * Holds one cloud phone page, creating its ItemCloudAppFullLayoutBinding at construction for the
 * adapter's callback to fill.
 */
package com.cyvitra.zybox.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dylanc.viewbinding.getBinding
import com.cyvitra.zybox.databinding.ItemCloudAppFullLayoutBinding

class CloudPhoneHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val binding = itemView.getBinding<ItemCloudAppFullLayoutBinding>()
}
