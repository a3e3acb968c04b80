package com.sq.base.pub;

import android.widget.Toast;

/**
 * The toast on screen (ToastRunnable replaces it) and whether toasts take the dark style.
 */
public class ToastUtil {
    public static Toast currentToast;
    public static boolean darkStyle = false;
}
