/*
 * Bottom popup that lets a logged-in user pick one of three gender options and saves the choice to
 * the server. onCreate wires each option to operateThread with a code of 1, 2 or 3. operateThread
 * posts that code as the "gender" field and parses the plain-text reply as a BBSApiResult. On code
 * 0, mOprationCallback receives the label matching the code, and the current login user is sent as
 * a Channel event; any other code shows the server message. The popup closes after every parsed
 * reply, while a request error only shows a toast and leaves it open.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.channel.sendEvent
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogChangeGenderBinding
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.ui.base.BaseBottomPopupView
import com.google.gson.reflect.TypeToken

class SelectGenderDialog : BaseBottomPopupView {
    private lateinit var binding:DialogChangeGenderBinding
    /**
     * Receives the display label of the saved choice; it is called only after a successful update
     * and skipped when null.
     */
    var mOprationCallback:((String?)->Unit)?=null
    constructor(context:Context):super(context)
    constructor(context:Context,oprationCallback:((String?) -> Unit)? = null):this(context){
        this.mOprationCallback = oprationCallback
    }
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_change_gender
    }

    override fun onCreate() {
        super.onCreate()
        // Without a login the popup closes at once and no listeners are set, so binding stays
        // uninitialized.
        if (!UserManager.isLogin()) {
            dismiss()
            return
        }
        binding = DialogChangeGenderBinding.bind(popupImplView)
        binding.tvSecret.setOnClickListener {
            operateThread(3)
        }
        binding.tvMan.setOnClickListener {
            operateThread(1)
        }
        binding.tvWoman.setOnClickListener {
            operateThread(2)
        }
    }
    private fun operateThread(type: Int) {
        val param = HashMap<String, String>()
        param["gender"] = type.toString()
        // Example: tapping tvWoman posts gender "2", and on success the callback label is chosen
        // from the same captured type.
        AFApiCore.bbsPostRequest("api/v3/users/update.user",param , LifecyclePlainTextResult(
            lifecycleOwner = this,
            base = object : HttpX.IPlainTextResult {
                override fun onError(errorCode: Int, message: String?) {
                    ToastUtils.showShort(message)
                }

                override fun onResult(response: String) {
                    LogUtils.e(response)
                    val result = GsonUtils.getGson().fromJson<BBSApiResult<Any>>(
                        response,
                        object : TypeToken<BBSApiResult<Any>>() {}.type
                    )
                    if (result.code == 0) {
                        ToastUtils.showShort("修改成功")
                        when (type) {
                            1 -> {
                                mOprationCallback?.invoke("男")
                            }
                            2 -> {
                                mOprationCallback?.invoke("女")
                            }
                            3 -> {
                                mOprationCallback?.invoke("保密")
                            }
                        }
                        // Sends the current user object over Channel so its subscribers see the
                        // change; nothing is sent when no user is logged in.
                        UserManager.getLoginUser()?.sendEvent()
                    } else {
                        ToastUtils.showShort(result.message)
                    }
                    dismiss()
                }
            })

        )
    }
}
