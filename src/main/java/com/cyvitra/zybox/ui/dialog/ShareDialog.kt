/*
 * Bottom-anchored dialog fragment that lets the user send a text to WeChat or QQ, or copy it to
 * the clipboard. The text travels in the fragment arguments under KEY_TXT and is read in
 * onViewCreated, and every action dismisses the dialog afterwards. Both share paths look up a
 * send-capable activity inside the target app's package and launch it explicitly, falling back to
 * a toast when none is found.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogShareBinding
import com.cyvitra.zybox.ui.base.BaseDialogFragment

class ShareDialog() : BaseDialogFragment<DialogShareBinding>() {

    companion object {
        const val KEY_TXT = "key_text"
    }

    /**
     * Keeps the text in arguments rather than a field so it survives fragment recreation, which
     * goes through the no-argument constructor.
     */
    constructor(text: String) : this() {
        arguments = Bundle().apply {
            putString(KEY_TXT, text)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, hence onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomDialog1)
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists only by this point, so sizing happens here: full width, wrapped
        // height, pinned to the bottom.
        val window = dialog?.window ?: return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        window.attributes = window.attributes.apply {
            gravity = Gravity.BOTTOM
        }
    }

    override fun onBackPressed() = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the root area, outside the buttons, dismisses the dialog.
        binding.root.setOnClickListener { dismiss() }
        binding.ivClose.setOnClickListener { dismiss() }
        // Requires the text constructor; an instance built with no KEY_TXT argument throws here.
        val txt = requireArguments().getString(KEY_TXT)!!
        binding.tvWechat.setOnClickListener {
            shareToWechat(txt)
            dismiss()
        }
        binding.tvQq.setOnClickListener {
            shareToQQ(txt)
            dismiss()
        }
        binding.tvCopy.setOnClickListener {
            ClipboardUtils.copyText(txt)
            ToastUtils.showShort("已复制!")
            dismiss()
        }
    }

    private fun shareToWechat(text:String) {
        val intent = Intent(Intent.ACTION_SEND, null)
        intent.setPackage("com.tencent.mm")
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.type = "text/*"
        // Queries ACTION_SEND text handlers limited to the WeChat package; a null context leaves
        // the list null and falls through to the not-installed toast.
        val resInfoList = context?.packageManager?.queryIntentActivities(intent, 0)
        if (resInfoList?.isNotEmpty() == true) {
            val intent2 = Intent(Intent.ACTION_SEND)
            // Targets the first matching activity explicitly and starts it in a new task.
            intent2.component = ComponentName("com.tencent.mm", resInfoList[0].activityInfo.name)
            intent2.type = "text/*"
            intent2.putExtra(Intent.EXTRA_TEXT, text)
            intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context?.startActivity(intent2)
        } else {
            ToastUtils.showShort("未安装微信！")
        }
    }

    /**
     * Same lookup and launch as shareToWechat, for the QQ package.
     */
    private fun shareToQQ(text:String) {
        val intent = Intent(Intent.ACTION_SEND, null)
        intent.setPackage("com.tencent.mobileqq")
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.type = "text/*"
        val resInfoList = context?.packageManager?.queryIntentActivities(intent, 0)
        if (resInfoList?.isNotEmpty() == true) {
            val intent2 = Intent(Intent.ACTION_SEND)
            intent2.component = ComponentName("com.tencent.mobileqq", resInfoList[0].activityInfo.name)
            intent2.type = "text/*"
            intent2.putExtra(Intent.EXTRA_TEXT, text)
            intent2.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context?.startActivity(intent2)
        } else {
            ToastUtils.showShort("未安装QQ！")
        }
    }

}
