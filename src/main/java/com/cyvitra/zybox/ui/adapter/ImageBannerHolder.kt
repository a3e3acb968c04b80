/*
 * Holds the ImageView of an image banner page, looked up once by id when the holder is created.
 */
package com.cyvitra.zybox.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cyvitra.zybox.R

class ImageBannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val image: ImageView = itemView.findViewById(R.id.image)

}
