/*
 * Binds the item_bbs_publisher_layout tree to typed fields: a state button, an avatar, its frame
 * image, and a name label. Both inflate overloads create the tree and pass its root to bind. bind
 * resolves the four child ids in order and takes itemLayout from the root itself. Any absent child
 * stops binding with a NullPointerException naming that resource.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.MyStateButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemBbsPublisherLayoutBinding implements ViewBinding {
    /**
     * Same object as itemLayout; bind casts the one root into both fields.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MyStateButton btnState;

    @NonNull
    public final ImageView imgKuang;

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final ShapeableImageView ivAvatar;

    @NonNull
    public final TextView tvName;

    private ItemBbsPublisherLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull MyStateButton btnState, @NonNull ImageView imgKuang,
            @NonNull ConstraintLayout itemLayout, @NonNull ShapeableImageView ivAvatar,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.btnState = btnState;
        this.imgKuang = imgKuang;
        this.itemLayout = itemLayout;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBbsPublisherLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated with no parent, so layout_ attributes on its XML root element are
        // not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBbsPublisherLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to derive the root's LayoutParams; whether to attach it is
        // decided separately below.
        View root = inflater.inflate(R.layout.item_bbs_publisher_layout, parent, false);
        // A null parent combined with attachToParent set to true fails with a NullPointerException
        // at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBbsPublisherLayoutBinding bind(@NonNull View rootView) {
        // Breaking out of missingId reports the id of the first view not found.
        int id;
        missingId: {
            id = R.id.btn_state;
            MyStateButton btnState = ViewBindings.findChildViewById(rootView, id);
            if (btnState == null) {
                break missingId;
            }

            id = R.id.img_kuang;
            ImageView imgKuang = ViewBindings.findChildViewById(rootView, id);
            if (imgKuang == null) {
                break missingId;
            }

            // The cast comes after btn_state and img_kuang are found, so a missing one of those is
            // reported before a wrong root type raises ClassCastException.
            ConstraintLayout itemLayout = (ConstraintLayout) rootView;

            id = R.id.iv_avatar;
            ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // Runs only when none of the four lookups returned null.
            return new ItemBbsPublisherLayoutBinding((ConstraintLayout) rootView, btnState, imgKuang,
                    itemLayout, ivAvatar, tvName);
        }
        // id is the one assigned just before the failing lookup; for example, a missing iv_avatar
        // yields R.id.iv_avatar here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
