// Stand-in for the cloud-phone client core's StreamSdkW (dialog) (not in the tree): only the members this project calls.
package com.zallevan.client.player;

import android.app.AlertDialog;
import android.content.Context;

/** The permission dialog of the room UI, built on AlertDialog (obfuscated names as called). */
public class StreamSdkW {
    /** Hears the positive button. */
    public interface StreamSdkY {
        void onClick(AlertDialog dialog);
    }

    private final AlertDialog dialog;

    private StreamSdkW(AlertDialog dialog) {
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
        private final Context context;
        private int icon;
        private String title;
        private CharSequence message;
        private String negativeText;
        private String positiveText;
        private StreamSdkY listener;

        public StreamSdkT(Context context) {
            this.context = context;
        }

        /** Icon. */
        public StreamSdkT StreamSdkQ(int icon) { this.icon = icon; return this; }
        /** Title. */
        public StreamSdkT StreamSdkE(String title) { this.title = title; return this; }
        /** Message. */
        public StreamSdkT StreamSdkQ(CharSequence message) { this.message = message; return this; }
        /** Negative button text. */
        public StreamSdkT StreamSdkQ(String negativeText) { this.negativeText = negativeText; return this; }
        /** Positive button text. */
        public StreamSdkT StreamSdkW(String positiveText) { this.positiveText = positiveText; return this; }
        /** Positive button listener. */
        public StreamSdkT StreamSdkQ(StreamSdkY listener) { this.listener = listener; return this; }

        /** Builds the dialog. */
        public StreamSdkW StreamSdkQ() {
            AlertDialog.Builder b = new AlertDialog.Builder(context);
            if (icon != 0) b.setIcon(icon);
            if (title != null) b.setTitle(title);
            if (message != null) b.setMessage(message);
            if (negativeText != null) b.setNegativeButton(negativeText, (d, w) -> d.dismiss());
            final AlertDialog[] holder = new AlertDialog[1];
            b.setPositiveButton(positiveText == null ? context.getString(android.R.string.ok) : positiveText, (d, w) -> {
                if (listener != null) listener.onClick(holder[0]);
                else d.dismiss();
            });
            holder[0] = b.create();
            return new StreamSdkW(holder[0]);
        }
    }
}
