/*
 * Fallback OAID provider that reports itself unsupported and answers each non-null request with an
 * error callback instead of an identifier.
 */
package com.zenvono.libx.oaid.impl;

import com.zenvono.libx.oaid.IGetter;
import com.zenvono.libx.oaid.IOAID;
import com.zenvono.libx.oaid.OAIDException;

class DefaultImpl implements IOAID {
    @Override
    public void doGet(IGetter getter) {
        if (getter == null)
            return;
        getter.onOAIDGetError(new OAIDException("Unsupported"));
    }

    @Override
    public boolean supported() {
        return false;
    }
}
