/*
 * Binds the layout_guide2 layout: a ConstraintLayout root with a TriangleView and four
 * SuperTextViews. Each inflate overload builds the tree and hands its root to bind. bind finds the
 * five children by id and returns the binding, or throws with the resource name of the first child
 * not found. viewMc and rootView end up as the same root object.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.TriangleView;

public final class LayoutGuide2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TriangleView imgArrow;

  @NonNull
  public final SuperTextView tvJumpall;

  @NonNull
  public final SuperTextView tvList;

  @NonNull
  public final SuperTextView tvNext;

  @NonNull
  public final SuperTextView tvRm3;

  @NonNull
  public final ConstraintLayout viewMc;

  /**
   * Private so that only bind creates bindings, after every lookup has produced a non-null view.
   */
  private LayoutGuide2Binding(@NonNull ConstraintLayout rootView, @NonNull TriangleView imgArrow,
      @NonNull SuperTextView tvJumpall, @NonNull SuperTextView tvList, @NonNull SuperTextView tvNext,
      @NonNull SuperTextView tvRm3, @NonNull ConstraintLayout viewMc) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.tvJumpall = tvJumpall;
    this.tvList = tvList;
    this.tvNext = tvNext;
    this.tvRm3 = tvRm3;
    this.viewMc = viewMc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the new root; with true
    // LayoutInflater would return parent, which bind cannot use. The parent, if any, still
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_guide2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuide2Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Each lookup overwrites id before it runs, so when a break happens id names exactly the
      // view that was missing.
      id = R.id.img_arrow;
      TriangleView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.tv_jumpall;
      SuperTextView tvJumpall = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpall == null) {
        break missingId;
      }

      id = R.id.tv_list;
      SuperTextView tvList = ViewBindings.findChildViewById(rootView, id);
      if (tvList == null) {
        break missingId;
      }

      id = R.id.tv_next;
      SuperTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_rm3;
      SuperTextView tvRm3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRm3 == null) {
        break missingId;
      }

      // A cast of the root, not a search, so viewMc can only fail if the root is not a
      // ConstraintLayout.
      ConstraintLayout viewMc = (ConstraintLayout) rootView;

      return new LayoutGuide2Binding((ConstraintLayout) rootView, imgArrow, tvJumpall, tvList,
          tvNext, tvRm3, viewMc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
