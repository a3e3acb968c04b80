/*
 * Hosts a web page as a home tab: it shifts content below the top area, embeds a
 * WebDecorateFragment for the url passed in arguments, and reports tab exposure. Pull-to-refresh
 * reloads that child with the same url.
 */
package com.cyvitra.zybox.ui.fragment

import androidx.core.os.bundleOf
import androidx.fragment.app.add
import androidx.fragment.app.commit
import com.blankj.utilcode.util.BarUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentTabHomeWebLayoutBinding
import com.cyvitra.zybox.ktx.toPx
import com.cyvitra.zybox.model.PageStatisticInfo
import com.cyvitra.zybox.ui.base.BaseFragment

class TabHomeWebFragment : BaseFragment<FragmentTabHomeWebLayoutBinding>() {
    private var url = ""
    private var tabIndex = -1
    override fun initFragment() {
        binding.root.let {
            // Top padding is 100 converted by toPx minus the status bar height; were that 300 px
            // and the bar 72 px, padding would be 228.
            val offset = 100.toPx() - BarUtils.getStatusBarHeight()
            it.setPadding(
                it.paddingLeft,
                offset,
                it.paddingRight,
                it.paddingBottom
            )
        }
        // Without arguments, no child is added and the statistics report index -1 and an empty
        // url.
        arguments?.run {
            url = getString("keyUrl").toString()
            tabIndex = getInt("index", -1)

            childFragmentManager.commit {
                setReorderingAllowed(true)
                add<WebDecorateFragment>(
                    R.id.container_view, args = bundleOf(
                        "keyUrl" to url,
                        "keyTitle" to "",
                        "keyType" to 3
                    )
                )
            }
        }
        setPageStatisticInfo(
            PageStatisticInfo(
                "web_tab_exposure", hashMapOf(
                    "index" to tabIndex, "url" to url
                )
            )
        )
        binding.refreshLayout.onRefresh {
            val webDecorateFragment =
                childFragmentManager.findFragmentById(R.id.container_view) as? WebDecorateFragment
            // If the container holds no WebDecorateFragment, the safe cast yields null and nothing
            // reloads, yet finish still runs.
            webDecorateFragment?.reLoadUrl(url)
            finish()
        }
    }
}
