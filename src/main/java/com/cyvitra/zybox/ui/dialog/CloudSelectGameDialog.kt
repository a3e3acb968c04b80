/*
 * Shows a bottom sheet listing cloud games in a three-column grid and reports the tapped game to
 * an optional callback. onCreate first wires the list's layout, row binding and click handling,
 * then requests the game list. The response JSON is parsed into ApiResult and fills the grid only
 * when its code is 0. A tap closes the sheet before the callback receives the chosen model.
 */
package com.cyvitra.zybox.ui.dialog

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
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.grid
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.CloudAppListModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import kotlin.math.roundToInt

/**
 * 选择云游戏
 * @param context Context
 */
class CloudSelectGameDialog: BottomPopupView {

    /**
     * Set only by the second constructor; when null, a tap just closes the sheet.
     */
    private var selectCallBack:((data: CloudAppListModel)->Unit)? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, selectCallBack:((data: CloudAppListModel)->Unit))
            : this(context){
        this.selectCallBack = selectCallBack
    }

    override fun getMaxHeight(): Int {
        // Caps the sheet at 73% of the app height, rounded; for example, 2000 px gives 1460 px.
        return (XPopupUtils.getAppHeight(context) * .73f).roundToInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_bbs_category_list_layout
    }

    override fun onCreate() {
        super.onCreate()

        // Binds to popupImplView, which is available only after super.onCreate has run.
        val binding = DialogBbsCategoryListLayoutBinding.bind(popupImplView)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.categoryList.grid(3).divider {
            setDrawable(R.drawable.shape_item_divider_10_transparent)
            orientation = DividerOrientation.GRID
        }.setup {
            addType<CloudAppListModel>(R.layout.item_bbs_category_layout)

            onBind {
                val holderBinding = getBinding<ItemBbsCategoryLayoutBinding>()
                // The operate icon is hidden in every row.
                holderBinding.ivOperate.gone()
                val model = getModel<CloudAppListModel>()
                // A blank icon URL falls back to the default mipmap image.
                if (model.icon.isNotBlank())
                    holderBinding.ivIcon.load(model.icon)
                else
                    holderBinding.ivIcon.setImageResource(R.mipmap.ic_bbs_default_tab)
                holderBinding.tvName.text = model.name
            }

            onClick(R.id.item_layout) {
                // The selected model is handed to the callback from inside dismissWith, after the
                // sheet has been dismissed.
                dismissWith {
                    selectCallBack?.invoke(getModel<CloudAppListModel>())
                }
            }
        }

        AFApiCore.coreRequest("api/services/yun_app/game/list", hashMapOf("type" to 1), LifecyclePlainTextResult(this, object :
            HttpX.IPlainTextResult{
            // A failed request leaves the grid empty.
            override fun onError(i: Int, s: String?) {

            }

            override fun onResult(s: String?) {
                val result = GsonUtils.getGson().fromJson<ApiResult<List<CloudAppListModel>>>(
                    s, object : TypeToken<ApiResult<List<CloudAppListModel>>>() {}.type
                )
                // Any non-zero code leaves the grid without models.
                if(result.code == 0){
                    val matchList = result.data
                    binding.categoryList.setModels(matchList)
                }
            }
        }))

    }
}
