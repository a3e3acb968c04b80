/*
 * Binds the item_playing_welfare_gift_detail_layout row: a gift image and three text views are
 * found under a ConstraintLayout root and kept as final public fields. inflate creates the tree
 * and delegates to bind. bind either resolves all four views or throws, naming the first missing
 * id.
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

public final class ItemPlayingWelfareGiftDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGift;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReceive;

  /**
   * Called only from bind, after all four lookups have returned non-null, so none of the fields
   * holds null.
   */
  private ItemPlayingWelfareGiftDetailLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGift, @NonNull TextView tvDes, @NonNull TextView tvName,
      @NonNull TextView tvReceive) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.tvReceive = tvReceive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayingWelfareGiftDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlayingWelfareGiftDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's own root. The manual addView that
    // follows requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_playing_welfare_gift_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayingWelfareGiftDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step records id before its lookup, so a break carries that id out to the throw. The
    // order iv_gift, tv_des, tv_name, tv_receive decides which id is reported when several are
    // absent.
    missingId: {
      id = R.id.iv_gift;
      ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_receive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Another root type throws ClassCastException
      // here, even though every lookup has passed.
      return new ItemPlayingWelfareGiftDetailLayoutBinding((ConstraintLayout) rootView, ivGift,
          tvDes, tvName, tvReceive);
    }
    // getResourceName converts the id to its resource name for the message, so a missing
    // tv_receive shows up by name in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
