/*
 * Shows forum categories as a three-column grid in a bottom popup that is at most 73% of the app
 * height. onCreate first sets up the list, then fetches the categories and fills the grid only
 * when the response code is 0. Ids passed in mark matching categories as selected, and bare icon
 * URLs get an https prefix. Tapping a tile closes the popup and then hands that category to the
 * callback. With the one-argument constructor both fields stay null, so nothing is marked and a
 * tap only closes the popup.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogBbsCategoryListLayoutBinding
import com.cyvitra.zybox.databinding.ItemBbsCategoryLayoutBinding
import com.cyvitra.zybox.ktx.grid
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSCategoryModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.base.BaseBottomPopupView
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.util.XPopupUtils
import kotlin.math.roundToInt

/**
 * 论坛分类弹框
 */
class BBSCategoryListDialog : BaseBottomPopupView {

    /**
     * Read only when the response arrives: null or empty skips marking, otherwise each model is
     * selected exactly when its categoryId is in this list.
     */
    private var categoryIds: List<Int>? = null
    private var selectCallBack: ((BBSCategoryModel) -> Unit)? = null

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        categoryIds: List<Int>?,
        selectCallBack: ((BBSCategoryModel) -> Unit)?
    ) : this(context) {
        this.categoryIds = categoryIds
        this.selectCallBack = selectCallBack
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_bbs_category_list_layout
    }

    override fun getMaxHeight(): Int {
        // For an app height of 2000 px the popup is capped at 1460 px.
        return (XPopupUtils.getAppHeight(context) * 0.73f).roundToInt()
    }

    override fun onCreate() {
        super.onCreate()
        val dialogBinding = DialogBbsCategoryListLayoutBinding.bind(popupImplView)
        dialogBinding.ivClose.setOnClickListener {
            dismiss()
        }
        dialogBinding.categoryList.also { rv ->
            rv.itemAnimator?.changeDuration = 0
            rv.grid(3).divider {
                setDrawable(R.drawable.shape_item_divider_10_transparent)
                orientation = DividerOrientation.GRID
            }.setup {
                addType<BBSCategoryModel>(R.layout.item_bbs_category_layout)
                onBind {
                    val itemBinding = getBinding<ItemBbsCategoryLayoutBinding>()
                    getModel<BBSCategoryModel>().also { data ->
                        if (data.icon.isNullOrBlank()) {
                            // A null or blank icon falls back to the bundled default tab image
                            // instead of a network load.
                            itemBinding.ivIcon.setImageResource(R.mipmap.ic_bbs_default_tab)
                        } else {
                            itemBinding.ivIcon.load(data.icon)
                        }
                        itemBinding.tvName.text = data.name
                        // Selected items show the delete icon and unselected ones the add icon,
                        // and isSelected lets the tile's background follow the same state.
                        itemBinding.ivOperate.setImageResource(if (data.isSelect) R.drawable.icon_bbs_category_delete else R.drawable.icon_bbs_category_add)
                        itemBinding.itemLayout.isSelected = data.isSelect
                    }
                }
                R.id.item_layout.onClick {
                    // The callback is invoked only after the dismiss animation finishes, not at
                    // tap time.
                    dismissWith {
                        selectCallBack?.also { call ->
                            getModel<BBSCategoryModel>().also {
                                // The clicked model itself is changed, with categoryId copied into
                                // category_id, before the callback receives that same instance.
                                it.category_id = it.categoryId
                                call.invoke(it)
                            }
                        }
                    }
                }
            }
        }
        AFApiCore.bbsGetRequest("api/v3/categories", null, LifecyclePlainTextResult2(this, object : HttpX.IPlainTextResult {
            override fun onResult(text: String) {
                // A TypeToken supplies the full generic type, since the nested List element type
                // is otherwise lost at runtime.
                GsonUtils.getGson().fromJson<BBSApiResult<List<BBSCategoryModel>>>(
                    text,
                    object : TypeToken<BBSApiResult<List<BBSCategoryModel>>>() {}.type
                ).also { result ->
                    if (result.code == 0) {
                        if (!categoryIds.isNullOrEmpty()) {
                            result.data.forEach { model ->
                                model.isSelect = categoryIds!!.contains(model.categoryId)
                            }
                        }
                        // Icon URLs may come without a scheme
                        result.data.forEach {
                            if (!it.icon.isNullOrBlank()) {
                                it.icon = if (it.icon!!.startsWith("http")) {
                                    it.icon
                                } else "https:${it.icon}"
                            }
                        }
                        // Replaces whatever the grid showed with the parsed list.
                        dialogBinding.categoryList.setModels(result.data)
                    }
                }
            }

            override fun onError(code: Int, msg: String) {

            }
        }))
    }

}
