/*
 * Inflates or binds guide_step_2_layout and exposes its ConstraintLayout root plus three required
 * text views, and bind throws if any of the three ids is missing. The view ids and field names
 * match the other guide-step bindings, so the field is named tvGuide1 here too. Only the layout
 * resource passed to the inflater differs.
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

public final class GuideStep2LayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Looked up by id inside this root, so it comes from this layout's own tv_confirm even though
     * other layouts use the same id.
     */
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvGuide1;
    @NonNull
    public final TextView tvJump;

    private GuideStep2LayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvConfirm,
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
    public static GuideStep2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: with no parent the result is detached, and its root carries no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideStep2LayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.guide_step_2_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideStep2LayoutBinding bind(@NonNull View rootView) {
        int id;
        // The block exits either by returning a full binding or by a break. A break skips the
        // remaining lookups and falls through to the exception with the current id.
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

            return new GuideStep2LayoutBinding((ConstraintLayout) rootView, tvConfirm, tvGuide1,
                    tvJump);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
