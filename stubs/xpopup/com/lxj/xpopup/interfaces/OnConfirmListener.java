// Stand-in for the library com.lxj.xpopup (XPopup): a small working replacement written from the app's calls.
package com.lxj.xpopup.interfaces;

/** Told when the confirm button of a confirm popup is pressed. */
public interface OnConfirmListener {
    void onConfirm();
}
