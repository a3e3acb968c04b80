/*
 * Bottom sheet that lists cloud phone machines for single selection and, on confirm, passes the
 * chosen machine to a callback before closing. The list is built with BRV, and each row reads
 * mSelectIndex to draw its selected state. Tapping a row updates that index and redraws every row.
 * Rows with a non-empty user_phone_id are renewals, shown with a prefixed title and the remaining
 * time.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogBuyclpudphoneOptionBinding
import com.cyvitra.zybox.databinding.ItemBuycloudphoneOptionBinding
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.model.CloudPhoneMachine
import com.lxj.xpopup.core.BottomPopupView

class BuyCloudPhoneOptionDialog : BottomPopupView {

    private lateinit var binding: DialogBuyclpudphoneOptionBinding
    private var mOprationCallback: ((CloudPhoneMachine) -> Unit)? = null
    private var mDatas: List<CloudPhoneMachine>? = null

    /**
     * Index into mDatas of the selected row. It starts at the first item and is public, so it can
     * be set before showing to preselect another row.
     */
    var mSelectIndex = 0

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        datas: List<CloudPhoneMachine>,
        callback: ((CloudPhoneMachine) -> Unit)?
    ) : this(context) {
        this.mDatas = datas
        this.mOprationCallback = callback
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogBuyclpudphoneOptionBinding.bind(popupImplView)
        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvSure.setOnClickListener {
            mOprationCallback?.invoke(mDatas!![mSelectIndex])
            dismiss()
        }
        binding.recycler.linear().setup {
            addType<CloudPhoneMachine> { R.layout.item_buycloudphone_option }
            onBind {
                val bd = getBinding<ItemBuycloudphoneOptionBinding>()
                var model = getModel<CloudPhoneMachine>()
                bd.tvTitle.text =
                    if (!model.user_phone_id.isNullOrEmpty()) "续费-" + model.name else model.name
                bd.tvTime.visibleOrGone(!model.user_phone_id.isNullOrEmpty())
                bd.imgbtn.isSelected = modelPosition == mSelectIndex
                if (!model.user_phone_id.isNullOrEmpty()) {
                    // end_ts is multiplied by 1000 to turn seconds into milliseconds, and
                    // item_type 2 also subtracts one hour. For example, end_ts 7200 gives
                    // 7,200,000 ms, or 3,600,000 ms for type 2. Precision 3 is tried first, and
                    // precision 4 only when that yields blank text.
                    var timeStr = TimeUtils.getFitTimeSpanByNow(
                        if (model.item_type == 2) model.end_ts * 1000 - 1000 * 60 * 60 else model.end_ts * 1000
                        , 3
                    )
                    if (timeStr.isBlank()) {
                        timeStr = TimeUtils.getFitTimeSpanByNow(
                            if (model.item_type == 2) model.end_ts * 1000 - 1000 * 60 * 60 else model.end_ts * 1000
                            , 4
                        )
                    }
                    bd.tvTime.text =
                        StringUtils.format(
                            StringUtils.getString(R.string.remaining_format),
                            timeStr
                        )
                }
                bd.root.setOnClickListener {
                    mSelectIndex = modelPosition
                    // Refreshes all rows, not just the two that changed, so the old selection
                    // clears and the new one shows as selected.
                    notifyDataSetChanged()
                }
            }
        }.models = mDatas
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_buyclpudphone_option
    }
}
