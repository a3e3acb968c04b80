/*
 * Wraps the box API calls for the currently played game. Each call posts through
 * AFApiCore.boxRequest with a LifecyclePlainTextResult bound to the caller's lifecycle owner. Each
 * parses the text response with Gson into an ApiResult and hands data or null to an optional
 * callback, mostly toasting the message on failure. The welfare load also rebuilds the shared
 * GlobalParameter.playingTabList and may append server tabs later, and playingTabGeneration
 * discards appends that have gone stale.
 */
package com.cyvitra.zybox.util

import androidx.lifecycle.LifecycleOwner
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.drake.channel.sendEvent
import com.cyvitra.zybox.ktx.showToast
import com.cyvitra.zybox.manager.GlobalParameter
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.HomeTabModel
import com.cyvitra.zybox.model.PlayingTabUpdateEvent
import com.cyvitra.zybox.model.PlayingWelfareMode
import com.cyvitra.zybox.model.TrendsNewsMode
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.yunphone.manager.YunPhoneRequestManager
import com.google.gson.reflect.TypeToken

object PlayingGameRequestManager {
    /**
     * A load captures this counter, and its server tabs are appended only if the counter is
     * unchanged. Example: load A with updateTopTab captures 1, load B then raises it to 2, so A's
     * late tabs see 1 != 2 and are dropped instead of duplicated.
     */
    private var playingTabGeneration = 0
    fun requestPlayingGameWelfare(
        lifecycleOwner: LifecycleOwner,
        updateTopTab: Boolean = false,
        resultCallback: ((mode: PlayingWelfareMode?) -> Unit)? = null
    ) {
        // Declared var only so it can be reset to zero after the duration is reported.
        var loadingStartTime = System.currentTimeMillis()
        AFApiCore.boxRequest(
            "api/home/recommend", null,
            LifecyclePlainTextResult(
                lifecycleOwner,
                object : HttpX.IPlainTextResult {
                    // On a transport error the tab list falls back to the welfare tab alone, and
                    // raising the counter cancels any pending server-tab append. The update event
                    // is sent only when the caller asked for top-tab updates.
                    override fun onError(code: Int, message: String?) {
                        resultCallback?.invoke(null)
                        message.showToast()
                        GlobalParameter.playingTabList.clear()
                        playingTabGeneration++
                        GlobalParameter.playingTabList.add(
                            HomeTabModel(
                                0, "福利", "client_welfare", "", true, null, true
                            )
                        )
                        if (updateTopTab) {
                            sendEvent(PlayingTabUpdateEvent(0))
                        }
                    }

                    override fun onResult(response: String?) {
                        val result = GsonUtils.getGson().fromJson<ApiResult<PlayingWelfareMode>>(
                            response,
                            object : TypeToken<ApiResult<PlayingWelfareMode>>() {}.type
                        )
                        // Success needs both code 0 and non-null data; anything else takes the
                        // failure branch.
                        if (result.data != null && result.code == 0) {
                            GlobalParameter.playingWelfareMode = result.data
                            // Clearing first keeps repeated loads from piling up duplicate fixed
                            // tabs.
                            GlobalParameter.playingTabList.clear()
                            // Only a later load that appends server tabs itself makes this
                            // load's pending append stale.
                            val generation = if (updateTopTab) ++playingTabGeneration else playingTabGeneration
                            GlobalParameter.playingTabList.add(
                                HomeTabModel(
                                    0, "福利", "client_welfare", "", true, null, true
                                )
                            )
                            if (GlobalParameter.playingWelfareMode != null) {
                                // The cloud phone tab (id 1) and its config request appear only
                                // for a positive total. With 0 the list holds just the welfare and
                                // trends tabs.
                                if (GlobalParameter.playingWelfareMode?.yunapp_total!! > 0) {
                                    YunPhoneRequestManager.requestYunPhoneConfig(lifecycleOwner)
                                    GlobalParameter.playingTabList.add(
                                        HomeTabModel(
                                            1, "云手机", "client_cloud", "", true, null, true
                                        )
                                    )
                                }
                            }
                            // The trends tab is always the last fixed tab, so any server tabs land
                            // after it.
                            GlobalParameter.playingTabList.add(
                                HomeTabModel(
                                    2, "资讯/抖音", "client_trends", "", true, null, true
                                )
                            )
                            // Server tabs for the returned package are fetched only in this mode.
                            // The tab update event is sent once they have been appended, so a
                            // success without updateTopTab sends no event.
                            if (updateTopTab) {
                                PublicRequestManager.requestHomeTabData(
                                    lifecycleOwner,
                                    result.data?.package_info?.package_id
                                ) {
                                    if (it != null && generation == playingTabGeneration) {
                                        GlobalParameter.playingTabList.addAll(it.tabs)
                                        sendEvent(PlayingTabUpdateEvent(0))
                                    }
                                }
                            }
                            // This runs before the server tabs arrive, so the caller sees only the
                            // fixed tabs at this point.
                            resultCallback?.invoke(result.data)
                        } else {
                            resultCallback?.invoke(null)
                            result.message.showToast()
                        }
                        // Elapsed time in seconds with two decimals, e.g. 1534 ms gives "1.53".
                        val loadingEndTime =
                            String.format("%.2f", (System.currentTimeMillis() - loadingStartTime) / 1000.0)
                        // Reported after both branches of onResult, but never from onError.
                        StatisticManager.playingWelfareLoadingCompleted(loadingEndTime)
                        loadingStartTime = 0L
                    }
                })
        )
    }

    /**
     * Follows the same success rule as the welfare load, but it leaves the shared tab list and
     * welfare state untouched.
     */
    fun refreshPlayingGameInfo(
        lifecycleOwner: LifecycleOwner,
        packageId: Int?,
        resultCallback: ((mode: PlayingWelfareMode?) -> Unit)? = null
    ) {
        // The request is posted with no parameters, so packageId does not reach the server here.
        AFApiCore.boxRequest(
            "api/home/tab", null,
            LifecyclePlainTextResult(
                lifecycleOwner,
                object : HttpX.IPlainTextResult {
                    override fun onError(code: Int, message: String?) {
                        resultCallback?.invoke(null)
                        message.showToast()
                    }

                    override fun onResult(response: String?) {
                        val result = GsonUtils.getGson().fromJson<ApiResult<PlayingWelfareMode>>(
                            response, object : TypeToken<ApiResult<PlayingWelfareMode>>() {}.type
                        )
                        if (result.data != null && result.code == 0) {
                            resultCallback?.invoke(result.data)
                        } else {
                            resultCallback?.invoke(null)
                            result.message.showToast()
                        }
                    }
                })
        )
    }

    /**
     * Sends the package id and role id as request parameters; role_id may be null in the map.
     */
    fun switchGameOrRole(
        packageId: Int,
        roleId: String?,
        lifecycleOwner: LifecycleOwner,
        resultCallback: ((data: Any?) -> Unit)? = null
    ) {
        AFApiCore.boxRequest(
            "api/user/account/switch_game",
            hashMapOf(
                "package_id" to packageId,
                "role_id" to roleId
            ),
            LifecyclePlainTextResult(
                lifecycleOwner,
                object : HttpX.IPlainTextResult {
                    override fun onError(code: Int, message: String?) {
                        resultCallback?.invoke(null)
                        message.showToast()
                    }

                    override fun onResult(response: String?) {
                        val result = GsonUtils.getGson().fromJson<ApiResult<Any>>(
                            response, object : TypeToken<ApiResult<Any>>() {}.type
                        )
                        // Success depends on the code alone, so the callback receives null both on
                        // failure and when a successful response carries no data.
                        if (result.code == 0) {
                            resultCallback?.invoke(result.data)
                        } else {
                            resultCallback?.invoke(null)
                            result.message.showToast()
                        }
                    }
                }
            )
        )
    }

    fun requestPlayingTrendsData(
        lifecycleOwner: LifecycleOwner,
        type: Int,
        packageId: Int,
        resultCallback: ((data: List<TrendsNewsMode>?) -> Unit)? = null
    ) {
        AFApiCore.boxRequest(
            "api/article/list",
            hashMapOf(
                "type" to type,
                "package_id" to packageId
            ),
            LifecyclePlainTextResult(
                lifecycleOwner,
                object : HttpX.IPlainTextResult {
                    // Unlike the other requests, a transport error here shows no toast.
                    override fun onError(code: Int, message: String?) {
                        resultCallback?.invoke(null)
                    }

                    override fun onResult(response: String?) {
                        val result = GsonUtils.getGson()
                            .fromJson<ApiResult<ArrayList<TrendsNewsMode>>>(
                                response,
                                object : TypeToken<ApiResult<ArrayList<TrendsNewsMode>>>() {}.type
                            )
                        // An empty list counts as failure, so the server message is toasted even
                        // when the code is 0.
                        if (result.code == 0 && !result.data.isNullOrEmpty()) {
                            resultCallback?.invoke(result.data)
                        } else {
                            resultCallback?.invoke(null)
                            result.message.showToast()
                        }
                    }
                }
            )
        )
    }
}
