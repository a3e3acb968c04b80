/*
 * Binds the layout_guide5 layout: a ConstraintLayout root with a TriangleView, a RecyclerView and
 * three SuperTextViews. inflate builds the tree, and bind checks the five children by id in turn.
 * It returns a binding only when all are present and otherwise throws with the first missing name.
 * rootView and viewMc both refer to the root.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.TriangleView;

public final class LayoutGuide5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TriangleView imgArrow;

  /**
   * Found in bind like the other children; the binding only holds the reference and sets no
   * adapter or layout manager.
   */
  @NonNull
  public final RecyclerView quickEnterList;

  @NonNull
  public final SuperTextView tvFrm5;

  @NonNull
  public final SuperTextView tvJumpall;

  @NonNull
  public final SuperTextView tvNext;

  @NonNull
  public final ConstraintLayout viewMc;

  private LayoutGuide5Binding(@NonNull ConstraintLayout rootView, @NonNull TriangleView imgArrow,
      @NonNull RecyclerView quickEnterList, @NonNull SuperTextView tvFrm5,
      @NonNull SuperTextView tvJumpall, @NonNull SuperTextView tvNext,
      @NonNull ConstraintLayout viewMc) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.quickEnterList = quickEnterList;
    this.tvFrm5 = tvFrm5;
    this.tvJumpall = tvJumpall;
    this.tvNext = tvNext;
    this.viewMc = viewMc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuide5Binding inflate(@NonNull LayoutInflater inflater) {
    // The resulting root has no parent and no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuide5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_guide5, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, else NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuide5Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.img_arrow;
      TriangleView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      // Reached only when img_arrow exists; if both img_arrow and quick_enter_list are absent, the
      // error names img_arrow.
      id = R.id.quick_enter_list;
      RecyclerView quickEnterList = ViewBindings.findChildViewById(rootView, id);
      if (quickEnterList == null) {
        break missingId;
      }

      id = R.id.tv_frm5;
      SuperTextView tvFrm5 = ViewBindings.findChildViewById(rootView, id);
      if (tvFrm5 == null) {
        break missingId;
      }

      id = R.id.tv_jumpall;
      SuperTextView tvJumpall = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpall == null) {
        break missingId;
      }

      id = R.id.tv_next;
      SuperTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // viewMc is the root cast again, so it needs no lookup and cannot be missing.
      ConstraintLayout viewMc = (ConstraintLayout) rootView;

      return new LayoutGuide5Binding((ConstraintLayout) rootView, imgArrow, quickEnterList, tvFrm5,
          tvJumpall, tvNext, viewMc);
    }
    // id still holds the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
