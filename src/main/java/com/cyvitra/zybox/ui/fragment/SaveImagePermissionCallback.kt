/*
 * Handles the permission result for saving an image. When permission is granted, Glide loads
 * params as a bitmap into a SaveImageTarget that reports the save outcome. When it is denied, code
 * 1 is put into the shared jsonObject and the handler is called back at once.
 */
package com.cyvitra.zybox.ui.fragment

import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.hjq.permissions.OnPermissionCallback
import org.json.JSONObject

class SaveImagePermissionCallback(
    private val fragment: WebFragment,
    private val params: String,
    private val jsonObject: JSONObject,
    private val handler: SaveImageJsHandler
) : OnPermissionCallback {

    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
        // requireActivity throws if the fragment is no longer attached when the permission result
        // arrives.
        fragment.requireActivity().let { activity ->
            Glide.with(activity)
                .asBitmap()
                .load(params)
                .into(SaveImageTarget(jsonObject, handler))
        }
    }

    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
        // Only code is set here; unlike the target's failure path, no message is added.
        jsonObject.put("code", 1)
        val json = jsonObject.toString()
        handler.callback(json)
    }
}
