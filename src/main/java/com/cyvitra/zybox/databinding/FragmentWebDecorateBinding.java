/*
 * Inflates or binds a FrameLayout-rooted screen and exposes its nine required children: a
 * WebBtnLinearLayout, back, close and share icons (two of each close and share), a
 * ConstraintLayout top bar, a marquee title and a FragmentContainerView. Both inflate overloads
 * end in bind, which looks up each child by id and builds the object only when every lookup
 * succeeds. A single missing child aborts with an exception, so a partly filled binding can never
 * be returned.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.AlwaysMarqueeTextView;
import com.cyvitra.zybox.ui.view.WebBtnLinearLayout;

public final class FragmentWebDecorateBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final WebBtnLinearLayout floatLayout;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivClose1;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final ImageView ivShare1;
    @NonNull
    public final ConstraintLayout topLayout;
    @NonNull
    public final AlwaysMarqueeTextView tvTitle;
    /**
     * Holder view for a fragment; this code only keeps the reference and adds nothing to it.
     */
    @NonNull
    public final FragmentContainerView webContainer;

    private FragmentWebDecorateBinding(@NonNull FrameLayout rootView,
            @NonNull WebBtnLinearLayout floatLayout, @NonNull ImageView ivBack,
            @NonNull ImageView ivClose, @NonNull ImageView ivClose1, @NonNull ImageView ivShare,
            @NonNull ImageView ivShare1, @NonNull ConstraintLayout topLayout,
            @NonNull AlwaysMarqueeTextView tvTitle,
            @NonNull FragmentContainerView webContainer) {
        this.rootView = rootView;
        this.floatLayout = floatLayout;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ivClose1 = ivClose1;
        this.ivShare = ivShare;
        this.ivShare1 = ivShare1;
        this.topLayout = topLayout;
        this.tvTitle = tvTitle;
        this.webContainer = webContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebDecorateBinding inflate(@NonNull LayoutInflater inflater) {
        // Single-argument form: inflates with no parent and does not attach, so the root gets no
        // layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebDecorateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only to get layout params and attaches separately, so
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_web_decorate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebDecorateBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block: each lookup writes its id into id before the null test, so a break
        // leaves id holding the id of the first missing view, and the code after the block reports
        // it. Lookups run in field order; with float_layout present but iv_back absent, the break
        // happens at the second check and the later ids are never searched.
        missingId: {
            id = R.id.float_layout;
            WebBtnLinearLayout floatLayout = ViewBindings.findChildViewById(rootView, id);
            if (floatLayout == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_close1;
            ImageView ivClose1 = ViewBindings.findChildViewById(rootView, id);
            if (ivClose1 == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.iv_share1;
            ImageView ivShare1 = ViewBindings.findChildViewById(rootView, id);
            if (ivShare1 == null) {
                break missingId;
            }

            id = R.id.top_layout;
            ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AlwaysMarqueeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.web_container;
            FragmentContainerView webContainer = ViewBindings.findChildViewById(rootView, id);
            if (webContainer == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null views.
            return new FragmentWebDecorateBinding((FrameLayout) rootView, floatLayout, ivBack,
                    ivClose, ivClose1, ivShare, ivShare1, topLayout, tvTitle, webContainer);
        }
        // Turns the numeric id into its full resource name so the message names the view, for
        // example a name ending in id/iv_back.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
