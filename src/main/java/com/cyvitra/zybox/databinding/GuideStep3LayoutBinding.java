/*
 * Inflates or binds guide_step_3_layout into a ConstraintLayout root and three required TextViews:
 * tvConfirm, tvGuide1 and tvJump. The inflate overloads only produce the root view. bind does the
 * lookups, fails fast on the first missing id and otherwise returns a binding whose final fields
 * never change afterwards.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class GuideStep3LayoutBinding implements ViewBinding {
    /**
     * Also returned by getRoot; bind casts the received view to ConstraintLayout, which throws
     * ClassCastException if the layout root is of another type.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvGuide1;
    @NonNull
    public final TextView tvJump;

    private GuideStep3LayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvConfirm,
            @NonNull TextView tvGuide1, @NonNull TextView tvJump) {
        this.rootView = rootView;
        this.tvConfirm = tvConfirm;
        this.tvGuide1 = tvGuide1;
        this.tvJump = tvJump;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideStep3LayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideStep3LayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root's layout_width and
        // layout_height be applied; the explicit addView then attaches it only when asked.
        View root = inflater.inflate(R.layout.guide_step_3_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideStep3LayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_guide_1;
            TextView tvGuide1 = ViewBindings.findChildViewById(rootView, id);
            if (tvGuide1 == null) {
                break missingId;
            }

            id = R.id.tv_jump;
            TextView tvJump = ViewBindings.findChildViewById(rootView, id);
            if (tvJump == null) {
                break missingId;
            }

            return new GuideStep3LayoutBinding((ConstraintLayout) rootView, tvConfirm, tvGuide1,
                    tvJump);
        }
        // Only the first missing view in lookup order is reported; for example, a layout lacking
        // both tv_guide_1 and tv_jump yields a message about tv_guide_1 alone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
