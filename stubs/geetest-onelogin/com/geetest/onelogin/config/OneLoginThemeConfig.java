// Stand-in for the GeeTest OneLogin SDK (com.geetest.onelogin, vendor; not served): plain stand-in for a
// sign-in service. One-click (carrier) login is not available here: the SDK never initialises and
// requestToken answers with an error result.
package com.geetest.onelogin.config;

/** The auth page's look; the settings are accepted and not used (no auth page is shown here). */
public class OneLoginThemeConfig {
    private final String loginButtonText;

    private OneLoginThemeConfig(Builder builder) {
        loginButtonText = builder.logBtnText;
    }

    public String getLoginButtonText() {
        return loginButtonText;
    }

    public static class Builder {
        private String logBtnText = "";

        public Builder setLogoImgView(String imgPath, int width, int height, boolean hidden, int offsetY, int offsetBottomY, int offsetX) {
            return this;
        }

        public Builder setAuthNavLayout(int navColor, int height, boolean fitsSystemWindows, boolean hidden) {
            return this;
        }

        public Builder setSwitchView(String text, int color, int size, boolean hidden, int offsetY, int offsetBottomY, int offsetX) {
            return this;
        }

        public Builder setNumberView(int color, int size, int offsetY, int offsetBottomY, int offsetX) {
            return this;
        }

        public Builder setSloganView(int color, int size, int offsetY, int offsetBottomY, int offsetX) {
            return this;
        }

        public Builder setPrivacyLayout(int width, int offsetY, int offsetBottomY, int offsetX, boolean isUseNormalWebActivity) {
            return this;
        }

        public Builder setPrivacyCheckBox(String unCheckedImgPath, String checkedImgPath, boolean isChecked, int width, int height, int offsetX, int offsetY) {
            return this;
        }

        public Builder setPrivacyClauseView(int baseColor, int clauseColor, int size) {
            return this;
        }

        public Builder setPrivacyClauseText(String clauseNameOne, String clauseUrlOne, String clauseNameTwo, String clauseUrlTwo, String clauseNameThree, String clauseUrlThree) {
            return this;
        }

        public Builder setPrivacyAddFrenchQuotes(boolean add) {
            return this;
        }

        public Builder setPrivacyUnCheckedToastText(boolean enable, String text) {
            return this;
        }

        public Builder setLogBtnLayout(String unCheckedImgPath, String checkedImgPath, int width, int height, int offsetY, int offsetBottomY, int offsetX) {
            return this;
        }

        public Builder setLogBtnTextView(String text, int color, int size) {
            logBtnText = text;
            return this;
        }

        public OneLoginThemeConfig build() {
            return new OneLoginThemeConfig(this);
        }
    }
}
