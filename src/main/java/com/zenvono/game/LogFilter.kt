package com.zenvono.game

import android.util.Log
import com.a.a.a
import com.a.a.h

class LogFilter(private val logHandler: h) : a(logHandler) {

    override fun a(priority: Int, tag: String?): Boolean {
        return priority != Log.DEBUG
    }

}
