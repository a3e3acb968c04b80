/*
 * Thin wrapper over the system InputMethodManager for toggling, hiding and showing the soft
 * keyboard, reached through a lazily created shared instance.
 */
package com.cyvitra.zybox.util

import android.content.Context
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.cyvitra.zybox.BoxApp

class SoftInputUtil {

    fun toggleSoft(showFlags: Int, hideFlags: Int) {
        mInputMethodManager.toggleSoftInput(showFlags, hideFlags)
    }

    fun hideSoftInput(windowToken: IBinder?, flags: Int) {
        mInputMethodManager.hideSoftInputFromWindow(windowToken, flags)
    }

    fun showSoftInput(view: View?, flags: Int) {
        mInputMethodManager.showSoftInput(view, flags)
    }

    private val mInputMethodManager: InputMethodManager

    init {

        // Taken once, at construction, from the application context, so callers need no Activity
        // context to use the wrappers.
        mInputMethodManager = BoxApp.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    companion object {
        private var mSoftInputUtil: SoftInputUtil? = null

        /**
         * Creates the instance on the first call and returns that same one afterwards, so the
         * result is non-null despite the nullable type.
         */
        fun getInstanse(): SoftInputUtil? {
            if (mSoftInputUtil == null) {
                mSoftInputUtil = SoftInputUtil()
            }
            return mSoftInputUtil
        }
    }
}
