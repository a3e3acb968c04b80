/*
 * A centred popup that lets a logged-in user report a thread, either by picking one of four preset
 * reasons in a three-column grid or by typing their own. The text watcher and the grid click
 * handler share selectPosition and mReason, so whichever was used last decides the reason.
 * Confirming with a non-blank reason posts it with the thread id, shows a toast from the server's
 * reply and closes the popup.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogReportBinding
import com.cyvitra.zybox.databinding.ItemTopicCategoryBinding
import com.cyvitra.zybox.ktx.grid
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.CenterPopupView

class ReportDialog : CenterPopupView {
    /**
     * Stays null when the single-argument constructor is used, and is then sent as null.
     */
    private var mThreadId: String? = null
    private var mReason: String? = null
    private var mDatas: ArrayList<Any>? = null
    /**
     * -1 means no preset is highlighted; otherwise it is the adapter position of the chosen
     * preset.
     */
    private var selectPosition = -1
    private lateinit var binding: DialogReportBinding
    constructor(context: Context) : super(context) {}
    constructor(context: Context, threadId: String) : this(context) {
        mThreadId = threadId
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_report
    }

    override fun onCreate() {
        super.onCreate()
        // Dismisses before binding, so binding stays uninitialised and no listeners are set.
        if (!UserManager.isLogin()){
            dismiss()
            return
        }
        binding = DialogReportBinding.bind(popupImplView)
       binding.etOther.addTextChangedListener(object :TextWatcher{
           override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
           }

           override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
           }

           // Typing a custom reason clears the preset selection
           override fun afterTextChanged(s: Editable?) {
               mReason=s.toString()
               selectPosition=-1
               binding.recycler.adapter?.notifyDataSetChanged()
           }

       })
        mDatas= arrayListOf("广告垃圾", "违规内容",
                "恶意灌水","重复发帖")


        binding.tvCancel.setOnClickListener { dismiss() }
        binding.recycler.grid(3)
                .dividerSpace(10.toPx(),DividerOrientation.GRID)
                .setup {
                    addType<String>(R.layout.item_topic_category)
                    onBind {
                        val viewBinding = getBinding<ItemTopicCategoryBinding>()


                        viewBinding.apply {
                            val category=getModel<String>()
                            tvCategory.text = category
                            // Only the item whose position equals selectPosition gets the main
                            // colour; every item is rebound on each notifyDataSetChanged.
                            tvCategory.setSolid(if (selectPosition==modelPosition) resources.getColor(R.color.main_color) else resources.getColor(R.color.color_F8F8F8))
                            root.setOnClickListener {
                                // This must run first: clearing the field fires afterTextChanged,
                                // which sets mReason to "" and selectPosition to -1. The next two
                                // lines then overwrite both with the clicked preset.
                                binding.etOther.setText("")
                                selectPosition=modelPosition
                                mReason=category
                                notifyDataSetChanged()                            }

                        }





                    }
                }.models = mDatas
        binding.tvSure.setOnClickListener {
           // A reason cleared to "" by the watcher counts as blank, so neither a preset nor typed
           // text has been chosen.
           if (mReason==null||mReason!!.isBlank()){
               ToastUtils.showShort("请输入理由")
           }else{
               report()
           }


        }
    }

    private fun report() {
        // Assumes the login checked in onCreate still holds; a null user throws here.
        val user = UserManager.loginUser!!
        // The request sends type "1" along with the user id, thread id and current reason.
        AFApiCore.bbsPostRequest(
            "api/v3/reports",
            hashMapOf(
                "userId" to user.bbsUser.userId,
                "threadId" to mThreadId,
                "type" to "1",
                "reason" to mReason
            ), LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                override fun onError(code: Int, msg: String) {
                    ToastUtils.showShort(msg)
                }

                override fun onResult(response: String) {
                    LogUtils.e(response)
                    val fromJson = GsonUtils.getGson().fromJson<BBSApiResult<Any>>(
                        response,
                        object : TypeToken<BBSApiResult<Any>>() {}.type
                    )
                       // Code 0 is treated as success; any other code shows the server's message
                       // instead.
                       if (fromJson.code==0){
                           ToastUtils.showShort("举报成功")
                       }else{
                           ToastUtils.showShort(fromJson.message)
                       }
                    // The popup closes after any parsed reply, but onError only shows a toast and
                    // leaves it open.
                    dismiss()
               }
            })
        )
    }
}
