package com.sq.libhotfix.skin.listener;

import android.content.res.Resources;

/**
 * Notified when the skin changes.
 */
public interface SkinChangeListener {
    /**
     * Called with the Resources that replace the current ones after a skin change.
     */
    void onResourcesChanged(Resources newResources);

    void onPathChanged(String path);
}
