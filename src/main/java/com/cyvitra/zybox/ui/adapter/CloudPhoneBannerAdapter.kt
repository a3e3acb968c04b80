/*
 * Shows cloud phone machines as banner pages and leaves every view update to a function supplied
 * by the caller. That function is called with the page binding, the machine and the position.
 */
package com.cyvitra.zybox.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ItemCloudAppFullLayoutBinding
import com.cyvitra.zybox.yunphone.model.CloudPhoneMachine
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

/**
 * Created with an empty list, so no page shows until data is set on the adapter.
 */
class CloudPhoneBannerAdapter(private val cloudPhoneInvoker: (binding: ItemCloudAppFullLayoutBinding, cloudPhoneMachine: CloudPhoneMachine, poisition:Int) -> Unit) :
    BannerAdapter<CloudPhoneMachine, RecyclerView.ViewHolder>(emptyList()) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = BannerUtils.getView(parent, R.layout.item_cloud_app_full_layout)
        return CloudPhoneHolder(view)
    }

    override fun onBindView(
        holder: RecyclerView.ViewHolder?,
        data: CloudPhoneMachine,
        position: Int,
        size: Int
    ) {
        // Holders of any other type are left untouched.
        if (holder is CloudPhoneHolder) {
            cloudPhoneInvoker.invoke(holder.binding, data, position)
        }
    }
}
