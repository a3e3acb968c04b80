/*
 * Routes JSON messages that arrive as strings to per-action callbacks, and builds the outgoing
 * JSON messages that BaseSession.current().extend carries. dispatch and dispatchWithFilename parse
 * the text, read its "action" field and call the matching entry of the handlers map. Unknown
 * actions are ignored, and any exception is logged rather than propagated, including one thrown
 * inside a callback. The constructor fills the map with default callbacks for sensor registration,
 * location, room control permission, frame aspect and profile reloads. registerHandler can replace
 * or remove them afterwards.
 */
package com.cylara.acsdk.helper;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.cylara.acsdk.adapter.AcsConfigEx;
import com.cylara.acsdk.adapter.AcsInputEx;
import com.cylara.acsdk.core.MediaInfo;
import com.cylara.acsdk.core.Slot;
import com.cylara.acsdk.media.ActionHandler;
import com.cylara.utils.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ExtendHandler {
    /**
     * Keyed by action string, with at most one callback per action; a later put replaces the
     * earlier one.
     */
    public final Map<String, ActionHandler<JSONObject>> handlers = new HashMap<>();
    /**
     * Handed to the location callback through getHandler; this class does not post to it itself.
     */
    public final Handler handler;

    public ExtendHandler(Context context, Handler handler) {
        this.handler = handler;

        // Defaults are installed at construction, so a registerHandler call made afterwards for
        // the same action replaces them.
        registerDefaultHandlers();
    }

    public static void sendExtraMessage(JSONObject message) {
        try {
            JSONObject json = new JSONObject();
            json.put("action", "_extraMessage");
            json.put("data", message);
            // The caller's object is nested under "data" in a _extraMessage envelope, not merged
            // into it.
            com.cylara.acsdk.adapter.BaseSession.current().extend(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Handler getHandler(ExtendHandler instance) {
        return instance.handler;
    }

    public static void startGame(String pkg) {
        try {
            JSONObject message = new JSONObject();
            message.put("action", "_cp_startGame");
            // With an empty or null pkg the key is left out and only the action is sent.
            if (!TextUtils.isEmpty(pkg)) {
                message.put("pkg", pkg);
            }
            com.cylara.acsdk.adapter.BaseSession.current().extend(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dispatchWithFilename(String data) {
        try {
            // Expects "filename;json" and needs exactly two parts, so a payload containing ';' or
            // one missing a part is dropped without a log; e.g.
            // "a.txt;{\"action\":\"appMessage\"}" reaches the appMessage callback with filename
            // "a.txt" added.
            String[] split = data.split(";");
            if (split != null && split.length == 2) {
                JSONObject json = new JSONObject(split[1]);
                // filename is added after parsing and overwrites any filename key the JSON already
                // had.
                json.put("filename", split[0]);
                String action = json.getString("action");
                ActionHandler<JSONObject> handler = handlers.get(action);
                if (handler != null) {
                    handler.handle(json);
                }
            }
        } catch (Exception e) {
            Log.error(ExtendHandler.class.getSimpleName(), e.toString());
            e.printStackTrace();
        }
    }

    public void dispatch(String data) {
        try {
            JSONObject json = new JSONObject(data);
            // getString throws when "action" is absent; the catch below logs that.
            String action = json.getString("action");
            ActionHandler<JSONObject> handler = handlers.get(action);
            if (handler != null) {
                handler.handle(json);
            }
        } catch (Exception e) {
            Log.error(ExtendHandler.class.getSimpleName(), e.toString());
            e.printStackTrace();
        }
    }

    public static void sendToCloudApp(String text) {
        try {
            JSONObject message = new JSONObject();
            message.put("action", "_sdk2cloudapp");
            message.put("message", text);
            com.cylara.acsdk.adapter.BaseSession.current().extend(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void registerHandler(String action, ActionHandler<JSONObject> handler) {
        // Passing null unregisters the action, including a default one.
        if (handler == null) {
            handlers.remove(action);
        } else {
            handlers.put(action, handler);
        }
    }

    private void registerDefaultHandlers() {
        // sensor
        handlers.put(Action.SENSOR_REGISTER, new ActionHandler<JSONObject>() {
            @Override
            public void handle(JSONObject message) {
                com.cylara.acsdk.sensor.SensorControl.register(message);
            }
        });
        handlers.put(Action.SENSOR_UNREGISTER, new ActionHandler<JSONObject>() {
            @Override
            public void handle(JSONObject message) {
                com.cylara.acsdk.sensor.SensorControl.unregister(message);
            }
        });
        handlers.put(Action.LOCATION, new ActionHandler<JSONObject>() {
            @Override
            public void handle(JSONObject message) {
                // The location callback gets this instance's Handler through getHandler.
                com.cylara.acsdk.sensor.SensorControl.startLocation(getHandler(ExtendHandler.this), message);
            }
        });

        // app message
        handlers.put(Action.APP_MESSAGE, new ActionHandler<JSONObject>() {
            @Override
            public void handle(JSONObject message) {
                // Both app and platform messages are only logged.
                Log.info(ExtendHandler.class.getSimpleName(), message.toString());
            }
        });
        handlers.put(Action.PLATFORM_MESSAGE, new ActionHandler<JSONObject>() {
            @Override
            public void handle(JSONObject message) {
                Log.info(ExtendHandler.class.getSimpleName(), message.toString());
            }
        });
        handlers.put(Action.ROOM_UPDATE_INFO, new ActionHandler<JSONObject>() {
            @Override
            public void handle(JSONObject message) {
                try {
                    Slot slot = com.cylara.acsdk.adapter.BaseSession.current().getSlotInfo();
                    JSONArray members = message.getJSONArray("members");
                    for (int i = 0, s = members.length(); i < s; ++i) {
                        JSONObject member = members.getJSONObject(i);
                        // Reads userId and falls back to uid when userId is missing.
                        String userId = member.optString("userId", member.optString("uid"));
                        if (!TextUtils.isEmpty(userId) && userId.equals(slot.userId)) {
                            JSONObject permissions = member.optJSONObject("permissions");
                            if (permissions != null) {
                                // control 1 grants input and 0 revokes it; a missing or other
                                // value leaves the current setting unchanged.
                                int control = permissions.optInt("control", -1);
                                if (control == 1) {
                                    AcsInputEx.setControllable(true);
                                } else if (control == 0) {
                                    AcsInputEx.setControllable(false);
                                }
                            }
                            // Stops at the first member that matches the local user, even if that
                            // member has no permissions object.
                            break;
                        }
                    }
                } catch (JSONException e) {
                    // Rethrows without wrapping, so dispatch's catch logs it.
                    throw sneakyThrow(e);
                }
            }
        });

        // frame aspect
        handlers.put(Action.FRAME_ASPECT, new ActionHandler<JSONObject>() {
            @Override
            public void handle(JSONObject message) {
                try {
                    // Only a true result applies the value; a missing result makes getBoolean
                    // throw a JSONException.
                    if (message.getBoolean("result")) {
                        String value = message.getString("value");
                        int frameAspect = MediaInfo.translateFrameAspect(value);
                        // Zero or negative means the value string was not recognised; the
                        // exception leaves the config unchanged, and dispatch logs it.
                        if (frameAspect <= 0) {
                            throw new RuntimeException("Illegal @frameAspect:" + frameAspect);
                        }
                        com.cylara.acsdk.adapter.AcsSessionConfig.setFrameAspect(frameAspect);
                        com.cylara.acsdk.adapter.BaseSession.current().requestProfile(2);
                    }
                } catch (JSONException e) {
                    throw sneakyThrow(e);
                }
            }
        });

        // change profile
        handlers.put(Action.CHANGE_PROFILE_JSON, new ActionHandler<JSONObject>() {
            @Override
            public void handle(JSONObject message) {
                String profileJson = message.optString("profileJson");
                // An empty or absent profileJson passes null; otherwise the base64 text is decoded
                // and turned into a String with the platform default charset.
                AcsConfigEx.nativeReloadProfileJson(TextUtils.isEmpty(profileJson) ? null :
                        new String(com.cylara.utils.DigestUtils.base64Decode(profileJson)));
                com.cylara.acsdk.adapter.BaseSession.current().requestProfile(2);
            }
        });
    }

    public static void reboot() {
        try {
            // Any exception, including one from extend, is swallowed.
            JSONObject message = new JSONObject("{\"action\":\"reboot\"}");
            com.cylara.acsdk.adapter.BaseSession.current().extend(message);
        } catch (Exception e) {
            // ignore
        }
    }

    public static void sendIntArray(int[] values) {
        // Forwards the array unchanged to grantCtrl; no JSON is built.
        com.cylara.acsdk.adapter.BaseSession.current().grantCtrl(values);
    }

    /**
     * Action names compared against the incoming "action" field; setFrameAspect also uses
     * FRAME_ASPECT as the outgoing action.
     */
    static class Action {
        static final String SENSOR_REGISTER = "android.intent.action.DYNAMIC_SENSOR_REGISTER";
        static final String SENSOR_UNREGISTER = "android.intent.action.DYNAMIC_SENSOR_UNREGISTER";
        static final String LOCATION = "android.intent.action.LOCATION_EVENT";

        static final String APP_MESSAGE = "appMessage";
        static final String PLATFORM_MESSAGE = "platformMessage";
        static final String ROOM_UPDATE_INFO = "roomUpdateInfo";

        static final String FRAME_ASPECT = "setFrameAspect";
        static final String CHANGE_PROFILE_JSON = "changeProfileJson";
    }

    public static void setFrameAspect(int frameAspect) {
        try {
            JSONObject message = new JSONObject();
            message.put("action", ExtendHandler.Action.FRAME_ASPECT);
            // Values below 15 go through MediaInfo.translateFrameAspect. Values of 15 and above are
            // sent as plain decimals, e.g. 16 becomes "16".
            if (frameAspect < 15) {
                message.put("value", MediaInfo.translateFrameAspect(frameAspect));
            } else {
                message.put("value", String.valueOf(frameAspect));
            }
            com.cylara.acsdk.adapter.BaseSession.current().extend(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setFrameAspect(int width, int height) {
        // Builds a "w:h" string, e.g. 16 and 9 give "16:9", turns it into the int code and sends
        // it through the int overload.
        setFrameAspect(MediaInfo.translateFrameAspect(width + ":" + height));
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the checked exception escapes with no throws
        // clause; the RuntimeException return type only lets callers write throw sneakyThrow(e),
        // and the method never returns.
        throw (T) thrown;
    }
}
