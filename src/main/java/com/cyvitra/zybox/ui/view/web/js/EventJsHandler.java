/*
 * Records an analytics event sent by the page: the payload names the event, may give an account
 * id, and carries its data as a JSON string parsed into a map. The reserved name public updates
 * shared data instead of pushing an event, and either path ends with a fixed success reply.
 */
package com.cyvitra.zybox.ui.view.web.js;

import android.webkit.WebView;

import com.alibaba.fastjson.TypeReference;
import com.zenvono.lib.utils.JsonUtils;
import com.cyvitra.zybox.manager.event.StatisticManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EventJsHandler extends JsHandler {
  public EventJsHandler(String data, String id, String method, WeakReference<WebView> ref) {
    super(data, id, method, ref);
  }

  @Override
  public void call() {
    try
    {
      JSONObject obj=new JSONObject(data);
      String eventName=obj.getString("name");
      String accountId=obj.optString("accountId", "");
      String eventDataText=obj.getString("data");
      HashMap<String,Object> eventData=JsonUtils.fromJson(eventDataText, new TypeReference<HashMap<String, Object>>(){});
      if(eventName.equals("public")){
        StatisticManager.getEventCore().addOrUpdatePublicData(eventData);
      }else{
        StatisticManager.getEventCore().pushEvent(eventName, accountId, eventData);
      }
      ApiResult<String> datum=new ApiResult<>();
      datum.code=0;
      datum.message="上报成功";
      callback(JsonUtils.toJson(datum));
    } catch (Exception e) {
      e.printStackTrace();
      // A missing name or data key makes getString throw, so the page gets code -1 and nothing is
      // recorded.
      callbackError(-1, e.getMessage());
    }
  }
}
