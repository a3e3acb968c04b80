package com.zenvono.lib.utils;

/**
 * The app's dp/px helper (dip2px, px2dip) under the name the lib callers import.
 */
public class SizeUtil extends com.cyvitra.zybox.util.SizeUtil {
}
