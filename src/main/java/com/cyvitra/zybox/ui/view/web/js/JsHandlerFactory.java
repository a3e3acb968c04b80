/*
 * Maps a bridge method name to its handler class, giving each handler a fresh weak WebView
 * reference; an unknown name yields null, which callers must check before calling call, and a null
 * name throws in the switch.
 */
package com.cyvitra.zybox.ui.view.web.js;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class JsHandlerFactory {
  public static JsHandler create(WebView view, String id, String method, String data) {
    switch (method) {
      case "user":
        return new UserJsHandler(data, id, method, new WeakReference<>(view));
      case "storage":
        return new StorageJsHandler(data, id, method, new WeakReference<>(view));
      case "api":
        return new ApiJsHandler(data, id, method, new WeakReference<>(view));
      case "event":
        return new EventJsHandler(data, id, method, new WeakReference<>(view));
      case "init":
        return new InitJsHandler(data, id, method, new WeakReference<>(view));
    }
    return null;
  }
}
