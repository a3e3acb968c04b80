/*
 * Reserves a game for the user, either after showing a GamePreOrderDialog or straight away, then
 * updates the GameEntity, runs the callback and adds a calendar reminder on success. With a
 * non-empty projectName the dialog is always shown with that name. Otherwise it is shown unless
 * the preference for today's date with the "_noremind" suffix is true. The dialog callbacks ignore
 * their type argument and start the same request.
 */
package com.cyvitra.zybox.util

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.dialog.GamePreOrderDialog
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import java.util.Date

/**
 * 工具类 预约
 */
object GamePreOrderUtil {

    /**
     * [projectName] 项目名称 - 覆盖从 gameEntity 中取出 name 为标题的情况
     */
    fun preOrder(
        context: Context, gameEntity: GameEntity,
        projectName: String? = null,
        gamePreOrderCallback: (() -> Unit)? = null,
    ) {
        if (!projectName.isNullOrEmpty()) {
            //显示内容提示
            //如果有项目名称 则项目名称需要显示
            XPopup.Builder(context).enableDrag(false).asCustom(
                GamePreOrderDialog(context, projectName) { type ->
                    doRequest(context, gameEntity, gamePreOrderCallback)
                }
            ).show()
            return
        }


        //不显示项目名称 查询下今天的预约是否已经不显示了
        val formatDate = DateTimeUtil.formatDate(Date(), "yyyy-MM-dd")
        //查询
        val todayOrder = SPUtils.getInstance().getBoolean(formatDate + "_noremind", false)
        if (!todayOrder) {
            //未显示情况 弹出提示框
            XPopup.Builder(context).enableDrag(false).asCustom(
                GamePreOrderDialog(context) { type ->
                    doRequest(context, gameEntity, gamePreOrderCallback)
                }
            ).show()
            return
        }
        //已显示或到下一天 执行预约请求
        doRequest(context, gameEntity, gamePreOrderCallback)

    }

    private fun doRequest(
        context: Context, gameEntity: GameEntity,
        gamePreOrderCallback: (() -> Unit)? = null,
    ) {
        // package_id is the only parameter sent.
        AFApiCore.boxRequest("api/user/game/subscribe",
            ParamsX.on()
                .put("package_id", gameEntity.package_id)
                .map(),
            LifecyclePlainTextResult(context as LifecycleOwner, object : HttpX.IPlainTextResult {
                override fun onError(code: Int, msg: String?) {
                    ToastUtils.showShort(msg)
                }

                override fun onResult(str: String?) {
                    val fromJson = GsonUtils.getGson().fromJson(
                        str,
                        object : TypeToken<ApiResult<Any?>>() {}.type
                    ) as ApiResult<*>?
                    if (fromJson?.code != 0) {
                        return
                    }
                    //预约成功
                    gameEntity.is_subscribe = true
                    // The entity is changed before the callback so the caller can refresh from it.
                    // The reminder start treats a 10-digit plan_ts as seconds, e.g. 1700000000
                    // becomes 1700000000000 ms, and uses other lengths as milliseconds. The end is
                    // 30 minutes (1,800,000 ms) later.
                    gameEntity.plan_number++
                    gamePreOrderCallback?.invoke()
                    //添加日历提醒
                    AddCalendarRemindHelper(context).setCalendar(
                        gameEntity.name,
                        gameEntity.desc,
                        //秒 转 毫秒
                        (if (gameEntity.plan_ts.toString().length == 10) (gameEntity.plan_ts * 1000) else gameEntity.plan_ts),
                        (if (gameEntity.plan_ts.toString().length == 10) (gameEntity.plan_ts * 1000) else gameEntity.plan_ts) + 30 * 60 * 1000,
                    ) {
                        // The toast appears only when setCalendar reports success; a failed
                        // reminder gives no message.
                        if (it) {
                            ToastUtils.showShort("预约提醒成功")
                        }
                    }

                }
            }))
    }


}
