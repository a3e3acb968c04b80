/*
 * Posts the package id to the advert report endpoint as a fire-and-forget request, and the
 * callback discards both the result text and any error.
 */
package com.cyvitra.zybox.manager

import com.zenvono.libx.HttpX
import com.cyvitra.zybox.net.AFApiCore
import com.cyvitra.zybox.net.ParamsX

object AdvertReportManager {

    fun report(pkgId: String) {
        AFApiCore.boxRequest("api/advert/report", ParamsX.on().put("package_id", pkgId).map(), object : HttpX.IPlainTextResult {
            override fun onResult(result: String) {}
            override fun onError(code: Int, msg: String) {}
        })
    }

    fun report(pkgId: Int) {}
}
