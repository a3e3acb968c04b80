// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, JitPack only; not served here): a
// small working replacement written from the app's calls. Checks with ContextCompat.checkSelfPermission
// and asks through the platform permission request of the host FragmentActivity.
package com.hjq.permissions;

public final class Permission {
    private Permission() {
    }

    public static final String READ_MEDIA_IMAGES = "android.permission.READ_MEDIA_IMAGES";
    public static final String READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    public static final String POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS";
    /** Vendor permission for listing installed apps; granted where the system does not define it. */
    public static final String GET_INSTALLED_APPS = "com.android.permission.GET_INSTALLED_APPS";
}
