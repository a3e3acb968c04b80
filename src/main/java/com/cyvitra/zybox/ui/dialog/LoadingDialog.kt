/*
 * Centered popup that plays a looping loading GIF from the app's assets; it has no state or
 * callbacks.
 */
package com.cyvitra.zybox.ui.dialog

import android.content.Context
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.DialogLoadingBinding
import com.lxj.xpopup.core.CenterPopupView
import pl.droidsonroids.gif.GifDrawable

class LoadingDialog(context: Context) : CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()

        val binding = DialogLoadingBinding.bind(popupImplView)
        // A new GifDrawable is read from assets each time onCreate runs.
        binding.ivLoading.setImageDrawable(GifDrawable(context.assets, "banner_loading.gif")) // 加载本地gif图片
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_loading
    }
}
