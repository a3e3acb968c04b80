// Stand-in for the cloud-phone client core's permission dialog (com.zallevan.client.player.StreamSdkW there, an obfuscated name; not in the tree): only the members this project calls.
package com.zallevan.client.player;

import android.app.AlertDialog;
import android.content.Context;

/** The permission dialog of the room UI, a CloudAppDialog. */
public class AuthDialog {
    /** Hears the positive button. */
    public interface OnConfirmListener {
        void onClick(AlertDialog dialog);
    }

    private final CloudAppDialog dialog;

    private AuthDialog(CloudAppDialog dialog) {
        this.dialog = dialog;
    }

    /** Shows the dialog. */
    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Builder. */
    public static class Builder {
        private final CloudAppDialog.Builder builder;

        public Builder(Context context) {
            builder = new CloudAppDialog.Builder(context);
        }

        /** Icon. */
        public Builder setIcon(int icon) { builder.setIcon(icon); return this; }
        /** Title. */
        public Builder setTitle(String title) { builder.setTitle(title); return this; }
        /** Message. */
        public Builder setMessage(CharSequence message) { builder.setMessage(message); return this; }
        /** Negative button text. */
        public Builder setNegativeText(String negativeText) { builder.setNegativeText(negativeText); return this; }
        /** Positive button text. */
        public Builder setPositiveText(String positiveText) { builder.setPositiveText(positiveText); return this; }
        /** Positive button listener. */
        public Builder setOnConfirmListener(OnConfirmListener listener) { builder.setOnConfirmListener(listener == null ? null : listener::onClick); return this; }

        /** Builds the dialog. */
        public AuthDialog build() {
            return new AuthDialog(builder.build());
        }
    }
}
