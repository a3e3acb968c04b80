/*
 * Holds the VideoPlayer of a video banner page, found once by id.
 */
package com.cyvitra.zybox.ui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ui.view.VideoPlayer

class VideoBannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val player: VideoPlayer = itemView.findViewById(R.id.player)

    init {
        // Lets code that holds only the item view reach this holder and its player.
        itemView.tag = this
    }
}
