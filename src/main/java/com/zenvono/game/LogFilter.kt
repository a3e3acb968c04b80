/*
 * Logger adapter that prints every priority except Log.DEBUG, so Logger.d calls such as GameApp's
 * produce no output.
 */
package com.zenvono.game

import android.util.Log
import com.orhanobut.logger.AndroidLogAdapter
import com.orhanobut.logger.PrettyFormatStrategy

class LogFilter(private val logHandler: PrettyFormatStrategy) : AndroidLogAdapter(logHandler) {

    override fun isLoggable(priority: Int, tag: String?): Boolean {
        return priority != Log.DEBUG
    }

}
