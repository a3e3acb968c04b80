/*
 * View helpers that attach one click listener to several children found by id, and paint a
 * TextView's text with a vertical two-colour gradient.
 */
package com.zenvono.lib.utils;

import android.app.Dialog;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;
import android.widget.TextView;

public class ViewUtils {

    public static void bindOnClick(View.OnClickListener listener, View view, int... ids) {
        for (int id :
                ids) {
            // Every id must exist under the view. Otherwise findViewById returns null and this
            // call throws.
            view.findViewById(id).setOnClickListener(listener);
        }
    }
    public static void bindOnClick(View.OnClickListener listener, Dialog dialog, int... ids) {
        for (int id :
                ids) {
            dialog.findViewById(id).setOnClickListener(listener);
        }
    }

    public static void change(TextView tv, int startColor, int endColor) {
        tv.setTextColor(startColor);
        // The gradient runs from the top down over one text-size height. CLAMP keeps the end
        // colour beyond that height.
        Shader shader = new LinearGradient(0, 0, 0, tv.getTextSize(), new int[]{startColor, endColor}, new float[]{0, 1}, Shader.TileMode.CLAMP);
        tv.getPaint().setShader(shader);
    }
}
