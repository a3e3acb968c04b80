// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, JitPack only; not served here): a
// small working replacement written from the app's calls. Checks with ContextCompat.checkSelfPermission
// and asks through the platform permission request of the host FragmentActivity.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** @param allGranted true when every requested permission was granted */
    void onGranted(List<String> permissions, boolean allGranted);

    /** @param doNotAskAgain true when the system will no longer show the request for one of them */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
