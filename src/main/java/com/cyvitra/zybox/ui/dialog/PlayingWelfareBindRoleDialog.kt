/*
 * Bottom popup that lets the user pick which game role to bind for the playing-welfare feature.
 * The secondary constructor stores the game, role list and callback, and onCreate reads them to
 * show either an empty view or a single-choice list of roles followed by a footer row. Tapping a
 * role checks it and calls requestBindRole, which asks PlayingGameRequestManager to switch the
 * role and then to reload welfare data. Only when both replies are non-null does the popup dismiss
 * and then pass the chosen role to the callback.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.StringUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogPlayingWelfareBindRoleLayoutBinding
import com.cyvitra.zybox.databinding.ItemSelectRoleBinding
import com.cyvitra.zybox.databinding.ItemTrendsNewsFooterBinding
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.showToast
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visibleOrGoneViews
import com.cyvitra.zybox.manager.UserManager
import com.cyvitra.zybox.manager.event.StatisticManager
import com.cyvitra.zybox.model.PlayingWelfareMode
import com.cyvitra.zybox.model.RoleModel
import com.cyvitra.zybox.ui.base.BaseBottomPopupView
import com.cyvitra.zybox.util.PlayingGameRequestManager
import com.lxj.xpopup.util.XPopupUtils
import kotlin.math.roundToInt

class PlayingWelfareBindRoleDialog(context: Context) : BaseBottomPopupView(context) {
    private var selectRoleCallBack: ((role: RoleModel) -> Unit)? = null
    private var gameModel: PlayingWelfareMode? = null
    private var roleList: List<RoleModel>? = null

    /**
     * All three values default to null and onCreate reads them later, so a dialog built with the
     * primary constructor alone shows only the empty layout.
     */
    constructor(
        context: Context, gameModel: PlayingWelfareMode? = null,
        roleList: List<RoleModel>? = null,
        selectRoleCallBack: ((role: RoleModel) -> Unit)? = null,
    ) : this(context) {
        this.selectRoleCallBack = selectRoleCallBack
        this.gameModel = gameModel
        this.roleList = roleList
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_playing_welfare_bind_role_layout

    /**
     * Caps the popup at 80% of the app height, rounded; for an app 2000 px tall that is 1600 px.
     */
    override fun getMaxHeight(): Int = (XPopupUtils.getAppHeight(context) * 0.8f).roundToInt()

    override fun onCreate() {
        super.onCreate()
        val binding = DialogPlayingWelfareBindRoleLayoutBinding.bind(
            popupImplView
        )
        binding.ivGameIcon.load(gameModel?.package_info?.logo)
        // A null list and an empty list are treated alike: the empty layout stays visible and
        // setup stops before the list or account text is touched, so the !! uses below depend on
        // this early return.
        val isRoleListEmpty = roleList == null || roleList?.isEmpty() == true
        // 切换空视图和角色列表视图
        visibleOrGoneViews(isRoleListEmpty, arrayOf<View>(binding.emptyLayout), arrayOf<View>(binding.roleListLayout))
        if (isRoleListEmpty) {
            return
        }
        binding.tvAccount.text = StringUtils.getString(
            R.string.role_num_des_format,
            roleList!!.size.toString()
        )
        // 隐藏箭头，显示帐号
        binding.ivArrow.visibility = View.GONE
        binding.tvAccountId.visibility = visibility
        // 显示通行证ID
        binding.tvAccountId.text = "通行证ID：${UserManager.loginUser?.uid}"
        // Rows come in two types, RoleModel items and one String footer added after the models are
        // assigned, so positions 0 to size-1 are exactly the roles.
        binding.roleList.linear().dividerSpace(10.toPx()).setup {
            addType<RoleModel>(R.layout.item_select_role)
            addType<String>(R.layout.item_trends_news_footer)
            onBind {
                when (itemViewType) {
                    R.layout.item_select_role -> {
                        val selectRoleBinding = getBinding<ItemSelectRoleBinding>()
                        val dataBean = getModel<RoleModel>()
                        selectRoleBinding.tvZoneNameId.text = StringUtils.getString(
                            R.string.role_format_des,
                            dataBean.role_name, dataBean.zone_name
                        )
                        selectRoleBinding.ivSelect.isSelected = dataBean.checked
                        selectRoleBinding.itemLayout.setBackgroundResource(
                            if (dataBean.checked) {
                                R.drawable.shape_8_radius_white_main_color_stroke_bg
                            } else {
                                R.drawable.shape_white_8_radius_bg
                            }
                        )
                        // 最近使用标志
                        if (modelPosition == 0) {
                            selectRoleBinding.tvRecentlyUsed.visibility = visibility
                        } else {
                            selectRoleBinding.tvRecentlyUsed.visibility = View.GONE
                        }
                    }
                    R.layout.item_trends_news_footer -> {
                        val binding = getBinding<ItemTrendsNewsFooterBinding>()
                        binding.tvToBbs.text =
                            StringUtils.getString(R.string.welfare_bind_role_footer)
                    }
                }
            }
            // The adapter calls this whenever setChecked changes a row; copying the state into the
            // model and rebinding that row is what makes onBind draw the selected icon and stroked
            // background.
            onChecked { position, isChecked, _ -> // 根据isChecked实现列表项选中或取消
                val item = getModel<RoleModel>(position)
                item.checked = isChecked // 将选中状态同步到数据
                notifyItemChanged(position)
            }
            // A click on an unchecked row checks it first, then always sends a bind request, so
            // tapping a role that is already selected sends the request again.
            onClick(R.id.item_layout) {
                if (!getModel<RoleModel>().checked) {
                    setChecked(modelPosition, true)
                }
                requestBindRole(getModel<RoleModel>())
            }
        }.models = roleList
        // Single mode makes checking a row uncheck the row checked before it, so at most one role
        // is selected.
        binding.roleList.bindingAdapter.singleMode = true
        binding.roleList.bindingAdapter.addFooter("")
        // 去掉所有的选择状态
        roleList?.forEach { it.checked = false }
        // 准备默认选择角色
        if (gameModel?.role_info == null || gameModel?.role_info?.role_id.isNullOrBlank()) {
            return
        }
        // 找到对应的角色对象的索引
        val roleIndex = roleList!!.indexOfFirst { it.role_id == gameModel?.role_info!!.role_id }
        // No role in the list matches the game's current role, so a toast is shown and nothing is
        // preselected.
        if (roleIndex == -1) {
            "没有查到对应的角色信息".showToast()
            return
        }
        binding.roleList.bindingAdapter.setChecked(roleIndex, true)
    }

    /**
     * 请求绑定角色
     */
    private fun requestBindRole(roleInfo: RoleModel) {
        // The confirm statistic is recorded before the request, whatever its outcome.
        StatisticManager.roleBindConfirm(roleInfo.game_id, roleInfo.role_id)
        // A missing package_info sends package id 0. A null reply ends the flow without feedback
        // and the dialog stays open.
        PlayingGameRequestManager.switchGameOrRole(
            gameModel?.package_info?.package_id ?: 0, roleInfo.role_id, this
        ) {
            // 有返回数据说明绑定成功
            if (it != null) {
                StatisticManager.roleBindSuccess(roleInfo.game_id, roleInfo.role_id)
                // After a successful switch the welfare data is requested again, and only a
                // non-null result closes the popup.
                PlayingGameRequestManager.requestPlayingGameWelfare(this@PlayingWelfareBindRoleDialog) { result ->
                    if (result != null) {
                        // The callback runs when the dismissal completes, so the caller receives
                        // the role after the popup has closed.
                        dismissWith {
                            selectRoleCallBack?.invoke(roleInfo)
                        }
                    }
                }
            }
        }

    }

}
