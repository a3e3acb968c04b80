// Stand-in for the older streaming engine's com.cylara.acsdk.adapter.AcsController (not in the tree): only the members this project calls.
package com.cylara.acsdk.adapter;

/** Control side of the current session. */
public final class AcsController {
    private static final AcsController INSTANCE = new AcsController();

    private AcsController() {
    }

    public static AcsController getInstance() {
        return INSTANCE;
    }

    /** Who hears the touch and key events the cloud side sends back (null: nobody). */
    public void setCtrlCallback(AcsPlayer.CtrlCallback callback) {
        BaseSession.current().setCtrlCallback(callback);
    }

    /** Requests a stream profile. */
    public void selectProfile(int profile) {
        BaseSession.current().requestProfile(profile);
    }
}
