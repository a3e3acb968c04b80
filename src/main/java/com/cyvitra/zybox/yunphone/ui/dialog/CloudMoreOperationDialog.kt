/*
 * Shows a bottom sheet of actions for one cloud phone and sends each tap to a purchase, renewal,
 * plan change or transfer flow. The secondary constructor stores the device. onCreate binds the
 * layout, builds the action list and sets it as the models of a linear list with 15-unit spacing.
 * Each tap first dismisses the sheet and then runs the chosen action, using the stored device's
 * fields. Plan change first queries the server and opens CloudReplaceLevelDialog only when
 * exchanges remain.
 */
package com.cyvitra.zybox.yunphone.ui.dialog

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogMoreOperationLayoutBinding
import com.cyvitra.zybox.databinding.ItemCloudMoreOperationLayoutBinding
import com.cyvitra.zybox.ktx.showCenterMessage
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.yunPhoneRequest
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.ui.base.BaseBottomPopupView
import com.cyvitra.zybox.yunphone.manager.CloudAppManager
import com.cyvitra.zybox.yunphone.model.CloudMoreOperationModel
import com.cyvitra.zybox.yunphone.model.CloudPhoneMachine
import com.cyvitra.zybox.yunphone.model.CloudReplaceLevelModel
import com.cyvitra.zybox.yunphone.model.YunPhoneParameter
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup

class CloudMoreOperationDialog(private val mContext: Context) : BaseBottomPopupView(mContext) {

    private lateinit var binding: DialogMoreOperationLayoutBinding
    private var cloudData:CloudPhoneMachine? = null
    /**
     * The list is built lazily, so it is first evaluated in onCreate, after the secondary
     * constructor has set cloudData. The transfer entry is left out when trans_enable is 0 or the
     * device source is 3, which gives three items instead of four.
     */
    private val listData by lazy {
        listOfNotNull(
            CloudMoreOperationModel(0,R.drawable.icon_cloud_buy,"购买新机"),
            CloudMoreOperationModel(1,R.drawable.icon_cloud_renewal,"本机续费"),
            CloudMoreOperationModel(2,R.drawable.icon_cloud_replace_level,"套餐换挡"),
            //转移关闭或来源为3的云机不显示云机转移
            if (YunPhoneParameter.yunPhoneConfig?.trans_enable == 0 || cloudData?.source == 3) null else {
                CloudMoreOperationModel(3,R.drawable.icon_cloud_transfer,"云机转移")
            }
        )
    }

    constructor(context: Context, data: CloudPhoneMachine):this(context){
        this.cloudData = data
    }

    override fun onCreate() {
        super.onCreate()

        binding = DialogMoreOperationLayoutBinding.bind(popupImplView)
        binding.tvCancel.setOnClickListener {
            dismiss()
        }

        binding.operateList.linear().dividerSpace(15.toPx()).setup {
            // Each row is bound from its model's icon and name, and the model's type, not its
            // position, decides the action on tap.
            addType<CloudMoreOperationModel>(R.layout.item_cloud_more_operation_layout)
            onBind {
                val viewBinding = getBinding<ItemCloudMoreOperationLayoutBinding>()
                val itemData = getModel<CloudMoreOperationModel>()
                viewBinding.ivIcon.setBackgroundResource(itemData.icon)
                viewBinding.tvName.text = itemData.name
            }
            R.id.item_layout onClick {
                //没有云机数据在点击事件里不处理
                if (cloudData == null)return@onClick
                // The action runs only after the sheet has finished dismissing, so the next popup
                // or page appears once the sheet is gone.
                dismissWith {
                    val itemData = getModel<CloudMoreOperationModel>()
                    when(itemData.type){
                        0 -> {
                            // A new purchase passes only 4, while renewal below also passes the
                            // device's item_type and user_phone_id.
                            CloudAppManager.buyCloudPhone(4)
                        }
                        1 -> {
                            CloudAppManager.buyCloudPhone(
                                7, cloudData!!.item_type, cloudData!!.user_phone_id)
                        }
                        2 -> {
                            //套餐换挡
                            this@CloudMoreOperationDialog.yunPhoneRequest(
                                "api/yun_phone/goods/level",
                                hashMapOf("user_phone_id" to cloudData!!.user_phone_id),
                                onError = { code, msg ->
                                    this@CloudMoreOperationDialog.showCenterMessage(msg)
                                },
                                onResult = {
                                    val response = GsonUtils.getGson().fromJson<ApiResult<CloudReplaceLevelModel>>(it,
                                        object : TypeToken<ApiResult<CloudReplaceLevelModel>>() {}.type
                                    )
                                    if (response.code == 0) {
                                        // A level result with number 0 or less shows the used-up
                                        // message and stops here. So the level dialog opens only
                                        // while exchanges remain, for example when number is 1.
                                        if (response.data!!.number<=0){
                                            this@CloudMoreOperationDialog.showCenterMessage("兑换次数已用完")
                                            return@yunPhoneRequest
                                        }
                                        // The level dialog receives the parsed level data together
                                        // with the device this sheet was opened for.
                                        XPopup.Builder(mContext)
                                            .asCustom(
                                                CloudReplaceLevelDialog(
                                                    mContext,
                                                    response.data,
                                                    cloudData
                                                )
                                            )
                                            .show()
                                    }
                                },
                            )
                        }
                        3 -> {
                            // Transfer needs only the device's user_phone_id, and this case is
                            // reachable only when the transfer row was added to listData.
                            XPopup.Builder(mContext).asCustom(
                                CloudTransferDialog(mContext,cloudData!!.user_phone_id)
                            ).show()
                        }
                    }
                }
            }
        }.models = listData

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_more_operation_layout
    }
}
