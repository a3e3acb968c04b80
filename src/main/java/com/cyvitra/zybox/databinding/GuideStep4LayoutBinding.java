/*
 * Inflates or binds guide_step_4_layout, exposing its ConstraintLayout root and three required
 * TextViews under tv_confirm, tv_guide_1 and tv_jump. Instances can be created only through
 * inflate or bind, since the constructor is private. bind verifies all three children before
 * constructing, so every field of a returned binding is set.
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

public final class GuideStep4LayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvGuide1;
    /**
     * Found under tv_jump; like the other fields it must be a TextView, because the lookup result
     * is cast on assignment.
     */
    @NonNull
    public final TextView tvJump;

    private GuideStep4LayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvConfirm,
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
    public static GuideStep4LayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideStep4LayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, because addView is called on it directly
        // after inflating.
        View root = inflater.inflate(R.layout.guide_step_4_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideStep4LayoutBinding bind(@NonNull View rootView) {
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

            // All three lookups succeeded; the cast to ConstraintLayout is applied only at this
            // point.
            return new GuideStep4LayoutBinding((ConstraintLayout) rootView, tvConfirm, tvGuide1,
                    tvJump);
        }
        // getResourceName gives the package-qualified name for the id, which is appended to the
        // fixed message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
