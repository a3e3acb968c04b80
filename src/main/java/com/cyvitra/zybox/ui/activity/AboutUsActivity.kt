/*
 * Builds the about screen: a back button that finishes this activity, the app version placed into
 * a string-resource format, and an optional build label. It also wires privacy and user-agreement
 * links that open through SchemeManager, using URLs from ZenvoNoParameter.get().
 */
package com.cyvitra.zybox.ui.activity

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.MetaDataUtils
import com.blankj.utilcode.util.StringUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityAboutUsLayoutBinding
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.net.ZenvoNoParameter
import com.cyvitra.zybox.ui.base.BaseActivity

class AboutUsActivity : BaseActivity<ActivityAboutUsLayoutBinding>() {

    override fun initActivity() {
        binding.ivBack.setOnClickListener {
            ActivityUtils.finishActivity(this, true)
        }

        binding.tvVersion.text = StringUtils.format(
            StringUtils.getString(R.string.app_version_name_format),
            AppUtils.getAppVersionName()
        )

        if (getBuildName().isNotBlank()) {
            binding.tvBuildType.visible()
            // The label is the app's channel_value meta-data and the environment name joined by a
            // hyphen.
            binding.tvBuildType.text = "${MetaDataUtils.getMetaDataInApp("channel_value")}-${getBuildName()}"
        } else {
            binding.tvBuildType.gone()
        }

        binding.tvPrivacy.setOnClickListener {
            // The URL is read when the link is clicked, not when the screen is built.
            SchemeManager.open(ZenvoNoParameter.get().privacyUrl)
        }
        binding.tvUserAgreement.setOnClickListener {
            SchemeManager.open(ZenvoNoParameter.get().protocolUrl)
        }
    }

    /**
     * 获取版本的类型
     */
    fun getBuildName():String{
        // Maps the build-type string resource to a display name. Any value other than pre or test
        // gives an empty string, which makes initActivity hide the label.
        return when(StringUtils.getString(R.string.app_build_type)){
            "pre" -> "预发布环境"
            "test" -> "测试环境"
            else -> ""
        }
    }
}
