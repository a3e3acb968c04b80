/*
 * Routes a URL string to a screen or action based on its scheme and returns whether it was
 * handled. Web links fall through to the block after the when, which opens them in WebActivity or
 * through the system, depending on openMethod. zybox links copy every query parameter into an
 * Intent as string extras and pick a target activity by host. The other listed schemes open their
 * app only if it is installed. Blank input and unknown schemes return false without opening
 * anything.
 */
package com.cyvitra.zybox.manager

import android.content.Intent
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.channel.sendEvent
import com.cyvitra.zybox.model.ChangeTabEvent
import com.cyvitra.zybox.ui.activity.BBSPersonalHomepageActivity
import com.cyvitra.zybox.ui.activity.CashOutActivity
import com.cyvitra.zybox.ui.activity.GameDetailActivity
import com.cyvitra.zybox.ui.activity.GameOrderListActivity
import com.cyvitra.zybox.ui.activity.MessageActivity
import com.cyvitra.zybox.ui.activity.MineGameActivity
import com.cyvitra.zybox.ui.activity.MyBillActivity
import com.cyvitra.zybox.ui.activity.MyFansListActivity
import com.cyvitra.zybox.ui.activity.MyFollowActivity
import com.cyvitra.zybox.ui.activity.MyWelfareActivity
import com.cyvitra.zybox.ui.activity.NotifySettingActivity
import com.cyvitra.zybox.ui.activity.SettingActivity
import com.cyvitra.zybox.ui.activity.SignEveryActivity
import com.cyvitra.zybox.ui.activity.SignGiftActivity
import com.cyvitra.zybox.ui.activity.TopicDetailActivity
import com.cyvitra.zybox.ui.activity.TopicHomeActivity
import com.cyvitra.zybox.ui.activity.WebActivity
import com.cyvitra.zybox.ui.activity.WelfareTaskActivity
import com.cyvitra.zybox.util.AppUtil
import com.cyvitra.zybox.yunphone.manager.CloudAppManager

object SchemeManager {
    /**
     * 打开链接
     * @param title 标题
     * @param openMethod 打开方式 (1 应用内打开 | 其他 系统跳转 默认值为1)
     * @param webUiType 应用内打开时的页面类型
     * @param isShowTopBar 为 true 时页面类型固定为 1，webUiType 不生效
     */
    fun open(
        url: String?,
        title: String = "",
        // 打开方式
        openMethod: Int = 1,
        webUiType: Int = 1,
        isShowTopBar: Boolean = true
    ): Boolean {
        // Null, empty or whitespace-only input is reported as not handled.
        if (url.isNullOrBlank()) {
            return false
        }
        val uri = url.toUri()
        // Each non-web branch returns from inside the when; only http and https reach the code
        // below it.
        when (uri.scheme) {
            "http", "https" -> {/* 按 openMethod 打开 */
            }

            "zybox" -> {
                val intent = Intent()
                uri.queryParameterNames.forEach {
                    if (it.isNotBlank()) {
                        intent.putExtra(it, uri.getQueryParameter(it))
                    }
                }
                // Branches that only set a class name rely on the component check after this when
                // to start the activity; an unknown host sets none, starts nothing and still
                // returns true.
                when (uri.host) {
                    "go_tab" -> {
                        val tabIndex = uri.getQueryParameter("tabIndex")
                        // A missing or blank tabIndex means tab 0; tabIndex=2 sends
                        // ChangeTabEvent(2). No activity is started for this host.
                        val tabIndexInt =
                            if (tabIndex.isNullOrBlank()) 0 else tabIndex.toInt()
                        sendEvent(ChangeTabEvent(tabIndexInt))
                    }

                    "go_gamedetail" -> {
                        intent.setClassName(
                            AppUtils.getAppPackageName(),
                            GameDetailActivity::class.java.name
                        )
                    }

                    //打开论坛指定话题
                    "go_bbs_topic" -> {
                        intent.setClassName(
                            AppUtils.getAppPackageName(),
                            TopicHomeActivity::class.java.name
                        )
                    }

                    //打开论坛指定帖子
                    "go_bbs_post" -> {
                        intent.putExtra("pageType", 4)
                        intent.setClassName(
                            AppUtils.getAppPackageName(),
                            TopicDetailActivity::class.java.name
                        )
                    }

                    "go_bbs_fans" -> {
                        intent.setClassName(
                            AppUtils.getAppPackageName(),
                            MyFansListActivity::class.java.name
                        )
                    }

                    "go_bbs_my_follow" -> {
                        intent.setClassName(
                            AppUtils.getAppPackageName(),
                            MyFollowActivity::class.java.name
                        )
                    }
                    //打开自己的论坛首页
                    "go_bbs_my_page" -> {
                        intent.setClassName(
                            AppUtils.getAppPackageName(),
                            BBSPersonalHomepageActivity::class.java.name
                        )
                    }

                    "go_setting" -> {
                        intent.setClassName(
                            AppUtils.getAppPackageName(),
                            SettingActivity::class.java.name
                        )
                    }

                    "go_signin" -> {
                        val packageId = uri.getQueryParameter("package_id")
                        // A non-blank package_id picks SignGiftActivity, otherwise
                        // SignEveryActivity; in the first case package_id also travels along as an
                        // extra.
                        val cls = if (packageId.isNullOrBlank()) SignEveryActivity::class.java
                        else SignGiftActivity::class.java
                        intent.setClassName(
                            AppUtils.getAppPackageName(),
                            cls.name
                        )
                    }

                    "go_reward" -> {
                        intent.setClassName(
                            AppUtils.getAppPackageName(),
                            WelfareTaskActivity::class.java.name
                        )
                    }

                    "go_notify_setting" -> {
                        intent.setClassName(
                            AppUtils.getAppPackageName(),
                            NotifySettingActivity::class.java.name
                        )
                    }

                    "go_download" -> {
                        // When packageName is present a download is started first and
                        // MineGameActivity opens afterwards; without it only the screen opens.
                        uri.getQueryParameter("packageName")
                            ?.let { AppUtil.downloadGameByEvent(it) }
                        intent.setClassName(
                            AppUtils.getAppPackageName(),
                            MineGameActivity::class.java.name
                        )
                    }

                    "go_bill" -> {
                        intent.setClassName(
                            AppUtils.getAppPackageName(),
                            MyBillActivity::class.java.name
                        )
                    }

                    "go_cashout" -> {
                        intent.setClassName(
                            AppUtils.getAppPackageName(),
                            CashOutActivity::class.java.name
                        )
                    }

                    "go_game_order" -> {
                        intent.setClassName(
                            AppUtils.getAppPackageName(),
                            GameOrderListActivity::class.java.name
                        )
                    }

                    "go_message" -> {
                        intent.setClassName(
                            AppUtils.getAppPackageName(), MessageActivity::class.java.name
                        )
                    }

                    "go_my_welfare" -> {
                        intent.setClassName(
                            AppUtils.getAppPackageName(), MyWelfareActivity::class.java.name
                        )
                    }
                    // 购买云手机
                    "go_cloud_buy" -> {
                        // When is_open_liehuo is 1 the method calls itself with the configured URL
                        // and default arguments, so the link takes the web path and its result is
                        // ignored; if that URL is null nothing happens. A null boxConfig falls to
                        // the else branch.
                        if (GlobalParameter.boxConfig?.is_open_liehuo == 1) {
                            GlobalParameter.boxConfig?.liehuo_yun_phone_url?.let {
                                open(it)
                            }
                        } else {
                            // Without a type parameter the type is 2, and userPhoneId may be null.
                            // Neither branch sets a component, so no activity is started here.
                            val type =
                                uri.getQueryParameter("type")?.toInt() ?: 2
                            val userPhoneId = uri.getQueryParameter("userPhoneId")
                            CloudAppManager.buyCloudPhone(
                                8,
                                type,
                                userPhoneId
                            )
                        }
                    }

                }

                if (intent.component != null) {
                    ActivityUtils.startActivity(intent)
                }
                return true
            }

            "weixin" -> {
                // The URL is opened with ACTION_VIEW only if the app that owns this scheme is
                // installed; otherwise a short toast explains why. Either way the call counts as
                // handled.
                if (AppUtils.isAppInstalled("com.tencent.mm")) {
                    ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
                } else {
                    ToastUtils.showShort("您未安装微信，无法打开")
                }
                return true
            }

            "alipays", "alipay" -> {
                // Same install check and toast as above, for a different package.
                if (AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
                    ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
                } else {
                    ToastUtils.showShort("您未安装支付宝，无法打开")
                }
                return true
            }

            "snssdk1128" -> {
                // Same install check and toast again, for another package.
                if (AppUtils.isAppInstalled("com.ss.android.ugc.aweme")) {
                    ActivityUtils.startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
                } else {
                    ToastUtils.showShort("您未安装抖音，无法打开")
                }
                return true
            }

            else -> {
                // Any other scheme, including a URL with no scheme at all, is reported as not
                // handled.
                return false
            }
        }

        // In-app opening passes the URL and title to WebActivity. keyType is 1 whenever
        // isShowTopBar is true, so webUiType only matters when it is false: isShowTopBar = false
        // with webUiType = 3 gives keyType 3.
        if (openMethod == 1) {
            ActivityUtils.startActivity(
                bundleOf(
                    "keyUrl" to url,
                    "keyType" to if (isShowTopBar) 1 else webUiType,
                    "keyTitle" to title,
                ),
                WebActivity::class.java
            )
        } else {
            // Any openMethod other than 1 hands the URI to the system as an ACTION_VIEW intent.
            ActivityUtils.startActivity(Intent().apply {
                action = Intent.ACTION_VIEW
                data = uri
            })
        }
        return true
    }
}
