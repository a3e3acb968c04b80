package com.cyvitra.zybox.net

/** The app's name for com.zenvono.libx.HttpX's callback types. */
object HttpX {
    typealias IPlainTextResult = com.zenvono.libx.HttpX.IPlainTextResult
    typealias Cancelable = com.zenvono.libx.HttpX.Cancelable
}
