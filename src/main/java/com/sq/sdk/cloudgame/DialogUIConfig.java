package com.sq.sdk.cloudgame;

/**
 * How the player's dialogs look: a host layout for them, host texts, or no SDK error dialogs at all.
 */
public class DialogUIConfig {
    /** a host layout for the SDK's dialogs (views with ids dialog_title, dialog_message, dialog_ok, dialog_cancel are filled when present); 0 = the SDK's own */
    public int customizeDialogXmlId;
    /** true: error dialogs are left to the host, the SDK only reports the error */
    public boolean isDisableInnerErrMsgDialog;
    /** host texts for some dialogs; null or empty texts keep the SDK's */
    public AlertTextDefine alertTextDefine;

    public static class AlertTextDefine {
        public String idle_background_tips;
        public String btn_exit;
        public String click_exit_sure_tips;
        public String alert_double_login_tips;
    }
}
