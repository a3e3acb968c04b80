/*
 * A loading screen for the cloud player that uses its own layout on top of the blur loading base
 * view. It also wires a close icon: when the top activity is the cloud player, a tap shows a
 * confirm dialog, and the session stops only after the user confirms.
 */
package com.cyvitra.zybox.yunphone.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.zallevan.client.widget.CloudAppBlurLoadingView
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.ui.dialog.SureCancelDialog
import com.sq.sdk.cloudgame.CloudSdk
import com.sq.sdk.cloudgame.ui.CloudPlayerActivity

class CloudLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CloudAppBlurLoadingView(context, attrs) {
    /**
     * Adds nothing to the parent's start-loading behaviour.
     */
    override fun notifyStartLoading() {
        super.notifyStartLoading()
    }

    override fun initViews(context: Context?, view: View?) {
        super.initViews(context, view)
        val ivClose = findViewById<View>(R.id.iv_close)
        ivClose.clickListener{
            // With no top activity, or a top activity that is not the cloud player, the tap does
            // nothing.
            ActivityUtils.getTopActivity()?.let {
                if (it is CloudPlayerActivity){
                    // Ask for confirmation before stopping the cloud session
                    createGeneralDialog(it)
                        .asCustom(SureCancelDialog(it,StringUtils.getString(R.string.warm_reminder),"确认退出吗？"){type->
                            if (type == SureCancelDialog.TYPE_SURE){
                                // Only the confirm result stops the session; any other dialog
                                // result leaves it running.
                                CloudSdk.getInstance().stop(it)
                            }
                        })
                        .show()
                }
            }
        }

    }

    /**
     * The parent inflates this layout, and it must contain the close icon id that initViews looks
     * up.
     */
    override fun getLayoutResId(): Int {
        return R.layout.custom_cloud_loading_layout
    }
}
