/*
 * Binds the item_home_gift_tab_layout layout, whose root is a ConstraintLayout, to typed fields.
 * The fields are a DownloadBtn custom view, an ImageView and a TextView, plus itemLayout, which is
 * the root itself. inflate creates the tree and calls bind. bind checks the three looked-up
 * children in order and throws with the first missing ID, or else builds the binding.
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
import com.cyvitra.zybox.ui.view.DownloadBtn;

public final class ItemHomeGiftTabLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DownloadBtn downloadBtn;

  /**
   * Points to the same object as rootView, so it duplicates getRoot() under another name.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final TextView tvName;

  private ItemHomeGiftTabLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull DownloadBtn downloadBtn, @NonNull ConstraintLayout itemLayout,
      @NonNull ImageView ivGame, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.downloadBtn = downloadBtn;
    this.itemLayout = itemLayout;
    this.ivGame = ivGame;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeGiftTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, and its root carries no parent layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeGiftTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the layout root comes back for bind. A non-null parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.item_home_gift_tab_layout, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeGiftTabLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.download_btn;
      // A view with ID download_btn that is not a DownloadBtn throws a ClassCastException on this
      // assignment.
      DownloadBtn downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      // itemLayout is taken from the root rather than found by ID, so it cannot be the missing
      // view reported below.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.iv_game;
      ImageView ivGame = ViewBindings.findChildViewById(rootView, id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast again for the rootView field. It is the same object as itemLayout.
      return new ItemHomeGiftTabLayoutBinding((ConstraintLayout) rootView, downloadBtn, itemLayout,
          ivGame, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
