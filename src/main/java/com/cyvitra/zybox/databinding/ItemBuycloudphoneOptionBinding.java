/*
 * Holds typed references to the three children of the item_buycloudphone_option layout, an image
 * and two text views, under a ConstraintLayout root. inflate creates the tree and bind resolves
 * the children by ID, throwing on the first one it cannot find.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class ItemBuycloudphoneOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgbtn;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemBuycloudphoneOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgbtn, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgbtn = imgbtn;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuycloudphoneOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuycloudphoneOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the parent only supplies layout params; the later addView
    // attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_buycloudphone_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuycloudphoneOptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The lookups run in the order imgbtn, tv_time, tv_title. If both imgbtn and tv_title are
    // missing, only imgbtn is reported, because the block exits at the first failure.
    missingId: {
      id = R.id.imgbtn;
      ImageView imgbtn = ViewBindings.findChildViewById(rootView, id);
      if (imgbtn == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemBuycloudphoneOptionBinding((ConstraintLayout) rootView, imgbtn, tvTime,
          tvTitle);
    }
    // Looks up the name of the ID that failed, so the exception text names the view rather than
    // its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
