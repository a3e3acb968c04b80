// Stand-in for the cloud-phone client core's CloudAppDialog (not in the tree): only the members this project calls.
package com.zallevan.client.player;

import android.app.AlertDialog;
import android.content.Context;

/** A confirm dialog of the player pages, built on AlertDialog. */
public class CloudAppDialog {
    public interface OnConfirmListener {
        void onClick(AlertDialog dialog);
    }

    private final AlertDialog dialog;

    private CloudAppDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public static class Builder {
        private final Context context;
        private int icon;
        private String title;
        private CharSequence message;
        private String negativeText;
        private String positiveText;
        private OnConfirmListener confirmListener;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIcon(int icon) { this.icon = icon; return this; }
        public Builder setTitle(String title) { this.title = title; return this; }
        public Builder setMessage(CharSequence message) { this.message = message; return this; }
        public Builder setNegativeText(String text) { this.negativeText = text; return this; }
        public Builder setPositiveText(String text) { this.positiveText = text; return this; }
        public Builder setOnConfirmListener(OnConfirmListener listener) { this.confirmListener = listener; return this; }
        public Builder setCancelable(boolean cancelable) { this.cancelable = cancelable; return this; }
        /** The dialog follows the activity's orientation; nothing to set on an AlertDialog. */
        public Builder setOrientation(int orientation) { return this; }

        public CloudAppDialog build() {
            AlertDialog.Builder b = new AlertDialog.Builder(context).setCancelable(cancelable);
            if (icon != 0) b.setIcon(icon);
            if (title != null) b.setTitle(title);
            if (message != null) b.setMessage(message);
            if (negativeText != null) b.setNegativeButton(negativeText, (d, w) -> d.dismiss());
            final AlertDialog[] holder = new AlertDialog[1];
            b.setPositiveButton(positiveText == null ? context.getString(android.R.string.ok) : positiveText, (d, w) -> {
                if (confirmListener != null) confirmListener.onClick(holder[0]);
                else d.dismiss();
            });
            holder[0] = b.create();
            return new CloudAppDialog(holder[0]);
        }
    }
}
