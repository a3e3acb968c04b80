// Stand-in for the QQ Open SDK (com.tencent.tauth; not served): plain stand-in for a sign-in/share
// service, with no network. QQ is not available here: share requests report an error to their listener.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    default void onWarning(int code) {
    }
}
