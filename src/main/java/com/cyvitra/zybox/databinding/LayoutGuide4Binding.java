/*
 * Binds the layout_guide4 layout, whose ConstraintLayout root holds a FrameLayout, a TriangleView,
 * three SuperTextViews and an ImageView. The inflate overloads create the tree and pass it to
 * bind. bind resolves the six children by id in order and either builds the binding or throws,
 * naming the first absent id. The root is reachable both through getRoot and through viewMc.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.TriangleView;

public final class LayoutGuide4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frm0;

  @NonNull
  public final TriangleView imgArrow;

  @NonNull
  public final SuperTextView tvFm2;

  @NonNull
  public final SuperTextView tvJumpall;

  /**
   * Typed as ImageView here, unlike the tvList fields of layout_guide2 and layout_guide3, which
   * are text views.
   */
  @NonNull
  public final ImageView tvList;

  @NonNull
  public final SuperTextView tvNext;

  @NonNull
  public final ConstraintLayout viewMc;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private LayoutGuide4Binding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frm0,
      @NonNull TriangleView imgArrow, @NonNull SuperTextView tvFm2,
      @NonNull SuperTextView tvJumpall, @NonNull ImageView tvList, @NonNull SuperTextView tvNext,
      @NonNull ConstraintLayout viewMc) {
    this.rootView = rootView;
    this.frm0 = frm0;
    this.imgArrow = imgArrow;
    this.tvFm2 = tvFm2;
    this.tvJumpall = tvJumpall;
    this.tvList = tvList;
    this.tvNext = tvNext;
    this.viewMc = viewMc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuide4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuide4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done below rather than here so that the returned view is the inflated root
    // that bind expects.
    View root = inflater.inflate(R.layout.layout_guide4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuide4Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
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

      id = R.id.tv_fm2;
      SuperTextView tvFm2 = ViewBindings.findChildViewById(rootView, id);
      if (tvFm2 == null) {
        break missingId;
      }

      id = R.id.tv_jumpall;
      SuperTextView tvJumpall = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpall == null) {
        break missingId;
      }

      id = R.id.tv_list;
      // findChildViewById hands back the view as the declared type, so if tv_list in this layout
      // were not an ImageView this assignment would throw ClassCastException.
      ImageView tvList = ViewBindings.findChildViewById(rootView, id);
      if (tvList == null) {
        break missingId;
      }

      id = R.id.tv_next;
      SuperTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      ConstraintLayout viewMc = (ConstraintLayout) rootView;

      return new LayoutGuide4Binding((ConstraintLayout) rootView, frm0, imgArrow, tvFm2,
          tvJumpall, tvList, tvNext, viewMc);
    }
    // id holds whichever lookup came back null, and getResourceName turns it into the
    // package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
