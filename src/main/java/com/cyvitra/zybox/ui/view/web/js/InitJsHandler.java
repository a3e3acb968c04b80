/*
 * Replies to the page with the raw initial parameters held by GlobalParameter; a failure is only
 * printed, so the page then receives no reply at all.
 */
package com.cyvitra.zybox.ui.view.web.js;

import android.webkit.WebView;

import com.cyvitra.zybox.manager.GlobalParameter;

import java.lang.ref.WeakReference;

/**
 * 获取初始参数
 */
public class InitJsHandler extends JsHandler {
  public InitJsHandler(String data, String id, String method, WeakReference<WebView> ref) {
    super(data, id, method, ref);
  }

  @Override
  public void call() {
    try
    {
      callback(GlobalParameter.INSTANCE.getInitData().getRawData());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
