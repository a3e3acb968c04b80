/*
 * Handles the page's asynchronous saveImage call: for non-blank params it requests the
 * image-reading permission and hands the fragment, params, an empty result object and this handler
 * to SaveImagePermissionCallback.
 */
package com.cyvitra.zybox.ui.fragment

import com.cyvitra.zybox.ui.view.BoxWebView.JsMethodHandler
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import org.json.JSONObject

class SaveImageJsHandler(private val fragment: WebFragment) : JsMethodHandler("saveImage") {
    override fun onJsCall(
        handler: JsMethodHandler, methodName: String, params: String
    ): String? {
        if (params.isBlank()) return null
        val resJson = JSONObject()
        XXPermissions.with(fragment.requireActivity())
            .permission(Permission.READ_MEDIA_IMAGES)
            .request(
                SaveImagePermissionCallback(
                    fragment, params, resJson, this
                )
            )
        // An empty string comes back at once, unlike the null for blank params; the permission
        // request finishes later.
        return ""
    }

    override fun isSync() = false
}
