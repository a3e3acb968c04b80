/*
 * Bottom popup that lists actions for a topic picture as rows in a BRV-driven RecyclerView.
 * onCreate closes the popup at once for logged-out users. Otherwise it builds the model list,
 * binds each OprationItem to a row with its title and start icon, and wires a cancel button. A row
 * click closes the popup and passes the item's id to the callback.
 */
package com.cyvitra.zybox.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.DrawableRes
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogTopicpicsOprationBinding
import com.cyvitra.zybox.databinding.ItemMoreOpration2Binding
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.ui.base.BaseBottomPopupView

/**
 * 话题设置里面的
 */
class TopicPicsOprationDialog : BaseBottomPopupView {

    companion object {
        const val ID_EDIT_PIC = 2//编辑图片
        const val ID_DELETE_PIC = 3//删除图片

    }

    private lateinit var binding: DialogTopicpicsOprationBinding

    /**
     * Created in onCreate and assigned as the adapter's models; its order is the row order.
     */
    private var mDatas: ArrayList<Any>? = null

    /**
     * id selects the click branch below; resId is drawn as the row's start icon.
     */
    data class OprationItem(
        var id: Int,
        @DrawableRes var resId: Int,
        var title: String,
    )

    private var mOprationCallback: ((Int) -> Unit)? = null//点击回调

    constructor(context: Context) : super(context)

    constructor(context: Context, oprationCallback: ((Int) -> Unit)?) : this(context) {
        this.mOprationCallback = oprationCallback
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_topicpics_opration
    }

    @SuppressLint("CommitTransaction", "SetTextI18n", "ClickableViewAccessibility")
    override fun onCreate() {
        super.onCreate()
        if (!UserManager.isLogin()) {
            dismiss()
            return
        }
        binding = DialogTopicpicsOprationBinding.bind(popupImplView)

        mDatas = arrayListOf()
        // The list holds one row, the replace-picture action.
        mDatas!!.add(OprationItem(ID_EDIT_PIC, R.drawable.icon_edit_more, "更换图片"))

        binding.tvCancel.setOnClickListener { dismiss() }


        binding.recycler.linear().setup {
            // Maps OprationItem models to the item layout; the rows are built from the models
            // assigned at the end of this block.
            addType<OprationItem>(R.layout.item_more_opration2)
            onBind {

                val bindingItem = getBinding<ItemMoreOpration2Binding>()
                val item = getModel<OprationItem>()
                bindingItem.tvTitle.text = item.title
                // The relative variant places the icon at the start side, so it moves to the right
                // in right-to-left layouts.
                bindingItem.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    item.resId, 0, 0, 0
                )
                bindingItem.root.setOnClickListener {

                    // A row whose id matches neither branch does nothing on click.
                    when (item.id) {

                        ID_DELETE_PIC -> {//删除图片
                            dismiss()
                            mOprationCallback?.invoke(ID_DELETE_PIC)
                        }

                        ID_EDIT_PIC -> {//更换图片
                            // dismiss() is called before the callback runs.
                            dismiss()
                            mOprationCallback?.invoke(ID_EDIT_PIC)
                        }
                    }

                }

            }
        }.models = mDatas

    }

}
