// Stand-in for the GeeTest OneLogin SDK (com.geetest.onelogin, vendor; not served): plain stand-in for a
// sign-in service. One-click (carrier) login is not available here: the SDK never initialises and
// requestToken answers with an error result.
package com.geetest.onelogin.config;

import android.view.View;

/** A custom view to add to the auth page. */
public class AuthRegisterViewConfig {
    private final View view;

    private AuthRegisterViewConfig(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public static class Builder {
        private View view;

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public AuthRegisterViewConfig build() {
            return new AuthRegisterViewConfig(view);
        }
    }
}
