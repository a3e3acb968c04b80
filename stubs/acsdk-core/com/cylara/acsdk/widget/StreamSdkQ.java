// Stand-in for the older streaming engine's com.cylara.acsdk.widget.StreamSdkQ (not in the tree): only the members this project calls.
package com.cylara.acsdk.widget;

/** Result of a permission request. */
public interface StreamSdkQ {
    /** granted */
    void StreamSdkW(String[] permissions);

    /** denied */
    void StreamSdkQ(String[] permissions);
}
