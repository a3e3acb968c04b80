// Stand-in for the library com.lxj.xpopup (XPopup): a small working replacement written from the app's calls.
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.XPopupCallback;

/** The options an XPopup.Builder gives a popup. A max size of 0 means no limit. */
public class PopupInfo {
    public boolean isDismissOnBackPressed = true;
    public boolean isDismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public boolean hasStatusBar = true;
    public boolean hasStatusBarShadow = false;
    public boolean hasNavigationBar = true;
    public boolean enableDrag = true;
    public boolean isMoveUpToKeyboard = true;
    public boolean autoFocusEditText = true;
    public PopupAnimation popupAnimation = null;
    public XPopupCallback xPopupCallback = null;
    public int maxWidth = 0;
    public int maxHeight = 0;
}
