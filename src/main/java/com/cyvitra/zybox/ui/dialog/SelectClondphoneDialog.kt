/*
 * Shows a bottom popup that lists the user's cloud phone machines, lets one be picked, and hands
 * the pick to a callback. The secondary constructor stores the list and the callback. onCreate
 * then builds one of two states: a selectable list, or an empty-state message. mSelectIndex and
 * mSelectMachine are shared by the row click handler and the confirm button, and the first machine
 * starts out selected. Cancel closes the popup without calling the callback.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogSelectCloudphoneBinding
import com.cyvitra.zybox.databinding.ItemSelectCloudphoneBinding
import com.cyvitra.zybox.ktx.vertical
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.model.CloudPhoneMachine
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import kotlin.math.roundToInt

class SelectClondphoneDialog(context: Context) : BottomPopupView(context) {

    /**
     * The fields are assigned after the primary constructor runs. onCreate reads them when the
     * popup is built, so they must be set before then.
     */
    constructor(
        context: Context,
        allTabs: List<CloudPhoneMachine>? = null,
        selectCallBack: ((selectMachine: CloudPhoneMachine?) -> Unit)?
    ) : this(context) {
        mAllTabs = allTabs
        this.selectCallBack = selectCallBack
    }

    /**
     * Position of the highlighted row. It starts at 0, so the first machine is preselected
     * whenever the list is non-empty.
     */
    private var mSelectIndex=0

    /**
     * This stays null when the list is null or empty, so confirming in that state passes null to
     * the callback.
     */
    private var mSelectMachine:CloudPhoneMachine?=null

    private var mAllTabs: List<CloudPhoneMachine>? = null

    private var selectCallBack: ((selectMachine: CloudPhoneMachine?) -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_cloudphone
    }

    override fun getMaxHeight(): Int {
        // Caps the popup at 60% of the app height. For example, an app height of 2000 px gives a
        // cap of 1200 px.
        return (XPopupUtils.getAppHeight(context) * .6f).roundToInt()
    }
    override fun onCreate() {
        super.onCreate()
        val binding = DialogSelectCloudphoneBinding.bind(popupImplView)

        // Both states are chosen by isNullOrEmpty, so a null list and an empty list look the same.
        binding.tvRecommend.text =  if(mAllTabs.isNullOrEmpty()) "您暂未购买过云机" else "请选择需要添加脚本的云机"

        binding.recyclerRecommend.visibleOrGone(!mAllTabs.isNullOrEmpty())
        binding.llEmpty.visibleOrGone(mAllTabs.isNullOrEmpty())
        // The cancel button is shown only in the empty state.
        binding.tvPayCancel.visibleOrGone(mAllTabs.isNullOrEmpty())
        if (!mAllTabs.isNullOrEmpty()) {
            // Seeds the selection with the first machine, so confirming without tapping a row
            // returns it.
            mSelectMachine=mAllTabs!![mSelectIndex]
            binding.recyclerRecommend.vertical().divider {
                setDrawable(R.drawable.shape_item_divider_15_transparent)
            }.setup {
                addType<CloudPhoneMachine>(R.layout.item_select_cloudphone)
                onBind {
                    val itemBinding = getBinding<ItemSelectCloudphoneBinding>()
                    itemBinding.apply {
                        tvName.text = getModel<CloudPhoneMachine>().name
                        // end_ts is multiplied by 1000, treating it as seconds and converting it
                        // to milliseconds. getTimeSpanByNow with DAY then gives the span in days,
                        // so an end time three days ahead shows 3天.
                        tvRemainTime.text = "剩余时间：${
                            TimeUtils.getTimeSpanByNow(
                                getModel<CloudPhoneMachine>().end_ts * 1000,
                                TimeConstants.DAY
                            )
                        }天"

                        // The checkmark comes from comparing the bound position with mSelectIndex,
                        // so every rebind recomputes it.
                        ivSelectTag.isSelected = modelPosition == mSelectIndex


                        root.setOnClickListener {
                            // Tapping the row that is already selected does nothing. Tapping
                            // another row moves the selection and rebinds every row, which clears
                            // the old checkmark.
                            if (modelPosition != mSelectIndex) {
                                mSelectIndex = modelPosition
                                mSelectMachine = mAllTabs!![mSelectIndex]
                                this@setup.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }.models = mAllTabs
        } else {
            // Builds one message from plain and highlighted pieces. Each highlighted piece is
            // colored in main_color across its whole length.
            binding.tvEmpty.text = "确定购买后，"
            binding.tvEmpty.append(
                SpannableString("脚本码").also {
                    it.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.main_color)),
                        0,
                        it.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                })
            binding.tvEmpty.append("和")
            binding.tvEmpty.append(
                SpannableString("下载地址").also {
                    it.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.main_color)),
                        0,
                        it.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                })
            binding.tvEmpty.append("将会\n通过")
            binding.tvEmpty.append(
                SpannableString("消息通知").also {
                    it.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.main_color)),
                        0,
                        it.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                })
            binding.tvEmpty.append("发送给您")
        }


        binding.tvPayCancel.setOnClickListener {
            dismiss()
        }
        binding.tvPaySure.setOnClickListener {
            // The callback runs only after the dismiss finishes, and it receives whatever machine
            // is selected at that moment.
            dismissWith {
                selectCallBack?.invoke(mSelectMachine)
            }
        }
    }
}
