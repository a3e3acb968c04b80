/*
 * Bottom popup that shows games in a three-column grid, lets the user pick one and hands the pick
 * back through a callback. The secondary constructor stores the list, the preselected package id
 * and the callback, and onCreate reads them. onCreate marks the starting selection, binds each
 * item from its isSelect flag and rewrites those flags on every tap. The chosen item is delivered
 * only when the confirm button dismisses the popup.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import android.view.View
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogGameGiftSwitchGameLayoutBinding
import com.cyvitra.zybox.databinding.ItemSwitchGameLayoutBinding
import com.cyvitra.zybox.ktx.grid
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.model.GameItem
import com.cyvitra.zybox.ui.base.BaseBottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import kotlin.math.roundToInt

class GameGiftSwitchGameDialog(context: Context): BaseBottomPopupView(context) {

    /**
     * Receives currentGameItem on confirm; that is null when no item matched the starting id and
     * none was tapped.
     */
    private var selectCallBack: ((GameItem?) -> Unit)? = null
    private var gameList: List<GameItem>? = null
    private var currentGameItem: GameItem? = null
    /**
     * Defaults to -1 when only the one-argument constructor is used.
     */
    private var currentPackageId: Int? = -1

    constructor(context: Context, gameList: List<GameItem>?, currentPackageId: Int?, selectCallBack: ((GameItem?) -> Unit)?) : this(context) {
        this.selectCallBack = selectCallBack
        this.gameList = gameList
        this.currentPackageId = currentPackageId
    }

    override fun onCreate() {
        super.onCreate()

        val binding = DialogGameGiftSwitchGameLayoutBinding.bind(popupImplView)
        // The flags are written onto the passed items themselves. If several items share the id,
        // currentGameItem ends as the last one.
        gameList?.forEach {
            it.isSelect = (it.package_id == currentPackageId)
            if (it.isSelect) {
                currentGameItem = it
            }
        }
        binding.gameList.grid(3).divider {
            setDrawable(R.drawable.shape_item_divider_10_transparent)
            orientation = DividerOrientation.GRID
        }.setup {
            addType<GameItem> { R.layout.item_switch_game_layout }
            onBind {
                val itemBinding = getBinding<ItemSwitchGameLayoutBinding>()
                val model = getModel<GameItem>()
                if (model.icon_thumb.isNotBlank()) {
                    itemBinding.ivIcon.load(model.icon_thumb)
                } else {
                    itemBinding.ivIcon.setImageResource(R.mipmap.ic_bbs_default_tab)
                }
                itemBinding.tvName.text = model.name
                // Both the selected state and the check icon come from isSelect, so the click
                // handler only has to update flags and rebind.
                itemBinding.itemLayout.isSelected = model.isSelect
                itemBinding.ivChecked.visibility = if (!model.isSelect) View.GONE else View.VISIBLE
            }
            onClick(R.id.item_layout) {
                currentGameItem = getModel()
                // Clears every other flag so at most one package id shows as selected;
                // notifyDataSetChanged then rebinds all cells.
                gameList?.forEach {
                    it.isSelect = (it.package_id == currentGameItem?.package_id)
                }
                binding.gameList.adapter?.notifyDataSetChanged()
            }
        }.models = gameList
        binding.tvChosen.setOnClickListener {
            // The callback is handed to dismissWith so it runs once the popup is dismissed.
            dismissWith {
                selectCallBack?.invoke(currentGameItem)
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_game_gift_switch_game_layout
    }

    override fun getMaxHeight(): Int {
        // Caps the popup at 73% of the app height, for example 2000 px gives 1460.
        return (XPopupUtils.getAppHeight(context) * 0.73f).roundToInt()
    }
}
