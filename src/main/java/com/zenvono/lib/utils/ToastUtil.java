/*
 * Shows short or long toasts from a string or a string resource. It also gives a process-wide
 * guard against repeated taps within 500 ms.
 */
package com.zenvono.lib.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	/**
	 * 显示短时间的toast
	 * 
	 * @param context
	 * @param text
	 */
	public static void toastShort(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void toastShort(Context context, int textResId) {
		Toast.makeText(context, textResId, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示长时间的toast
	 * 
	 * @param context
	 * @param text
	 */
	public static void toastLong(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public static void toastLong(Context context, int textResId) {
		Toast.makeText(context, textResId, Toast.LENGTH_LONG).show();
	}

	/**
	 * Time of the last accepted click, shared by every caller, so a tap on one screen can block a
	 * tap on another.
	 */
	public static long LAST_CLOCK_TIME = 0;

	/**
	 * 防止连续点击 快速点击操作
	 * @return true - 快速点击 非法点击
	 */
	public static boolean isFastClick() {
		boolean flag = false;
		synchronized (ToastUtil.class) {
			long now = System.currentTimeMillis();
			// Rejected taps leave the timestamp unchanged, so the window runs from the last
			// accepted tap: after a tap accepted at 1000 ms, a call at 1300 returns true and one
			// at 1600 returns false.
			if (now - LAST_CLOCK_TIME < 500) {
				flag = true;
			} else {
				flag = false;
				LAST_CLOCK_TIME = now;
			}
		}
		return flag;
	}

}
