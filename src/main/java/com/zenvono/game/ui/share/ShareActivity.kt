/*
 * Runs a bottom share sheet: it receives a ShareInfo through its launching intent, slides a panel
 * up, and hands the chosen target to ShareHelper for WeChat, Weibo, QQ or QZone, or copies the
 * link. Results come back three ways: WeChat through the static wxShareCallBack, which is set in
 * onCreate and cleared in onDestroy; Weibo through onNewIntent into the WbShareHandler; and QQ
 * through onActivityResult into Tencent. Each success or failure shows a toast, hides the panel,
 * finishes after 200 ms and reports to WebFragment.onShareResult. Cancels do nothing.
 */
package com.zenvono.game.ui.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v7.app.AppCompatActivity
import android.text.ClipboardManager
import android.view.View
import com.zenvono.game.GameApp
import com.zenvono.game.R
import com.zenvono.game.ui.web.WebFragment
import com.zenvono.platform.wxapi.WXEntryActivity
import com.zenvono.game.util.ToastUtils
import com.zenvono.game.helper.ShareHelper
import com.sina.weibo.sdk.share.WbShareCallback
import com.sina.weibo.sdk.share.WbShareHandler
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import kotlinx.android.synthetic.main.share_layout.*
import java.io.IOException

class ShareActivity : AppCompatActivity(), WXEntryActivity.WXShareCallback, WbShareCallback, IUiListener {

    private var data: ShareInfo? = null

    private lateinit var shareHandler: WbShareHandler

    /**
     * Parcelable payload that carries the share bitmap inside the parcel; the constructor reads
     * fields in exactly the order writeToParcel writes them, so changing one order without the
     * other swaps the strings.
     */
    class ShareInfo(val url: String, val imageUrl: String, val title: String, val desc: String, val bitmap: Bitmap) : Parcelable {
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(Bitmap::class.java.classLoader)) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            parcel.writeString(imageUrl)
            parcel.writeString(title)
            parcel.writeString(desc)
            parcel.writeParcelable(bitmap, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks
         * up to rebuild parcelables.
         */
        companion object CREATOR : Parcelable.Creator<ShareInfo> {
            override fun createFromParcel(parcel: Parcel): ShareInfo {
                return ShareInfo(parcel)
            }

            override fun newArray(size: Int): Array<ShareInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        private val KEY_SHARE_INFO = "key_share_info"
        /**
         * Shared static slot that lets code outside this class deliver WeChat results; it refers
         * to the live activity only between onCreate and onDestroy and is null otherwise.
         */
        var wxShareCallBack: WXEntryActivity.WXShareCallback? = null
        val shareInfoKey: String
            get() = KEY_SHARE_INFO
    }

    /**
     * Transitions are disabled on entry and exit so that only the panel animation is visible.
     * Every close path reaches WebFragment.onShareFinished, including the early exit in onCreate.
     */
    override fun finish() {
        overridePendingTransition(0, 0)
        super.finish()
        WebFragment.onShareFinished()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        data = intent.getParcelableExtra(shareInfoKey)
        // Without a ShareInfo the activity closes before the layout and the Weibo handler are set
        // up.
        if (data == null) {
            finish()
            return
        }
        setContentView(R.layout.share_layout)

        shareHandler = WbShareHandler(this)
        shareHandler.registerApp()
        shareHandler.setProgressColor(Color.parseColor("#ff33b5e5"))

        wxShareCallBack = this

        // Posting waits for layout, so sharePanel.height is non-zero when it is used as the
        // panel's starting offset.
        sharePanel.post { showSharePanel(true) }
    }

    override fun onDestroy() {
        super.onDestroy()
        wxShareCallBack = null
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Weibo returns its result as a new intent, which the handler turns into the onWb*
        // callbacks below.
        shareHandler.doResultIntent(intent, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super<AppCompatActivity>.onActivityResult(requestCode, resultCode, data)
        // QQ returns its result through the activity result, which Tencent routes to onComplete,
        // onError or onCancel on this listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, this)
    }

    override fun onBackPressed() {
        showSharePanel(false)
        // The 200 ms delay matches the 200 ms hide animations, so the activity finishes after the
        // panel has slid out.
        sharePanel.postDelayed({ finish() }, 200)
    }

    private fun showSharePanel(show: Boolean) {
        if (show) {
            background.animate().alpha(1f).setDuration(200).start()
            // The panel starts one full height below its resting position and slides to 0 over 300
            // ms while the background fades in.
            sharePanel.translationY = sharePanel.height.toFloat()
            sharePanel.animate().translationY(0f).setDuration(300).start()
        } else {
            background.animate().alpha(0f).setDuration(200).start()
            sharePanel.animate().translationY(sharePanel.height.toFloat()).setDuration(200).start()
        }
    }

    @Throws(IOException::class)
    fun onClick(view: View) {
        // Copy completes at once; the other targets only launch the external share and wait for a
        // callback. The data!! calls rely on onCreate having already finished when data was null.
        when (view.id) {
            R.id.shareUseCopy -> {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.text = data!!.url
                ToastUtils.showToast(this, "复制成功")
                onBackPressed()
                WebFragment.onShareResult(true)
            }
            // The trailing flag picks the WeChat target: false here for the timeline and true
            // below for a chat session.
            R.id.shareUseWxTimeline -> ShareHelper.shareToWeChat(GameApp.wxApi(), data!!.url, data!!.title, data!!.desc, data!!.bitmap, false)
            R.id.shareUseWxSession -> ShareHelper.shareToWeChat(GameApp.wxApi(), data!!.url, data!!.title, data!!.desc, data!!.bitmap, true)
            R.id.shareUseSina -> ShareHelper.shareToWeibo(shareHandler, data!!.url, data!!.title, data!!.desc, data!!.bitmap)
            // QQ is given the image URL rather than the bitmap; true selects QZone and false plain
            // QQ.
            R.id.shareUseQQZone -> ShareHelper.shareToQQ(this, GameApp.tencent(), data!!.url, data!!.imageUrl, data!!.title, data!!.desc, this, true)
            R.id.shareUseQQ -> ShareHelper.shareToQQ(this, GameApp.tencent(), data!!.url, data!!.imageUrl, data!!.title, data!!.desc, this, false)
            R.id.actionCancel, R.id.background -> onBackPressed()
            else -> Unit
        }
    }

    override fun onWXShareSuccess() {
        onShareSuccess()
    }

    override fun onWbShareSuccess() {
        onShareSuccess()
    }

    override fun onWXShareFail() {
        onShareFail()
    }

    override fun onWbShareFail() {
        onShareFail()
    }

    override fun onWbShareCancel() {
    }

    fun onWXShareCancel() {
    }

    override fun onComplete(o: Any?) {
        onShareSuccess()
    }

    override fun onError(uiError: UiError?) {
        onShareFail()
    }

    override fun onCancel() {
    }

    /**
     * The result reaches WebFragment right away, about 200 ms before the delayed finish calls
     * onShareFinished.
     */
    private fun onShareSuccess() {
        ToastUtils.showToastRes(this, R.string.share_succ)
        onBackPressed()
        WebFragment.onShareResult(true)
    }

    private fun onShareFail() {
        ToastUtils.showToastRes(this, R.string.share_fail)
        onBackPressed()
        WebFragment.onShareResult(false)
    }
}
