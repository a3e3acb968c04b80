/*
 * Shows a centered popup with a seven-day sign-in grid, signs the user in when the opening model
 * says today isn't signed yet, and lets missed days be reissued. The grid is backed by one shared
 * mutable list: refreshSignView and requestReissue change each item's type in place and then
 * rebind the same list. onCreate must run before any request callback, because those callbacks use
 * the lateinit binding. Rule, task and lottery entries open scheme URLs taken from the model, or
 * show a toast when the URL is blank.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.grid
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogSignInLayoutBinding
import com.cyvitra.zybox.databinding.ItemSignInDialogLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.boxRequest
import com.cyvitra.zybox.ktx.createDialog
import com.cyvitra.zybox.ktx.showCenterMessage
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.SignInInitModel
import com.cyvitra.zybox.model.SignInItemData
import com.cyvitra.zybox.model.SignInReissue
import com.cyvitra.zybox.model.SignInResult
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

class SignInDialog : CenterPopupView {

    private lateinit var binding: DialogSignInLayoutBinding

    /**
     * Built once and reused, so state changes made in place survive rebinds. Position i stands for
     * day i + 1, and the second argument is the bean reward shown in the cell, e.g. day 4 shows 8
     * and day 7 shows 21.
     */
    private val signInData by lazy {
        listOf(
            SignInItemData(1, R.mipmap.icon_sign_in_1),
            SignInItemData(2, R.mipmap.icon_sign_in_2),
            SignInItemData(3, R.mipmap.icon_sign_in_3),
            SignInItemData(8, R.mipmap.icon_sign_in_4),
            SignInItemData(5, R.mipmap.icon_sign_in_5),
            SignInItemData(6, R.mipmap.icon_sign_in_6),
            SignInItemData(21, R.mipmap.icon_sign_in_7)
        )
    }

    private var initModel: SignInInitModel? = null

    constructor(context: Context) : super(context) {}

    /**
     * With the one-argument constructor, initModel stays null. The rule, task and lottery taps
     * then only toast, and refreshSignView returns before binding any models.
     */
    constructor(context: Context, initModel: SignInInitModel?) : this(context) {
        this.initModel = initModel
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_sign_in_layout
    }

    /**
     * Uses the full app width as the cap, so the popup can span the screen rather than the
     * library's narrower default.
     */
    override fun getMaxWidth(): Int {
        return XPopupUtils.getAppWidth(context)
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogSignInLayoutBinding.bind(popupImplView)
        val dialog = this

        binding.ivClose.setOnClickListener { dialog.dismiss() }

        // A seven-column grid with scrolling turned off, so all seven days sit in one row.
        binding.signInList.grid(7, scrollEnabled = false)
            .dividerSpace(5.toPx(), DividerOrientation.GRID)
            .setup {
                addType<SignInItemData> { R.layout.item_sign_in_dialog_layout }

                onBind {
                    val itemBinding = getBinding<ItemSignInDialogLayoutBinding>()
                    val model = getModel<SignInItemData>()
                    itemBinding.apply {
                        tvDes.text = StringUtils.getString(R.string.sign_in_beans_num, model.beansNum)
                        tvOperation.setBackgroundResource(
                            when (model.type) {
                                1 -> {
                                    R.mipmap.icon_sign_in_received
                                }
                                0 -> {
                                    R.mipmap.icon_sign_in_not_started_bg
                                }
                                else -> {
                                    R.mipmap.icon_sign_in_reissue
                                }
                            }
                        )
                        ivTitle.setImageResource(model.titleIcon)
                        itemLayout.setBackgroundResource(
                            if (model.isToday) {
                                R.mipmap.icon_sign_in_item_today_bg
                            } else {
                                R.mipmap.icon_sign_in_item_bg
                            }
                        )
                    }
                }

                onClick(R.id.item_layout) {
                    val model = getModel<SignInItemData>()
                    // Uses the same type codes as onBind. Only the reissuable case reaches the
                    // server.
                    when (model.type) {
                        0 -> {
                            ToastUtils.showShort("请当日再来签到哦~")
                        }
                        1 -> {
                            ToastUtils.showShort("今日已经签到啦~")
                        }
                        else -> {
                            // Turns the zero-based position into a day number, e.g. the fourth
                            // cell sends reissue_day 4. requestReissue later turns it back into
                            // index 3.
                            dialog.requestReissue(modelPosition + 1)
                        }
                    }
                }
            }

        // 签到规则
        binding.ivRule.clickListener {
            val rule = dialog.initModel?.rule
            if (rule.isNullOrBlank()) {
                ToastUtils.showShort("敬请期待~")
            } else {
                SchemeManager.open(rule)
            }
        }

        // 做任务
        binding.taskLayout.clickListener {
            val url = dialog.initModel?.task_url
            if (url.isNullOrBlank()) {
                ToastUtils.showShort("敬请期待~")
            } else {
                SchemeManager.open(url)
                dialog.dismiss()
            }
        }

        // 幸运抽奖
        binding.lotteryLayout.clickListener {
            val url = dialog.initModel?.lottery_url
            if (url.isNullOrBlank()) {
                ToastUtils.showShort("敬请期待~")
            } else {
                SchemeManager.open(url)
                dialog.dismiss()
            }
        }

        // Builds two lines in different colors: a prefix line, then the amount on the next line.
        SpanUtils.with(binding.tvLottery)
            .appendLine("抽最高")
            .setForegroundColor(ColorUtils.getColor(R.color.color_AD6546))
            .append("68F币")
            .setForegroundColor(ColorUtils.getColor(R.color.color_FF0A0A))
            .create()

        binding.tvTaskDes.text = StringUtils.getString(R.string.sign_in_task_des, StringUtils.getString(R.string.game_beans))

        // Runs last so the grid adapter is already set up when refreshSignView calls setModels.
        requestSignInit()
    }

    /**
     * 补签
     */
    private fun requestReissue(day: Int) {
        val dialog = this
        boxRequest(
            url = "api/services/member/sign/reissue",
            map = hashMapOf("reissue_day" to day),
            onError = { code: Int, message: String? ->
                // The request wrapper hands every non-zero code to onError, so 10001 arrives here.
                if (code == 10001) {
                    // A 10001 code opens a separate failure dialog that carries the rule and task
                    // URLs, so the user can read the rules or go do a task. Any other error code
                    // only shows the message.
                    createDialog(dialog.context).asCustom(
                        ReissueFailDialog(dialog.context, dialog.initModel?.rule, dialog.initModel?.task_url)
                    ).show()
                } else {
                    showCenterMessage(message)
                }
            }) {
            // The anonymous TypeToken keeps the generic SignInReissue type, so Gson can fill in
            // data with the right class.
            val result = GsonUtils.getGson().fromJson<ApiResult<SignInReissue>>(it, object : TypeToken<ApiResult<SignInReissue>>() {}.type)
            if (result.code == 10001) {
                createDialog(dialog.context).asCustom(
                    ReissueFailDialog(dialog.context, dialog.initModel?.rule, dialog.initModel?.task_url)
                ).show()
            } else if (result.code == 0 && result.data.result) {
                // Marks only the reissued day as signed, then rebinds the whole shared list so its
                // cell shows the received background.
                signInData[day - 1].type = 1
                binding.signInList.setModels(dialog.signInData)
                if (!result.data.reward_name.isNullOrBlank()) {
                    dialog.showCenterMessage(result.data.reward_name)
                }
            } else {
                dialog.showCenterMessage(result.message)
            }
        }
    }

    private fun requestSignInit() {
        // 如果没有签到就先签到
        if (initModel != null && initModel!!.isSignToday == 0) {
            requestSign()
        } else {
            refreshSignView()
        }
    }

    /**
     * 签到
     */
    private fun requestSign() {
        val dialog = this
        boxRequest(
            url = "api/services/member/sign/sign_in",
            onError = { _: Int, message: String? ->
                showCenterMessage(message)
            }) {
            val result = GsonUtils.getGson().fromJson<ApiResult<SignInResult>>(it, object : TypeToken<ApiResult<SignInResult>>() {}.type)
            if (result.code == 0) {
                if (!result.data.reward_name.isNullOrBlank()) {
                    dialog.showCenterMessage(result.data.reward_name)
                }
                // Adds the returned day to the model's signed days before refreshing, so that
                // day's cell becomes type 1 instead of 2.
                initModel?.signDays?.add(result.data.sign_day)
                dialog.refreshSignView()
            } else {
                dialog.showCenterMessage(result.message)
            }
        }
    }

    /**
     * Sets each cell's type from the current day and the signed-day set. For example, with day = 3
     * and signDays {1, 3}: day 1 → 1, day 2 → 2, day 3 → 1 and marked today, and days 4–7 → 0.
     * Days past the current day are always 0, whatever signDays holds.
     */
    private fun refreshSignView() {
        val model = initModel ?: return
        signInData.forEachIndexed { index, signInItemData ->
            val day = index + 1
            if (day > model.day.toInt()) {
                signInItemData.type = 0
            } else {
                signInItemData.type = if (model.signDays.contains(day)) {
                    1
                } else {
                    2
                }
            }

            // Only the cell matching the current day gets the today icon and the highlighted
            // background. Other cells are not changed here.
            if (day == model.day.toInt()) {
                signInItemData.titleIcon = R.mipmap.icon_sign_in_today
                signInItemData.isToday = true
            }
        }
        binding.signInList.setModels(signInData)
    }
}
