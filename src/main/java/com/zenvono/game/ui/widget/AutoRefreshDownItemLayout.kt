/*
 * Renders one download entry and keeps it in step with download state pushed over the event bus.
 * bind fills in the icon and name, wires the start/pause, delete and install-or-open buttons, then
 * calls refreshStatusView. While the view is attached, events that match the entry's package or
 * url call it again. refreshStatusView reloads the entry from DownloadStore by url, replaces the
 * bound item with it, and sets the status text, play/stop icon and action buttons from
 * DownloadHelper's state code. States 0, 1 and 5 are treated as running, and 4 as finished.
 */
package com.zenvono.game.ui.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenvono.game.DownloadManager2
import com.zenvono.game.DownloadStore
import com.zenvono.game.EventBusHelper
import com.zenvono.game.GameApp
import com.zenvono.game.R
import com.zenvono.game.ext.ToastUtils
import com.zenvono.game.event.DownloadEvent
import com.zenvono.game.event.DownloadProgressEvent
import com.zenvono.game.event.GameIdEvent
import com.zenvono.game.event.PackageEvent
import com.zenvono.game.data.entities.DownInfoBean
import com.zenvono.game.data.source.remote.ApiRequest
import com.zenvono.game.data.source.remote.ApiRequest2
import com.zenvono.game.helper.DownloadHelper
import com.zenvono.game.util.ActivityUtils
import com.zenvono.game.util.ConfirmDialogHelper
import com.zenvono.game.util.FileSizeFormatter
import com.zenvono.game.util.PackageUtils
import com.bumptech.glide.Glide
import com.squareup.otto.Subscribe
import java.text.DecimalFormat

class AutoRefreshDownItemLayout: LinearLayout, Bindable {
    /**
     * Returns the item last set by bind or by refreshStatusView. Because boundItem is lateinit,
     * bind must run before this getter, any event handler or a refresh.
     */
    override val any: Any
        get() = boundItem

    private lateinit var boundItem: Any

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The view is registered only while attached, so events reach it only then.
        EventBusHelper.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBusHelper.unregister(this)
    }

    @Subscribe
    fun onEvent(event: GameIdEvent) {
        // GameIdEvent and DownloadEvent match by package, while PackageEvent and
        // DownloadProgressEvent match by url.
        val bean = boundItem as DownInfoBean
        if (bean.pkg == event.pkg) {
            refreshStatusView()
        }
    }

    @Subscribe
    fun onEvent(event: PackageEvent) {
        val bean = boundItem as DownInfoBean
        if (bean.url == event.url) {
            refreshStatusView()
        }
    }

    @Subscribe
    fun onEvent(event: DownloadEvent) {
        val bean = boundItem as DownInfoBean
        if (bean.pkg == event.pkg) {
            refreshStatusView()
        }
    }

    @Subscribe
    fun onEvent(event: DownloadProgressEvent) {
        val bean = boundItem as DownInfoBean
        if (bean.url == event.url) {
            // The latest speed is kept, so refreshes triggered by other events keep showing it
            // until the next progress event.
            this.currentSpeed = event.speed
            refreshStatusView()
        }
    }

    private var currentSpeed: Long = 0
    private val speedFormat = DecimalFormat("#0.0")

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun bind(any: Any) {
        boundItem = any
        val bean = any as DownInfoBean
        val iconIv = findViewById<ImageView>(com.zenvono.platform.R.id.gameIcon)
        Glide.with(context).load(bean.icon)
            .placeholder(R.drawable.image_por_def_bg)
            .into(iconIv)
        val nameTv = findViewById<TextView>(com.zenvono.platform.R.id.gameName)
        nameTv.text = bean.name
        val startPauseIv = findViewById<ImageView>(R.id.start)
        val cancelIv = findViewById<ImageView>(com.zenvono.platform.R.id.delete)
        val action2Tv = findViewById<TextView>(R.id.action2)
        // The click listeners use the bean captured here, not the item that refreshStatusView
        // stores later, so url, current and total come from the bind-time bean.
        startPauseIv.setOnClickListener {
            when (DownloadHelper.getState(bean.url)) {
                // 0, 1 and 5 are the running states, the same ones that show the stop icon in
                // refreshStatusView.
                0, 1, 5 ->                     DownloadManager2.pause(bean.url)
                else -> {
                    // When confirmation is needed, the start happens only in the dialog callback,
                    // and the return skips the direct start below.
                    if (context is Activity && ActivityUtils.needsDownloadConfirm(context)) {
                        ConfirmDialogHelper.show(context) {
                            DownloadManager2.start(bean.url, true, bean.current, bean.total)
                        }
                        return@setOnClickListener
                    }
                    DownloadManager2.start(bean.url, true, bean.current, bean.total)
                }
            }
        }
        cancelIv.setOnClickListener {
            // Removal is skipped while DownloadManager2 reports the url as busy.
            if (!DownloadManager2.isBusy(bean.url)) {
                DownloadHelper.remove(bean)
            }
        }
        action2Tv.setOnClickListener {
            // Acts only in the finished state 4. It opens the app if it is installed; otherwise it
            // installs from the downloaded file, or shows a toast and removes the entry if the
            // file is gone.
            if (DownloadHelper.getState(bean.url) == 4) {
                if (PackageUtils.isAppInstalled(context, bean.pkg)) {
                    PackageUtils.launchApp(context, bean.pkg)
                    // Opening the app also reports task 19, with the current time in milliseconds
                    // as the uuid.
                    val params = ApiRequest2.ApiRequestBuilder.newBuilder()
                        .put("task_id", 19)
                        .put("uuid", System.currentTimeMillis())
                        .build()
                    ApiRequest.ApiCalls.reportTask(params, {}, {}, {
                        return@reportTask true
                    })
                } else {
                    if (!DownloadManager2.getFile(bean.url).exists()) {
                        ToastUtils.showToast(context, "文件被删除，请重新下载")
                        DownloadHelper.remove(bean)
                    } else {
                        GameApp.installer().install(bean.url)
                    }
                }
            }
        }
        refreshStatusView()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    private fun refreshStatusView() {
        val bean = boundItem as DownInfoBean
        // With no stored entry for the url, the view keeps its current look.
        val beanMap = DownloadStore.getInstance().get(bean.url) as DownInfoBean?
        if (beanMap != null) {
            boundItem = beanMap
            val beanTmp = beanMap
            val statusTv = findViewById<TextView>(R.id.status)
            // total is bytes shown as megabytes with one decimal, so 52428800 bytes gives 50.0M.
            val total = String.format("%sM", speedFormat.format(beanTmp.total / 1024f / 1024f))
            val state = DownloadHelper.getState(beanTmp.url)
            // 3: download failed, 4: download finished, anything else shows progress
            when (state) {
                // A failed download only shows an error toast, and the status text keeps whatever
                // it showed before.
                3 -> {
                    ToastUtils.showToast(context, "下载错误，请检查网络！！")
                }

                4 -> {
                    statusTv.text = total
                }

                else -> {
                    // For example, 10485760 of 52428800 bytes gives "10.0/50.0M", followed by
                    // three spaces and the formatted speed with /s.
                    val progress = String.format("%s", speedFormat.format(beanTmp.current / 1024f / 1024f))
                    val speed = String.format("%s/s", FileSizeFormatter.format(currentSpeed))
                    statusTv.text = "$progress/$total" + "   $speed"
                }
            }

            val startPauseIv = findViewById<ImageView>(R.id.start)

            when (state) {
                0,
                1,
                5 -> startPauseIv.setImageResource(R.drawable.icon_xzgl_stop)
                else -> startPauseIv.setImageResource(R.drawable.icon_xzgl_play)
            }
            val action1Iv = findViewById<View>(R.id.action1)
            val action2Tv = findViewById<TextView>(R.id.action2)

            // The action text is disabled while installing, whatever the state.
            action2Tv.isEnabled = !beanTmp.isInstalling()
            // Finished entries swap action1 for action2, labelled installing, open or install
            // according to the bean's installing flag and whether the package is installed.
            when (state) {
                4 -> {
                    action1Iv.visibility = View.GONE
                    action2Tv.visibility = View.VISIBLE
                    if (beanTmp.isInstalling()) {
                        action2Tv.text = "安装中"
                    } else {
                        if (PackageUtils.isAppInstalled(context, beanTmp.pkg)) {
                            action2Tv.text = "打开"
                        } else {
                            action2Tv.text = "安装"
                        }
                    }
                }
                else -> {
                    action1Iv.visibility = View.VISIBLE
                    action2Tv.visibility = View.GONE
                }
            }

        }
    }
}
