// The hot-fix skin engine's attribute of a view added in code (obfuscated name; missing from the tree):
// the attribute's name (e.g. "background", "textColor", "src") and the resource id it takes.
package com.sq.libhotfix.skin.entity;

public class DynamicAttr {
    /** Attribute name. */
    public String attrName;
    /** Resource id. */
    public int resId;
}
