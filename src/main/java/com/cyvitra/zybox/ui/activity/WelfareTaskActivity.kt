/*
 * Shows a pull-to-refresh reward list with an optional image banner as its header. initActivity
 * sets up the back button, then initView registers the row types and their binding, and only then
 * requestList attaches the refresh handler and starts the first refresh. Each refresh requests the
 * banner and the "api/reward/list" data. The banner result replaces the list header and the list
 * result replaces the page rows. One onBind handles both row kinds by checking the model type, and
 * clicks open the row's or banner's target through SchemeManager.
 */
package com.cyvitra.zybox.ui.activity

import android.graphics.Color
import android.widget.TextView
import com.zenvono.libx.HttpX
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.StringUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ItemBannerBinding
import com.cyvitra.zybox.databinding.ItemWelfareBinding
import com.cyvitra.zybox.ktx.load
import com.cyvitra.zybox.ktx.loadCorner
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.databinding.ActivityWelfareTaskBinding
import com.cyvitra.zybox.manager.SchemeManager
import com.cyvitra.zybox.model.ApiResult
import com.cyvitra.zybox.model.BannerModelList
import com.cyvitra.zybox.model.WelfareModel
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.LifecyclePlainTextResult
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.util.GlidePreloadUtil
import com.cyvitra.zybox.util.PublicRequestManager
import com.google.gson.reflect.TypeToken
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator

class WelfareTaskActivity : BaseActivity<ActivityWelfareTaskBinding>() {
        override fun initActivity() {
                binding.ivBack.setOnClickListener {
                        ActivityUtils.finishActivity(this, true)
                }
                initView()
                // This must run after initView: autoRefresh fires the handler at once, and
                // requestBanner then uses the bindingAdapter that setup installed.
                requestList()
        }

        private fun requestList() {
                binding.refreshLayout.onRefresh {
                        requestBanner()
                        // The request has no parameters. On failure, addData(null) still ends the
                        // refresh, so the page can fall back to its empty state rather than
                        // staying in loading.
                        AFApiCore.boxRequest("api/reward/list", null, LifecyclePlainTextResult(
                                this@WelfareTaskActivity,
                                object : HttpX.IPlainTextResult {
                                        override fun onError(code: Int, message: String?) {
                                                addData(null)
                                        }

                                        override fun onResult(result: String?) {
                                                // The TypeToken keeps the full generic type at
                                                // runtime, so Gson builds a list of WelfareModel
                                                // instead of untyped maps.
                                                val res =
                                                        GsonUtils.getGson().fromJson<ApiResult<List<WelfareModel>>>(
                                                                result,
                                                                object :
                                                                        TypeToken<ApiResult<List<WelfareModel>>>() {}.type
                                                        )
                                                // Single page only: never offer to load more
                                                addData(res.data) { false }
                                        }
                                }))
                }.onEmpty {
                        // This runs each time the page shows its empty state, so the text is set
                        // again every time the state appears.
                        findViewById<TextView>(R.id.tv_empty).setText(StringUtils.getString(R.string.empty_welfare))
                }.autoRefresh()

        }

        private fun initView() {
                binding.pageRv.linear()
                        .divider(R.drawable.shape_item_divider_10_transparent)
                        .setup {
                                // Banner headers and reward rows share one adapter. Registering
                                // both types lets each model pick its own layout.
                                addType<BannerModelList>(R.layout.item_banner)
                                addType<WelfareModel>(R.layout.item_welfare)
                                onBind {
                                        // Both row kinds arrive in this single callback, so the
                                        // model is read as Any and the branch is chosen by its
                                        // runtime type.
                                        val model = getModel<Any>()
                                        if (model is BannerModelList) {
                                                refreshBanner(getBinding<ItemBannerBinding>(), model)
                                        } else if (model is WelfareModel) {
                                                getBinding<ItemWelfareBinding>().run {
                                                        // The thumbnail URL is passed alongside the full
                                                        // icon URL, so a smaller image can be used as the
                                                        // thumbnail for the full icon.
                                                        ivIcon.loadCorner(
                                                                model.icon, thumbnail = model.icon_thumb
                                                        )
                                                        tvTitle.text = model.name
                                                        tvContent.text = model.content
                                                        tvDesc.text = model.desc
                                                }


                                        }
                                }
                                // The clicked row's model is cast to WelfareModel, so this handler
                                // assumes tv_more only appears in reward rows. A click in a banner
                                // row would fail the cast.
                                R.id.tv_more.onClick {
                                        SchemeManager.open(getModel<WelfareModel>().url, openMethod = getModel<WelfareModel>().open_method)
                                }
                        }
        }

        /**
         * 请求banner
         */
        private fun requestBanner() {
                // The callback gets a list of advert entries. Null and empty results both lead to
                // the else branch.
                PublicRequestManager.requestAdvertData(this, 6) {
                        if (!it.isNullOrEmpty()) {
                                it.forEach {
                                        // Each banner thumbnail is preloaded before the header is
                                        // added, so the carousel can show thumbnails sooner.
                                        GlidePreloadUtil.load(it.image_thumb)
                                }
                                // Clearing first keeps at most one banner header. Without it,
                                // every pull-to-refresh would stack another banner above the list.
                                binding.pageRv.bindingAdapter.clearHeader()
                                binding.pageRv.bindingAdapter.addHeader(BannerModelList(it))
                        } else {
                                // With no adverts, an old banner from an earlier refresh is
                                // removed rather than left showing stale data.
                                binding.pageRv.bindingAdapter.clearHeader()
                        }

                }
        }

        /**
         * The carousel is rebuilt from the model each time the header row is bound. Tapping a
         * banner opens its url when package_id is 0 and its download_url for any other value. For
         * example, a package_id of 7 opens download_url.
         */
        private fun refreshBanner(binding: ItemBannerBinding, model: BannerModelList) {
                binding.banner.run {
                        // The banner is tied to this activity's lifecycle, so its behaviour
                        // follows the activity's start and stop.
                        addBannerLifecycleObserver(this@WelfareTaskActivity)//添加生命周期观察者
                        // The adapter only holds image URLs. Since map keeps the order, a position
                        // still indexes the matching entry in model.banners for the thumbnail and
                        // the click target.
                        setAdapter(object : BannerImageAdapter<String>(model.banners.map { it.image }) {
                                override fun onBindView(
                                        holder: BannerImageHolder, data: String, position: Int, size: Int
                                ) {
                                        // The thumbnail comes from the same position in
                                        // model.banners as the image URL being shown.
                                        holder.imageView.load(data, thumbnail = model.banners[position].image_thumb)
                                }
                        }).setIndicator(RectangleIndicator(this@WelfareTaskActivity))
                                .setIndicatorRadius(2.toPx())
                                .setIndicatorWidth(4.toPx(), 18.toPx())
                                .setIndicatorHeight(4.toPx())
                                .setIndicatorSelectedColor(Color.WHITE)
                                .setIndicatorNormalColor(Color.parseColor("#E0E0E0"))
                                .setIndicatorMargins(
                                        IndicatorConfig.Margins(0, 0, 0, 10f.toPx(this@WelfareTaskActivity))
                                ).setOnBannerListener { data, position ->
                                        SchemeManager.open(if (model.banners[position].package_id == 0) model.banners[position].url else model.banners[position].download_url)
                                }
                }
        }
}
