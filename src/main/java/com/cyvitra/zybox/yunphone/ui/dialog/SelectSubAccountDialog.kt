/*
 * Shows a bottom popup that lists sub-accounts, lets the user check one, and returns that choice
 * through onCallback. onCreate binds the layout and sets up the list adapter in single-selection
 * mode. It then preselects either the account whose id was saved for this package_id or, failing
 * that, the first account not in cloud login. On confirm, the checked account's id is saved under
 * the same key, so the next opening preselects it. The callback receives null when nothing is
 * checked.
 */
package com.cyvitra.zybox.yunphone.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.SPStaticUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogSelectSubAccountBinding
import com.cyvitra.zybox.databinding.ItemSelectSubAccountBinding
import com.cyvitra.zybox.model.SubAccountModel
import com.cyvitra.zybox.ui.base.BaseBottomPopupView
import com.cyvitra.zybox.yunphone.manager.CloudAppManager

// 选择子账号弹窗
class SelectSubAccountDialog(
    context: Context,
    private val package_id: Int,
    private val subAccountListData: List<SubAccountModel>,
    private val onCallback: (SubAccountModel?) -> Unit
) : BaseBottomPopupView(context) {
    /**
     * Assigned in onCreate. selectFirstItem reads it, so that method must only run after binding
     * is set.
     */
    private lateinit var binding: DialogSelectSubAccountBinding

    override fun getImplLayoutId(): Int = R.layout.dialog_select_sub_account

    override fun onCreate() {
        super.onCreate()
        binding = DialogSelectSubAccountBinding.bind(this.getPopupImplView())
        binding.recyclerView.linear()
            .divider(R.drawable.shape_item_divider_10_transparent)
            .setup {
                addType<SubAccountModel>(R.layout.item_select_sub_account)
                onBind {
                    val itemBinding = ItemSelectSubAccountBinding.bind(itemView)
                    val model = getModel<SubAccountModel>()
                    itemBinding.tvName.text = model.cp_name
                    // With role info, the row shows role_count, role name and level through the
                    // format string. Without it, the row shows the fixed empty text.
                    if (model.role_info != null) {
                        itemBinding.tvRoleInfo.text = String.format(
                            resources.getString(R.string.sub_account_info),
                            model.role_count, model.role_info?.role_name, model.role_info?.role_level
                        )
                    } else {
                        itemBinding.tvRoleInfo.text = resources.getString(R.string.sub_account_info_empty)
                    }
                    // Accounts in cloud login get a visible tag, and the row click handler below
                    // refuses to check them.
                    if (model.isCloudLogin()) {
                        itemBinding.tags.visibility = View.VISIBLE
                        itemBinding.tags.setUp(arrayOf("云登录中"), intArrayOf(Color.parseColor("#EF502F")))
                    } else {
                        itemBinding.tags.visibility = View.GONE
                    }
                    itemBinding.ivSelect.isSelected = model.checked
                }

                // Copies the adapter's checked state into the model so the confirm handler can
                // find it by scanning the models. It then redraws the row so ivSelect matches the
                // new state.
                onChecked { position, isChecked, _ ->
                    getModel<SubAccountModel>(position).checked = isChecked
                    notifyItemChanged(position)
                }

                R.id.item_layout.onClick {
                    val model = getModel<SubAccountModel>()
                    if (model.isCloudLogin()) {
                        return@onClick
                    }
                    // Tapping a row that is already checked does nothing, so tapping cannot clear
                    // the selection.
                    if (!model.checked) {
                        setChecked(adapterPosition, true)
                    }
                }
            }.models = subAccountListData
        binding.recyclerView.bindingAdapter.singleMode = true
        binding.tvConfirm.setOnClickListener {
            dismiss()
            // Reads the checked flags straight from subAccountListData, which is the same list
            // given to models and updated by onChecked.
            val model = subAccountListData.firstOrNull { it.checked }
            if (model != null) {
                SPStaticUtils.put("YUN_APP" + package_id, model.id)
            }
            onCallback(model)
        }
        binding.llBuy.setOnClickListener {
            CloudAppManager.buyCloudPhone(8)
            dismiss()
        }
        // 上次使用的账号是否存在
        val subAccountId = SPStaticUtils.getString("YUN_APP" + package_id)
        // For example, a stored id that matches no entry, or one that matches an entry in cloud
        // login, falls back to selectFirstItem. Any other match checks that entry's index.
        val subAccountById = subAccountListData.firstOrNull { it.id == subAccountId }
        if (subAccountById == null) {
            // 默认选中第一个非云登录中的账号
            selectFirstItem()
        } else if (subAccountById.isCloudLogin()) {
            // 默认选中第一个非云登录中的账号
            selectFirstItem()
        } else {
            // 从上次使用的账号中选中
            val subAccountIndex = subAccountListData.indexOfFirst {
                it.id == subAccountById.id
            }
            if (subAccountIndex != -1) {
                binding.recyclerView.bindingAdapter.setChecked(subAccountIndex, true)
            }
        }
    }

    private fun selectFirstItem() {
        // If the list is empty or every account is in cloud login, the index is -1 and nothing is
        // checked. Confirm then passes null to the callback.
        val subAccountIndex = subAccountListData.indexOfFirst { !it.isCloudLogin() }
        if (subAccountIndex != -1) {
            binding.recyclerView.bindingAdapter.setChecked(subAccountIndex, true)
        }
    }
}
