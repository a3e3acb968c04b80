/*
 * Lets the logged-in user set an initial password, showing their uid alongside the input. The
 * confirm button is enabled only for passwords of 6 to 20 characters. The password is sent as a
 * lowercase MD5 hex string to "api/user/reset_password/initial". On a success code, a reminder
 * dialog offers to save a screenshot of the screen after asking for a media permission. Agree,
 * cancel, grant and deny all end at showLogoutDialog, whose callback logs the user out.
 */
package com.cyvitra.zybox.ui.activity

import android.graphics.Bitmap
import android.text.Editable
import android.text.TextWatcher
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ViewUtils
import com.google.gson.reflect.TypeToken
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivitySettingPasswordLayoutBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.coreRequest
import com.cyvitra.zybox.ktx.createGeneralDialog
import com.cyvitra.zybox.ktx.showCenterMessage
import com.cyvitra.zybox.ktx.showToast
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.dialog.MessageCenterDialog
import com.cyvitra.zybox.ui.dialog.SureCancelDialog
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import java.util.Locale

class SettingPasswordActivity : BaseActivity<ActivitySettingPasswordLayoutBinding>() {
    override fun initActivity() {
        binding.ivBack.setOnClickListener { ActivityUtils.finishActivity(this@SettingPasswordActivity,true) }
        // With no logged-in user, the uid is null and the field is set to null.
        binding.tvPass.text = UserManager.getLoginUser()?.uid
        // The button starts disabled because the field starts empty; each text change then
        // re-decides the state.
        ViewUtils.setViewEnabled(binding.tvConfirm, false)
        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null s gives a null length, which is not in the range, so the button is
                // disabled. Examples: 5 characters is disabled, 6 and 20 are enabled, 21 is
                // disabled.
                if (s?.length in (6..20)) {
                    ViewUtils.setViewEnabled(binding.tvConfirm, true)
                    // Background and text colour are switched together with the enabled flag, so
                    // the button looks the same as its state in both branches.
                    binding.tvConfirm.setBackgroundResource(R.drawable.shape_btn_22_radius_main_color_bg)
                    binding.tvConfirm.setTextColor(ColorUtils.getColor(R.color.default_button_color))
                } else {
                    ViewUtils.setViewEnabled(binding.tvConfirm, false)
                    binding.tvConfirm.setBackgroundResource(R.drawable.shape_disable_btn_bg)
                    binding.tvConfirm.setTextColor(ColorUtils.getColor(R.color.text_gray))
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        binding.tvConfirm.clickListener {
            showLoadingDialog()
            // Only the MD5 hex string is sent, never the typed text. Locale.ROOT keeps the
            // lowercase conversion independent of the device language.
            val password = EncryptUtils.encryptMD5ToString(binding.etPassword.text.toString())
                .lowercase(Locale.ROOT)
            // The first lambda handles request errors and the second receives the raw response
            // body.
            coreRequest(
                "api/user/reset_password/initial",
                hashMapOf("password" to password),
                { code, msg ->
                    dismissLoadingDialog()
                    // The loading dialog is closed first, then the error message is shown in a
                    // centred message.
                    showCenterMessage(msg)
                },
                { response ->
                    dismissLoadingDialog()
                    val result =
                        GsonUtils.getGson().fromJson<ApiResult<Any>?>(
                            response,
                            object : TypeToken<ApiResult<Any>?>() {}.type
                        )
                    // Only code 0 leads to the screenshot offer and logout; other codes show the
                    // server message and keep the user on this screen.
                    when (result?.code) {
                        0 -> {
                            createGeneralDialog(this@SettingPasswordActivity)
                                .asCustom(
                                    SureCancelDialog(
                                        this@SettingPasswordActivity,
                                        StringUtils.getString(R.string.warm_reminder),
                                        StringUtils.getString(R.string.password_save_permission_request),
                                        sureText = StringUtils.getString(R.string.agree)
                                    ) { button ->
                                        // 2: the agree button was pressed
                                        if (button == SureCancelDialog.TYPE_SURE) {
                                            // The permission is requested only after the user
                                            // agrees, and the screenshot is taken only inside
                                            // onGranted.
                                            XXPermissions.with(this)
                                                .permission("android.permission.READ_MEDIA_IMAGES")
                                                .request(object : OnPermissionCallback {
                                                    override fun onGranted(
                                                        permissions: MutableList<String>,
                                                        allGranted: Boolean
                                                    ) {
                                                        val uri = ImageUtils.save2Album(
                                                            ScreenUtils.screenShot(this@SettingPasswordActivity, true),
                                                            Bitmap.CompressFormat.JPEG
                                                        )
                                                        // save2Album returns null when saving fails, which
                                                        // selects the toast asking for a manual screenshot.
                                                        if(uri != null) {
                                                            "截图成功，图片已存入相册".showToast()
                                                        }else {
                                                            "截图失败，请手动截图".showToast()
                                                        }
                                                        showLogoutDialog()
                                                    }

                                                    // A denial still reaches the logout dialog, so the
                                                    // flow ends the same way without the screenshot.
                                                    override fun onDenied(
                                                        permissions: MutableList<String>,
                                                        doNotAskAgain: Boolean
                                                    ) {
                                                        showLogoutDialog()
                                                    }

                                                })
                                        }else {
                                            // Cancelling skips both the permission request and the
                                            // screenshot, and goes straight to logout.
                                            showLogoutDialog()
                                        }

                                    }
                                ).show()
                        }

                        else -> {
                            ToastUtils.showShort(result!!.message)
                        }
                    }
                })
        }
    }

    /**
     * Because the password has just changed, this dialog's only action ends the current session.
     */
    fun showLogoutDialog() {
        createGeneralDialog(this@SettingPasswordActivity)
            .asCustom(
                MessageCenterDialog(
                    this@SettingPasswordActivity,
                    "密码设置成功，请重新登录"
                ) {
                    // Logout runs only when the dialog's callback fires, not when the dialog is
                    // shown.
                    UserManager.logout()
                }).show()
    }
}
