/*
 * Builds and shows a dialog that can't be cancelled, with a message, a confirm button and an
 * optional cancel button. When the DialogUIConfig gives a layout id, that layout is inflated and
 * its text views are filled and wired; otherwise the platform AlertDialog's own title, message and
 * buttons are used. In both paths a button click goes through click, which dismisses the dialog
 * before it calls the caller's listener.
 */
package com.sq.sdk.cloudgame.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.sq.sdk.cloudgame.DialogUIConfig;
import com.sq.sdk.cloudgame.R;

/**
 * The player's dialogs: a message with one or two buttons, in the host's layout when the
 * DialogUIConfig names one (its tv_title, tv_content, tv_cancel and tv_confirm are filled).
 */
public final class CloudPlayerDialog {

    public interface DialogListener {
        void onClick(AlertDialog dialog);
    }

    private CloudPlayerDialog() {
    }

    /**
     * @param positive text of the confirm button; null gives the SDK's "确定"
     * @param negative text of the cancel button; null: no cancel button
     */
    public static AlertDialog show(Activity activity, DialogUIConfig config, String message,
                                   String positive, DialogListener onPositive,
                                   String negative, DialogListener onNegative) {
        String title = activity.getString(R.string.streamsdk_dialog_title);
        String confirm = positive != null ? positive : activity.getString(R.string.streamsdk_dialog_confirm);
        // The back key and touches outside can't close it, so only the buttons can.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(false);
        AlertDialog dialog;
        if (config != null && config.customizeDialogXmlId != 0) {
            View view = LayoutInflater.from(activity).inflate(config.customizeDialogXmlId, null, false);
            // The dialog is created before the buttons are wired, because their click lambdas
            // capture it.
            dialog = builder.setView(view).create();
            setText(view, R.id.tv_title, title);
            setText(view, R.id.tv_content, message);
            TextView ok = setText(view, R.id.tv_confirm, confirm);
            if (ok != null) {
                ok.setOnClickListener(v -> click(dialog, onPositive));
            }
            // With a null negative, setText keeps the layout's own text and the next line hides
            // the view.
            TextView cancel = setText(view, R.id.tv_cancel, negative);
            if (cancel != null) {
                cancel.setVisibility(negative == null ? View.GONE : View.VISIBLE);
                cancel.setOnClickListener(v -> click(dialog, onNegative));
            }
        } else {
            builder.setTitle(title).setMessage(message)
                    .setPositiveButton(confirm, null);
            if (negative != null) {
                builder.setNegativeButton(negative, null);
            }
            dialog = builder.create();
            // The platform buttons exist only once the dialog is shown, so getButton is called
            // from the show listener.
            dialog.setOnShowListener(d -> {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> click(dialog, onPositive));
                if (negative != null) {
                    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> click(dialog, onNegative));
                }
            });
        }
        // On a finishing activity the dialog is not shown, but it is still returned.
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * A null listener only closes the dialog; a listener receives the dialog after it has been
     * dismissed.
     */
    private static void click(AlertDialog dialog, DialogListener listener) {
        dialog.dismiss();
        if (listener != null) {
            listener.onClick(dialog);
        }
    }

    /**
     * Returns null when the id is not in the layout or is not a TextView, and callers then skip
     * wiring it. Null or empty text leaves the layout's text unchanged.
     */
    private static TextView setText(View root, int id, String text) {
        View view = root.findViewById(id);
        if (!(view instanceof TextView)) {
            return null;
        }
        TextView textView = (TextView) view;
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        return textView;
    }
}
