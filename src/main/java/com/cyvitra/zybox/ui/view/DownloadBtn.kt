/*
 * Renders a rounded download button and decides what a tap does for one game: book it, launch an
 * app, open a link, or drive a download task. initState stores the game data and calls
 * updateInitUI, which picks the label in a fixed priority order. When a download applies,
 * updateInitUI obtains an XDownloadTask and registers this view as its listener. The task's state
 * changes come back through onNotify into updateState, which sets the text and colour and animates
 * the progress. onDraw only paints from these fields, and the click handler checks the same
 * priority order so the action matches the label shown. Event-channel handlers are created in init
 * and on attach, and cancelled on detach.
 */
package com.cyvitra.zybox.ui.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.channel.receiveEventHandler
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.manager.AdvertReportManager
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApkReceiverModel
import com.cyvitra.zybox.model.CheckDownloadEvent
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.model.RunDownloadEvent
import com.cyvitra.zybox.net.download.XDownloadState
import com.cyvitra.zybox.net.download.XDownloadTask
import com.cyvitra.zybox.ui.view.roundview.ZYRoundView
import com.cyvitra.zybox.util.AppUtil
import kotlinx.coroutines.Job

/**
 * Implements XDownloadTask.Listener so the task's state changes reach onNotify.
 */
class DownloadBtn @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ZYRoundView(context, attrs, defStyleAttr), XDownloadTask.Listener {
    /**
     * A value of 2 or 3 makes the button show the launch label and open download_url as a page
     * instead of downloading; any other value falls through to the launch and download checks.
     */
    private var os = 0
    private var gameInfo: DownloadExtendInfo? = null
    /**
     * Set to null whenever the booking or launch label is shown, so onDraw draws no progress and
     * clicks never reach the task.
     */
    private var task: XDownloadTask? = null
    /**
     * Chosen by updateInitUI from the packages passed to initState; when non-null, the button
     * shows the launch label and a tap launches this package.
     */
    private var launchPkg: String? = null
    private var launchPackages: List<String>? = null
    private var text = ""
    private var textColor: Int = ColorUtils.getColor(R.color.default_button_color)
    private var textSize: Float = 12.toPx().toFloat()
    var bgColor: Int = ColorUtils.getColor(R.color.download_button_bg_color)
    /**
     * Fills the whole background while the task state is FAIL.
     */
    var errorBgColor: Int = Color.parseColor("#EF502F")
    var progressColor: Int = ColorUtils.getColor(R.color.main_color)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Written only by the animator in calculateProgress; onDraw clips the progress fill to
     * drawProgress * width.
     */
    private var drawProgress = 0F  //绘制进度(0.0 - 1.0)
    /**
     * Start value of the next progress animation; initState resets it to 0 so a reused view does
     * not animate from the previous game's progress.
     */
    private var lastProgress = 0F  //上次进度
    private var isAnimStart = false
    private var statKey: String? = null

    /**
     * Also swaps the colours; progressColor doubles as the background for every state other than
     * RUNNING and FAIL, so disabling greys the whole button, and later calls to updateInitUI or
     * updateState may overwrite textColor again.
     */
    var  isEnable : Boolean = true
        set(value) {
           field =  value
            if (value) {
                progressColor = ColorUtils.getColor(R.color.main_color)
                textColor = ColorUtils.getColor(R.color.default_button_color)
            } else{
                progressColor = ColorUtils.string2Int("#F8F9FF")
                textColor =ColorUtils.string2Int("#858891")
            }
            invalidate()
        }

    /**
     * Jobs returned by receiveEventHandler; they are cancelled on detach and recreated on attach
     * only if they were cancelled.
     */
    private var checkDownloadHandler: Job? = null
    private var runDownloadHandler: Job? = null

    init {
        var defaultRadius = 0f
        var roundTopLeft = 0f
        var roundTopRight = 0f
        var roundBottomLeft = 0f
        var roundBottomRight = 0f
        var isRoundAsCircle = true

        context.obtainStyledAttributes(
            attrs,
            R.styleable.DownloadBtn
        ).also {

            // Each corner below falls back to rv_cornerRadius when its own attribute is absent.
            defaultRadius = it.getDimension(R.styleable.DownloadBtn_rv_cornerRadius, 0f)
            roundTopLeft = it.getDimension(R.styleable.DownloadBtn_rv_cornerRadius_topLeft, defaultRadius)
            roundTopRight = it.getDimension(R.styleable.DownloadBtn_rv_cornerRadius_topRight, defaultRadius)
            roundBottomLeft =it.getDimension(R.styleable.DownloadBtn_rv_cornerRadius_bottomLeft, defaultRadius)
            roundBottomRight = it.getDimension(R.styleable.DownloadBtn_rv_cornerRadius_bottomRight, defaultRadius)
            isRoundAsCircle = it.getBoolean(R.styleable.DownloadBtn_rv_isRadiusHalfHeight, true)
        }.recycle()

        // rv_isRadiusHalfHeight defaults to true, so without it the ends are fully rounded and the
        // per-corner radii are ignored.
        if (isRoundAsCircle) {
            roundViewHelper?.setRound(true)
        } else {
            roundViewHelper?.topLeftRadius = roundTopLeft
            roundViewHelper?.topRightRadius = roundTopRight
            roundViewHelper?.bottomLeftRadius = roundBottomLeft
            roundViewHelper?.bottomRightRadius = roundBottomRight
        }

        // Index 0 of this one-element array refers to android:textSize; if it is absent, the
        // 12-unit default set on the field is kept.
        context.obtainStyledAttributes(
            attrs, intArrayOf(android.R.attr.textSize)
        ).also {
            textSize = it.getDimension(0, textSize)
        }.recycle()

        // When downloads are hidden, no click listener or event handlers are installed here, and
        // onDraw paints no background, progress or label.
        if (AppUtil.isShowDownload()) {
            this.clickListener { view ->
                // 未初始化
                gameInfo ?: return@clickListener

                if (!isEnable)
                        return@clickListener
                // 处理预约
                gameInfo?.plan_ts?.let { plan ->
                    if (plan > 0 && System.currentTimeMillis() / 1000 < plan) {
                        // If is_subscribe is null this block is skipped and the tap continues to
                        // the launch checks even before the booking time.
                        gameInfo!!.is_subscribe?.let { subscribe ->
                            //是否已经预约
                            if (subscribe) {
                                ToastUtils.showShort("已预约")
                                return@clickListener
                            }
                            StatisticManager.pageEventStatisticWithTip(
                                if (statKey.isNullOrBlank()) "common_game_download_click" else statKey,
                                gameInfo,
                                "游戏预约"
                            )
                            mGamePreOrder?.invoke()

                            return@clickListener
                        }
                    }
                }

                // 处理启动
                launchPkg?.let {
                    AppUtils.launchApp(it)
                    StatisticManager.pageEventStatisticWithTip(
                        if (statKey.isNullOrBlank()) "common_game_download_click" else statKey,
                        gameInfo,
                        "启动"
                    )
                    clickAction?.invoke(view)
                    return@clickListener
                }

                if (os == 2 || os == 3) {
                    StatisticManager.pageEventStatisticWithTip(
                        if (statKey.isNullOrBlank()) "common_game_download_click" else statKey,
                        gameInfo,
                        "免安装打开"
                    )
                    // The link is opened with web UI type 2 and no top bar, and pkg_id is reported
                    // afterwards.
                    SchemeManager.open(gameInfo!!.download_url, webUiType = 2, isShowTopBar = false)
                    AdvertReportManager.report(gameInfo!!.pkg_id)
                    clickAction?.invoke(view)
                    return@clickListener
                }

                // 启动
                if (isApkCanLaunch()) {
                    StatisticManager.pageEventStatisticWithTip(
                        if (statKey.isNullOrBlank()) "common_game_download_click" else statKey,
                        gameInfo,
                        "启动"
                    )
                    AppUtils.launchApp(gameInfo!!.`package`)
                    clickAction?.invoke(view)
                    return@clickListener
                }

                task?.statKey = statKey
                // isUpdate() is passed so the task can tell an update click from a first download.
                task?.click(isUpdate(), gameInfo!!) { }
                clickAction?.invoke(view)
            }

            registerDownloadHandlers()
        }
    }

    private fun registerDownloadHandlers() {
        // 当前任务空闲或已删除时提示可下载
        checkDownloadHandler = receiveEventHandler<CheckDownloadEvent> { event ->
            if (gameInfo != null && gameInfo?.`package` == event.pkg) {
                // The prompt is shown only for a task that is idle or deleted; while booking or
                // launch is shown the task is null, so no prompt appears.
                if (task?.state == XDownloadState.IDLE || task?.state == XDownloadState.DELETE) {
                    event.showInvoker.invoke()
                }
            }
        }

        runDownloadHandler = receiveEventHandler<RunDownloadEvent> { event ->
            if (gameInfo != null && gameInfo?.`package` == event.pkg) {
                ToastUtils.showShort("开始下载${gameInfo?.name}")
                // callOnClick runs the click listener above, so a run event goes through the same
                // booking, launch and link checks before reaching the task.
                callOnClick()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //不显示下载
        if (!AppUtil.isShowDownload()) {
            return
        }

        //背景图形
        paint.style = Paint.Style.FILL
        canvas.save()
        // While RUNNING, bgColor is the base and progressColor is drawn over part of it; in every
        // other state, including a null task, the whole button is filled with progressColor.
        paint.color = when (task?.state) {
            XDownloadState.RUNNING -> bgColor
            XDownloadState.FAIL -> errorBgColor
            else -> progressColor
        }
        canvas.drawRect(0F, 0F, width.toFloat(), height.toFloat(), paint)
        canvas.restore()

        //进度条
        if (isDrawProgress()) {
            canvas.save()
            // With width 200 and drawProgress 0.35, the fill is clipped to the first 70 pixels.
            canvas.clipRect(0f, 0f, drawProgress * width, height.toFloat())
            paint.color = progressColor
            canvas.drawRect(0F, 0F, width.toFloat(), height.toFloat(), paint)
            canvas.restore()
        }

        //绘制文字
        if (text.isEmpty()) return
        canvas.save()
        paint.color = textColor
        paint.textSize = textSize
        val fm = paint.fontMetricsInt
        val textWidth = paint.measureText(text)
        // top is negative, so the baseline sits below the centre by half the glyph span; with
        // height 40, top -14 and bottom 4, the baseline is at 20 - (-10 / 2) = 25.
        canvas.drawText(
            text,
            (width - textWidth) / 2.0f + textOffsetX,
            height / 2.0f - (fm.bottom + fm.top) / 2,
            paint
        )
        canvas.restore()
    }

    /**
     * Horizontal shift in pixels added to the centred text position; set by initState.
     */
    private var textOffsetX = 0

    private var apkReceiverHandler: Job? = null

    /**
     * Invoked when a not-yet-booked game is tapped before its plan time.
     */
    private var mGamePreOrder : (()->Unit) ?=null

    /**
     * Appended to the booked label only when showPlanNumber is true.
     */
    private var planNumber = 0

    private var clickAction: ((View) -> Unit)? = null

    /**
     * Animates from lastProgress to the target over 900 ms and writes the percentage label itself,
     * since updateState leaves the text unchanged for RUNNING; from 0.2 to 0.5, the midpoint frame
     * shows "35%".
     */
    private fun calculateProgress(progress: Float) {
        isAnimStart = true
        // 进度条动画
        ValueAnimator.ofFloat(lastProgress, progress).setDuration(900).also { animator ->
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.addUpdateListener {
                drawProgress = it.animatedValue as Float
                invalidate()

                if (isDrawProgress()) {
                    text = "${(drawProgress * 100).toInt()}%"
                }
                // isAnimStart is cleared when the animation reaches its end;
                // until then updateState starts no new animation.
                if (drawProgress == progress || it.animatedFraction >= 1f) {
                    isAnimStart = false
                }
            }
        }.start()
    }

    /**
     * Must be called before the button does anything, because the click handler and updateInitUI
     * both return early while gameInfo is null.
     */
    fun initState(
        statKey: String?,
        os: Int,
        gameInfo: DownloadExtendInfo?,
        packages: List<String>? = null,
        planNumber: Int = 0,
        textOffsetX: Int = 0,
        showPlanNumber: Boolean = false,
        gamePreOrder: (()->Unit) ?=null,
        clickAction: ((View) -> Unit)? = null
    ) {
        this.gameInfo = gameInfo
        this.statKey = statKey
        this.planNumber = planNumber
        this.textOffsetX = textOffsetX
        this.showPlanNumber = showPlanNumber
        this.clickAction = clickAction
        this.os = os
        this.launchPackages = packages
        lastProgress = 0f
        this.mGamePreOrder = gamePreOrder
        updateInitUI(packages)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Any ApkReceiverModel event re-runs the label choice, so an install or removal can switch
        // the button between download, update and launch.
        apkReceiverHandler = receiveEventHandler<ApkReceiverModel> {
            updateInitUI(launchPackages)
        }

        // isCancelled is true only after a detach, so the first attach does not register a second
        // pair of handlers beside those created in init.
        if (AppUtil.isShowDownload() && checkDownloadHandler?.isCancelled == true) {
            registerDownloadHandlers()
        }

        // The packages given to initState are passed again, so launchPkg is chosen from them.
        updateInitUI(launchPackages)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The check and run handlers are created again on attach once cancelled. The APK receiver
        // is created again on each attach.
        task?.removeListener(this)
        checkDownloadHandler?.cancel()
        runDownloadHandler?.cancel()
        apkReceiverHandler?.cancel()

    }

    @Synchronized
    private fun updateInitUI(packages: List<String>? = null) {
        gameInfo ?: return
        if (!AppUtil.isShowDownload()) {
            return
        }
        // Stops the previously obtained task from updating this view before a new state is chosen.
        task?.removeListener(this)

        launchPkg = null

        // 选择最近修改过的其他包作为启动包
        var pe = 0L
        // The package with the latest modification time wins; for [a, b] with times 100 and 200, b
        // is chosen, and a package whose time is not above 0 is never picked.
        packages?.forEach {
            if (it != gameInfo!!.`package`) {
                val lu = AppUtil.getAppLastModified(it)
                if (pe < lu) {
                    pe = lu
                    launchPkg = it
                }
            }
        }

        var showBooking = false
        // 处理预约
        gameInfo?.plan_ts?.let { plan ->
            if (plan > 0L) {
                val nowTime = System.currentTimeMillis() / 1000
                // Once the plan time has passed, booking is skipped and the launch and download
                // checks below decide the label.
                if (nowTime >= plan) return@let

                //已预约
                if (gameInfo!!.is_subscribe == true) {
                    if (showPlanNumber) {
                        text = "已预约($planNumber)"
                    } else {
                        text = "已预约"
                    }
                }
                //立即预约
                else {
                    text = "立即预约"
                }
                textColor = ColorUtils.getColor(R.color.default_button_color)
                task = null
                showBooking = true

                invalidate()
            }
        }

        if (showBooking) {
            return
        }

        if (launchPkg != null) {
            text = "启动"
            textColor = ColorUtils.getColor(R.color.default_button_color)
            task = null
            invalidate()
            return
        }

        if (os == 2 || os == 3) {
            text = "启动"
            textColor = ColorUtils.getColor(R.color.default_button_color)
            task = null
            invalidate()
            return
        }

        // 启动
        if (isApkCanLaunch() && !isUpdate()) {
            text = "启动"
            textColor = ColorUtils.getColor(R.color.default_button_color)
            task = null
            invalidate()
            return
        }



        // 任务
        task = XDownloadTask.obtain(gameInfo!!.`package`, gameInfo!!.download_url, gameInfo!!, statKey = statKey)
        task?.addListener(this)
        onNotify(task!!.state)
    }

    private fun isDrawProgress(): Boolean {
        return task?.state == XDownloadState.RUNNING
    }

    @Synchronized
    private fun updateState(state: XDownloadState) {
        val text = when (state) {
            // When isUpdate is true, the idle, stop, fail and complete states all show the update
            // label instead of their own.
            XDownloadState.IDLE, XDownloadState.DELETE -> StringUtils.getString(if (!isUpdate()) R.string.download else R.string.update)
            XDownloadState.WAIT -> StringUtils.getString(R.string.wait)
            XDownloadState.RUNNING -> ""
            XDownloadState.STOP -> StringUtils.getString(if (!isUpdate()) R.string.resume else R.string.update)
            XDownloadState.FAIL -> StringUtils.getString(if (!isUpdate()) R.string.fail else R.string.update)
            XDownloadState.COMPLETE -> StringUtils.getString(if (!isUpdate()) R.string.install else R.string.update)
            XDownloadState.PRE -> StringUtils.getString(R.string.pre)
            else -> null
        }
        // RUNNING and any unlisted state produce no text, so the previous label stays, and while
        // running the animator supplies the percentage.
        if (!text.isNullOrEmpty()) {
            this.text = text
        }

        // Requiring fileSize > 0 avoids dividing by zero; progress 300 of fileSize 1200 gives a
        // target of 0.25.
        if (isDrawProgress() && task!!.taskInfo.fileSize > 0) {
            val progress = task!!.taskInfo.progress.toFloat()
            val fileSize = task!!.taskInfo.fileSize
            val p = progress / fileSize
            // lastProgress moves to the target only when an animation starts; notifications that
            // arrive during a running animation are dropped.
            if (!isAnimStart) {
                calculateProgress(p)
                lastProgress = p
            }
        }

        // 0 means keep the current colour, so PRE and any unlisted state leave textColor as it
        // was.
        val textColor = when (state) {
            XDownloadState.IDLE, XDownloadState.DELETE -> ColorUtils.getColor(R.color.default_button_color)
            XDownloadState.WAIT -> ColorUtils.getColor(R.color.default_button_color)
            XDownloadState.RUNNING -> ColorUtils.getColor(R.color.default_button_color)
            XDownloadState.STOP -> ColorUtils.getColor(R.color.default_button_color)
            XDownloadState.FAIL -> ColorUtils.getColor(R.color.white)
            XDownloadState.COMPLETE -> ColorUtils.getColor(R.color.default_button_color)
            else -> 0
        }
        if (textColor != 0) {
            this.textColor = textColor
        }
        invalidate()
    }

    /**
     * True when the package is installed at a version code at least app_version; installed 15
     * against app_version 12 gives true, and Integer.parseInt throws NumberFormatException if
     * app_version is not an integer.
     */
    fun isApkCanLaunch(): Boolean {
        gameInfo ?: return false
        return AppUtils.isAppInstalled(gameInfo!!.`package`) && Integer.parseInt(gameInfo!!.app_version) <= AppUtils.getAppVersionCode(
            gameInfo!!.`package`
        )
    }

    private var showPlanNumber = false

    /**
     * Installed 10 against app_version 12 is an update, unless a task that is not new already
     * holds info with app_version 12 or higher; then this returns false and the download labels
     * are used instead.
     */
    private fun isUpdate(): Boolean {
        gameInfo ?: return false
        if (!AppUtils.isAppInstalled(gameInfo!!.`package`)) {
            return false
        }
        if (AppUtils.getAppVersionCode(gameInfo!!.`package`) < Integer.parseInt(gameInfo!!.app_version)) {
            if (task != null && !task!!.isNew && Integer.parseInt(task!!.info.app_version) >= Integer.parseInt(
                    gameInfo!!.app_version
                )
            ) {
                return false
            }
            return true
        }
        return false
    }

    /**
     * Called by the task on each state change and routed to updateState.
     */
    override fun onNotify(state: XDownloadState) {
        updateState(state)
    }


}
