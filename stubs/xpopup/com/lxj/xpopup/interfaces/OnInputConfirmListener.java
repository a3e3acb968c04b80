// Stand-in for the library com.lxj.xpopup (XPopup): a small working replacement written from the app's calls.
package com.lxj.xpopup.interfaces;

/** Told the text entered when the confirm button of an input popup is pressed. */
public interface OnInputConfirmListener {
    void onConfirm(String text);
}
