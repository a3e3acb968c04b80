/*
 * Full-screen popup that lets the user pick one app, either from the device's installed non-system
 * apps (tab 0) or from a server list of recommended games (any other tab), and hands that choice
 * to the cloud client. Each tab change calls loadLocalAppList or loadRecommendApp. Each reuses its
 * cached list when it is non-empty, and otherwise fetches the list while the state layout shows
 * loading. The select flags on the list items decide which row is highlighted, while selectApp
 * holds the last tapped item. Confirm either uploads a local package from its installed path or
 * sends an install command carrying a game's download URL.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.zallevan.client.api.CloudAppClient
import com.zallevan.client.api.IRequestListener
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogCloudUploadApkLayoutBinding
import com.cyvitra.zybox.databinding.ItemCloudMoreOperationLayoutBinding
import com.cyvitra.zybox.ktx.boxRequest
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.grid
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.showCenterMessage
import com.cyvitra.zybox.ktx.showToast
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.ApkData
import com.cyvitra.zybox.model.CloudUploadApkModel
import com.cyvitra.zybox.model.CloudUploadAppModel
import com.cyvitra.zybox.model.GameEntity
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.impl.FullScreenPopupView

class CloudUploadApkDialog(context: Context) :
    FullScreenPopupView(context) {
    /**
     * Bound lazily to popupImplView, so the first access must come after the popup has inflated
     * its implementation layout, which onCreate satisfies.
     */
    private val binding by lazy {
        DialogCloudUploadApkLayoutBinding.bind(popupImplView)
    }
    /**
     * Cache of scanned apps. Because it is public, a non-empty list assigned before the local tab
     * loads is shown as is, with no scan; null or empty triggers a fresh scan.
     */
    var localAppList: List<CloudUploadAppModel>? = null
    private var recommendList: List<GameEntity>? = null


    /**
     * Holds either a CloudUploadAppModel or a GameEntity; null means nothing is chosen, and
     * confirm then only shows a toast.
     */
    var selectApp: Any? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_cloud_upload_apk_layout
    }

    override fun onCreate() {
        super.onCreate()
        binding.ivBack.setOnClickListener {
            dismiss()
        }
        binding.tabLayout.configTabLayoutConfig {
            // Only the first selected index matters: 0 loads local apps, anything else loads
            // recommendations. Clearing selectApp and greying the button here means a choice made
            // on the other tab can never be confirmed after switching.
            setOnSelectIndexChange { fromIndex, selectIndexList, fromSelectIndexList, reselect ->
                if (selectIndexList.first() == 0) {
                    loadLocalAppList()
                } else {
                    loadRecommendApp()
                }
                selectApp = null
                binding.tvConfirm.setTextColor(ColorUtils.string2Int("#868891"))
                binding.tvConfirm.setBackgroundResource(R.drawable.shape_btn_gray)
            }
        }
        binding.stateLayout.onEmpty {
            // The empty state is shown only by the recommend path (request error, nonzero code or
            // empty data), so the text speaks of recommended games.
            findViewById<TextView>(R.id.tv_empty)!!.text = "暂无推荐游戏"
        }
        binding.appList.grid(4).divider {
            orientation = DividerOrientation.GRID
            setDivider(10, true)
            setColor(Color.TRANSPARENT)
            includeVisible = true
        }.setup {
            addType<com.cyvitra.zybox.model.CloudUploadAppModel> {
                R.layout.item_cloud_upload_app_layout
            }
            addType<com.cyvitra.zybox.model.GameEntity> {
                R.layout.item_cloud_upload_app_layout
            }
            onBind {
                // Both model types use the same item layout, so one binding serves both. This
                // local binding shadows the dialog's binding inside onBind.
                val binding = getBinding<ItemCloudMoreOperationLayoutBinding>()
                when (val model = getModel<Any>()) {
                    is CloudUploadAppModel -> {
                        with(binding) {
                            // Local apps already carry a drawable from AppUtils.AppInfo, whereas
                            // games load their icon from a remote address via load.
                            ivIcon.setImageDrawable(model.info.icon)
                            tvName.text = model.info.name
                            itemLayout.setBackgroundResource(
                                if (model.isSelect) R.drawable.shape_item_cloud_uplod_select_bg else R.drawable.shape_bg_0_radius_white
                            )
                        }
                    }

                    is GameEntity -> {
                        with(binding) {
                            ivIcon.load(model.icon)
                            tvName.text = model.name
                            itemLayout.setBackgroundResource(
                                if (model.is_select) R.drawable.shape_item_cloud_uplod_select_bg else R.drawable.shape_bg_0_radius_white
                            )
                        }
                    }
                }
            }
            onClick(R.id.item_layout) {
                // Walks the whole list, setting the flag only at the tapped position and clearing
                // it everywhere else, so exactly one item stays selected; tapping position 2 of 5
                // leaves only index 2 flagged. Reassigning models makes the adapter rebind so
                // backgrounds update.
                binding.appList.models = binding.appList.models?.apply {
                    forEachIndexed { index, any ->
                        if (index == modelPosition) {
                            if (any is CloudUploadAppModel)
                                any.isSelect = true
                            else if (any is GameEntity)
                                any.is_select = true
                            selectApp = any
                        } else {
                            if (any is CloudUploadAppModel)
                                any.isSelect = false
                            else if (any is GameEntity)
                                any.is_select = false
                        }
                    }
                }
                // The button is styled active only after a tap has set selectApp; only a tab
                // change puts it back to grey.
                if (selectApp != null) {
                    binding.tvConfirm.setTextColor(ColorUtils.string2Int("#20222D"))
                    binding.tvConfirm.setBackgroundResource(R.drawable.shape_btn_100_radius_main_color_bg)
                }
            }
        }
        binding.tvConfirm.clickListener {
            if (selectApp == null) {
                ToastUtils.showShort("请选择需要上传的app")
                return@clickListener
            }
            if (selectApp is CloudUploadAppModel) {
                (selectApp as CloudUploadAppModel).apply {
                    // Upload success is only logged, and failures also show a toast. The "start
                    // upload" toast below shows at once without waiting for either callback.
                    CloudAppClient.uploadFile(
                        info.packageName,
                        info.packagePath,
                        object : IRequestListener {
                            override fun onSuccess(data: String) {
                                LogUtils.iTag("uploadFile", data)
                            }

                            override fun onError(message: String) {
                                ToastUtils.showShort(message)
                                LogUtils.iTag("uploadFile", message)
                            }
                        }
                    )
                    ("开始上传" + info.name).showToast()
                }
            } else if (selectApp is GameEntity) {
                (selectApp as GameEntity).apply {
                    // A game is sent only when both its download URL and package are non-blank, as
                    // JSON of one ApkData plus the "installWithIcon" command; otherwise nothing is
                    // sent, yet the dialog still dismisses below.
                    if (download_url.isNotBlank() && `package`.isNotBlank()) {
                        CloudAppClient.sendCommonFunction(
                            GsonUtils.toJson(
                                CloudUploadApkModel(
                                    listOf(
                                        ApkData(
                                            download_url,
                                            `package`
                                        )
                                    ),
                                    "installWithIcon"
                                )
                            )
                        )
                        showCenterMessage(
                            StringUtils.format(
                                StringUtils.getString(
                                    R.string.cloud_upload_tip,
                                    name
                                )
                            )
                        )
                    }
                }
            }
            // Reached after either branch, including a game that was skipped for blank fields.
            LogUtils.iTag("uploadFile", "开始上传安装")
            dismiss()
        }
    }

    fun loadLocalAppList() {
        // The list is built inside the permission request's callback, so nothing loads until that
        // callback runs.
        XXPermissions.with(context).permission("com.android.permission.GET_INSTALLED_APPS")
            .request { _, _ ->
                recommendList?.forEach {
                    it.is_select = false
                }
                if (!localAppList.isNullOrEmpty()) {
                    binding.stateLayout.showContent()
                    binding.appList.models = localAppList
                } else {
                    binding.stateLayout.showLoading()
                    // The package scan runs on an IO thread; the SimpleTask delivers onSuccess
                    // back on the main thread, where touching views is allowed.
                    ThreadUtils.executeByIo(object : ThreadUtils.SimpleTask<List<CloudUploadAppModel>>() {
                        override fun doInBackground(): List<CloudUploadAppModel> {
                            val appList: List<AppUtils.AppInfo> = AppUtils.getAppsInfo()
                            val filterList: MutableList<CloudUploadAppModel> = ArrayList()
                            // Skip system apps and this app itself
                            for (appInfo in appList) {
                                // System apps and this app's own package are left out, so only
                                // user-installed third-party apps can be uploaded.
                                if (appInfo.isSystem) {
                                    continue
                                }
                                if (appInfo.packageName==AppUtils.getAppPackageName()){
                                    continue
                                }
                                val cloudUploadAppModel = CloudUploadAppModel(appInfo)
                                filterList.add(cloudUploadAppModel)
                            }
                            return filterList
                        }

                        override fun onSuccess(result: List<CloudUploadAppModel>) {
                            localAppList = result
                            // The result is always cached, but it is shown only if tab 0 is still
                            // selected, so a slow scan cannot replace the recommended list the
                            // user switched to.
                            if (binding.tabLayout.currentItemIndex == 0) {
                                binding.appList.models = localAppList
                                binding.stateLayout.showContent()
                            }
                        }

                    })
                }
            }
    }

    /**
     * Unlike the local path, this needs no permission. It clears the local apps' flags for the
     * same reason the local loader clears the game flags.
     */
    fun loadRecommendApp() {
        localAppList?.forEach {
            it.isSelect = false
        }
        if (!recommendList.isNullOrEmpty()) {
            binding.stateLayout.showContent()
            binding.appList.models = recommendList
        } else {
            binding.stateLayout.showLoading()
            // Requests hot games with os set to 0; the error callback shows the message and
            // switches to the empty state.
            boxRequest("api/game_plan/hot", hashMapOf("os" to 0), { _, codeMsg ->
                ToastUtils.showShort(codeMsg)
                binding.stateLayout.showEmpty()
            }) { data ->
                val apiResult =
                    GsonUtils.getGson().fromJson<ApiResult<List<GameEntity>>>(
                        data, object : TypeToken<ApiResult<List<GameEntity>>>() {}.type
                    )
                // Only a code of 0 with non-empty data is cached. Any other response shows the
                // empty state and leaves recommendList unset, so the next visit to this tab
                // requests again.
                if (apiResult.code == 0 && apiResult.data.isNotEmpty()) {
                    recommendList = apiResult.data
                    binding.appList.models = recommendList
                    binding.stateLayout.showContent()
                } else {
                    binding.stateLayout.showEmpty()
                }
            }
        }

    }
}
