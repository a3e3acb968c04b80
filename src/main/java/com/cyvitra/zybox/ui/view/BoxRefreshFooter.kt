/*
 * A refresh-layout footer that plays a GIF from assets while more items load. Entering the pull-up
 * state rewinds the GIF and shows its image. Finishing hides the image, then leaves the return
 * value to the base component.
 */
package com.cyvitra.zybox.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.cyvitra.zybox.BoxApp
import com.cyvitra.zybox.databinding.BoxRefreshHeaderBinding
import com.cyvitra.zybox.ktx.gone
import com.cyvitra.zybox.ktx.visible
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import pl.droidsonroids.gif.GifDrawable

/**
 * 统一刷新底部
 *
 */
class BoxRefreshFooter @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SimpleComponent(context, attrs, 0), RefreshFooter {

    /**
     * Reuses the header layout; attaching to this component adds the inflated views as its
     * children.
     */
    private val binding = BoxRefreshHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Lazy, but the init block reads it at once, so the GIF is loaded during construction through
     * the app context.
     */
    private val gitDrawable by lazy {
        GifDrawable(BoxApp.appContext.assets, "refresh_header.gif")
    }

    init {
        binding.ivRefresh.setImageDrawable(gitDrawable)
    }

    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        when (newState) {
            RefreshState.PullUpToLoad -> { //上拉状态
                // reset rewinds to the first frame so each pull starts the animation over.
                gitDrawable.reset()
                binding.ivRefresh.visible()
            }
            else -> {
            }
        }
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // Hidden here and shown again only on the next pull-up.
        binding.ivRefresh.gone()
        return super.onFinish(refreshLayout, success)
    }
}
