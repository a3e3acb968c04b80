/*
 * Holds one room member's id, uid, token and admin flag, fixed when built, and a control flag that
 * only setControl changes; TphdReadyRunnable copies id, uid, token and admin into the onTphdReady
 * payload.
 */
package com.sq.sdk.cloudgame.live.bean;

/**
 * A member of a shared room.
 */
public class MemberBean {
    private String id;
    private String uid;
    private String token;
    private boolean admin;
    /**
     * Starts false, since the constructor never sets it.
     */
    private boolean control;

    public MemberBean(String id, String uid, String token, boolean admin) {
        this.id = id;
        this.uid = uid;
        this.token = token;
        this.admin = admin;
    }

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public boolean isAdmin() {
        return admin;
    }

    /**
     * Whether the member may control the machine.
     */
    public boolean hasControl() {
        return control;
    }

    public void setControl(boolean control) {
        this.control = control;
    }
}
