/*
 * Binds the item_paly_list row: an image filter view, three text views and a DownloadBtn are found
 * under a ConstraintLayout root and held as final fields. inflate builds the tree and delegates to
 * bind. bind either resolves all five views or throws, naming the first one it could not find.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.DownloadBtn;

public final class ItemPalyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageFilterView ivPlay;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRole;

  /**
   * tvStart is typed as DownloadBtn. The view with id tv_start must be that class or a subclass,
   * or assigning the lookup result in bind fails with a ClassCastException.
   */
  @NonNull
  public final DownloadBtn tvStart;

  private ItemPalyListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageFilterView ivPlay,
      @NonNull TextView tvLevel, @NonNull TextView tvName, @NonNull TextView tvRole,
      @NonNull DownloadBtn tvStart) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvRole = tvRole;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPalyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPalyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The root is attached afterwards and only when
    // asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_paly_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPalyListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_play, tv_level, tv_name, tv_role, tv_start. id is updated before
    // each one, so a break carries the id of the first absent view to the error message.
    missingId: {
      id = R.id.iv_play;
      ImageFilterView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_start;
      DownloadBtn tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // The root cast requires the layout's root element to be a ConstraintLayout; any other type
      // throws ClassCastException here.
      return new ItemPalyListBinding((ConstraintLayout) rootView, ivPlay, tvLevel, tvName, tvRole,
          tvStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
