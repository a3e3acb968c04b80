// Stand-in for the renamed support-library PermissionChecker the code imports (af.support.v4.content):
// delegates to androidx.core.content.PermissionChecker.
package af.support.v4.content;

import android.content.Context;

public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        return androidx.core.content.PermissionChecker.checkSelfPermission(context, permission);
    }
}
