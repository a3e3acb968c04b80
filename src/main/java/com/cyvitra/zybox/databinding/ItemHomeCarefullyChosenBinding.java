/*
 * Binds the item_home_carefully_chosen layout, whose root is a LinearLayout, to typed fields. Five
 * of its parts are found by ID. layout_content is wrapped in a nested ItemHomeZxkfItemBinding, so
 * that sub-layout's views are reached through the layoutContent field. llBody is not looked up at
 * all: it is the root itself. inflate builds the tree and passes its root to bind, which throws
 * with the first missing ID if a required child is absent.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

import net.csdn.roundview.RoundTextView;

public final class ItemHomeCarefullyChosenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGiftIcon;

  /**
   * Holds a binding object, not a View. The nested layout's own children are read as
   * layoutContent's fields.
   */
  @NonNull
  public final ItemHomeZxkfItemBinding layoutContent;

  /**
   * Refers to the same object as rootView and getRoot().
   */
  @NonNull
  public final LinearLayout llBody;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final RoundTextView tvGet;

  @NonNull
  public final TextView tvGiftName;

  private ItemHomeCarefullyChosenBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGiftIcon, @NonNull ItemHomeZxkfItemBinding layoutContent,
      @NonNull LinearLayout llBody, @NonNull LinearLayout llGift, @NonNull RoundTextView tvGet,
      @NonNull TextView tvGiftName) {
    this.rootView = rootView;
    this.ivGiftIcon = ivGiftIcon;
    this.layoutContent = layoutContent;
    this.llBody = llBody;
    this.llGift = llGift;
    this.tvGet = tvGet;
    this.tvGiftName = tvGiftName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCarefullyChosenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCarefullyChosenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is returned and attachment happens separately.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_home_carefully_chosen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCarefullyChosenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_gift_icon;
      ImageView ivGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftIcon == null) {
        break missingId;
      }

      id = R.id.layout_content;
      View layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }
      // The view found for layout_content becomes the nested binding's root, and that binding
      // looks up its own children inside it.
      ItemHomeZxkfItemBinding binding_layoutContent = ItemHomeZxkfItemBinding.bind(layoutContent);

      // The root is used directly, so llBody needs no lookup and can never lead to the missing-ID
      // path.
      LinearLayout llBody = (LinearLayout) rootView;

      id = R.id.ll_gift;
      LinearLayout llGift = ViewBindings.findChildViewById(rootView, id);
      if (llGift == null) {
        break missingId;
      }

      id = R.id.tv_get;
      RoundTextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tv_gift_name;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      // rootView is passed both here and, through llBody, as its own field, so two fields point at
      // one view.
      return new ItemHomeCarefullyChosenBinding((LinearLayout) rootView, ivGiftIcon,
          binding_layoutContent, llBody, llGift, tvGet, tvGiftName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
