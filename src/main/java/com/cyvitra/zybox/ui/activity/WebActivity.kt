/*
 * Hosts a WebDecorateFragment in R.id.container, passing on the url, title and type extras, and
 * lets that fragment decide when the screen closes. Back presses go to the fragment first, and the
 * activity finishes only when the fragment's onBackPressed returns false or the fragment calls
 * onWebFinish. A soft-keyboard listener shrinks the container by the keyboard height and restores
 * it when the keyboard hides. Activity results are handed on to the Umeng share API.
 */
package com.cyvitra.zybox.ui.activity

import android.content.Intent
import android.os.Build
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.add
import androidx.fragment.app.commit
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.cyvitra.zybox.R
import com.cyvitra.zybox.databinding.ActivityWebBinding
import com.cyvitra.zybox.ui.base.BaseActivity
import com.cyvitra.zybox.ui.fragment.WebDecorateFragment
import com.umeng.socialize.UMShareAPI

class WebActivity : BaseActivity<ActivityWebBinding>(),
    WebDecorateFragment.IWebDecorateCall {
    companion object {
        const val KEY_URL = "keyUrl"
        const val TYPE_NORMAL = 1
        const val TYPE_FLOAT = 2
    }

    /**
     * Zero means the full container height has not been captured yet.
     */
    private var originalHeight = 0 //原始高度的值
    override fun initActivity() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val windowLayoutParams = window.attributes
            // From API 28 on, content may draw into the display cutout along the short edges.
            windowLayoutParams.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = windowLayoutParams
        }
        supportFragmentManager.commit {
            setReorderingAllowed(true)
            // keyType falls back to TYPE_FLOAT when the extras exist but lack it; with no extras
            // at all every argument is null.
            add<WebDecorateFragment>(
                R.id.container, args = bundleOf(
                    "keyUrl" to intent.extras?.getString("keyUrl"),
                    "keyTitle" to intent.extras?.getString("keyTitle"),
                    "keyType" to intent.extras?.getInt("keyType",TYPE_FLOAT)
                )
            )
        }
        //系统返回键监听
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val fragment = supportFragmentManager.findFragmentById(R.id.container)
                if (fragment is WebDecorateFragment && !fragment.onBackPressed()) {
                    ActivityUtils.finishActivity(this@WebActivity, true)
                }
            }
        })
        //注册软键盘
        KeyboardUtils.registerSoftInputChangedListener(this,{
            if (it>0) {
                // The height is captured only once, so each keyboard height is subtracted from the
                // full height and not from an already shrunk one: 2000 px with an 800 px keyboard
                // gives 1200.
                if (originalHeight == 0) originalHeight = binding.container.measuredHeight
                binding.container.updateLayoutParams {
                    height = originalHeight - it
                }
            } else if (originalHeight != 0) binding.container.updateLayoutParams {
                height = originalHeight
            }
        })
    }

    override fun onWebFinish(fragment: WebDecorateFragment): Boolean {
        ActivityUtils.finishActivity(this, true)
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results from screens started by the share SDK reach it only through this forwarding.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode,data)
    }
}
