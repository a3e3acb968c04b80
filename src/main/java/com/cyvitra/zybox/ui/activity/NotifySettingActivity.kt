/*
 * Shows and edits push notification settings. getConfigs loads the list from
 * api/user/push_config/list. It keeps the entry whose type is "all" in mPushSettingAll for the
 * global switch and shows the other entries as per-item switches in the recycler. Every switch
 * change goes through pushSet, which posts the entry id with status 1 or 0 to
 * api/user/push_config/set. The global switch stays disabled until a load returns an "all" entry,
 * and the recycler is hidden whenever that switch is off.
 */
package com.cyvitra.zybox.ui.activity

import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.divider
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityNotifySettingBinding
import com.cyvitra.zybox.databinding.ItemNotifySettingBinding
import com.cyvitra.zybox.ktx.vertical
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.cyvitra.zybox.ui.base.BaseActivity
import com.google.gson.reflect.TypeToken

class NotifySettingActivity : BaseActivity<ActivityNotifySettingBinding>() {
    private var mDatas: List<NotifySettingModel>? = null
    private var mPushSettingAll: NotifySettingModel? = null

    override fun initActivity() {

        binding.ivBack.setOnClickListener {
            finish()
        }

        // Starts disabled and unchecked; only a successful load that contains an "all" entry
        // enables it.
        binding.ivNotifySwitch.isEnabled = false
        binding.ivNotifySwitch.isChecked = false
        // This listener also runs when getConfigs sets isChecked and the value changes, so a load
        // can itself send pushSet with the status it just read.
        binding.ivNotifySwitch.setOnCheckedChangeListener { _, isChecked ->
            if (mPushSettingAll != null) {
                // Without a loaded "all" entry, toggling only changes the visible state locally.
                pushSet(mPushSettingAll?.id, (if (isChecked) 1 else 0))
            }
            binding.recycler.visibleOrGone(isChecked)
            binding.tvTag.text =
                if (isChecked) "有以下消息通知我" else "您已关闭全局消息通知，无法接收任何盒子的通知"
        }

        binding.recycler.visibleOrGone(binding.ivNotifySwitch.isChecked)
        binding.tvTag.text =
            if (binding.ivNotifySwitch.isChecked) "有以下消息通知我" else "您已关闭全局消息通知，无法接收任何盒子的通知"

        binding.recycler.vertical().divider {
            setDrawable(R.drawable.shape_item_divider_half_dp_gray)
            setMargin(25, 25, true)
        }.setup {
            addType<NotifySettingModel>(R.layout.item_notify_setting)

            onBind {
                val binding = getBinding<ItemNotifySettingBinding>()
                val model = getModel<NotifySettingModel>()
                binding.apply {
                    tvNotifySwitch.text = model.name
                    // Detaches the listener left by a recycled row before setting isChecked, so
                    // binding a new model doesn't send pushSet for the row's previous model.
                    ivNotifySwitch.setOnCheckedChangeListener(null)
                    ivNotifySwitch.isChecked = model.status == 1
                    ivNotifySwitch.setOnCheckedChangeListener { _, isChecked ->
                        pushSet(model.id, if (isChecked) 1 else 0)
                    }
                }
            }
        }

        // Runs after the adapter setup, so the list can be filled as soon as the response arrives.
        getConfigs()
    }

    fun getConfigs() {
        AFApiCore.boxRequest(
            "api/user/push_config/list", ParamsX.on().map(),
            LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                override fun onResult(source: String?) {
                    val result = GsonUtils.fromJson<ApiResult<List<NotifySettingModel>>>(
                        source,
                        object : TypeToken<ApiResult<List<NotifySettingModel>>>() {}.type
                    )
                    if (result.code == 0) {
                        // Removes the "all" entry from the list and remembers it. For example,
                        // [all, A, B] gives mDatas [A, B]. If there are several "all" entries, the
                        // last one wins.
                        mDatas = result.data.mapNotNull { model ->
                            if (model.type == "all") {
                                mPushSettingAll = model
                            }
                            model.takeIf { it.type != "all" }
                        }
                        // When the response has no "all" entry, nothing is shown and the global
                        // switch stays disabled.
                        if (mPushSettingAll != null) {
                            binding.ivNotifySwitch.isChecked = mPushSettingAll?.status == 1
                            binding.recycler.visibleOrGone(binding.ivNotifySwitch.isChecked)
                            binding.tvTag.text =
                                if (binding.ivNotifySwitch.isChecked) "有以下消息通知我" else "您已关闭全局消息通知，无法接收任何盒子的通知"
                            binding.ivNotifySwitch.isEnabled = true

                            binding.recycler.models = mDatas
                        }
                    }
                }

                override fun onError(code: Int, message: String?) {
                    // Failures only show a toast; the switches keep whatever state they had.
                    ToastUtils.showShort(message)
                }
            })
        )
    }

    private fun pushSet(id: String?, status: Int) {
        AFApiCore.boxRequest(
            "api/user/push_config/set", ParamsX.on()
                .put("id", id)
                .put("status", status)
                .map(), LifecyclePlainTextResult(this, object : HttpX.IPlainTextResult {
                override fun onResult(source: String?) {
                    val result = GsonUtils.fromJson<ApiResult<Any>>(
                        source,
                        object : TypeToken<ApiResult<Any>>() {}.type
                    )
                    // Only a successful set for id "1" reloads the list. Other ids keep their
                    // local switch state with no refresh.
                    if (result.code == 0 && id == "1") {
                        getConfigs()
                    }
                }

                // A failed set only shows a toast; the switch is not reverted.
                override fun onError(code: Int, message: String?) {
                    ToastUtils.showShort(message)
                }

            })
        )
    }

    /**
     * Wire model for one setting. Status 1 shows as checked and any other value as unchecked; type
     * "all" marks the global entry.
     */
    data class NotifySettingModel(
        val id: String? = null,
        val type: String? = null,
        val name: String? = null,
        val status: Int = 0
    )
}
