/*
 * Shows the logged-in user's avatar, nickname, masked phone and real-name status from the cached
 * user in UserManager. It also shows a signature and gender fetched from a separate forum profile
 * endpoint, and sends each row's click to an editing screen, dialog or statistics call.
 * initActivity wires the clicks, renders the cached user and starts the profile request, then
 * re-renders whenever a UserInfo event arrives. A new avatar goes through an image picker with
 * crop and compression, then compressBitmap, then a Base64 upload. On success the new URL is
 * written into UserManager.loginUser and broadcast as an event so subscribers can refresh.
 */
package com.cyvitra.zybox.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import java.io.ByteArrayOutputStream

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.EncodeUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.zenvono.libx.HttpX
import com.bumptech.glide.Glide
import com.drake.channel.receiveEvent
import com.drake.channel.sendEvent
import com.google.gson.reflect.TypeToken
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivitySettingBinding
import com.cyvitra.zybox.ktx.addOnClickListener
import com.cyvitra.zybox.ktx.hideChar
import com.cyvitra.zybox.ktx.showAlertDialog
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.AvatarModel
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSUserInfo
import com.cyvitra.zybox.model.PageStatisticInfo
import com.cyvitra.zybox.model.UserInfo
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.dialog.LogoutAccountDialog
import com.cyvitra.zybox.ui.dialog.SelectGenderDialog
import com.cyvitra.zybox.ui.view.GlideEngine
import com.cyvitra.zybox.ui.view.ImageFileCompressEngine
import com.cyvitra.zybox.ui.view.ImageFileCropEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup

class SettingActivity : BaseActivity<ActivitySettingBinding>() {

    /**
     * Forum profile from getUserInfo; it stays null until that request returns code 0, so the ?.
     * writes in the signature callback change nothing before then.
     */
    private var mUserInfo: BBSUserInfo? = null

    // 记录上限大小
    private var maxUploadSize = 4 * 1024 * 1024

    override fun initActivity() {
        // initView renders the cached user and starts the profile fetch before the event receiver
        // below is registered.
        initView()
        // 收到用户信息事件时刷新页面状态
        receiveEvent<UserInfo> {
            refreshViewState()
        }
    }

    private fun initView() {
        binding.ivBack.setOnClickListener { ActivityUtils.finishActivity(this, true)}

        // 修改签名
        binding.signatureLayout.setOnClickListener {
            // The callback stores the edited signature in mUserInfo and shows the placeholder text
            // when it is empty, or when mUserInfo is still null.
            ChangeSignatureActivity.startChangeSignatureActivity(this, mUserInfo?.signature) {
                // 修改后信息回调
                mUserInfo?.signature = it.signature
                if (!mUserInfo?.signature.isNullOrEmpty()) {
                    binding.tvSignature.text = mUserInfo?.signature
                } else {
                    binding.tvSignature.text = "这个人很懒，什么也没留下~"
                }
            }
        }

        // 性别选择
        binding.genderLayout.setOnClickListener {
            XPopup.Builder(this)
                .enableDrag(false)
                .asCustom(
                    SelectGenderDialog(this) {
                        // Only the label changes here; neither mUserInfo nor UserManager is
                        // updated with the chosen gender.
                        binding.tvGender.text =  it
                    }
                ).show()
        }

        // 消息通知设置
        binding.notifySwitch.setOnClickListener {
            ActivityUtils.startActivity(Intent(this, NotifySettingActivity::class.java))
        }

        // 头像修改
        binding.avatarGroup.addOnClickListener{
            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.SINGLE)// 多选 or 单选
                .setCropEngine(ImageFileCropEngine())
                .setCompressEngine(ImageFileCompressEngine())
                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                    override fun onResult(result: ArrayList<LocalMedia?>?) {
                        LogUtils.json("SettingActivity", result)
                        // A null or empty result returns with no message; in single-select mode
                        // only the first item is used.
                        if (result.isNullOrEmpty()) return
                        // 执行网络请求
                        val bitmap = BitmapFactory.decodeFile(result[0]?.availablePath)
                        if (bitmap == null) { ToastUtils.showShort("更新头像失败"); return }
                        // The compressed bytes are sent as a Base64 string, with type "bindata" on
                        // the same request.
                        val base64Str = EncodeUtils.base64Encode2String(compressBitmap(bitmap!!))
                        // Every shown response path (onError and both onResult branches) dismisses
                        // this loading dialog.
                        showLoadingDialog()
                        AFApiCore.coreRequest(
                            "api/user/set_avatar",
                            ParamsX.on()
                                .put("type", "bindata")
                                .put("avatar", base64Str)
                                .map(),
                            LifecyclePlainTextResult(this@SettingActivity, object :
                                HttpX.IPlainTextResult{
                                override fun onError(code: Int, e: String?) {
                                    dismissLoadingDialog()
                                    ToastUtils.showShort("更新头像失败")
                                }

                                override fun onResult(text: String?) {
                                    // The anonymous TypeToken keeps the generic argument, so Gson
                                    // parses data as an AvatarModel instead of a plain map.
                                    val type = object : TypeToken<ApiResult<AvatarModel>>(){}
                                    val apiResult = GsonUtils.getGson().fromJson<ApiResult<AvatarModel>>(text, type.type)
                                    val avatarModel = apiResult.data
                                    // Success needs both code 0 and non-null data; otherwise the
                                    // server's message is shown as a toast.
                                    if (avatarModel != null && apiResult.code == 0) {
                                        Glide.with(this@SettingActivity)
                                            .load(avatarModel?.avatar)
                                            .placeholder(R.mipmap.ic_default_avatar)
                                            .error(R.mipmap.ic_default_avatar)
                                            .into(binding.avatarView)
                                        dismissLoadingDialog()
                                        ToastUtils.showShort("更新头像成功")
                                        // Writes the new URL into the shared user, then sendEvent
                                        // broadcasts that object to event receivers.
                                        UserManager.loginUser?.avatar = avatarModel.avatar
                                        UserManager.loginUser?.sendEvent()
                                    } else {
                                        dismissLoadingDialog()
                                        ToastUtils.showShort(apiResult.message)
                                    }
                                }
                            })
                        )
                    }

                    override fun onCancel() {

                    }
                })
        }

        // 修改昵称
        binding.nicknameLayout.setOnClickListener {
            ActivityUtils.startActivity(ModifyNickNameActivity::class.java)
            // The statistics call is made after starting the screen, so it runs on every click.
            StatisticManager.myPageSettingNicknameClick()
        }

        // 修改绑定手机
        binding.phoneLayout.setOnClickListener {
            ActivityUtils.startActivity(BindingPhoneActivity::class.java)
            StatisticManager.myPageSettingBindMobileClick()
        }

        // 实名认证
        binding.realNameLayout.setOnClickListener {
            ActivityUtils.startActivity(RealNameActivity::class.java)
            StatisticManager.myPageSettingCertificationClick()
        }

        // 注销账号
        binding.logoutAccount.setOnClickListener {
            XPopup.Builder(this)
                .asCustom(LogoutAccountDialog(this))
                .show()
        }

        // 当前版本
        binding.tvVersion.text = getString(R.string.version_format, AppUtils.getAppVersionName())

        // 关于我们
        binding.aboutUsLayout.setOnClickListener {
            ActivityUtils.startActivity(AboutUsActivity::class.java)
        }

        //退出登录
        binding.tvLogout.setOnClickListener {
            // Logout runs only from the dialog's confirm action; dismissing the dialog does
            // nothing.
            this@SettingActivity.showAlertDialog(
                title = "确定退出登录吗?",
                confirm = { UserManager.logout() }
            )
        }

        // The cached user is drawn at once; the signature and gender rows are filled later, when
        // the network reply arrives.
        refreshViewState()
        getUserInfo()
    }

    /**
     * Returns bytes for upload, applying JPEG compression only when the bitmap's in-memory size
     * exceeds maxUploadSize.
     */
    fun compressBitmap(originalIcon: Bitmap): ByteArray {
        val fileSize: Int = originalIcon.byteCount
        LogUtils.e("coverNotif: originalIcon=" + originalIcon.byteCount)
        // byteCount is the decoded pixel memory, not the file size: a 1080×1920 ARGB_8888 bitmap
        // is 1080*1920*4 = 8,294,400 bytes, above 4,194,304, so it takes the JPEG branch.
        return if (fileSize > maxUploadSize) {
            val baos = ByteArrayOutputStream()
            originalIcon.compress(Bitmap.CompressFormat.JPEG, 100, baos) //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中，
            var options = 90
            // The loop tries quality 90, 80, … down to 20. After writing at 20, options becomes 10
            // and the loop breaks, so the last output is returned even if it is still over the
            // cap.
            while (baos.toByteArray().size > maxUploadSize) {
                baos.reset() //重置baos即让下一次的写入覆盖之前的内容
                originalIcon.compress(Bitmap.CompressFormat.JPEG, options, baos) //这里压缩options%，把压缩后的数据存放到baos中
                options -= 10
                if (options <= 10) break
            }
            LogUtils.e("compressImage: 图片大小为:" + baos.toByteArray().size)
            baos.toByteArray()
        } else {
            // Bitmaps at or under the cap skip the quality loop and are converted whole by
            // ConvertUtils.
            ConvertUtils.bitmap2Bytes(originalIcon)
        }
    }

    // 刷新页面上的用户信息展示
    private fun refreshViewState() {
        // With no logged-in user, the method returns and every view keeps its current content.
        val loginUser = UserManager.loginUser ?: return
        Glide.with(this)
            .load(loginUser.avatar)
            .placeholder(R.mipmap.ic_default_avatar)
            .error(R.mipmap.ic_default_avatar)
            .into(binding.avatarView)
        binding.tvNickname.text = loginUser.nickname
        val hidePhone = loginUser.mobile.hideChar()
        // When masking yields a blank string, the row shows the "去绑定" prompt instead of a number.
        binding.tvPhone.text = hidePhone.ifBlank { "去绑定" }
        binding.tvPhone.setTextColor(
            Color.parseColor(
                when (loginUser.mobile.isNullOrBlank()) {
                    true -> "#5E606A"
                    else -> "#1A1A1A"
                }
            )
        )
        // isReal chooses between the certified style (white text, yellow background) and the
        // uncertified style (grey text, grey background).
        if (loginUser.isReal) {
            binding.tvRealName.text = "已认证"
            binding.tvRealName.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.tvRealName.setBackgroundResource(R.drawable.icon_yellow_parallelogram)
        }
        else {
            binding.tvRealName.text = "未认证"
            binding.tvRealName.setTextColor(Color.parseColor("#999A9F"))
            binding.tvRealName.setBackgroundResource(R.drawable.icon_gray_parallelogram)
        }
    }

    override fun pageStatisticInfo(): PageStatisticInfo {
        // Identifies this screen for the exposure statistics collected through BaseActivity.
        return PageStatisticInfo("mypage_setting_exposure")
    }

    private fun getUserInfo() {
        // The forum user id is taken from the cached login user; an empty or missing id skips the
        // request, so the signature and gender rows are never made visible.
        val bbsId = UserManager.loginUser?.bbsUser?.userId
        if (bbsId.isNullOrEmpty()) return
        AFApiCore.bbsGetRequest("api/v3/user", hashMapOf("userId" to bbsId), LifecyclePlainTextResult2(this, object:HttpX.IPlainTextResult{
            // Errors are ignored, which leaves the signature and gender rows as they were.
            override fun onError(code: Int, e: String?) {
            }

            override fun onResult(text: String?) {
                val type = object : TypeToken<BBSApiResult<BBSUserInfo>>(){}
                val bbsApiResult = GsonUtils.getGson().fromJson<BBSApiResult<BBSUserInfo>>(text, type.type)
                // Only code 0 fills mUserInfo and reveals the rows; any other code leaves the
                // screen unchanged.
                if (bbsApiResult.code == 0) {
                    mUserInfo = bbsApiResult.data
                    binding.signatureLayout.visible()
                    binding.genderLayout.visible()

                    if (!mUserInfo?.signature.isNullOrEmpty()) {
                        binding.tvSignature.text = mUserInfo?.signature
                    } else {
                        binding.tvSignature.text = "这个人很懒，什么也没留下~"
                    }

                    // Codes 1, 2 and 3 map to "男", "女" and "保密"; any other value, or null data,
                    // shows "未知".
                    var gender = if (mUserInfo?.gender == 1) {
                        "男"
                    } else if (mUserInfo?.gender == 2) {
                        "女"
                    } else if (mUserInfo?.gender == 3) {
                        "保密"
                    } else {
                        "未知"
                    }

                    binding.tvGender.text = gender
                }
            }
        }))
    }
}
