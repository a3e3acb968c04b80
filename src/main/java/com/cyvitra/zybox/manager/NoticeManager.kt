/*
 * Drives the chain of notice popups shown on tab pages. refreshNoticeRequest arms a list of notice
 * types. showNotice consumes one type from that list, fetches that type's notices and hands them
 * to showMultipleNotice, which loads each notice image with Glide and shows the notices one dialog
 * at a time. When a type yields nothing, or its last dialog closes, type 7 is requested if it is
 * still pending. A sign-in dialog can come first, after which the same notice flow resumes.
 */
package com.cyvitra.zybox.manager

import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cyvitra.zybox.R
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.NoticeModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.ui.dialog.ImageNoticeDialog
import com.cyvitra.zybox.ui.dialog.SignInDialog
import com.cyvitra.zybox.ui.view.GuideUtils
import com.cyvitra.zybox.util.PublicRequestManager
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback

object NoticeManager {

    /**
     * Holds the notice types not yet requested. It is null until refreshNoticeRequest runs, and
     * while it is null showNotice does nothing. Removing a type marks it as requested, so each
     * type is fetched at most once per refresh.
     */
    var noticeRequestRecord:  MutableList<Int>? = null

    fun refreshNoticeRequest(){
        noticeRequestRecord= mutableListOf(2,1,4,5,
            6,7)
    }


    fun showNotice(activity: FragmentActivity,type :Int ,isSignIn : Boolean =false){
        // Nothing shows when the user is logged out, and type 2 is also blocked while isGuideShow
        // is false.
        if (UserManager.isLogin().not() || (GuideUtils.isGuideShow().not() && type==2)){
            return
        }
        // When isSignIn is set, the sign-in check runs first. The follow-up showNotice call omits
        // isSignIn, so it falls through to the notice branch and cannot loop back here.
        if (GuideUtils.isGuideShow() && isSignIn){
            //优先展示签到弹窗
            PublicRequestManager.requestSignInit(activity){
                // The sign-in dialog appears only if data came back, today is not yet signed
                // (isSignToday 0) and the activity is alive. Otherwise the notices show straight
                // away.
                if (it !=null && it.isSignToday==0 && ActivityUtils.isActivityAlive(activity)){
                    activity.createGeneralDialog()
                        .setPopupCallback(object :SimpleCallback(){
                            override fun onDismiss(popupView: BasePopupView?) {
                                showNotice(activity,type)
                            }
                        })
                        .asCustom(SignInDialog(activity,it))
                        .show()
                }else{
                    showNotice(activity,type)
                }
            }
        }else{
            noticeRequestRecord?.let {
                if (it.isNotEmpty()){
                    // remove returns false when the type was already used or was never listed; for
                    // example, a second call with type 1 after one refresh only logs.
                    if (it.remove(type)){
                        AFApiCore.boxRequest("api/notice/more", hashMapOf("type" to type),LifecyclePlainTextResult(activity,
                            object : HttpX.IPlainTextResult {
                                override fun onResult(result: String) {
                                    val type = object : TypeToken<ApiResult<List<NoticeModel>>>() {}.type
                                    val data: ApiResult<List<NoticeModel>> = GsonUtils.getGson().fromJson(result, type)
                                    if (data.code == 0 && !data.data.isNullOrEmpty() ) {
                                        showMultipleNotice(activity, data.data.toMutableList())
                                    }else{
                                        // On a non-zero code or an empty list, fall back to type 7
                                        // if it has not been requested yet.
                                        if (noticeRequestRecord!!.contains(7)){
                                            showNotice(activity, 7)
                                        }
                                    }
                                }

                                override fun onError(code: Int, error: String?)  {}
                            }))
                    }else{
                        LogUtils.iTag("NoticeManager","此公告不满足展示条件，公告类型：$type")
                    }
                }
            }

        }
    }


    fun showMultipleNotice(activity: FragmentActivity,data:MutableList<NoticeModel>?){
        data?.let {
            if (it.isNotEmpty()){
                Glide.with(activity).load(it.first().image).into(object : CustomTarget<Drawable>(){
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        if (ActivityUtils.isActivityAlive(activity)){
                            activity.createGeneralDialog()
                                .setPopupCallback(object : SimpleCallback(){
                                    override fun onDismiss(popupView: BasePopupView?) {
                                        // The same list is passed through every recursive call:
                                        // each dismissal drops the head and shows the next notice,
                                        // so a list of three gives three dialogs in turn.
                                        if (it.size>1){
                                            it.removeAt(0)
                                            showMultipleNotice(activity,it)
                                        }else{
                                            if (noticeRequestRecord!!.contains(7)){
                                                showNotice(activity, 7)
                                            }
                                        }
                                    }

                                    override fun onShow(popupView: BasePopupView?) {
                                        StatisticManager.pageEventStatistic("homepage_ad_exposure",it.first())
                                    }
                                })
                                .asCustom(ImageNoticeDialog(activity,it.first(),resource))
                                .show()
                        }
                    }
                    override fun onLoadCleared(placeholder: Drawable?) {}

                })
            }
        }
    }


    /**
     * 根据view对应的tab tag返回公告弹窗类型
     */
    fun getRequestNoticeType(view: View?): Int {
        val tag = view?.getTag(R.id.home_tab_name)
        // Maps the tab tag to a notice type, and any other tag, including a null view or a null
        // tag, gives 7.
        return when {
            tag == "福利" -> 2
            tag == "游戏" -> 1
            tag == "云手机" -> 4
            tag == "交易" -> 5
            tag == "我的" -> 6
            else -> 7
        }
    }
}
