/*
 * Shows a bottom popup in which the user picks one app to send to the cloud phone. Tab 0 lists the
 * non-system apps installed on the device, and any other tab lists recommended games fetched from
 * the server. Each list is loaded when its tab is selected and kept in a field, so later switches
 * reuse the cache. One grid adapter renders both model types, a tap stores the single chosen item
 * in selectApp, and the search box filters the current tab's cache by name. Confirm either uploads
 * the local package or sends the game's download URL through the cloud SDK, then closes the popup.
 */
package com.cyvitra.zybox.yunphone.ui.dialog

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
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
import com.cyvitra.zybox.manager.event.CloudEventManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.GameEntity
import com.cyvitra.zybox.ui.base.BaseBottomPopupView
import com.cyvitra.zybox.yunphone.manager.CloudAppManager
import com.cyvitra.zybox.yunphone.model.CloudUploadAppModel
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.util.XPopupUtils
import com.sq.sdk.cloudgame.CloudSdk
import kotlin.math.roundToInt

class CloudUploadApkDialog(context: Context) : BaseBottomPopupView(context) {

    /**
     * Bound to popupImplView lazily, so the first access must come after the popup layout is
     * inflated; onCreate is where that first happens.
     */
    private val binding: DialogCloudUploadApkLayoutBinding by lazy {
        DialogCloudUploadApkLayoutBinding.bind(popupImplView)
    }

    /**
     * Holds a CloudUploadAppModel, a GameEntity or null when nothing is picked; the confirm
     * handler branches on its runtime type.
     */
    private var selectApp: Any? = null
    /**
     * Set only after a successful, non-empty server response, so loadRecommendApp keeps fetching
     * while this is null or empty.
     */
    private var recommendList: List<GameEntity>? = null
    /**
     * Filled by the background scan in loadLocalAppList and reused on later visits to the local
     * tab.
     */
    private var localAppList: List<CloudUploadAppModel>? = null

    override fun onCreate() {
        super.onCreate()
        // Clearing the search text also fires the text watcher below, so the grid is reset to the
        // unfiltered cache before the tab's list is loaded.
        binding.tabLayout.configTabLayoutConfig {
            setOnSelectIndexChange { _, selectIndexList, _, _ ->
                binding.searchEt.setText("")
                // Only the first selected index is read; index 0 means the local tab and every
                // other index is treated as the recommended tab.
                val index = selectIndexList.first()
                if (index == 0) {
                    loadLocalAppList()
                } else {
                    loadRecommendApp()
                }
                //清空选中的app
                selectApp = null
                // The confirm button goes back to its gray look until an item in the new list is
                // tapped.
                binding.tvConfirm.setTextColor(ColorUtils.string2Int("#868891"))
                binding.tvConfirm.setBackgroundResource(R.drawable.shape_btn_gray)
            }
        }
        // Only loadRecommendApp switches to the empty state, which is why the empty text is
        // written for the recommended list.
        binding.stateLayout.onEmpty { status ->
            val emptyText = findViewById<TextView>(R.id.tv_empty)
            emptyText.text = "暂无推荐游戏"
        }
        // Four-column grid whose divider adds only transparent spacing between cells.
        binding.appList.grid(4).divider {
            orientation = DividerOrientation.GRID
            setDivider(10, true)
            setColor(Color.TRANSPARENT)
            includeVisible = true
        }.setup {
            // Both types share one item layout, so onBind has to check the model type to read the
            // icon, name and selection flag from the right fields.
            addType<CloudUploadAppModel>(R.layout.item_cloud_upload_app_layout)
            addType<GameEntity>(R.layout.item_cloud_upload_app_layout)

            onBind {
                val binding = getBinding<ItemCloudMoreOperationLayoutBinding>()
                val selectBgRes = R.drawable.shape_item_cloud_uplod_select_bg
                val model = getModel<Any>()
                if (model is CloudUploadAppModel) {
                    // Local apps already carry a Drawable icon, while a game's icon goes through
                    // the project's load extension.
                    binding.ivIcon.setImageDrawable(model.info.icon)
                    binding.tvName.text = model.info.name
                    //item背景
                    binding.itemLayout.setBackgroundResource(
                        if (model.isSelect) selectBgRes else R.drawable.shape_bg_0_radius_white
                    )
                } else if (model is GameEntity) {
                    binding.ivIcon.load(model.icon)
                    binding.tvName.text = model.name
                    //item背景
                    binding.itemLayout.setBackgroundResource(
                        if (model.is_select) selectBgRes else R.drawable.shape_bg_0_radius_white
                    )
                }
            }

            onClick(R.id.item_layout) {
                // Flags in both caches are cleared first, so an item chosen earlier in the other
                // tab or hidden by the search filter cannot stay marked.
                localAppList?.forEach { it.isSelect = false }
                recommendList?.forEach { it.is_select = false }
                // Only the tapped position gets its flag set. For example, tapping position 2 of a
                // filtered list of 5 marks that item and clears the other four. The filter keeps
                // the same objects, so the flag also lands on the cached item.
                binding.appList.models?.forEachIndexed { index, o ->
                    if (index == modelPosition) {
                        if (o is CloudUploadAppModel) {
                            o.isSelect = true
                        } else if (o is GameEntity) {
                            o.is_select = true
                        }
                        selectApp = o
                    } else {
                        if (o is CloudUploadAppModel) {
                            o.isSelect = false
                        } else if (o is GameEntity) {
                            o.is_select = false
                        }
                    }
                }
                // Reassigning the same list makes the adapter rebind every cell, so the
                // backgrounds pick up the new flags.
                binding.appList.models = binding.appList.models
                // This only changes how the button looks; the confirm handler still checks
                // selectApp itself.
                if (selectApp != null) {
                    binding.tvConfirm.setTextColor(ColorUtils.getColor(R.color.default_button_color))
                    binding.tvConfirm.setBackgroundResource(R.drawable.shape_btn_100_radius_main_color_bg)
                }
            }
        }

        //上传app
        binding.tvConfirm.clickListener {
            // The field is copied into a local value so the type checks below can smart-cast it.
            val uploadApp = selectApp
            if (uploadApp == null) {
                ToastUtils.showShort("请选择需要上传的app")
            } else {
                if (uploadApp is CloudUploadAppModel) {
                    // For a local app, its package name is mapped to its package path and passed
                    // with the "INSTALL" mode. The event is then reported with the cloud phone id
                    // from launchData, which may be null.
                    CloudSdk.getInstance().requestUploadApps(
                        "INSTALL", hashMapOf(
                            uploadApp.info.packageName to uploadApp.info.packagePath
                        )
                    )
                    "开始上传${uploadApp.info.name}".showToast()
                    CloudEventManager.cloudPhoneUpdateApp(
                        0,
                        CloudAppManager.launchData?.user_phone_id,
                        uploadApp.info.packageName,
                        uploadApp.info.name
                    )
                } else if (uploadApp is GameEntity) {
                    // A game is sent only if both the download URL and the package name are
                    // non-blank; otherwise nothing is sent, but the popup still logs and closes.
                    if (uploadApp.download_url.isNotBlank() && uploadApp.`package`.isNotBlank()) {
                        CloudSdk.getInstance()
                            .sendInstallUrlsToCloud(uploadApp.download_url)
                        showCenterMessage(
                            StringUtils.format(
                                StringUtils.getString(
                                    R.string.cloud_upload_tip,
                                    uploadApp.name
                                )
                            )
                        )
                    }
                }
                // Reached for both model types, so the dialog closes after any confirm that has a
                // selection.
                LogUtils.iTag("uploadFile", "开始上传安装")
                dismiss()
            }
        }

        //搜索框监听
        binding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?, start: Int, before: Int, count: Int
            ) {
                // Filtering always starts from the current tab's full cache, not from the list on
                // screen, so deleting characters widens the result again. For example, typing "ab"
                // on the local tab with cache [Abc, Xyz] shows [Abc], because the match ignores
                // case.
                val list = if (binding.tabLayout.currentItemIndex == 0) {
                    localAppList
                } else {
                    recommendList
                }
                if (s.isNullOrBlank()) {
                    binding.appList.models = list
                } else {
                    val filterList = list?.filter {
                        when (it) {
                            is CloudUploadAppModel -> {
                                //过滤符合的结果
                                it.info.name.contains(s, true)
                            }

                            is GameEntity -> {
                                it.name.contains(s, true)
                            }

                            else -> false
                        }
                    }
                    binding.appList.models = filterList
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Results already update on every keystroke, so the editor action only hides the keyboard;
        // returning true consumes the action.
        binding.searchEt.setOnEditorActionListener { v, _, _ ->
            KeyboardUtils.hideSoftInput(v)
            true
        }
    }

    private fun loadLocalAppList() {
        // The list is loaded inside the callback of the installed-apps permission request.
        XXPermissions.with(context)
            .permission(Permission.GET_INSTALLED_APPS)
            .request { _, _ ->
                recommendList?.forEach { it.is_select = false }
                // The device is scanned only while the cache is null or empty, so an empty scan
                // result causes a fresh scan on the next visit.
                if (localAppList.isNullOrEmpty()) {
                    binding.stateLayout.showLoading()
                    ThreadUtils.executeByIo(object :
                        ThreadUtils.SimpleTask<List<CloudUploadAppModel>>() {
                        override fun doInBackground(): List<CloudUploadAppModel> {
                            // Excludes system apps and this app's own package.
                            val list = AppUtils.getAppsInfo().filter { app ->
                                !app.isSystem && app.packageName != AppUtils.getAppPackageName()
                            }.map {
                                CloudUploadAppModel(it)
                            }
                            return list
                        }

                        override fun onSuccess(result: List<CloudUploadAppModel>) {
                            localAppList = result
                            // The scan result is always cached, but it is shown only if the local
                            // tab is still current when it arrives.
                            if (binding.tabLayout.currentItemIndex == 0) {
                                binding.appList.models = localAppList
                                binding.stateLayout.showContent()
                            }
                        }
                    })
                } else {
                    binding.stateLayout.showContent()
                    binding.appList.models = localAppList
                }
            }
    }

    private fun loadRecommendApp() {
        // Mirrors loadLocalAppList by clearing any selection left on the local list.
        localAppList?.forEach { it.isSelect = false }
        if (recommendList.isNullOrEmpty()) {
            binding.stateLayout.showLoading()
            val param = hashMapOf("os" to 0)
            boxRequest(
                "api/game_plan/hot", param,
                { _, msg ->
                    ToastUtils.showShort(msg)
                    binding.stateLayout.showEmpty()
                },
                { json ->
                    val result =
                        GsonUtils.getGson().fromJson<ApiResult<List<GameEntity>>>(
                            json,
                            object : TypeToken<ApiResult<List<GameEntity>>>() {}.type
                        )
                    // A non-zero code or empty data both lead to the empty state and leave the
                    // cache unset, so the next visit fetches again.
                    if (result.code == 0 && result.data.isNotEmpty()) {
                        recommendList = result.data
                        binding.appList.models = recommendList
                        binding.stateLayout.showContent()
                    } else {
                        binding.stateLayout.showEmpty()
                    }
                }
            )
        } else {
            binding.stateLayout.showContent()
            binding.appList.models = recommendList
        }
    }

    override fun getMaxHeight(): Int {
        // Caps the popup at 90% of the app height; for example, 2000 px gives 1800.
        return (XPopupUtils.getAppHeight(context) * 0.9f).roundToInt()
    }

    override fun getImplLayoutId(): Int {
        // This is the layout that binding is bound to through popupImplView.
        return R.layout.dialog_cloud_upload_apk_layout
    }
}
