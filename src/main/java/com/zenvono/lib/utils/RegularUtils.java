/*
 * Matches strings against regular expressions, with a shortcut for eleven-digit mobile numbers
 * starting with 1.
 */
package com.zenvono.lib.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class RegularUtils {

    /**
     * 严格验证手机号码
     *
     * @param phoneNum 待验证的字符串
     * @return 结果
     */
    public static boolean checkPhoneNumber(String phoneNum) {
        // matches() needs the whole string to fit, so "13800000000" passes while a twelve-digit
        // string fails.
        return check(phoneNum, "[1]\\d{10}");
    }

    public static boolean check(String input, String expression){
        if (TextUtils.isEmpty(input)){
            return false;
        }

        // An invalid expression throws PatternSyntaxException, which becomes false.
        try {
            return Pattern.compile(expression).matcher(input).matches();
        } catch (Exception e){
            return false;
        }
    }

}
