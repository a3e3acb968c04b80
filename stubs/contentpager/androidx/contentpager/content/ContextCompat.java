// Stand-in for the mis-mapped ContextCompat import the code uses (androidx.contentpager.content):
// delegates to androidx.core.content.ContextCompat.
package androidx.contentpager.content;

import android.content.Context;

public final class ContextCompat {
    private ContextCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission);
    }
}
