// The hot-fix skin engine's skinned view (obfuscated name; missing from the tree): a view with its
// skinnable attributes.
package com.sq.libhotfix.skin.entity;

import android.view.View;

import java.util.List;

public class SUnionSdkII {
    /** The view. */
    public View SUnionSdkQQ_4;
    /** Its skinnable attributes. */
    public List<SUnionSdkUU> SUnionSdkWW_3;

    /** Sets the attributes on the view from the current skin. */
    public void apply() {
        if (SUnionSdkQQ_4 == null || SUnionSdkWW_3 == null) {
            return;
        }
        for (SUnionSdkUU attr : SUnionSdkWW_3) {
            if (attr != null) {
                attr.apply(SUnionSdkQQ_4);
            }
        }
    }
}
