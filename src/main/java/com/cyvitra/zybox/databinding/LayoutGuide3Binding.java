/*
 * Binds the layout_guide3 layout, a ConstraintLayout root holding a FrameLayout, a TriangleView, a
 * plain TextView and three SuperTextViews. inflate builds the tree, and bind looks up the six
 * children by id one after another. It returns a binding when all exist and otherwise throws with
 * the name of the first one missing. viewMc is the root itself, held alongside rootView.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.TriangleView;

public final class LayoutGuide3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frm0;

  @NonNull
  public final TriangleView imgArrow;

  @NonNull
  public final SuperTextView tvJumpall;

  /**
   * A plain TextView in this layout, while tv_list is a SuperTextView in layout_guide2 and an
   * ImageView in layout_guide4, so code shared across these guide bindings cannot treat the tvList
   * fields as one type.
   */
  @NonNull
  public final TextView tvList;

  @NonNull
  public final SuperTextView tvNext;

  @NonNull
  public final SuperTextView tvRm4;

  @NonNull
  public final ConstraintLayout viewMc;

  private LayoutGuide3Binding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frm0,
      @NonNull TriangleView imgArrow, @NonNull SuperTextView tvJumpall, @NonNull TextView tvList,
      @NonNull SuperTextView tvNext, @NonNull SuperTextView tvRm4,
      @NonNull ConstraintLayout viewMc) {
    this.rootView = rootView;
    this.frm0 = frm0;
    this.imgArrow = imgArrow;
    this.tvJumpall = tvJumpall;
    this.tvList = tvList;
    this.tvNext = tvNext;
    this.tvRm4 = tvRm4;
    this.viewMc = viewMc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuide3Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuide3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_guide3, parent, false);
    // Needs a non-null parent; a null one here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuide3Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Checked first, so a layout missing frm_0 reports frm_0 even if other children are also
      // absent, and no further lookups run.
      id = R.id.frm_0;
      FrameLayout frm0 = ViewBindings.findChildViewById(rootView, id);
      if (frm0 == null) {
        break missingId;
      }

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
      TextView tvList = ViewBindings.findChildViewById(rootView, id);
      if (tvList == null) {
        break missingId;
      }

      id = R.id.tv_next;
      SuperTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_rm4;
      SuperTextView tvRm4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRm4 == null) {
        break missingId;
      }

      ConstraintLayout viewMc = (ConstraintLayout) rootView;

      // The root is passed twice, once as rootView and once as viewMc.
      return new LayoutGuide3Binding((ConstraintLayout) rootView, frm0, imgArrow, tvJumpall, tvList,
          tvNext, tvRm4, viewMc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
