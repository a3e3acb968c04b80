/*
 * Claims a list of gifts and coupons one at a time inside a bottom popup, showing progress until
 * every item has been attempted. onCreate sets up the views, starts a 200 ms dot animation and
 * sends the request for the first item. Each response, success or error, advances receiveCount and
 * sends the next request, so only one request is in flight at a time. Successful claims are
 * reported through receiveCallback and counted. Once the list is exhausted, receiveFinish switches
 * the popup to its finished state and enables the download button.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.model.GiftModel
import com.cyvitra.zybox.model.ReceiveCouponModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.base.BaseBottomPopupView
import com.cyvitra.zybox.ui.view.DownloadBtn
import com.lxj.xpopup.util.XPopupUtils

import kotlin.math.roundToInt

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

class ServerGiftReceiveDialog : BaseBottomPopupView {

    private lateinit var btnDownload: DownloadBtn
    /**
     * Ticks once per animation step; only its value modulo 3 matters, choosing how many dots
     * follow the progress text.
     */
    private var dotCount = 0
    /**
     * Set only by receiveFinish; it stops the dot loop and switches updateNumDesc to the final
     * message.
     */
    private var isFinish = false
    private lateinit var ivLoading: GifImageView
    /**
     * Also the index into gifts of the item currently being requested; it advances on errors too,
     * so it counts attempts, not successes.
     */
    private var receiveCount = 0 //已领取数量
    private var receiveSuccessCount = 0 //领取成功数量
    private lateinit var tvDesc: TextView
    private lateinit var tvTitle: TextView
    private lateinit var gifts:List<Any>
    private var packageId = 0
    private lateinit var roleId: String
    private var mIsPreorder = false
    private var btnDownloadInvoke: ((DownloadBtn) -> Unit)? = null
    private var receiveCallback: ((packageId: Int, data: Any?, roleId:String?) -> Unit)? = null

    constructor(context: Context) : super(context)

    /**
     * Only this constructor fills gifts, packageId and roleId, which onCreate and the requests
     * read; gifts needs at least one element because onCreate requests gifts[0] straight away.
     */
    constructor(
        context: Context,
        gifts: List<Any>,
        packageId: Int,
        roleId: String,
        isPreorder: Boolean  = false,
        btnDownloadInvoke: ((DownloadBtn) -> Unit)?,
        receiveCallback: ((packageId: Int, data: Any?, roleId:String?) -> Unit)?
    ) : this(context) {
        this.gifts = gifts
        this.packageId = packageId
        this.roleId = roleId
        this.mIsPreorder = isPreorder
        this.btnDownloadInvoke = btnDownloadInvoke
        this.receiveCallback = receiveCallback
    }

    /**
     * Caps the popup at 36% of the app height, e.g. 720 px when the app height is 2000 px.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getAppHeight(context) * 0.36f).roundToInt()
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        // isEnable starts false here and becomes true only in receiveFinish, so the button handed
        // to btnDownloadInvoke stays off while claims run.
        btnDownload = findViewById<DownloadBtn>(R.id.btn_download).apply { isEnable = false }
        btnDownloadInvoke?.invoke(btnDownload)
        tvDesc = findViewById(R.id.tv_desc)
        ivLoading = findViewById<GifImageView>(R.id.iv_loading)
        val drawable = GifDrawable(context.assets,"icon_gift_pick_running.gif")
        ivLoading.setImageDrawable(drawable)
        tvTitle = findViewById(R.id.tv_title)
        // Starts the self-repeating progress text before the first request, so the count reads 0
        // of gifts.size at once.
        initDotView()
        //开始领取
        requestHandle(gifts[receiveCount])
    }

    override fun getImplLayoutId() = R.layout.dialog_server_gift_receive_layout

    /**
     * Picks the claim endpoint by the element's runtime type.
     */
    private fun requestHandle(data: Any) {
        if (data is GiftModel) {
            receiveGift(data)
            return
        }
        if (data is ReceiveCouponModel) {
            receiveCoupons(data)
        }
    }

    private fun receiveCoupons(data: ReceiveCouponModel) {
        // Casting context to LifecycleOwner requires the popup to be built with a lifecycle-owning
        // context such as an activity.
        AFApiCore.boxRequest(
            "api/user/coupon/receive",
            ParamsX.on()
                .put("package_id", packageId)
                .put("id", data.id)
                .map(),
            LifecyclePlainTextResult((context as LifecycleOwner), object : HttpX.IPlainTextResult {
                // With a single item, an error shows the message and closes the popup; with
                // several, the failed item is skipped uncounted and the sequence moves on.
                override fun onError(code: Int, msg: String?) {
                    if (gifts.size == 1) {
                        ToastUtils.showShort(msg)
                        dismiss()
                        return
                    }
                    oneByOneReceive()
                }

                override fun onResult(result: String?) {
                    // Coupons are reported with a null roleId, unlike gifts.
                    receiveCallback?.invoke(packageId,  data, null)
                    // Runs before the increment: on the last item it sets isFinish, so the
                    // following updateNumDesc shows the final total. E.g. with two items, the
                    // first success requests item 1 and shows 1 of 2; the second finishes and
                    // shows the success message with 2.
                    oneByOneReceive()
                    receiveSuccessCount++
                    updateNumDesc()
                }
            })
        )
    }

    /**
     * Same flow as receiveCoupons, but it also sends role_id and passes roleId to the callback.
     */
    private fun receiveGift(data: GiftModel) {
        AFApiCore.boxRequest(
            "api/user/gift/receive",
            ParamsX.on()
                .put("package_id", packageId)
                .put("id", data.id)
                .put("role_id", roleId)
                .map(),
            LifecyclePlainTextResult((context as LifecycleOwner), object : HttpX.IPlainTextResult {
                override fun onError(code: Int, msg: String?) {
                    if (gifts.size == 1) {
                        ToastUtils.showShort(msg)
                        dismiss()
                        return
                    }
                    oneByOneReceive()
                }

                override fun onResult(result: String?) {
                    receiveCallback?.invoke(packageId, data, roleId)
                    oneByOneReceive()
                    receiveSuccessCount++
                    updateNumDesc()
                }
            })
        )
    }

    /**
     * Called from every response, so requests run strictly in sequence; once the index passes the
     * last element, claiming ends.
     */
    private fun oneByOneReceive() {
        ++receiveCount
        if (receiveCount < gifts.size) {//还有没领取的
            requestHandle(gifts[receiveCount])
            return
        }

        receiveFinish()
    }

    /**
     * Builds a three-character dot suffix from dotCount: remainder 0 gives one dot and two spaces,
     * 1 gives two dots and a space, 2 gives three dots.
     */
    private fun updateNumDesc(){
        val dotBuild = StringBuilder()
        for (i in 0..2) {
            if (i <= dotCount % 3) {
                dotBuild.append(".")
            } else {
                dotBuild.append(" ")
            }
        }

        // When finished, the text shows the success count, or a fixed message instead for a
        // preorder.
        if (isFinish) {
            tvDesc.text = StringUtils.format(
                StringUtils.getString(R.string.welfare_receiving_num_success),
                receiveSuccessCount
            )
            if (mIsPreorder) {
                tvDesc.text = StringUtils.getString(R.string.received_suc_for_preordergame)
            }
            return
        }
        // While claiming, shows successes so far, the total item count and the dots.
        tvDesc.text = StringUtils.format(
            StringUtils.getString(R.string.welfare_receiving_num),
            receiveSuccessCount,
            gifts.size,
            dotBuild
        )
    }

    /**
     * Reschedules itself on tvDesc every 200 ms; because the check follows the refresh, one last
     * update runs after finishing, showing the final text even when the last item failed.
     */
    private fun initDotView() {
        updateNumDesc()

        if (isFinish) return

        dotCount++

        tvDesc.postDelayed({ initDotView() }, 200)
    }

    /**
     * Does not refresh the text itself; the success path or the next dot tick does.
     */
    private fun receiveFinish() {
        isFinish = true
        ivLoading.setImageResource(R.mipmap.icon_gift_pick_success)
        btnDownload.isEnable = true
        tvTitle.text = StringUtils.getString(R.string.received_successfully)
    }
}
