// Stand-in for the older streaming engine's com.cylara.acsdk.widget.SoftInputView (not in the tree): only the members this project calls.
package com.cylara.acsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** A view that shows or hides the soft keyboard for typing into the stream. */
public class SoftInputView extends View {
    private boolean shown;

    public SoftInputView(Context context) {
        super(context);
        init();
    }

    public SoftInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFocusable(true);
        setFocusableInTouchMode(true);
    }


    public void setShown(boolean show) {
        shown = show;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (show) {
            requestFocus();
            imm.showSoftInput(this, 0);
        } else {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    public void toggle() {
        setShown(!shown);
    }
}
