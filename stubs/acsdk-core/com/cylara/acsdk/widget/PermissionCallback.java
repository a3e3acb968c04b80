// Stand-in for the older streaming engine's permission callback (com.cylara.acsdk.widget.StreamSdkQ there, an obfuscated name; not in the tree): only the members this project calls.
package com.cylara.acsdk.widget;

/** Result of a permission request. */
public interface PermissionCallback {
    void onGranted(String[] permissions);

    void onDenied(String[] permissions);
}
