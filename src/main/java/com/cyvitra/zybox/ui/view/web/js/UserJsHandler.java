/*
 * Answers account requests from the page, only while a user is logged in; otherwise it replies
 * code -1 without parsing the payload. The name field picks the action: return the user, log out,
 * set the mobile and broadcast a BindPhoneEvent, or mark the user as verified with a real name.
 * Unknown names still get a code 0 reply with no data.
 */
package com.cyvitra.zybox.ui.view.web.js;

import android.webkit.WebView;

import com.zenvono.lib.utils.JsonUtils;
import com.drake.channel.ChannelKt;
import com.cyvitra.zybox.manager.UserManager;
import com.cyvitra.zybox.model.BindPhoneEvent;
import com.cyvitra.zybox.model.UserInfo;
import com.cyvitra.zybox.net.ParamsX;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class UserJsHandler extends JsHandler {
  public UserJsHandler(String data, String id, String method, WeakReference<WebView> ref) {
    super(data, id, method, ref);
  }

  @Override
  public void call() {
    try {
      UserInfo info;
      ApiResult<Object> datum = new ApiResult<>();
      if (!UserManager.INSTANCE.isLogin()) {
        datum.code = -1;
        datum.message = "未登录";
        callback(JsonUtils.toJson(datum));
        return;
      }
      JSONObject obj = new JSONObject(data);
      String name = obj.getString("name");
      datum.code = 0;
      datum.message = "OK";
      switch (name) {
        case "info":
          datum.data = UserManager.INSTANCE.getLoginUser();
          break;
        case "logout":
          UserManager.INSTANCE.logout();
          break;
        case "phone":
          info = UserManager.INSTANCE.getLoginUser();
          // A missing number sets an empty mobile, and that empty value is also what the event
          // carries.
          info.setMobile(obj.optString("number", ""));
          ChannelKt.sendEvent(new BindPhoneEvent(1, "",
              ParamsX.on().put("mobile", info.getMobile()).map()), null);
          break;
        case "attest":
          info = UserManager.INSTANCE.getLoginUser();
          // idName is required; without it getString throws and the page gets an error reply.
          info.setRealName(obj.getString("idName"));
          info.setReal(true);
          break;
      }
      callback(JsonUtils.toJson(datum));
    } catch (Exception e) {
      e.printStackTrace();
      callbackError(-1, e.getMessage());
    }
  }
}
