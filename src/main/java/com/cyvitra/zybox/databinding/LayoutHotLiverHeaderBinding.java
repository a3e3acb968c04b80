/*
 * Binds the layout_hot_liver_header layout as three sets of views indexed 0 to 2, plus the root
 * itself. Each set has an ImageButton, a ZYRoundImageView and two text views. The inflate
 * overloads build the tree and call bind, which finds twelve children by id in a fixed order and
 * throws naming the first one not found. Otherwise bind passes them to the private constructor.
 * viewSourceRoot and rootView end up as the same ConstraintLayout.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.roundview.ZYRoundImageView;

public final class LayoutHotLiverHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields sharing a suffix come from ids sharing it, e.g. btn1, img_1, tv_nick1 and tv_renqi1.
   */
  @NonNull
  public final ImageButton btn0;

  @NonNull
  public final ImageButton btn1;

  @NonNull
  public final ImageButton btn2;

  /**
   * findChildViewById is generic, so the type check happens at the assignment in bind. A view with
   * this id but of another type fails there with a ClassCastException, not with the missing-view
   * exception.
   */
  @NonNull
  public final ZYRoundImageView img0;

  @NonNull
  public final ZYRoundImageView img1;

  @NonNull
  public final ZYRoundImageView img2;

  @NonNull
  public final TextView tvNick0;

  @NonNull
  public final TextView tvNick1;

  @NonNull
  public final TextView tvNick2;

  @NonNull
  public final TextView tvRenqi0;

  @NonNull
  public final TextView tvRenqi1;

  @NonNull
  public final TextView tvRenqi2;

  /**
   * Set by bind to the root view itself, so it duplicates getRoot().
   */
  @NonNull
  public final ConstraintLayout viewSourceRoot;

  private LayoutHotLiverHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btn0, @NonNull ImageButton btn1, @NonNull ImageButton btn2,
      @NonNull ZYRoundImageView img0, @NonNull ZYRoundImageView img1, @NonNull ZYRoundImageView img2,
      @NonNull TextView tvNick0, @NonNull TextView tvNick1, @NonNull TextView tvNick2,
      @NonNull TextView tvRenqi0, @NonNull TextView tvRenqi1, @NonNull TextView tvRenqi2,
      @NonNull ConstraintLayout viewSourceRoot) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.img0 = img0;
    this.img1 = img1;
    this.img2 = img2;
    this.tvNick0 = tvNick0;
    this.tvNick1 = tvNick1;
    this.tvNick2 = tvNick2;
    this.tvRenqi0 = tvRenqi0;
    this.tvRenqi1 = tvRenqi1;
    this.tvRenqi2 = tvRenqi2;
    this.viewSourceRoot = viewSourceRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotLiverHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotLiverHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root rather than the parent.
    // Attaching happens next and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_hot_liver_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotLiverHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view; it is reported if that view is missing.
    int id;
    // Order is buttons, images, nick texts, then renqi texts. For example, with only img_1
    // missing, four lookups succeed and the exception names img_1.
    missingId: {
      id = R.id.btn0;
      ImageButton btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn1;
      ImageButton btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      ImageButton btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.img_0;
      ZYRoundImageView img0 = ViewBindings.findChildViewById(rootView, id);
      if (img0 == null) {
        break missingId;
      }

      id = R.id.img_1;
      ZYRoundImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_2;
      ZYRoundImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.tv_nick0;
      TextView tvNick0 = ViewBindings.findChildViewById(rootView, id);
      if (tvNick0 == null) {
        break missingId;
      }

      id = R.id.tv_nick1;
      TextView tvNick1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNick1 == null) {
        break missingId;
      }

      id = R.id.tv_nick2;
      TextView tvNick2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNick2 == null) {
        break missingId;
      }

      id = R.id.tv_renqi0;
      TextView tvRenqi0 = ViewBindings.findChildViewById(rootView, id);
      if (tvRenqi0 == null) {
        break missingId;
      }

      id = R.id.tv_renqi1;
      TextView tvRenqi1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRenqi1 == null) {
        break missingId;
      }

      id = R.id.tv_renqi2;
      TextView tvRenqi2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRenqi2 == null) {
        break missingId;
      }

      ConstraintLayout viewSourceRoot = (ConstraintLayout) rootView;

      // Reached only after all twelve lookups succeed. The rootView cast, like the one above,
      // requires a ConstraintLayout root.
      return new LayoutHotLiverHeaderBinding((ConstraintLayout) rootView, btn0, btn1, btn2, img0,
          img1, img2, tvNick0, tvNick1, tvNick2, tvRenqi0, tvRenqi1, tvRenqi2, viewSourceRoot);
    }
    // The exception message carries the id's resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
