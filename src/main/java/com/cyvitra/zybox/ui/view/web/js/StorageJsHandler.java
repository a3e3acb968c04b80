/*
 * Serves key-value storage for the page through SpUtil. Type 0 saves value under file and name and
 * replies with an OK ApiResult; any other type reads it and replies with a bare result object. Any
 * failure gives code -1 with a fixed message.
 */
package com.cyvitra.zybox.ui.view.web.js;

import android.webkit.WebView;

import com.zenvono.lib.utils.JsonUtils;
import com.zenvono.lib.utils.SpUtil;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class StorageJsHandler extends JsHandler {

  private static class Result {
    public Object result;

    public Result(Object result) {
      this.result = result;
    }
  }

  public StorageJsHandler(String data, String id, String method, WeakReference<WebView> ref) {
    super(data, id, method, ref);
  }

  @Override
  public void call() {
    ApiResult<Object> datum = new ApiResult<>();
    datum.code = 0;
    try {
      JSONObject obj = new JSONObject(data);
      int type = obj.getInt("type");
      String file = obj.getString("file");
      String key = obj.getString("name");
      // value is required even for reads, since get throws when the key is absent, and it is
      // passed to SpUtil.get as well.
      Object value = obj.get("value");
      if (type == 0) {
        SpUtil.save(file, key, value);
        datum.message = "OK";
        callback(JsonUtils.toJson(datum));
      } else {
        callback(JsonUtils.toJson(new Result(SpUtil.get(file, key, value))));
      }
    } catch (Exception e) {
      datum.code = -1;
      datum.message = "操作错误，请检查参数";
      callback(JsonUtils.toJson(datum));
    }
  }
}
