package com.zenvono.libx.oaid;

/**
 * A source of the device's OAID.
 */
public interface IOAID {
    void doGet(IGetter getter);

    boolean supported();
}
