// Stand-in for the cloud-phone client core's SignUtils (not in the tree): only the members this project calls.
package com.sq.api.util;

import com.blankj.utilcode.util.EncryptUtils;

/** Sign = lower-case hex MD5 of the source (the key is already part of the source). */
public class SignUtils {
    public static String sign(String key, String source) {
        return EncryptUtils.encryptMD5ToString(source == null ? "" : source).toLowerCase();
    }
}
