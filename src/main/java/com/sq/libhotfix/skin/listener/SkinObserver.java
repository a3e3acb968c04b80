// The hot-fix skin engine's observer (obfuscated name; missing from the tree): told when the skin
// resources changed.
package com.sq.libhotfix.skin.listener;

public interface SkinObserver {
    /** The skin changed: apply it again. */
    void applySkin();
}
