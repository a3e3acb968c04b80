// Stand-in for the cloud-phone client core's StreamSdkW (dialog) (not in the tree): only the members this project calls.
package com.zallevan.client.player;

import android.app.AlertDialog;
import android.content.Context;

/** The permission dialog of the room UI, a CloudAppDialog (obfuscated names as called). */
public class StreamSdkW {
    /** Hears the positive button. */
    public interface StreamSdkY {
        void onClick(AlertDialog dialog);
    }

    private final CloudAppDialog dialog;

    private StreamSdkW(CloudAppDialog dialog) {
        this.dialog = dialog;
    }

    /** Shows the dialog. */
    public void StreamSdkR() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** Builder. */
    public static class StreamSdkT {
        private final CloudAppDialog.Builder builder;

        public StreamSdkT(Context context) {
            builder = new CloudAppDialog.Builder(context);
        }

        /** Icon. */
        public StreamSdkT StreamSdkQ(int icon) { builder.setIcon(icon); return this; }
        /** Title. */
        public StreamSdkT StreamSdkE(String title) { builder.setTitle(title); return this; }
        /** Message. */
        public StreamSdkT StreamSdkQ(CharSequence message) { builder.setMessage(message); return this; }
        /** Negative button text. */
        public StreamSdkT StreamSdkQ(String negativeText) { builder.setNegativeText(negativeText); return this; }
        /** Positive button text. */
        public StreamSdkT StreamSdkW(String positiveText) { builder.setPositiveText(positiveText); return this; }
        /** Positive button listener. */
        public StreamSdkT StreamSdkQ(StreamSdkY listener) { builder.setOnConfirmListener(listener == null ? null : listener::onClick); return this; }

        /** Builds the dialog. */
        public StreamSdkW StreamSdkQ() {
            return new StreamSdkW(builder.build());
        }
    }
}
