/*
 * Shows a bottom sheet with a three-column grid of cloud apps loaded from the game list endpoint
 * with type 1. Tapping a tile closes the sheet and then passes that app to selectCallBack. The
 * grid stays empty if the request fails or returns a nonzero code.
 */
package com.cyvitra.zybox.yunphone.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogBbsCategoryListLayoutBinding
import com.cyvitra.zybox.databinding.ItemBbsCategoryLayoutBinding
import com.cyvitra.zybox.ktx.grid
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.ui.base.BaseBottomPopupView
import com.cyvitra.zybox.yunphone.model.CloudAppListModel
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.util.XPopupUtils
import kotlin.math.roundToInt

@SuppressLint("ViewConstructor")
class CloudSelectGameDialog(context: Context) : BaseBottomPopupView(context) {
    constructor(
        context: Context,
        selectCallBack: (cloudAppListModel: CloudAppListModel) -> Unit
    ) : this(context) {
        this.selectCallBack = selectCallBack
    }


    /**
     * Null when only the primary constructor is used. A tap then just closes the sheet.
     */
    private var selectCallBack: ((cloudAppListModel: CloudAppListModel) -> Unit)? = null

    /**
     * Caps the sheet at 73% of the app height, rounded. For example, 2000 px gives 1460 px.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getAppHeight(context) * 0.73f).roundToInt()
    }

    override fun onCreate() {
        super.onCreate()
        val binding = DialogBbsCategoryListLayoutBinding.bind(popupImplView)
        binding.ivClose.setOnClickListener {
            this@CloudSelectGameDialog.dismiss()
        }
        binding.categoryList.grid(3).divider {
            setDrawable(R.drawable.shape_item_divider_10_transparent)
            orientation = DividerOrientation.GRID
        }.setup {
            addType<CloudAppListModel> { R.layout.item_bbs_category_layout }
            onBind {
                val binding = getBinding<ItemBbsCategoryLayoutBinding>()
                // The shared category item layout carries an operate icon that this list never
                // uses, so it is always hidden.
                binding.ivOperate.gone()
                val model = getModel<CloudAppListModel>()
                // A blank icon URL falls back to the bundled default image instead of loading an
                // empty address.
                if (model.icon.isNotBlank()) {
                    binding.ivIcon.load(model.icon)
                } else {
                    binding.ivIcon.setImageResource(R.mipmap.ic_bbs_default_tab)
                }
                binding.tvName.text = model.name
            }


            onClick(R.id.item_layout) {
                // The callback is passed to dismissWith, so it runs once the dismissal finishes
                // rather than while the sheet is still closing.
                dismissWith {
                    selectCallBack?.invoke(getModel<CloudAppListModel>())
                }
            }
        }
        // The request is sent on every onCreate, after the grid adapter is set up, so setModels
        // has an adapter to fill.
        AFApiCore.yunPhoneRequest(
            "api/yun_phone/game/list",
            hashMapOf("type" to 1),
            LifecyclePlainTextResult(this@CloudSelectGameDialog, object : HttpX.IPlainTextResult {
                override fun onResult(s: String) {
                    // The body is parsed as an ApiResult holding a list of CloudAppListModel.
                    val result = GsonUtils.fromJson<ApiResult<List<CloudAppListModel>>>(
                        s,
                        object : TypeToken<ApiResult<List<CloudAppListModel>>>() {}.type
                    )
                    if (result.code == 0) {
                        binding.categoryList.setModels(result.data)
                    }
                }

                // Errors are ignored, and the grid keeps whatever it held, empty on first load.
                override fun onError(code: Int, e: String) {

                }
            })
        )
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_bbs_category_list_layout
    }
}
