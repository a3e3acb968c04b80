package com.huawei.hms.baselegacyapi;

public final class R {
    public static final class color {
        public static final int emui_color_gray_1 = 2131099821;
        public static final int emui_color_gray_10 = 2131099822;
        public static final int emui_color_gray_7 = 2131099823;

        private color() {
        }
    }

    public static final class id {
        public static final int enable_service_text = 2131296636;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 2131492921;

        private layout() {
        }
    }

    private R() {
    }

    public static final class style {
        public static final int Base_Translucent = 2131951911;

        private style() {
        }
    }

    public static final class string {
        public static final int hms_apk_not_installed_hints = 2131886607;
        public static final int hms_bindfaildlg_message = 2131886608;
        public static final int hms_bindfaildlg_title = 2131886609;
        public static final int hms_confirm = 2131886610;
        public static final int hms_is_spoof = 2131886611;
        public static final int hms_spoof_hints = 2131886613;

        private string() {
        }
    }
}
