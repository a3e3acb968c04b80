/*
 * Shows a bottom popup that loads a two-level category tree from the forum API, lists top-level
 * categories in a three-column grid and, for a parent with children, a horizontal row of its
 * subcategories. Tapping a parent without children or any child closes the popup and passes that
 * model to the callback, and a child also gets its parent's name first. The fields selectPosition,
 * selectPositionChild and parentModel are shared by both bind blocks and the network callback, and
 * each item's highlight is chosen by comparing its position with them. When an input category is
 * given, the response restores the highlighted parent and child.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import android.view.ViewGroup
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogSelectCategoryBinding
import com.cyvitra.zybox.databinding.ItemTopicCategoryBinding
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.grid
import com.cyvitra.zybox.ktx.horizontal
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.model.BBSApiResult
import com.cyvitra.zybox.model.BBSCategoryModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.HttpX
import com.cyvitra.zybox.net.LifecyclePlainTextResult2
import com.cyvitra.zybox.ui.base.BaseBottomPopupView
import com.google.gson.reflect.TypeToken

class SelectCategoryDialog(context: Context) : BaseBottomPopupView(context) {

    private lateinit var binding: DialogSelectCategoryBinding
    private var mInputCategoryModel: BBSCategoryModel? = null
    private var mSelectCallBack: ((BBSCategoryModel) -> Unit)? = null
    /**
     * Minus one means no highlight, because no model position equals it, so every item is drawn in
     * the neutral color.
     */
    private var selectPosition = -1
    private var selectPositionChild = -1
    /**
     * Set before the child row is filled, both on tap and on restore, because notifySelected reads
     * its name with a non-null assertion.
     */
    private var parentModel: BBSCategoryModel? = null

    /**
     * Stores the preselected category and the callback; with the primary constructor alone the
     * callback stays null and selections only close the popup.
     */
    constructor(
        context: Context,
        inputCategoryModel: BBSCategoryModel? = null,
        selectCallBack: (BBSCategoryModel) -> Unit
    ) : this(context) {
        this.mInputCategoryModel = inputCategoryModel
        this.mSelectCallBack = selectCallBack
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_category
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogSelectCategoryBinding.bind(popupImplView)

        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // Hidden until a parent that has children is chosen.
        binding.llChild.gone()
        binding.categoryList.grid(3).divider {
            setDrawable(R.drawable.shape_item_divider_10_transparent)
            orientation = DividerOrientation.GRID
        }.setup {
            addType<BBSCategoryModel>(R.layout.item_topic_category)
            onBind {
                val itemBinding = getBinding<ItemTopicCategoryBinding>()
                val model = getModel<BBSCategoryModel>()
                itemBinding.tvCategory.text = model.name

                itemBinding.tvCategory.setSolid(
                    if (selectPosition == modelPosition) resources.getColor(
                        R.color.main_color) else
                        resources.getColor(R.color.color_F8F8F8)
                )

                itemBinding.root.setOnClickListener {
                    selectPosition = modelPosition
                    // Rebinds every grid item so the old highlight is cleared and the new one
                    // drawn.
                    notifyDataSetChanged()
                    if (model.children?.isNotEmpty() == true) {
                        parentModel = model
                        binding.llChild.visible()
                        // A new child list starts with no child highlighted.
                        selectPositionChild = -1
                        // Children without their own icon inherit the parent's icon
                        model.children?.forEach {
                            if (it.icon.isNullOrBlank()) {
                                // The icon is written into the child objects themselves, so it
                                // stays when they are bound again later.
                                it.icon = model.icon
                            }
                        }
                        binding.categoryListChild.setModels(model.children)
                    } else {
                        binding.llChild.gone()
                        // The callback runs after the popup has closed; a parent without children
                        // is passed as is, with no parentName set.
                        dismissWith {
                            mSelectCallBack?.also { callback ->
                                callback(model)
                            }
                        }
                    }
                }

            }
        }

        // The child row reuses the grid item layout, so padding, corner radius and width are set
        // here to give it a compact, pill-like look.
        binding.categoryListChild.horizontal().dividerSpace(10.toPx()).setup {
            addType<BBSCategoryModel>(R.layout.item_topic_category)
            onBind {
                val itemBinding = getBinding<ItemTopicCategoryBinding>()
                val model = getModel<BBSCategoryModel>()

                itemBinding.tvCategory.setPadding(
                    15.toPx(),
                    11.toPx(),
                    15.toPx(),
                    11.toPx()
                )

                itemBinding.tvCategory.setSolid(
                    if (selectPositionChild == modelPosition) resources.getColor(
                        R.color.main_color) else
                        resources.getColor(R.color.color_F8F8F8)
                )

                itemBinding.tvCategory.setCorner(5.toPx().toFloat())

                // The shared layout's width is replaced so each chip wraps its own text in the
                // horizontal row.
                itemBinding.tvCategory.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT

                itemBinding.tvCategory.text = model.name

                itemBinding.root.setOnClickListener {
                    // A child tap always closes the popup, so selectPositionChild is not updated
                    // here.
                    dismissWith {
                        notifySelected(model, this@SelectCategoryDialog)
                    }
                }
            }
        }

        // The response is delivered through LifecyclePlainTextResult2, which is given this popup
        // along with the result handler.
        AFApiCore.bbsGetRequest("api/v3/categories",null,LifecyclePlainTextResult2(
            this@SelectCategoryDialog,
            object : HttpX.IPlainTextResult {
                override fun onResult(json: String) {
                    val listType =
                        object : TypeToken<BBSApiResult<List<BBSCategoryModel>>>() {}.type
                    val tempResult = GsonUtils.getGson()
                        .fromJson<BBSApiResult<List<BBSCategoryModel>>>(json, listType)
                    // Only code 0 fills the grid; any other code leaves the list empty and shows
                    // no message.
                    if (tempResult.code == 0) {
                        binding.categoryList.setModels(tempResult.data)
                        mInputCategoryModel?.also {
                            // A child category preselects its parent, a top-level category preselects itself
                            for (i in tempResult.data.indices) {
                                // For example, an input with categoryId 12 and parentid 7
                                // highlights the top-level item whose categoryId is 7, while an
                                // input with categoryId 7 and parentid 0 highlights item 7 itself.
                                if (mInputCategoryModel!!.parentid != 0){
                                    if (mInputCategoryModel!!.parentid == tempResult.data[i].categoryId) {
                                        selectPosition = i
                                        binding.categoryList.adapter?.notifyDataSetChanged()
                                        break
                                    }
                                }else{
                                    if (mInputCategoryModel!!.categoryId == tempResult.data[i].categoryId) {
                                        selectPosition = i
                                        binding.categoryList.adapter?.notifyDataSetChanged()
                                        break
                                    }
                                }
                            }
                            // If no top-level item matched, selectPosition stays minus one and the
                            // child row stays hidden.
                            if (selectPosition >= 0 && tempResult.data[selectPosition].children != null &&
                                tempResult.data[selectPosition].children!!.isNotEmpty()){
                                // Keeps the restored parent so that a later child tap can copy its
                                // name.
                                parentModel = tempResult.data[selectPosition]
                                binding.llChild.visible()
                                val childs = tempResult.data[selectPosition].children!!
                                binding.categoryListChild.setModels(childs)
                                // The loop compares the input's own categoryId against the
                                // children, so a child is highlighted only when one of them has
                                // that id.
                                for (i in childs.indices){
                                    if (mInputCategoryModel!!.categoryId == childs[i].categoryId) {
                                        selectPositionChild = i
                                        binding.categoryListChild.adapter?.notifyDataSetChanged()
                                        break
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onError(code: Int, message: String) {
                    // Closing lets the user reopen the popup to load the categories again.
                    ToastUtils.showShort(message)
                    dismiss()
                }
            }
        ))
    }

    /**
     * Copies the parent's name onto the chosen child before handing it to the callback of the
     * given dialog, which is this popup itself.
     */
    private fun notifySelected(model: BBSCategoryModel, dialog: SelectCategoryDialog) {
        model.parentName = parentModel!!.name
        dialog.mSelectCallBack?.also { callback ->
            callback(model)
        }
    }
}
