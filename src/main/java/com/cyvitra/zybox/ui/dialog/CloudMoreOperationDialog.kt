/*
 * Shows a bottom sheet of actions for one cloud phone and runs the chosen action once the sheet
 * has closed. The action list is built from cloudData, and the transfer entry is left out when the
 * machine's source is 3. onCreate binds the layout, wires the cancel button and fills the list.
 * Each row click dismisses the sheet and then dispatches on the item's type, either to
 * CloudAppUtil, to a request that may open a CloudReplaceLevelDialog, or to a CloudTransferDialog.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogMoreOperationLayoutBinding
import com.cyvitra.zybox.databinding.ItemCloudMoreOperationLayoutBinding
import com.cyvitra.zybox.ktx.coreRequest
import com.cyvitra.zybox.ktx.showCenterMessage
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.manager.event.CloudEventManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.CloudMoreOperationModel
import com.cyvitra.zybox.model.CloudPhoneMachine
import com.cyvitra.zybox.model.CloudReplaceLevelModel
import com.cyvitra.zybox.util.CloudAppUtil
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView

class CloudMoreOperationDialog(val mContext: Context) : BottomPopupView(mContext) {

    /**
     * cloudData is assigned here, after the primary constructor, and must be set before onCreate
     * first reads listData.
     */
    constructor(context: Context,data: CloudPhoneMachine) : this(context) {
        cloudData = data
    }

    var cloudData: CloudPhoneMachine? = null
    // Built on first use so that cloudData set by the secondary constructor is taken into account
    private val listData by lazy {
        // The first argument of each model is the type number that the click handler's when
        // dispatches on.
        listOfNotNull(
            CloudMoreOperationModel(0, R.drawable.icon_cloud_buy, "购买新机"),
            CloudMoreOperationModel(1, R.drawable.icon_cloud_renewal, "本机续费"),
            CloudMoreOperationModel(2, R.drawable.icon_cloud_replace_level, "套餐换挡"),
            if(cloudData?.source != 3) CloudMoreOperationModel(3, R.drawable.icon_cloud_transfer, "云机转移") else null
        )
    }
    private lateinit var binding: DialogMoreOperationLayoutBinding
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_more_operation_layout
    }

    override fun onCreate() {
        super.onCreate()
        // popupImplView holds the layout from getImplLayoutId, so binding is usable only from
        // onCreate on.
        binding = DialogMoreOperationLayoutBinding.bind(popupImplView)
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        // Rows are spaced by 15 units converted to pixels through toPx.
        binding.operateList.linear().dividerSpace(15.toPx()).setup {
            addType<CloudMoreOperationModel> { R.layout.item_cloud_more_operation_layout }
            onBind {
                val binding = getBinding<ItemCloudMoreOperationLayoutBinding>()
                val itemData = getModel<CloudMoreOperationModel>()
                binding.ivIcon.setBackgroundResource(itemData.icon)
                binding.tvName.text = itemData.name
            }
            R.id.item_layout.onClick {
                val itemData = getModel<CloudMoreOperationModel>()
                // Without a machine the click does nothing and the sheet stays open.
                if (cloudData == null) return@onClick
                val cloudPhoneMachine = cloudData!!
                // The action runs in the dismiss callback, so any follow-up dialog opens only
                // after this sheet is gone.
                dismissWith {
                    when(itemData.type) {
                        0 -> {
                            CloudAppUtil.buyCloudAgain()
                            CloudEventManager.jumpCloudProductListClick(4)
                        }
                        1 -> {
                            CloudAppUtil.cloudRenewal(context, cloudData)
                        }
                        2 -> {
                            //套餐换挡
                            coreRequest("api/services/yun_app/goods/level", map = hashMapOf("user_phone_id" to cloudPhoneMachine.user_phone_id), onError = { _, message -> 
                                showCenterMessage(message)
                            }) { response->
                                val result: ApiResult<CloudReplaceLevelModel> = GsonUtils.getGson().fromJson(response, object : TypeToken<ApiResult<CloudReplaceLevelModel>>() {}.type)
                                // Only a code of 0 is acted on; other codes show nothing here, and
                                // request failures reach the onError message instead.
                                if (result.code == 0){
                                    // number counts the remaining level switches, so 0 shows the
                                    // used-up message and 2 opens the level dialog with this
                                    // response's data.
                                    if (result.data.number <= 0) {
                                        showCenterMessage("兑换次数已用完")
                                    } else {
                                        val levelDialog = XPopup.Builder(mContext).asCustom(CloudReplaceLevelDialog(mContext, result.data, cloudData))
                                        levelDialog.show()
                                    }
                                }
                            }
                        }
                        3 -> {
                            //云机转移
                            val transferDialog = XPopup.Builder(mContext).asCustom(CloudTransferDialog(mContext, cloudPhoneMachine.user_phone_id))
                            transferDialog.show()
                        }
                    }

                }
            }
        }.models = listData
    }
}
