package com.sq.sdk.cloudgame.ui;

/**
 * Host texts for the player's dialogs.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * The host's text as shown, or "" when none (the SDK's own text is kept then).
     */
    public static String getDialogCustomizeDefineText(String text) {
        return text == null ? "" : text.trim();
    }
}
