/*
 * Binds the thread-pictures layout: a ConstraintLayout root with four image views, a frame, a
 * count container and a count text. inflate builds the tree from layout_thread_pics and hands the
 * root to bind. bind resolves the seven children in a fixed order and stops at the first absent
 * one, throwing an exception that names it. Otherwise it passes all of them, plus the cast root,
 * to the private constructor.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.roundview.ZYRoundImageView;

public final class LayoutThreadPicsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout countLayout;

  @NonNull
  public final FrameLayout frame3;

  /**
   * Typed as ZYRoundImageView rather than ImageView, so the view with ID img_0 in the layout must
   * be that class, or bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final ZYRoundImageView img0;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView img3;

  @NonNull
  public final TextView tvCount;

  /**
   * The same object as rootView; bind derives it from the root cast once every child has been
   * found.
   */
  @NonNull
  public final ConstraintLayout viewSourceRoot;

  private LayoutThreadPicsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout countLayout, @NonNull FrameLayout frame3,
      @NonNull ZYRoundImageView img0, @NonNull ImageView img1, @NonNull ImageView img2,
      @NonNull ImageView img3, @NonNull TextView tvCount,
      @NonNull ConstraintLayout viewSourceRoot) {
    this.rootView = rootView;
    this.countLayout = countLayout;
    this.frame3 = frame3;
    this.img0 = img0;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.tvCount = tvCount;
    this.viewSourceRoot = viewSourceRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThreadPicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThreadPicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets its layout params apply to the root, while the attach
    // decision stays with attachToParent.
    View root = inflater.inflate(R.layout.layout_thread_pics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThreadPicsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Each failed check breaks out of this labelled block with id still set to the ID just tried;
    // a successful pass returns from inside it, so the code after the block runs only on failure.
    missingId: {
      id = R.id.count_layout;
      LinearLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.frame_3;
      FrameLayout frame3 = ViewBindings.findChildViewById(rootView, id);
      if (frame3 == null) {
        break missingId;
      }

      id = R.id.img_0;
      ZYRoundImageView img0 = ViewBindings.findChildViewById(rootView, id);
      if (img0 == null) {
        break missingId;
      }

      id = R.id.img_1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img_2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img_3;
      ImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      ConstraintLayout viewSourceRoot = (ConstraintLayout) rootView;

      return new LayoutThreadPicsBinding((ConstraintLayout) rootView, countLayout, frame3, img0,
          img1, img2, img3, tvCount, viewSourceRoot);
    }
    // Example: if frame_3 and tv_count are both absent, count_layout passes, frame_3 fails and the
    // message names frame_3; tv_count is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
