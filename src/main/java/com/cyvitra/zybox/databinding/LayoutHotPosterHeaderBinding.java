/*
 * Binds the layout_hot_poster_header layout as three sets of views indexed 0 to 2, plus the root.
 * Each set is made of a MyStateButton, a ZYRoundImageView and a nick text view. inflate builds the
 * tree and passes it to bind, which finds nine children in a fixed order and throws naming the
 * first id not found. Otherwise the private constructor stores them. rootView and viewSourceRoot
 * hold the same ConstraintLayout.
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
import com.cyvitra.zybox.ui.view.MyStateButton;
import com.cyvitra.zybox.ui.view.roundview.ZYRoundImageView;

public final class LayoutHotPosterHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields sharing a suffix come from ids sharing it, e.g. btn2, img_2 and tv_nick2.
   */
  @NonNull
  public final MyStateButton btn0;

  @NonNull
  public final MyStateButton btn1;

  @NonNull
  public final MyStateButton btn2;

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

  /**
   * bind assigns it the root view itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout viewSourceRoot;

  private LayoutHotPosterHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyStateButton btn0, @NonNull MyStateButton btn1, @NonNull MyStateButton btn2,
      @NonNull ZYRoundImageView img0, @NonNull ZYRoundImageView img1, @NonNull ZYRoundImageView img2,
      @NonNull TextView tvNick0, @NonNull TextView tvNick1, @NonNull TextView tvNick2,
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
    this.viewSourceRoot = viewSourceRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotPosterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: nothing is attached and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotPosterHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root that bind needs.
    // attachToParent true then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_hot_poster_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotPosterHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view; it is reported if that view is missing.
    int id;
    // Order is btn0 to btn2, img_0 to img_2, then tv_nick0 to tv_nick2. For example, if both img_0
    // and tv_nick1 are missing, the first break happens at img_0, so only img_0 is reported.
    missingId: {
      id = R.id.btn0;
      MyStateButton btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn1;
      MyStateButton btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      MyStateButton btn2 = ViewBindings.findChildViewById(rootView, id);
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

      // The cast requires the root to be a ConstraintLayout; otherwise a ClassCastException is
      // thrown instead of the missing-view exception.
      ConstraintLayout viewSourceRoot = (ConstraintLayout) rootView;

      return new LayoutHotPosterHeaderBinding((ConstraintLayout) rootView, btn0, btn1, btn2, img0,
          img1, img2, tvNick0, tvNick1, tvNick2, viewSourceRoot);
    }
    // The message carries the resource name of the id, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
