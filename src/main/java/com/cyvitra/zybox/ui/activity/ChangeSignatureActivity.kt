/*
 * Edits the user's signature: the launcher stores a result callback in a static slot and starts
 * this screen with the current signature as an extra. The screen limits input to 130 characters
 * and mirrors every edit into the signature field and a character counter. Confirming posts that
 * field to the user update endpoint; on success it hands the returned user info to the stored
 * callback, broadcasts the logged-in user and closes.
 */
package com.cyvitra.zybox.ui.activity

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.channel.sendEvent
import com.cyvitra.zybox.databinding.ActivityChangeSignatureBinding
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSUserInfo
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.base.BaseActivity
import com.google.gson.reflect.TypeToken
import kotlin.collections.mapOf

class ChangeSignatureActivity : BaseActivity<ActivityChangeSignatureBinding>() {

    private var signature: String? = ""

    companion object {
        /**
         * Static slot holding only the most recent caller's callback; each start replaces it, and
         * it is cleared when the activity finishes.
         */
        var mCallback: ((BBSUserInfo) -> Unit)? = null
        /**
         * The callback must be stored before startActivity, because the new instance copies the
         * slot when it is constructed.
         */
        fun startChangeSignatureActivity(
            context: Context,
            signature: String?,
            callback: (BBSUserInfo) -> Unit,
        ) {
            mCallback = callback
            context.startActivity(
                Intent(context, ChangeSignatureActivity::class.java)
                    .putExtra("signature", signature)
            )
        }
    }

    override fun initActivity() {
        // The length filter and the counter read the same limit, so the counter cannot pass 130;
        // typing "hello" shows "5/130".
        binding.etSignature.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(maxTopicTitleInputLength))
        // The watcher is added before setText, so the initial signature also fills the field and
        // the counter.
        binding.etSignature.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                signature = s.toString()
                binding.tvCount.text = "${s?.length}/$maxTopicTitleInputLength"
            }
        })

        signature = intent.getStringExtra("signature")
        binding.etSignature.setText(signature)
        // Places the cursor after the preloaded text.
        binding.etSignature.setSelection(binding.etSignature.text.length)

        binding.tvSure.setOnClickListener { change() }
        binding.ivBack.setOnClickListener { finish() }
        KeyboardUtils.showSoftInput(binding.etSignature)
    }

    /**
     * Captured at construction, so it holds the callback from the start call that created this
     * instance.
     */
    private val mLaunchCallback = mCallback
    override fun onDestroy() {
        super.onDestroy()
        // Clears the slot only when this screen is really finishing and no newer start has
        // replaced the callback, so a later caller's callback survives.
        if (isFinishing && mCallback === mLaunchCallback) {
            mCallback = null
        }
    }

    private var maxTopicTitleInputLength = 130
    /**
     * Sends the latest watched text, not a value read from the view at click time.
     */
    private fun change() {
        AFApiCore.bbsPostRequest(
            "api/v3/users/update.user",
            mapOf(Pair("signature", signature)),
            LifecyclePlainTextResult2(
                lifecycleOwner = this,
                base = object : HttpX.IPlainTextResult {
                    override fun onResult(text: String) {
                        val apiResult = GsonUtils.getGson().fromJson<BBSApiResult<BBSUserInfo>>(
                            text,
                            object : TypeToken<BBSApiResult<BBSUserInfo>>() {}.type
                        )
                        // Any non-zero code leaves the screen open with no message.
                        if (apiResult.code == 0) {
                            ToastUtils.showShort("保存成功")
                            // The callback runs before finish, while the slot still holds it.
                            mCallback?.invoke(apiResult.data)
                            UserManager.loginUser?.let { sendEvent(it) }
                            finish()
                        }
                    }

                    // Network errors are ignored and the screen stays open.
                    override fun onError(code: Int, msg: String) {}
                }
            )
        )
    }

}
