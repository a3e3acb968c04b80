/*
 * Extends the refresh library's classic footer with chainable setters for its title text's size in
 * sp and its colour from a resource id; each setter does nothing while the title view is null.
 */
package com.cyvitra.zybox.ui.view;

import android.content.Context;
import android.util.TypedValue;

import com.scwang.smart.refresh.footer.ClassicsFooter;

public class CustomClassicsFooter extends ClassicsFooter {

    public CustomClassicsFooter(Context context) {
        super(context);
    }


    public CustomClassicsFooter setFooterTextViewSize(float size) {
        if (mTitleText != null) {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
        return this;
    }

    public CustomClassicsFooter setFooterTextViewColor(int colorId) {
        if (mTitleText != null) {
            mTitleText.setTextColor(getResources().getColor(colorId));
        }
        return this;
    }

}
