/*
 * Collects the app's identity and channel settings at startup and holds them in one process-wide
 * instance reached through get(). init reads a raw channel string from the installed APK. It then
 * fills app id, key, cid and event settings from manifest meta-data, with a bundled properties
 * file as fallback. Next the channel string and the HumeSDK channel override the retailer, and
 * finally the media statistics keys are gathered into statParams. Later steps overwrite fields set
 * by earlier ones, so their order matters, and the privacy and agreement URLs are built only after
 * appId and cid are final.
 */
package com.cyvitra.zybox.net;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenvono.libx.Logger;
import com.bytedance.hume.readapk.HumeSDK;
import com.cyvitra.zybox.GlobalConfig;
import com.cyvitra.zybox.util.ZipUtil;
import com.cyvitra.zybox.util.v2.PayloadReader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ZenvoNoParameter {

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static ZenvoNoParameter SINSTANCE = new ZenvoNoParameter();
    private static final String TAG = "ZenvoNoParameter";
    /**
     * Key prefixes are tried in this order, and the first one found in the source picks the
     * prefix; when none is found, "AF" is used.
     */
    private static final String[] PREFIXS = new String[]{"AF", "TT"};
    public static final String BAIDU_APPID = "BAIDU_APPID";
    public static final String BAIDU_SECRETKEY = "BAIDU_SECRETKEY";

    public static ZenvoNoParameter get() {
        return SINSTANCE;
    }

    private int zyEventId;
    private String zyEventKey;
    private String appId = "";
    private String appKey = "";
    /**
     * These defaults hold when neither the meta-data nor the channel string provides a value.
     */
    private String retailer = "1";
    private int cid = 1;
    private int gid = 0;
    private boolean isWsMediaReport;
    private String oaid = "";
    private String rrid = "";
    private String oneLoginKey = "";
    private String ticket;
    private String mediaId = "";

    /**
     * Keyed by short names rather than the manifest keys; getStatParams hands out this same map,
     * so later puts such as setOaid are visible to anyone holding it.
     */
    private HashMap<String, String> statParams = new HashMap<>();
    private String privacyUrl;
    private String protocolUrl;
    private String fcmUrl;

    private ZenvoNoParameter() {
    }

    /**
     * Returns only the meta-data result, so a missing or malformed channel string never makes init
     * report failure.
     */
    public boolean init(Context context) {
        String packageCodePath = context.getPackageCodePath();
        String comment = ZipUtil.INSTANCE.getComment(packageCodePath);
        Logger.info(TAG, comment);
        try {
            // A payload in the APK signing block takes precedence over the zip comment
            Map<Integer, ByteBuffer> all = PayloadReader.getAll(new File(packageCodePath));
            if (all.containsKey(0x123456AF)) {
                ByteBuffer data = all.get(0x123456AF);
                // The bytes are decoded with the platform default charset and trimmed; if reading
                // the signing block throws, the zip comment read above is kept.
                comment = new String(PayloadReader.getBytes(data)).trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs before the channel string is applied so that the comment's channel id can overwrite
        // the retailer taken from meta-data.
        boolean ok = initFromMetaData(context);

        if (!TextUtils.isEmpty(comment)) {
            initFromComment(comment, context);
        }
        // Must come after the comment step because it copies the final retailer into statParams
        // under "CHANNEL".
        readExtParameter(context);

        // With appId "123" and cid 1, for example, this appends "support/privacy.123.1" to the
        // core URL.
        setPrivacyUrl(GlobalConfig.INSTANCE.getCORE_URL() + String.format(Locale.getDefault(), "support/privacy.%1$s.%2$d", get().appId, get().cid));
        setProtocolUrl(GlobalConfig.INSTANCE.getCORE_URL() + String.format(Locale.getDefault(), "support/agreement.%1$s.%2$d", get().appId, get().cid));
        return ok;
    }

    /**
     * A comment that is not valid JSON still reaches the regex steps below, because the JSON error
     * is only logged.
     */
    private void initFromComment(String comment, Context context) {
        try {
            JSONObject jsonObject = new JSONObject(comment);
            String prefix = "AF";
            for (String pref : PREFIXS) {
                if (jsonObject.has(pref + "_CHANNELID")) {
                    prefix = pref;
                    break;
                }
            }
            // With {"TT_CHANNELID":5} the prefix becomes "TT" and retailer becomes "5"; a missing
            // or unparsable id gives "1".
            retailer = String.valueOf(jsonObject.optInt(prefix + "_CHANNELID", 1));
            gid = jsonObject.optInt("EXT_GID", 0);
            boxId = jsonObject.optString("BOXID", "");
        } catch (JSONException e) {
            Logger.error(TAG, e.getMessage());
        }
        try {
            String channel = HumeSDK.getChannel(context);
            if (!TextUtils.isEmpty(channel)) {
                // Only a positive number overrides the retailer; "0", negative values and
                // non-numeric text (which throws and is ignored) leave the comment's value in
                // place.
                if (Integer.parseInt(channel) > 0) {
                    retailer = channel;
                }
            }
        } catch (NumberFormatException ignored) {
        }
        // The pattern matches only a quoted digit string, so "EXT_GID":"42" sets gid to 42 even
        // when JSON parsing failed above.
        Pattern compile = Pattern.compile("\"EXT_GID\":\"(\\d+)");
        Matcher matcher = compile.matcher(comment);
        if (matcher.find()) {
            gid = Integer.parseInt(matcher.group(1));
        }
        // Captures letters, digits and underscores up to the first other character, and overrides
        // any box id taken from the JSON step.
        compile = Pattern.compile("\"BOXID\":\"(\\w+)");
        matcher = compile.matcher(comment);
        if (matcher.find()) {
            boxId = matcher.group(1);
        }
    }

    /**
     * Returns false when the package lookup or a number parse throws, and true when the properties
     * asset cannot be opened; otherwise it returns whether both appId and appKey ended up
     * non-empty.
     */
    private boolean initFromMetaData(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            if (metaData != null) {
                String prefix = "AF";
                for (String pref : PREFIXS) {
                    if (metaData.containsKey(pref + "_APPID")) {
                        prefix = pref;
                        break;
                    }
                }
                // A missing key yields "0" rather than an empty string, so once meta-data was
                // read, the properties fallback below is decided by appKey.
                appId = String.valueOf(metaData.getInt(prefix + "_APPID", 0));
                appKey = metaData.getString(prefix + "_APPKEY", "");
                retailer = String.valueOf(metaData.getInt(prefix + "_CHANNELID", 1));
                cid = metaData.getInt(prefix + "_CID", 1);
                zyEventId = metaData.getInt("ZY_EVENT_ID", 0);
                zyEventKey = metaData.getString("ZY_EVENT_KEY", null);
            }
            // try-with-resources closes the asset stream; a missing asset lands in the IOException
            // branch and leaves the meta-data values unchanged.
            try (InputStream inputStream = context.getAssets().open("zy_config.properties")) {
                Properties properties = new Properties();
                properties.load(inputStream);
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
                    appId = properties.getProperty("mainId", "");
                    appKey = properties.getProperty("mainKey", "");
                }
                if (zyEventId == 0 || TextUtils.isEmpty(zyEventKey)) {
                    // A non-numeric eventId throws NumberFormatException, which the outer catch
                    // turns into a false result.
                    zyEventId = Integer.parseInt(properties.getProperty("eventId", "0"));
                    zyEventKey = properties.getProperty("eventKey", null);
                }
                return !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return true;
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
        return false;
    }


    private static final String APP_LOG_APPKID = "APP_LOG_APPKID";
    private static final String APP_LOG_APPNAME = "APP_LOG_APPNAME";
    private static final String DATA_EYE_APPID = "DATA_EYE_APPID";
    private static final String TRACKINGIO_APPKEY = "TRACKINGIO_APPKEY";
    private static final String TENCENT_USERACTIONSETID = "TENCENT_USERACTIONSETID";
    private static final String TENCENT_APPSECRETKEY = "TENCENT_APPSECRETKEY";
    private static final String KUAISHOU_APPID = "KUAISHOU_APPID";
    private static final String KUAISHOU_APPNAME = "KUAISHOU_APPNAME";
    private static final String HUICHUAN_APPID = "HUICHUAN_APPID";
    private static final String HUICHUAN_APPNAME = "HUICHUAN_APPNAME";

    private String boxId = "";

    /**
     * Returns def when it is non-empty; otherwise it returns the meta-data value as text, so an
     * integer entry 1001 becomes "1001". An absent key or a null value gives "". Every caller here
     * passes "", so the meta-data lookup always happens.
     */
    private String nullAndMetaDataExists(Bundle metaData, String key, String def) {
        if (!TextUtils.isEmpty(def)) {
            return def;
        }

        if (metaData.containsKey(key)) {
            Object value = metaData.get(key);
            if (value != null) {
                return value.toString();
            }
        }
        return "";
    }

    private void readExtParameter(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // An empty Bundle stands in when the manifest has no meta-data, so every statParams
            // key is still filled, with "".
            Bundle metaData = applicationInfo.metaData != null ? applicationInfo.metaData : new Bundle();
            statParams.put("D_APPID", nullAndMetaDataExists(metaData, DATA_EYE_APPID, ""));
            statParams.put("TRACK_KEY", nullAndMetaDataExists(metaData, TRACKINGIO_APPKEY, ""));
            statParams.put("T_APPID", nullAndMetaDataExists(metaData, APP_LOG_APPKID, ""));
            statParams.put("T_APPNAME", nullAndMetaDataExists(metaData, APP_LOG_APPNAME, ""));
            statParams.put("GDT_ID", nullAndMetaDataExists(metaData, TENCENT_USERACTIONSETID, ""));
            statParams.put("GDT_KEY", nullAndMetaDataExists(metaData, TENCENT_APPSECRETKEY, ""));
            statParams.put("K_APPID", nullAndMetaDataExists(metaData, KUAISHOU_APPID, ""));
            statParams.put("K_APPNAME", nullAndMetaDataExists(metaData, KUAISHOU_APPNAME, ""));
            statParams.put("H_APPID", nullAndMetaDataExists(metaData, HUICHUAN_APPID, ""));
            statParams.put("H_APPNAME", nullAndMetaDataExists(metaData, HUICHUAN_APPNAME, ""));
            statParams.put("BD_APPID", nullAndMetaDataExists(metaData, BAIDU_APPID, ""));
            statParams.put("BD_APPNAME", nullAndMetaDataExists(metaData, BAIDU_SECRETKEY, ""));

            // The first configured media app id becomes the media id
            for (String key : new String[]{"T_APPID", "GDT_ID", "K_APPID", "H_APPID", "BD_APPID"}) {
                // With T_APPID empty and GDT_ID "555", the loop stops at GDT_ID and mediaId
                // becomes "555"; if all five are empty, mediaId keeps its previous value.
                String s = statParams.get(key);
                if (!TextUtils.isEmpty(s)) {
                    mediaId = s;
                    break;
                }
            }

            statParams.put("CHANNEL", retailer);
        } catch (Exception e) {
            // An exception partway through leaves only the entries already put, and "CHANNEL" may
            // then be missing.
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * Also mirrors the value into statParams under "OAID", a key that readExtParameter never sets.
     */
    public void setOaid(String oaid) {
        this.oaid = oaid;
        statParams.put("OAID", oaid);
    }

    public void setRrid(String rrid) {
        this.rrid = rrid;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getRetailer() {
        return retailer;
    }

    public String getOaid() {
        return oaid;
    }

    public int getCid() {
        return cid;
    }

    public String getRrid() {
        return rrid;
    }

    /**
     * Returns the live map rather than a copy, so changes made by callers alter the shared state.
     */
    public HashMap<String, String> getStatParams() {
        return statParams;
    }

    public void setOneLoginKey(String oneLoginKey) {
        this.oneLoginKey = oneLoginKey;
    }

    public String getOneLoginKey() {
        return oneLoginKey;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getTicket() {
        return ticket;
    }

    public boolean isWsMediaReport() {
        return isWsMediaReport;
    }

    public void setWsMediaReport(boolean wsMediaReport) {
        isWsMediaReport = wsMediaReport;
    }

    public void setFcmUrl(String url) {
        fcmUrl = url;
    }

    public String getFcmUrl() {
        return fcmUrl;
    }

    public int getZyEventId() {
        return zyEventId;
    }

    public String getZyEventKey() {
        return zyEventKey;
    }

    public String getMediaId() {
        return mediaId;
    }

    public int getGid() {
        return gid;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public void setProtocolUrl(String protocolUrl) {
        this.protocolUrl = protocolUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public String getBoxId() {
        return boxId;
    }
}
