/*
 * Sets up the Umeng analytics and share SDKs and builds share boards for WeChat and QQ. preInit
 * runs the full init only when the stored privacy flag is true; otherwise it only pre-initialises,
 * and init must be called later to register the platform credentials. shareUrl and shareText both
 * open a board with five platforms plus a custom copy button. Tapping a platform builds a second
 * ShareAction for that platform. Plain text bound for QQ skips the SDK and goes through shareToQQ,
 * which sends an ACTION_SEND intent straight to the QQ app.
 */
package com.cyvitra.zybox.manager

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.MetaDataUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ktx.ifNullOrBlank
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.util.AppUtil
import com.tencent.tauth.Tencent
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

/**
 * 友盟相关管理类
 */
object UMManager {

    /**
     * SDK logging is on only outside the online environment. The "PrivacyState_isAgree" flag
     * defaults to false, so a missing flag takes the pre-init path with the same key and the
     * channel from app metadata.
     */
    fun preInit(application: Application) {
        UMConfigure.setLogEnabled(!AppUtil.isOnlineEnv())
        if (SPStaticUtils.getBoolean("PrivacyState_isAgree", false)) {
            init(application)
        } else {
            UMConfigure.preInit(application, "YOUR_UMENG_APP_KEY", MetaDataUtils.getMetaDataInApp("channel_value"))
        }
    }

    /**
     * Registers the SDK as a phone device with the metadata channel, then sets the file provider
     * authority (package name plus ".fileprovider") and the WeChat and QQ credentials the share
     * calls depend on. The QQ app id is read from the "qqappid" metadata entry, and page views are
     * collected automatically.
     */
    fun init(context: Context) {
        UMConfigure.init(
            context,
            "YOUR_UMENG_APP_KEY",
            MetaDataUtils.getMetaDataInApp("channel_value"),
            UMConfigure.DEVICE_TYPE_PHONE,
            null
        )

        PlatformConfig.setFileProvider(AppUtils.getAppPackageName() + ".fileprovider")
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
        PlatformConfig.setQQZone(MetaDataUtils.getMetaDataInApp("qqappid"), "YOUR_QQ_APP_SECRET")
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        Tencent.setIsPermissionGranted(true)
        UMShareAPI.setSmartEnable(true)
    }

    /**
     * Ties later analytics events to the user's ucid and adds the mobile number to the profile;
     * UserManager.setLoginUser calls this after a successful login.
     */
    fun uerInfoReport(user: UserInfo) {
        MobclickAgent.onProfileSignIn(user.ucid)
        MobclickAgent.userProfileMobile(user.mobile)
    }

    /**
     * A null or blank url returns before any board is shown. The link card is built only after a
     * platform is tapped, with the box_icon drawable as its thumbnail.
     */
    fun shareUrl(
        activity: Activity,
        url: String?,
        mTitle: String?,
        shareListener: UMShareListener? = null
    ) {
        if (url.isNullOrBlank()) {
            return
        }

        val action = ShareAction(activity)
        action.setDisplayList(
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.WEIXIN_FAVORITE,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE
        )
        // The callback below tells this entry apart from real platforms by comparing its show word
        // to "复制", so the first argument here and that string must stay equal.
        action.addButton("复制", "复制", "icon_share_copy", "icon_share_copy")

        action.setShareboardclickCallback { snsPlatform, share_media ->
            if (snsPlatform.mShowWord == "复制") {
                ClipboardUtils.copyText(url)
                ToastUtils.showShort("已复制")
            } else {
                val shareAction =
                    ShareAction(activity)
                val web = UMWeb(url)
                web.setTitle(mTitle.ifNullOrBlank())
                web.setThumb(UMImage(activity, ImageUtils.getBitmap(R.drawable.box_icon)))
                web.setDescription(" ")
                shareAction.withMedia(web)
                shareAction.setPlatform(share_media)
                // With no listener, the share runs without result callbacks.
                if (shareListener != null) {
                    shareAction.setCallback(shareListener)
                }
                shareAction.share()
            }
        }
        action.open()
    }

    /**
     * Uses the same board and copy handling as shareUrl, but shares plain text, and a null or
     * blank text opens nothing.
     */
    fun shareText(
        activity: Activity,
        text: String?,
        shareListener: UMShareListener? = null
    ) {
        if (text.isNullOrBlank()) {
            return
        }

        val action = ShareAction(activity)
        action.setDisplayList(
            SHARE_MEDIA.WEIXIN,
            SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.WEIXIN_FAVORITE,
            SHARE_MEDIA.QQ,
            SHARE_MEDIA.QZONE
        )
        action.addButton("复制", "复制", "icon_share_copy", "icon_share_copy")

        action.setShareboardclickCallback { snsPlatform, share_media ->
            if (snsPlatform.mShowWord == "复制") {
                ClipboardUtils.copyText(text)
                ToastUtils.showShort("已复制")
            } else {
                // QQ gets the text through shareToQQ's direct intent, so shareListener is never
                // called for it. WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE and QZONE still go through
                // ShareAction.withText.
                if(snsPlatform.mPlatform == SHARE_MEDIA.QQ){
                    shareToQQ(activity,text)
                    return@setShareboardclickCallback
                }
                val shareAction = ShareAction(activity)
                shareAction.withText(text)
                shareAction.setPlatform(share_media)
                if (shareListener != null) {
                    shareAction.setCallback(shareListener)
                }
                shareAction.share()
            }

        }
        action.open()
    }

    /**
     * Asks the package manager which QQ activities accept a text ACTION_SEND and targets the first
     * one by explicit component, so no chooser appears. An empty or null result list shows the
     * not-installed toast.
     */
    fun shareToQQ(context: Context, text: String) {
        val intent = Intent(Intent.ACTION_SEND, null)
        intent.setPackage("com.tencent.mobileqq")
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.setType("text/*")
        val resList =
            context.packageManager?.queryIntentActivities(intent, 0)
        if (!resList.isNullOrEmpty()) {
            val ri = resList.first()
            val intent4 = Intent(Intent.ACTION_SEND)
            intent4.component =
                ComponentName("com.tencent.mobileqq", ri.activityInfo.name)
            intent4.type = "text/*"
            intent4.putExtra(Intent.EXTRA_TEXT, text)
            // NEW_TASK is required because context may be a non-Activity Context, such as the
            // application.
            intent4.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent4)
        } else {
            ToastUtils.showShort("未安装QQ！")
        }
    }

    /**
     * A null action does nothing; without the WeChat package a toast replaces the share.
     */
    fun shareWx(mAction: ShareAction? = null) {
        if (mAction == null) return
        if (AppUtils.isAppInstalled("com.tencent.mm")) {
            mAction.setPlatform(SHARE_MEDIA.WEIXIN)
            mAction.share()
        } else {
            ToastUtils.showShort("您未安装微信，无法打开")
        }
    }

    /**
     * Uses the same null and install checks as shareWx; plain-text content goes through shareToQQ
     * and takes mText from the action.
     */
    fun shareQQ(context: Context, mAction: ShareAction? = null) {
        if (mAction == null) return
        if (AppUtils.isAppInstalled("com.tencent.mobileqq")) {
            // 1 为纯文本分享
            if (mAction.shareContent.shareType == 1){
                shareToQQ(context, mAction.shareContent.mText)
            }else{
                mAction.setPlatform(SHARE_MEDIA.QQ)
                mAction.share()
            }
        } else {
            ToastUtils.showShort("您未安装QQ，无法打开")
        }
    }

    /**
     * Blank or null text only shows an empty-content toast and leaves the clipboard as it was.
     */
    fun copy(text: String?) {
        if (text.isNullOrBlank()) {
            ToastUtils.showShort("内容为空")
            return
        }
        ClipboardUtils.copyText(text)
        ToastUtils.showShort("已复制")
    }
}
