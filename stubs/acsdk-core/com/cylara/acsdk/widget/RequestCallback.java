// Stand-in for the older streaming engine's com.cylara.acsdk.widget.RequestCallback (not in the tree): only the members this project calls.
package com.cylara.acsdk.widget;

/** Result of a permission request (onGranted, onDenied). */
public interface RequestCallback extends PermissionCallback {
}
