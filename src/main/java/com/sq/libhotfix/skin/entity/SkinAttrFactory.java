// The hot-fix skin engine's attribute factory (obfuscated name; missing from the tree): the skinnable
// attributes are background, textColor and src; any other gives null.
package com.sq.libhotfix.skin.entity;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sq.libhotfix.skin.SkinManager;

public final class SkinAttrFactory {
    private SkinAttrFactory() {
    }

    /**
     * The match is exact and case-sensitive. SkinInflaterFactory checks this before create, so
     * only these three names ever reach it.
     */
    public static boolean isSupported(String attrName) {
        return "background".equals(attrName) || "textColor".equals(attrName) || "src".equals(attrName);
    }

    /** The skinnable attribute of this name taking resource resId (of entryName and typeName), or null. */
    public static SkinAttr create(String attrName, int resId, String entryName, String typeName) {
        // A color resource goes through setBackgroundColor. Any other type, such as drawable or
        // mipmap, is fetched as a drawable by its type name.
        if ("background".equals(attrName)) {
            return new SkinAttr(attrName, resId, entryName, typeName) {
                @Override
                public void apply(View view) {
                    if ("color".equals(typeName)) {
                        // Each apply reads SkinManager when it runs, so calling it again after a
                        // skin change picks up the new values.
                        view.setBackgroundColor(SkinManager.getInstance().getColor(resId));
                    } else {
                        view.setBackground(SkinManager.getInstance().getDrawable(resId, typeName));
                    }
                }
            };
        }
        // Uses a ColorStateList so that selector colors keep their states. On a view that is not a
        // TextView, apply does nothing.
        if ("textColor".equals(attrName)) {
            return new SkinAttr(attrName, resId, entryName, typeName) {
                @Override
                public void apply(View view) {
                    if (view instanceof TextView) {
                        ((TextView) view).setTextColor(SkinManager.getInstance().getColorStateList(resId));
                    }
                }
            };
        }
        if ("src".equals(attrName)) {
            return new SkinAttr(attrName, resId, entryName, typeName) {
                @Override
                public void apply(View view) {
                    // setImageDrawable takes only drawables, so a color resource is wrapped in a
                    // ColorDrawable. Views that are not ImageViews are left unchanged.
                    if (view instanceof ImageView) {
                        ((ImageView) view).setImageDrawable("color".equals(typeName)
                                ? new ColorDrawable(SkinManager.getInstance().getColor(resId))
                                : SkinManager.getInstance().getDrawable(resId, typeName));
                    }
                }
            };
        }
        // Any other name gives null, and SkinInflaterFactory skips null attributes.
        return null;
    }
}
