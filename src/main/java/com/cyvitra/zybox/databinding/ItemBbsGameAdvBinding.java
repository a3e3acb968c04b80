/*
 * Builds the view holder for the item_bbs_game_adv layout, whose root is a FrameLayout holding one
 * ZYRoundImageView with ID img. Both inflate overloads finish in bind, which finds the image under
 * the root and wraps root and image in an immutable holder. If the image is absent, bind throws
 * instead. getRoot returns the same FrameLayout that bind was given.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.roundview.ZYRoundImageView;

public final class ItemBbsGameAdvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZYRoundImageView img;

  private ItemBbsGameAdvBinding(@NonNull FrameLayout rootView, @NonNull ZYRoundImageView img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsGameAdvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsGameAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent, when given, only supplies layout
    // parameters. The root is added by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_bbs_game_adv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbsGameAdvBinding bind(@NonNull View rootView) {
    ZYRoundImageView img = ViewBindings.findChildViewById(rootView, R.id.img);
    if (img == null) {
      String missingId = rootView.getResources().getResourceName(R.id.img);
      // With the image absent, the message carries the full resource name, e.g. "Missing required
      // view with ID: com.cyvitra.zybox:id/img".
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemBbsGameAdvBinding((FrameLayout) rootView, img);
  }
}
