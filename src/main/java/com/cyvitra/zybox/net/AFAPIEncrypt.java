/*
 * Collects request parameters in a map through chained calls, then encrypt() turns them into a
 * JSON object, encrypts its bytes with the app key via XXTea and frames the result behind a
 * version byte and the app id. The returned EncryptBean carries the version, the app id, the
 * plaintext JSON and the framed bytes.
 */
package com.cyvitra.zybox.net;

import com.zenvono.libx.ByteConvert;
import com.zenvono.libx.encrypt.XXTea;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AFAPIEncrypt {
    private final HashMap<String, Object> map;

    private AFAPIEncrypt(HashMap<String, Object> map) {
        this.map = map;
    }

    public static AFAPIEncrypt on() {
        HashMap<String, Object> map = new HashMap<>();
        return new AFAPIEncrypt(map);
    }

    public static AFAPIEncrypt on(String k, String v) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(k, v);
        return new AFAPIEncrypt(map);
    }

    public AFAPIEncrypt add(String key, Object value) {
        map.put(key, value);
        return this;
    }

    /**
     * A null map is ignored; on duplicate keys the later add call wins.
     */
    public AFAPIEncrypt add(HashMap<String, Object> paramsMap) {
        if (null != paramsMap) {
            map.putAll(paramsMap);
        }
        return this;
    }

    public EncryptBean encrypt() {
        ZenvoNoParameter afps = ZenvoNoParameter.get();
        JSONObject jo = new JSONObject();
        try {
            // The try wraps the whole loop, so a JSONException stops it and leaves the remaining
            // entries out of the JSON.
            for (Map.Entry<String, Object> e : map.entrySet()) {
                jo.put(e.getKey(), e.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // getBytes() without a charset uses the platform default encoding for both the JSON and
        // the key.
        byte[] encrypt = XXTea.encrypt(jo.toString().getBytes(), afps.getAppKey().getBytes());

        // parseInt throws an uncaught NumberFormatException if the app id is not a decimal
        // integer.
        int appId = Integer.parseInt(afps.getAppId());

        // 1 byte version + 4 bytes appId + encrypted payload
        ByteBuffer data = ByteBuffer.allocate(1 + 4 + encrypt.length);
        // Little-endian order makes putInt write the low byte first, e.g. appId 258 becomes 02 01
        // 00 00.
        data.order(ByteOrder.LITTLE_ENDIAN);
        data.put(ByteConvert.Int2Bytes_LE(1)[0]);
        data.putInt(appId);
        data.put(encrypt);
        return new EncryptBean(1, appId, jo.toString(), data.array());
    }

    /**
     * Returns the live map, so changes made through it affect later encrypt() calls.
     */
    public HashMap<String, Object> getMap() {
        return map;
    }


    public static class EncryptBean {
        public int version;
        public int appId;
        public String data;

        public byte[] encryptData;

        public EncryptBean(int version, int appId, String data, byte[] encryptData) {
            this.version = version;
            this.appId = appId;
            this.data = data;
            this.encryptData = encryptData;
        }

        @Override
        public String toString() {
            return "{" +
                    "version=" + version +
                    ", appId=" + appId +
                    ", data='" + data + '\'' +
                    '}';
        }
    }

}
