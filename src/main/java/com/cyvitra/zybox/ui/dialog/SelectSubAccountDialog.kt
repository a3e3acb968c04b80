/*
 * Shows a bottom popup listing sub accounts in single-choice mode, preselecting the one last saved
 * for this package_id or else the first account not in cloud login. Tapping a row checks it unless
 * that account is in cloud login, and the check handler writes the flag onto the model and redraws
 * the row. Confirm closes the popup, saves the checked account's id under a key built from
 * package_id, and passes that account or null to onCallback. The buy row opens the purchase screen
 * and closes the popup.
 */
package com.cyvitra.zybox.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import com.blankj.utilcode.util.SPStaticUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogSelectSubAccountBinding
import com.cyvitra.zybox.databinding.ItemSelectSubAccountBinding
import com.cyvitra.zybox.model.SubAccountModel
import com.cyvitra.zybox.ui.activity.BuyCloudPhoneActivity
import com.lxj.xpopup.core.BottomPopupView

@SuppressLint("ViewConstructor")
class SelectSubAccountDialog(
    context: Context,
    private val package_id: Int,
    private val subAccountListData: List<SubAccountModel>,
    private val onCallback: (SubAccountModel?) -> Unit,
) : BottomPopupView(context) {

    private lateinit var binding: DialogSelectSubAccountBinding

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_sub_account
    }

    override fun onCreate() {
        super.onCreate()
        // popupImplView is inflated from getImplLayoutId, so binding is only usable from onCreate
        // onward.
        binding = DialogSelectSubAccountBinding.bind(popupImplView)
        binding.recyclerView.linear().divider(R.drawable.shape_item_divider_10_transparent).setup {
            addType<SubAccountModel>(R.layout.item_select_sub_account)
            onBind {
                val binding = ItemSelectSubAccountBinding.bind(itemView)
                val model = getModel<SubAccountModel>()
                binding.tvName.text = model.cp_name
                if (model.role_info != null) {
                    binding.tvRoleInfo.text = String.format(
                        resources.getString(R.string.sub_account_info),
                        model.role_count,
                        model.role_info.role_name,
                        model.role_info.role_level,
                    )
                } else {
                    binding.tvRoleInfo.text = resources.getString(R.string.sub_account_info_empty)
                }
                if (model.isCloudLogin()) {
                    binding.tags.setUp(arrayOf("云登录中"), intArrayOf(Color.parseColor("#EF502F")))
                    binding.tags.visibility = View.VISIBLE
                } else {
                    binding.tags.visibility = View.GONE
                }
                // The select icon mirrors model.checked, which the onChecked handler keeps
                // current.
                binding.ivSelect.isSelected = model.checked
            }
            onChecked { position, checked, allChecked ->
                val model = getModel<SubAccountModel>(position)
                // The flag is stored on the models in subAccountListData itself, which is why
                // confirm can read the choice straight from that list.
                model.checked = checked
                notifyItemChanged(position)
            }
            onClick(R.id.item_layout) {
                val model = getModel<SubAccountModel>()
                // Accounts in cloud login cannot be chosen by tapping.
                if (model.isCloudLogin()) {
                    return@onClick
                }
                // Skipping a row that is already checked keeps a second tap from unchecking it.
                if (!model.checked) {
                    setChecked(adapterPosition, true)
                }
            }
        }.models = subAccountListData
        // In single mode, checking one row clears the previously checked one.
        binding.recyclerView.bindingAdapter.singleMode = true
        binding.tvConfirm.setOnClickListener {
            dismiss()
            // When every account is in cloud login nothing was preselected, so model may be null
            // and only the callback runs.
            val model = subAccountListData.firstOrNull { it.checked }
            if (model != null) {
                // Remember the chosen sub account per package
                SPStaticUtils.put(
                    "YUN_APP" + package_id, model.id
                )
            }
            // Runs after dismiss, receiving null when no account is checked.
            onCallback.invoke(model)
        }
        binding.llBuy.setOnClickListener { 
            BuyCloudPhoneActivity.startBuyCloudPhoneActivity()
            dismiss()
        }
        // For package_id 7 this reads the key "YUN_APP7", the same key confirm writes.
        val subId = SPStaticUtils.getString("YUN_APP" + package_id)
        val lastSelectSubAccountModel = subAccountListData.firstOrNull { it.id == subId }
        if (lastSelectSubAccountModel == null) {
            selectFirstItem()
        } else {
            // A saved account that is now in cloud login is not restored; the first selectable
            // account is used instead.
            if (!lastSelectSubAccountModel.isCloudLogin()) {
                val index = subAccountListData.indexOfFirst { it.id == lastSelectSubAccountModel.id }
                if (index != -1) {
                    binding.recyclerView.bindingAdapter.setChecked(index, true)
                }
            } else {
                selectFirstItem()
            }
        }
    }

    private fun selectFirstItem() {
        // indexOfFirst gives -1 when every account is in cloud login, leaving nothing checked.
        val index = subAccountListData.indexOfFirst { !it.isCloudLogin() }
        if (index != -1) {
            binding.recyclerView.bindingAdapter.setChecked(index, true)
        }
    }
}
