/*
 * Gives typed access to the item_big_image layout: a ShapeableImageView and two plain Views inside
 * a LinearLayoutCompat root. The inflate overloads create the view tree and pass it to bind. bind
 * resolves the three children by id and either builds the binding or throws with the first missing
 * id.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemBigImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeableImageView bigImage;

  /**
   * Typed as plain View, so bind accepts any view class found under view_back.
   */
  @NonNull
  public final View viewBack;

  /**
   * Also a plain View; bind requires only that some view with the view_front id exists.
   */
  @NonNull
  public final View viewFront;

  private ItemBigImageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeableImageView bigImage, @NonNull View viewBack, @NonNull View viewFront) {
    this.rootView = rootView;
    this.bigImage = bigImage;
    this.viewBack = viewBack;
    this.viewFront = viewFront;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached below only on request, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_big_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBigImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The order big_image, view_back, view_front decides which id the error reports when more
      // than one is missing.
      id = R.id.big_image;
      ShapeableImageView bigImage = ViewBindings.findChildViewById(rootView, id);
      if (bigImage == null) {
        break missingId;
      }

      id = R.id.view_back;
      View viewBack = ViewBindings.findChildViewById(rootView, id);
      if (viewBack == null) {
        break missingId;
      }

      id = R.id.view_front;
      View viewFront = ViewBindings.findChildViewById(rootView, id);
      if (viewFront == null) {
        break missingId;
      }

      // The cast expects a LinearLayoutCompat root; any other root type throws ClassCastException.
      return new ItemBigImageBinding((LinearLayoutCompat) rootView, bigImage, viewBack, viewFront);
    }
    // If only view_back is absent, for example, id still holds R.id.view_back here and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
