// Stand-in for the library com.lxj.xpopup (XPopup): a small working replacement written from the app's calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

/** A confirm popup with a text field between the message and the buttons. */
public class InputConfirmPopupView extends ConfirmPopupView {
    public CharSequence inputContent;
    public CharSequence hint;
    protected OnInputConfirmListener inputConfirmListener;
    protected EditText etInput;

    public InputConfirmPopupView(@NonNull Context context) {
        // Always passes 0, so the layout is built in code. XPopup's constructor also takes a bind
        // layout id.
        super(context, 0);
    }

    public InputConfirmPopupView setListener(OnInputConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.inputConfirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    public EditText getEditText() {
        return etInput;
    }

    @Override
    protected View createImplView(ViewGroup container) {
        View root = super.createImplView(container);
        etInput = new EditText(getContext());
        etInput.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ((ViewGroup) root).addView(etInput, 2);
        return root;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (inputContent != null) {
            etInput.setText(inputContent);
            etInput.setSelection(inputContent.length());
        }
        etInput.setHint(hint);
    }

    @Override
    protected void onConfirmClick() {
        // Always dismisses, unlike XPopup, which dismisses here only when autoDismiss is set.
        if (inputConfirmListener != null) inputConfirmListener.onConfirm(etInput.getText().toString().trim());
        dismiss();
    }
}
