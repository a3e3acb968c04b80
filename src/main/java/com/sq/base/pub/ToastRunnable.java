/*
 * Shows one toast on whatever thread runs it, first cancelling the toast held in
 * ToastUtil.currentToast. It reads ToastUtil's dark style at run time and applies it along with
 * the given gravity.
 */
package com.sq.base.pub;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public final class ToastRunnable implements Runnable {
    public final Context context;
    public final String message;
    public final boolean isLong;
    public final int gravity;

    public ToastRunnable(Context context, String message, boolean isLong, int gravity) {
        this.context = context;
        this.message = message;
        this.isLong = isLong;
        this.gravity = gravity;
    }

    @Override
    public void run() {
        // Cancelling the previous toast first makes rapid messages replace each other rather than
        // wait behind one another.
        if (ToastUtil.currentToast != null) {
            ToastUtil.currentToast.cancel();
            ToastUtil.currentToast = null;
        }
        ToastUtil.currentToast = Toast.makeText(
                context, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        // Records whether the black tint was applied, so the text is whitened only on a dark
        // background.
        boolean dark = false;
        // getView may return null; in that case the tint and text styling are skipped and the
        // toast keeps its default look.
        View view = ToastUtil.currentToast.getView();
        if (ToastUtil.darkStyle && view != null) {
            // 深色样式：背景染成黑色
            view.setBackgroundTintList(ColorStateList.valueOf(Color.BLACK));
            dark = true;
        }

        ToastUtil.currentToast.setGravity(gravity, 0, 0);

        view = ToastUtil.currentToast.getView();
        if (view != null) {
            // android.R.id.message is the platform's text view inside the default toast layout.
            TextView titleTextView = view.findViewById(android.R.id.message);
            if (titleTextView != null) {
                titleTextView.setGravity(Gravity.CENTER); // 设置文本居中

                if (dark) {
                    titleTextView.setTextColor(Color.WHITE);
                }
            }
        }

        ToastUtil.currentToast.show();
    }
}
