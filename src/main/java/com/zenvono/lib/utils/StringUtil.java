/*
 * Null-or-empty checks for strings, with a fallback for empty input; a string of spaces counts as
 * non-empty.
 */
package com.zenvono.lib.utils;

public class StringUtil {

	public static boolean isEmpty(String s) {
		return (null == s || s.length() <= 0);
	}

	public static boolean noEmpty(String s) {
		return !isEmpty(s);
	}

	public static String filterEmpty(String s){
		return filterEmpty(s, "");
	}

	public static String filterEmpty(String s,String defaultValue){
		if(isEmpty(s)){
			return defaultValue;
		}
		return s;
	}
}
