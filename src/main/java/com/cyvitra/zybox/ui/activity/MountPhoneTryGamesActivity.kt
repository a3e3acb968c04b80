/*
 * Shows a refreshable list of cloud games and lets each one be tried remotely or downloaded.
 * Pulling to refresh, and the automatic first refresh, fetch the list from the server, parse it
 * with Gson and hand it to the refresh layout, which fills the RecyclerView set up above. Each row
 * binds one CloudAppListModel and picks its action from is_play. That action is either a try
 * button that reserves a cloud machine and launches the game, or a download button. Tapping a row
 * opens the game detail screen for that package_id.
 */
package com.cyvitra.zybox.ui.activity

import android.widget.TextView
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityMountTryGamesLayoutBinding
import com.cyvitra.zybox.databinding.ItemMountPhoneSupportGameDetailLayoutBinding
import com.cyvitra.zybox.ktx.boxRequest
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.CloudAppListModel
import com.cyvitra.zybox.model.DownloadExtendInfo
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.util.CloudAppUtil
import com.google.gson.reflect.TypeToken

class MountPhoneTryGamesActivity:BaseActivity<ActivityMountTryGamesLayoutBinding>() {
    override fun initActivity() {
        binding.ivBack.setOnClickListener {
            ActivityUtils.finishActivity(this,true)
        }
        // includeVisible also draws the transparent divider before the first row and after the
        // last row, not only between rows.
        binding.recyclerView.linear().divider {
            includeVisible = true
            setDrawable(R.drawable.shape_item_divider_15_transparent)
        }.setup {
            addType<CloudAppListModel>(R.layout.item_mount_phone_support_game_detail_layout)
            onBind {
                // This local binding is the row's item binding and shadows the activity's binding
                // inside onBind.
                val binding = getBinding<ItemMountPhoneSupportGameDetailLayoutBinding>()
                val model = getModel<CloudAppListModel>()
                binding.ivIcon.load(model.icon)
                binding.tags.setUp(model.tag.toTypedArray())
                binding.tvName.text = model.name
                binding.tvDesc.text = model.desc
                // Each branch hides the other branch's view, because recycled rows would otherwise
                // keep the visibility set for their previous model.
                if (model.is_play){
                    binding.tvTry.visible()
                    binding.tvTry.clickListener {
                        StatisticManager.pageEventStatistic("mountphone_tryplay_click",model)

                        showLoadingDialog()
                        // Request a cloud machine first, then launch the game on it
                        boxRequest("api/user/yun/add_machine" , hashMapOf("type" to 1,"package_id" to model.package_id)
                            ,{ code, msg ->
                                ToastUtils.showShort(msg)
                                // The loading dialog opened above is closed here when the request
                                // fails, or later in the launch callback when it succeeds.
                                dismissLoadingDialog()
                            },{

                                CloudAppUtil.launchMountCloudGame(this@MountPhoneTryGamesActivity,model.project_id,
                                    model.package_id,
                                    model.pkg,
                                    model.direction
                                    ,{
                                        dismissLoadingDialog()
                                    }
                                    ) {
                                    // The trailing lambda closes this screen once the launch path
                                    // calls it.
                                    ActivityUtils.finishActivity(this@MountPhoneTryGamesActivity)
                                }
                            })
                    }
                    binding.btnDownload.gone()
                }else{
                    binding.tvTry.gone()
                    binding.btnDownload.visible()

                    binding.btnDownload.initState(
                        null,
                        model.os,
                        DownloadExtendInfo(
                            model.`package`,
                            model.name,
                            model.icon,
                            model.download_url,
                            model.package_id,
                            model.app_version
                        ),
                        model.packages
                    )
                }


            }
            onClick(R.id.item_layout){
                val bundle = bundleOf("package_id" to getModel<CloudAppListModel>().package_id)
                ActivityUtils.startActivity(bundle,GameDetailActivity::class.java)
            }
        }
        binding.refreshLayout.onRefresh {
            boxRequest("api/game/yun_list",null
                ,{ code, msg ->
                    addData (null)
                },{
                    // The anonymous TypeToken subclass keeps the nested generic type at runtime,
                    // which Gson needs to build the CloudAppListModel list.
                    val type = object :TypeToken<ApiResult<List<CloudAppListModel>>>(){}.type
                    val result = GsonUtils.getGson().fromJson<ApiResult<List<CloudAppListModel>>>(it, type)
                    if (result.code == 0){
                        addData(result.data)
                    }else{
                        addData(null)
                    }
                })
        }.onEmpty {
            // The !! turns a missing tv_empty view in the empty layout into a crash rather than a
            // silent skip.
            findViewById<TextView>(R.id.tv_empty)!!.text="暂无支持的游戏"
        }.autoRefresh()
    }
}
