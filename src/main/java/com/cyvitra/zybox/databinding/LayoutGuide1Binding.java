/*
 * Binds the layout_guide1 layout: a ConstraintLayout root holding a RecyclerView, three
 * SuperTextViews and a TriangleView. inflate creates the tree, and bind resolves the five children
 * by id in a fixed order. It stops at the first absent child and throws with its resource name.
 * The root is stored twice, as rootView for getRoot and as viewMc, so both fields point at one
 * object.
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

public final class LayoutGuide1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerHomeMenus;

  @NonNull
  public final SuperTextView tvJumpall;

  @NonNull
  public final SuperTextView tvNext;

  @NonNull
  public final SuperTextView tvRm1;

  @NonNull
  public final TriangleView view1;

  /**
   * Refers to the root view, not a child; bind fills it with the same cast root it passes as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout viewMc;

  private LayoutGuide1Binding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerHomeMenus, @NonNull SuperTextView tvJumpall,
      @NonNull SuperTextView tvNext, @NonNull SuperTextView tvRm1, @NonNull TriangleView view1,
      @NonNull ConstraintLayout viewMc) {
    this.rootView = rootView;
    this.recyclerHomeMenus = recyclerHomeMenus;
    this.tvJumpall = tvJumpall;
    this.tvNext = tvNext;
    this.tvRm1 = tvRm1;
    this.view1 = view1;
    this.viewMc = viewMc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached tree with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_guide1, parent, false);
    // When attachToParent is true parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuide1Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // The order of these checks decides which id the error names. With recycler_home_menus
      // present but tv_jumpall and view1 both absent, the message names tv_jumpall and view1 is
      // never looked up.
      id = R.id.recycler_home_menus;
      RecyclerView recyclerHomeMenus = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHomeMenus == null) {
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

      id = R.id.tv_rm1;
      SuperTextView tvRm1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRm1 == null) {
        break missingId;
      }

      id = R.id.view1;
      TriangleView view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      ConstraintLayout viewMc = (ConstraintLayout) rootView;

      return new LayoutGuide1Binding((ConstraintLayout) rootView, recyclerHomeMenus, tvJumpall,
          tvNext, tvRm1, view1, viewMc);
    }
    // Only reached via break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
