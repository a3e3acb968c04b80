package com.zy.statistic.utils;

/**
 * The shared MD5 helper (getMD5) under the name the statistic callers import.
 */
public class MD5Util extends com.zenvono.lib.utils.MD5Util {
}
