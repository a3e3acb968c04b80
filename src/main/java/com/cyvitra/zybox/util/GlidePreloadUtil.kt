/*
 * Preloads image URLs into Glide's cache through the application context, skipping null entries.
 */
package com.cyvitra.zybox.util

import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide

/**
 * Glide 预加载工具类
 * */
object GlidePreloadUtil {
    fun load(url: String?) {
        if (url == null) return
        Glide.with(Utils.getApp())
            .load(url)
            .preload()
    }

    fun load(vararg urls: String?) {
        urls.forEach {
            load(it)
        }
    }
}
