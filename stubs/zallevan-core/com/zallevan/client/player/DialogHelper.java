// Stand-in for the cloud-phone client core's DialogHelper (not in the tree): only the members this project calls.
package com.zallevan.client.player;

import android.app.AlertDialog;

/** Dialog callbacks of the client. */
public class DialogHelper {
    public interface OnDialogClickListener {
        void onClick(AlertDialog dialog);
    }
}
