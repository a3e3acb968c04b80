/*
 * Bottom popup for choosing one game role from roleListData and returning it through
 * selectRoleCallBack. onCreate shows a single-choice list with a confirm button when roles exist.
 * When there are none, it shows an empty state with either a download button handed to
 * btnDownloadInvoke or a start-game button that returns null. roleListInit sets the adapter to
 * single-check mode, blocks roles marked isReceive, and restores the first role whose checked flag
 * is already set. Height is capped at 36% of the app height.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ItemSelectRoleBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.visible
import com.cyvitra.zybox.model.RoleModel
import com.cyvitra.zybox.ui.base.BaseBottomPopupView
import com.cyvitra.zybox.ui.view.DownloadBtn
import com.lxj.xpopup.util.XPopupUtils
import kotlin.math.roundToInt

/**
 *  多角色选择弹窗
 */
class SelectRoleDialog : BaseBottomPopupView {
    /**
     * Chooses between the download button and the start-game button when the list is empty; it is
     * ignored when roles exist.
     */
    private var mShowDownloadBtn = true
    private lateinit var roleList: RecyclerView
    private var roleListData: List<RoleModel>? = null
    /**
     * Gets the confirmed role, or null from the start-game button when there are no roles.
     */
    private var selectRoleCallBack: ((RoleModel?) -> Unit)? = null
    /**
     * Receives the download button view so the caller can set it up; it is called only in the
     * empty state with mShowDownloadBtn true.
     */
    var btnDownloadInvoke: ((DownloadBtn) -> Unit)? = null

    constructor(context: Context) : super(context)
    constructor(
        context: Context,
        roleListData: List<RoleModel>?,
        showDownloadBtn: Boolean = true,
        selectRoleCallBack: ((RoleModel?) -> Unit)?,
        btnDownloadInvoke: ((DownloadBtn) -> Unit)?
    ) : this(context) {
        this.roleListData = roleListData
        mShowDownloadBtn = showDownloadBtn
        this.selectRoleCallBack = selectRoleCallBack
        this.btnDownloadInvoke = btnDownloadInvoke
    }


    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        roleList = findViewById(R.id.role_list)
        val llEmpty: ConstraintLayout = findViewById(R.id.ll_empty)
        val btnDownload: DownloadBtn = findViewById(R.id.btn_download)
        val tvConfirm: TextView = findViewById(R.id.tv_confirm)

        if (roleListData.isNullOrEmpty()) {
            roleList.gone()
            llEmpty.visible()
            if (mShowDownloadBtn) {
                tvConfirm.gone()
                btnDownload.visible()
                btnDownloadInvoke?.invoke(btnDownload)
            } else {
                tvConfirm.visible()
                btnDownload.gone()
                tvConfirm.text = "启动游戏"
                tvConfirm.clickListener {
                    selectRoleCallBack?.invoke(null)
                    dismiss()
                }
            }
        } else {
            roleList.visible()
            llEmpty.gone()
            btnDownload.gone()
            roleListInit()
            tvConfirm.visible()
            tvConfirm.clickListener {
                // singleMode is on, so at most one model is checked and the first entry is the
                // choice; with none checked, a toast asks for a selection and the popup stays
                // open.
                val checkedModels = roleList.bindingAdapter.getCheckedModels<RoleModel>()
                if (checkedModels.isEmpty()) {
                    ToastUtils.showShort("请选择角色")
                    return@clickListener
                }
                selectRoleCallBack?.invoke(checkedModels[0])
                dismiss()
            }
        }
    }


    override fun getMaxHeight(): Int {
        // Example: an app height of 2000 px gives a maximum of 720 px.
        return (XPopupUtils.getAppHeight(context) * 0.36f).roundToInt()
    }

    private fun roleListInit() {
        roleList.linear().divider(R.drawable.shape_item_divider_10_transparent)
            .setup {
                addType<RoleModel> { R.layout.item_select_role }
                onBind {
                    val binding = getBinding<ItemSelectRoleBinding>()
                    val model = getModel<RoleModel>()
                    binding.tvZoneNameId.text = (model.role_name + " · " + model.zone_name)
                    binding.ivSelect.isSelected = model.checked
                    // Roles already marked isReceive get the gray disabled drawable instead of the
                    // ring selector.
                    binding.ivSelect.setImageDrawable(ResourceUtils.getDrawable(if (model.isReceive) R.drawable.shape_gray_disable_checked else R.drawable.selector_yellow_ring))
                }
                onChecked { position, checked, allChecked ->
                    getModel<RoleModel>(position).checked = checked
                    notifyItemChanged(position)
                }
                // Tapping an already selected role does nothing, so a choice can be changed but
                // not cleared by tapping.
                onClick(R.id.item_layout) {
                    if (getModel<RoleModel>().isReceive) {
                        ToastUtils.showShort("每个角色只能领取一次")
                        return@onClick
                    }
                    if (!getModel<RoleModel>().checked) {
                        setChecked(adapterPosition, true)
                    }
                }
            }.models = roleListData
        roleList.bindingAdapter.singleMode = true
        var position = -1
        // roleListData is non-empty here because roleListInit runs only in the else branch.
        // Example: flags false, true, true give position 1, and only that first checked role is
        // passed to setChecked.
        for ((index, roleModel) in roleListData!!.withIndex()) {
            if (roleModel.checked) {
                position = index
                break
            }
        }
        if (position != -1) {
            roleList.bindingAdapter.setChecked(position, true)
        }

    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_select_role
    }
}
