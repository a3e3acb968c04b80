package com.zenvono.libx.oaid;

/**
 * The reason an OAID lookup failed.
 */
public class OAIDException extends Exception {
    public OAIDException(String message) {
        super(message);
    }
}
