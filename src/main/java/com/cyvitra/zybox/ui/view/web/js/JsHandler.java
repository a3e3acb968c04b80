/*
 * Base for page bridge handlers: subclasses do their work in call and answer by running
 * window.sdk.callback in the WebView with the request's id, method and a JSON reply.
 */
package com.cyvitra.zybox.ui.view.web.js;

import android.webkit.WebView;

import com.cyvitra.zybox.util.UiThreadX;
import com.zenvono.lib.utils.JsonUtils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public abstract class JsHandler {
  protected String data;
  protected String id;
  protected String method;
  /**
   * Weak, so a pending handler does not keep a closed WebView alive; replies are dropped once it
   * is gone.
   */
  protected WeakReference<WebView> ref;

  public JsHandler(String data, String id, String method, WeakReference<WebView> ref) {
    this.data = data;
    this.id = id;
    this.method = method;
    this.ref = ref;
  }

  public abstract void call();

  protected final void callback(String json) {
    if (ref.get() == null) {
      return;
    }
    // id and method are quoted as JS strings so the page can match the reply to its call; json is
    // spliced in raw and must already be a valid JSON literal.
    final String cmd = "javascript:window.sdk.callback(" + JSONObject.quote(id) + "," + JSONObject.quote(method) + "," + json + ")";
    UiThreadX.run(()->{
      ref.get().evaluateJavascript(cmd, (res) -> {
      });
    });
  }

  /** Answers the page's call as failed, with the code and message in an ApiResult. */
  protected final void callbackError(int code, String message) {
    ApiResult<String> error = new ApiResult<>();
    error.code = code;
    error.message = message;
    callback(JsonUtils.toJson(error));
  }
}
