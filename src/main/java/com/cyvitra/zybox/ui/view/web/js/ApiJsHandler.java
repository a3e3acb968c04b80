/*
 * Forwards a network request from the page. The payload's url and its data, which is itself a JSON
 * string, are parsed into a parameter map. Fastjson arrays in that map are swapped for org.json
 * arrays, and the map goes to AFApiCore.request. Its plain-text result or error code is relayed
 * back to the page.
 */
package com.cyvitra.zybox.ui.view.web.js;

import android.webkit.WebView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.zenvono.lib.utils.JsonUtils;
import com.zenvono.libx.HttpX;
import com.cyvitra.zybox.net.AFApiCore;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ApiJsHandler extends JsHandler {
  public ApiJsHandler(String data, String id, String method, WeakReference<WebView> ref) {
    super(data, id, method, ref);
  }

  /**
   * Edits the map in place, replacing each fastjson JSONArray value with an org.json JSONArray
   * holding the same elements and recursing into nested maps; arrays nested inside arrays are left
   * as they are.
   */
  private void arrToJsonArr(Map<String, Object> data) {
    for (Map.Entry<String, Object> e : data.entrySet()) {
      Object v = e.getValue();
      if (v instanceof JSONArray) {
        JSONArray arr = (JSONArray) v;
        org.json.JSONArray jsonarr = new org.json.JSONArray();
        for (Object o : arr) {
          jsonarr.put(o);
        }
        data.put(e.getKey(), jsonarr);
      } else if (v instanceof Map) {
        arrToJsonArr((Map<String, Object>) v);
      }
    }
  }

  @Override
  public void call() {
    try {
      JSONObject obj = new JSONObject(data);
      String url = obj.getString("url");
      // data is read as text and parsed separately, so a missing key or malformed JSON throws here
      // and is answered with code -1.
      String dataStr = obj.getString("data");
      HashMap<String, Object> map = JsonUtils.fromJson(dataStr, new TypeReference<HashMap<String, Object>>(){});
      arrToJsonArr(map);
      AFApiCore.request("", url, map, new HttpX.IPlainTextResult() {
        @Override
        public void onResult(String text) {
          callback(text);
        }

        @Override
        public void onError(int code, String message) {
          callbackError(code, message);
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
      callbackError(-1, e.toString());
    }
  }
}
