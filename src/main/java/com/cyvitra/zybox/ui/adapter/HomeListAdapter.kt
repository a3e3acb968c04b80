/*
 * Creates the holder for each row of the home list, choosing the binding and holder class from the
 * row's view type. A view type here is the hashCode of a model class, so the base adapter must
 * report each row's model class hashCode as its view type for a branch to match. Any type with no
 * branch falls through to the ItemHomeJingxuanBinding holder.
 */
package com.cyvitra.zybox.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ItemHomeHaoyoushangxinBinding
import com.cyvitra.zybox.databinding.ItemHomeJingxuanBinding
import com.cyvitra.zybox.databinding.ItemBannerBinding
import com.cyvitra.zybox.databinding.ItemHomeRecommendBinding
import com.cyvitra.zybox.databinding.ItemHomeSupergameBinding
import com.cyvitra.zybox.databinding.ItemHomeTitleBinding
import com.cyvitra.zybox.databinding.ItemHomeTopBinding
import com.cyvitra.zybox.databinding.ItemHomeZxkfBinding
import com.cyvitra.zybox.model.ItemHomeGoodNew
import com.cyvitra.zybox.model.ItemHomeLatestServerLaunch
import com.cyvitra.zybox.model.ItemHomeLiverHotRecommend
import com.cyvitra.zybox.model.ItemHomeRecommend
import com.cyvitra.zybox.model.ItemHomeSuperGame
import com.cyvitra.zybox.model.ItemHomeTitle
import com.cyvitra.zybox.model.ItemHomeTop
import com.cyvitra.zybox.ui.base.XRecyclerViewAdapter

/**
 * owner is public because HomeTopMenuSetup hands it to LifecyclePlainTextResult for its red-point
 * report callback.
 */
class HomeListAdapter(val owner: LifecycleOwner) : XRecyclerViewAdapter() {
    init {
        // Registers R.id.tv_get with the base adapter's child click view ids once for this adapter
        // instance.
        addChildClickViewIds(R.id.tv_get)
    }

    /**
     * Every branch inflates with attachToRoot false, because the RecyclerView adds the item view
     * to parent itself; attaching here would add it twice.
     */
    override fun createHolder(parent: ViewGroup, viewType: Int): XHolder<*, *> {
        return if (viewType == ItemHomeTop::class.java.hashCode()) {
            val inflate = ItemHomeTopBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // Only HomeTopHolder and GoodNewHolder receive this adapter; the holders take
            // different constructor arguments, so each branch must match its holder's signature.
            HomeTopHolder(this, parent, inflate)
        } else if (viewType == ItemHomeGoodNew::class.java.hashCode()) {
            val inflate = ItemHomeHaoyoushangxinBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            GoodNewHolder(parent, this, inflate)
        } else if (viewType == ItemHomeLiverHotRecommend::class.java.hashCode()) {
            val inflate = ItemBannerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            LiverRecommendHolder(parent, inflate)
        } else if (viewType == ItemHomeSuperGame::class.java.hashCode()) {
            val inflate = ItemHomeSupergameBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            HomeSuperGameHolder(inflate)
        } else if (viewType == ItemHomeLatestServerLaunch::class.java.hashCode()) {
            val inflate = ItemHomeZxkfBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            HomeListAdapterCreateHolder5(inflate)
        } else if (viewType == ItemHomeRecommend::class.java.hashCode()) {
            val inflate = ItemHomeRecommendBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            HomeListAdapterCreateHolder6(parent, inflate)
        } else if (viewType == ItemHomeTitle::class.java.hashCode()) {
            val inflate = ItemHomeTitleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // For example, an ItemHomeTitle row has view type ItemHomeTitle::class.java.hashCode()
            // and gets HomeListAdapterCreateHolder7.
            HomeListAdapterCreateHolder7(inflate)
        } else {
            // Any other view type, including one from a model class with no branch above, gets
            // this holder rather than an error.
            val inflate = ItemHomeJingxuanBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            HomeJingxuanHolder(inflate)
        }
    }


}
