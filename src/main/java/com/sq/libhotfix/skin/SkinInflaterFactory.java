// The hot-fix skin engine's inflater factory (obfuscated name; missing from the tree). Set on the
// inflater of an activity named in the skin list, it creates the views whose layout attributes
// background/textColor/src take a resource, keeps them (skinViews), and sets those attributes from
// the skin when one is applied; applySkin() sets them again after a skin change.
package com.sq.libhotfix.skin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.sq.libhotfix.skin.entity.SkinView;
import com.sq.libhotfix.skin.entity.SkinAttrFactory;
import com.sq.libhotfix.skin.entity.SkinAttr;

import java.util.ArrayList;
import java.util.List;

public class SkinInflaterFactory implements LayoutInflater.Factory {
    private static final String[] PREFIXES = {"android.widget.", "android.view.", "android.webkit."};

    /** The skinned views of the activity. */
    public final List<SkinView> skinViews = new ArrayList<>();

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        List<SkinAttr> skinAttrs = new ArrayList<>();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attrName = attrs.getAttributeName(i);
            String value = attrs.getAttributeValue(i);
            if (!SkinAttrFactory.isSupported(attrName) || value == null || !value.startsWith("@")) {
                continue;
            }
            try {
                int resId = Integer.parseInt(value.substring(1));
                if (resId == 0) {
                    continue;
                }
                SkinAttr attr = SkinAttrFactory.create(attrName, resId,
                        context.getResources().getResourceEntryName(resId),
                        context.getResources().getResourceTypeName(resId));
                if (attr != null) {
                    skinAttrs.add(attr);
                }
            } catch (Exception e) {
                // not a resource id of this app: the attribute is left as it is
            }
        }
        if (skinAttrs.isEmpty()) {
            return null;
        }
        View view = createView(name, context, attrs);
        if (view == null) {
            return null;
        }
        SkinView skinView = new SkinView();
        skinView.view = view;
        skinView.attrs = skinAttrs;
        skinViews.add(skinView);
        if (SkinManager.getInstance().isSkinApplied()) {
            skinView.apply();
        }
        return view;
    }

    private static View createView(String name, Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (name.indexOf('.') >= 0) {
            try {
                return inflater.createView(name, null, attrs);
            } catch (Exception e) {
                return null;
            }
        }
        for (String prefix : PREFIXES) {
            try {
                View view = inflater.createView(name, prefix, attrs);
                if (view != null) {
                    return view;
                }
            } catch (Exception e) {
                // try the next package
            }
        }
        return null;
    }

    /** Sets the skinnable attributes of all kept views from the current skin. */
    public void applySkin() {
        for (SkinView skinView : skinViews) {
            skinView.apply();
        }
    }
}
