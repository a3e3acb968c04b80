// The hot-fix skin engine's skinnable attribute of a view (obfuscated name; missing from the tree): an
// attribute that takes a resource, set again from the skin (SkinManager) by apply.
package com.sq.libhotfix.skin.entity;

import android.view.View;

public abstract class SkinAttr {
    public final String attrName;
    public final int resId;
    public final String entryName;
    /** The resource type: "color", "drawable", "mipmap". */
    public final String typeName;

    protected SkinAttr(String attrName, int resId, String entryName, String typeName) {
        this.attrName = attrName;
        this.resId = resId;
        this.entryName = entryName;
        this.typeName = typeName;
    }

    /** Sets the attribute on the view from the current skin. */
    public abstract void apply(View view);
}
