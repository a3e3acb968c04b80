/*
 * Wraps a child WebFragment in a frame that shows either a top title bar or floating close and
 * share buttons, and passes finish requests up to any enclosing fragments or the activity that
 * implement IWebDecorateCall. initFragment must run first: it gathers those listeners as weak
 * references, creates the child with this fragment's URL and load flag, adds it to web_container,
 * then applies the display type and title. After that, the buttons act through the child, and the
 * child reports page titles and finish requests back through the IWebCall callbacks.
 */
package com.cyvitra.zybox.ui.fragment

import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.BarUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.FragmentWebDecorateBinding
import com.cyvitra.zybox.ktx.addViewsClickListener
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.ifNullOrBlank
import com.cyvitra.zybox.ktx.showShareDialog
import com.cyvitra.zybox.ui.base.BaseFragment
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import java.lang.ref.WeakReference

/**
 * explain：H5地址 --> H5实现一部分装饰
 */
class WebDecorateFragment : BaseFragment<FragmentWebDecorateBinding>(), WebFragment.IWebCall {
    interface IWebDecorateCall {
        /**
         * A true result stops the loop in onWebFinish(WebFragment) at that listener; the button
         * handlers ignore the result and notify every listener.
         */
        fun onWebFinish(fragment: WebDecorateFragment): Boolean
    }

    companion object {
        const val KEY_TYPE = "keyType"
        const val KEY_URL = "keyUrl"
        const val KEY_TITLE = "keyTitle"
        const val TYPE_NORMAL = 0x01 //普通模式
        const val TYPE_FLOAT = 0x02 //浮层模式 -》全屏
        const val TYPE_NONE = 0x03 //无模式
    }

    var webFragment: WebFragment? = null
    var mKeyTitle: String? = null
    override fun initFragment() {
        // Clearing first keeps a repeated initFragment call from registering the same listeners
        // twice.
        webCalls.clear()
        var parent: Fragment? = this
        // Walks up the parent chain, nearest parent first, and adds the activity last, so the
        // nearest listener gets the first chance to claim a finish request.
        while (true) {
            parent = parent?.parentFragment
            if (parent == null) {
                break
            } else if (parent is IWebDecorateCall) {
                webCalls.add(WeakReference(parent))
            }
        }
        if (activity is IWebDecorateCall) {
            webCalls.add(WeakReference(activity as IWebDecorateCall))
        }
        // KEY_URL is passed on under the child's own "key_url" key, and load_url_init defaults to
        // true when absent.
        webFragment = WebFragment().apply {
            arguments = bundleOf(
                Pair("key_url", this@WebDecorateFragment.arguments?.getString(KEY_URL)),
                Pair(
                    "load_url_init",
                    this@WebDecorateFragment.arguments?.getBoolean("load_url_init", true)
                )
            )
        }

        childFragmentManager.beginTransaction().add(R.id.web_container, webFragment!!)
            .show(webFragment!!).commit()
        arguments?.apply {
            // When no type is given the default is TYPE_FLOAT, which hides the system bars.
            updateUi(getInt(KEY_TYPE, TYPE_FLOAT))
        }
        arguments?.apply {
            getString(KEY_TITLE)?.let {
                // Stored so that onWebTitle lets this title override page titles reported later.
                mKeyTitle = it
                binding.tvTitle.text = it
            }
        }

        binding.ivBack.setOnClickListener {
            // The child first gets a chance to go back in its own history; only when it reports
            // false is every listener told to finish.
            if (!onBackPressed()) {
                webCalls.forEach {
                    it.get()?.onWebFinish(this@WebDecorateFragment)
                }
            }
        }
        binding.ivClose.setOnClickListener {
            webCalls.forEach {
                it.get()?.onWebFinish(this@WebDecorateFragment)
            }
        }
        binding.ivClose1.setOnClickListener {
            webCalls.forEach {
                it.get()?.onWebFinish(this@WebDecorateFragment)
            }
        }
        addViewsClickListener(binding.ivShare, binding.ivShare1) {
            // Shares the child's current webUrl, and a blank title bar text is passed through
            // ifNullOrBlank.
            webFragment?.let { fragment ->
                showShareDialog(fragment.webUrl) {
                    val web = UMWeb(fragment.webUrl)
                    web.setTitle(binding.tvTitle.text.toString().ifNullOrBlank())
                    web.setThumb(UMImage(activity, R.mipmap.icon_logo_share))
                    web.setDescription(" ")
                    it.withMedia(web)
                }
            }
        }

    }

    private fun updateUi(type: Int) {
        when (type) {
            TYPE_NORMAL -> {
                binding.topLayout.visibility = View.VISIBLE
                binding.floatLayout.visibility = View.GONE
            }
            TYPE_FLOAT -> {
                activity?.let {
                    // This changes the activity window, and nothing here makes the bars visible
                    // again.
                    BarUtils.setNavBarVisibility(it.window, false)
                    BarUtils.setStatusBarVisibility(it.window, false)
                }
                binding.topLayout.visibility = View.GONE
                binding.floatLayout.visibility = View.VISIBLE
            }
            else -> {
                binding.topLayout.visibility = View.VISIBLE
                binding.topLayout.maxHeight = BarUtils.getStatusBarHeight()
                val group: ViewGroup = binding.topLayout
                for (i in 0 until group.childCount) {
                    group.getChildAt(i).gone()
                }
            }
        }
    }

    override fun onWebTitle(fragment: WebFragment, title: String) {
        binding.tvTitle.text =
            if (mKeyTitle.isNullOrEmpty()) title else mKeyTitle//传入的标题优先于网页标题
    }

    /**
     * Cleared references are skipped through get()?., so a listener that has been collected is
     * silently ignored.
     */
    private val webCalls = mutableListOf<WeakReference<IWebDecorateCall?>>()

    override fun onWebFinish(fragment: WebFragment): Boolean {
        webCalls.forEach {
            if (it.get()?.onWebFinish(this@WebDecorateFragment) == true) {
                return true
            }
        }
        // Returned when there are no listeners, all of them have been collected, or none claimed
        // the request.
        return false
    }

    override fun onBackPressed(): Boolean {
        // Returns false before initFragment has created the child.
        return webFragment?.onBackPressed() ?: false
    }

    //////////////////////////////////////////////////常用操作///////////////////////////////////////////////

    fun loadUrlAfter() {
        // Does nothing until initFragment has created the child.
        webFragment?.loadUrlAfter()
    }

    fun reLoadUrl(url: String?) {
        webFragment?.reLoadUrl(url)
    }
}
