// The hot-fix skin engine's skinned view (obfuscated name; missing from the tree): a view with its
// skinnable attributes.
package com.sq.libhotfix.skin.entity;

import android.view.View;

import java.util.List;

public class SkinView {
    /** The view. */
    public View view;
    /** Its skinnable attributes. */
    public List<SkinAttr> attrs;

    /** Sets the attributes on the view from the current skin. */
    public void apply() {
        if (view == null || attrs == null) {
            return;
        }
        for (SkinAttr attr : attrs) {
            if (attr != null) {
                attr.apply(view);
            }
        }
    }
}
