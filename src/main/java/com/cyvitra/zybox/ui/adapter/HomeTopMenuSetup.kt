/*
 * Sets up a BRV BindingAdapter for the home top menu: each HomeTopMenu row gets fixed sizes, its
 * icon, name and red dot, and a click that logs the event and opens the item's url. When the dot
 * is shown, the click also reports the item to api/user/menu/report and clears the dot locally
 * after a reply with code 0. The class is a function value, so it fits where a (BindingAdapter,
 * RecyclerView) -> Unit setup block is expected; it uses homeAdapter only for its owner.
 */
package com.cyvitra.zybox.ui.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.GsonUtils
import com.drake.brv.BindingAdapter
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ItemHomeMenuBinding
import com.cyvitra.zybox.ktx.clickListener
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.ktx.visibleOrGone
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.manager.StatisticManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.HomeTopMenu
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.net.ParamsX
import com.google.gson.reflect.TypeToken

class HomeTopMenuSetup(private val homeAdapter: HomeListAdapter) :
    (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(setup: BindingAdapter, it: RecyclerView) {
        setup.addType<HomeTopMenu>(R.layout.item_home_menu)
        setup.onBind {
            val binding = getBinding<ItemHomeMenuBinding>()

            val layoutParams =
                binding.root.layoutParams as ViewGroup.MarginLayoutParams
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; the root's layout params must be
            // MarginLayoutParams or the cast above throws.
            layoutParams.width = -1
            layoutParams.height = -2
            layoutParams.topMargin = 15.toPx()
            // Assigning layoutParams back makes the view request a layout with the changed values.
            binding.root.layoutParams = layoutParams

            val iconLayoutParams = binding.ivIcon.layoutParams
            iconLayoutParams.width = 45.toPx()
            iconLayoutParams.height = 45.toPx()
            binding.ivIcon.layoutParams = iconLayoutParams

            val menuModelFromDatabase: HomeTopMenu = getModel()
            val viewIsnew: View =
                binding.viewIsnew
            // Only is_red_point == 1 shows the dot; every other value counts as no dot.
            viewIsnew.visibleOrGone(menuModelFromDatabase.is_red_point==1)
            binding.ivIcon.load(menuModelFromDatabase.icon_light)
            binding.tvName.text = menuModelFromDatabase.name
            binding.root.clickListener {
                StatisticManager.pageEventStatistic(
                    "homepage_funcs_click",
                    menuModelFromDatabase
                )
                SchemeManager.open(menuModelFromDatabase.url, isShowTopBar = menuModelFromDatabase.is_show_topbar)
                if (menuModelFromDatabase.is_red_point==1) {
                    // The position is captured at click time because the callback runs later and
                    // reaches the row only through this value.
                    val clickedPosition = modelPosition
                    //上报红点已读
                    AFApiCore.boxRequest(
                        "api/user/menu/report", ParamsX.on()
                            .put("id", menuModelFromDatabase.id)
                            .map(), LifecyclePlainTextResult(homeAdapter.owner, object :
                            HttpX.IPlainTextResult {
                            override fun onResult(result: String) {
                                // The reply is parsed with an untyped payload, since only its code
                                // is read.
                                val apiResult: ApiResult<Any> = GsonUtils.getGson()
                                    .fromJson(result, object :
                                        TypeToken<ApiResult<Any?>?>() {}.type)
                                // The dot is cleared locally only when the server answers with
                                // code 0. The row is then redrawn at the position it had when clicked.
                                if (apiResult.code == 0) {
                                    menuModelFromDatabase.is_red_point = 0
                                    setup.notifyItemChanged(clickedPosition)
                                }
                            }

                            // Errors are ignored, so the dot stays and the next click sends the
                            // report again.
                            override fun onError(code: Int, message: String) {}
                        })
                    )
                }
            }
        }
    }
}
