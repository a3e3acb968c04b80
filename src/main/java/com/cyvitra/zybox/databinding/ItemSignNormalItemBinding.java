/*
 * Gives typed, final references to the views of the item_sign_normal_item layout. Both inflate
 * methods inflate the layout and pass its root to bind. bind looks up each required child in a
 * fixed order and wraps the two gift sub-views in ItemSignNormalGiftBinding. It then builds the
 * holder, whose getRoot returns the ConstraintLayout root. Every field is set once in the private
 * constructor, so a binding stays tied to the view tree it was made from.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.DownloadBtn;

public final class ItemSignNormalItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DownloadBtn btnDownload;

  /**
   * Exposes this included section through its own binding type rather than as a plain View, so
   * callers work through that binding's members.
   */
  @NonNull
  public final ItemSignNormalGiftBinding iGiftFirst;

  @NonNull
  public final ItemSignNormalGiftBinding iGiftSecond;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final TextView tvGift;

  @NonNull
  public final TextView tvGiftMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vLine;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemSignNormalItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull DownloadBtn btnDownload, @NonNull ItemSignNormalGiftBinding iGiftFirst,
      @NonNull ItemSignNormalGiftBinding iGiftSecond, @NonNull ImageView ivIcon,
      @NonNull ImageView ivLogo, @NonNull LinearLayout llCount, @NonNull LinearLayout llGift,
      @NonNull LinearLayout llInfo, @NonNull TextView tvGift, @NonNull TextView tvGiftMore,
      @NonNull TextView tvTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.iGiftFirst = iGiftFirst;
    this.iGiftSecond = iGiftSecond;
    this.ivIcon = ivIcon;
    this.ivLogo = ivLogo;
    this.llCount = llCount;
    this.llGift = llGift;
    this.llInfo = llInfo;
    this.tvGift = tvGift;
    this.tvGiftMore = tvGiftMore;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignNormalItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignNormalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for the root, but always passes false
    // and attaches by hand below. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.item_sign_normal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignNormalItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first child view that is missing.
    int id;
    // Checks run in field order and stop at the first absent id. With btn_download present and
    // i_gift_first absent, id still holds R.id.i_gift_first and the later views are never looked
    // up.
    missingId: {
      id = R.id.btn_download;
      DownloadBtn btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.i_gift_first;
      View iGiftFirst = ViewBindings.findChildViewById(rootView, id);
      if (iGiftFirst == null) {
        break missingId;
      }
      // Anything this call throws escapes before i_gift_second is even checked.
      ItemSignNormalGiftBinding binding_iGiftFirst = ItemSignNormalGiftBinding.bind(iGiftFirst);

      id = R.id.i_gift_second;
      View iGiftSecond = ViewBindings.findChildViewById(rootView, id);
      if (iGiftSecond == null) {
        break missingId;
      }
      ItemSignNormalGiftBinding binding_iGiftSecond = ItemSignNormalGiftBinding.bind(iGiftSecond);

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ll_count;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.ll_gift;
      LinearLayout llGift = ViewBindings.findChildViewById(rootView, id);
      if (llGift == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.tv_gift;
      TextView tvGift = ViewBindings.findChildViewById(rootView, id);
      if (tvGift == null) {
        break missingId;
      }

      id = R.id.tv_gift_more;
      TextView tvGiftMore = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails with
      // ClassCastException here, after all children were found.
      return new ItemSignNormalItemBinding((ConstraintLayout) rootView, btnDownload,
          binding_iGiftFirst, binding_iGiftSecond, ivIcon, ivLogo, llCount, llGift, llInfo, tvGift,
          tvGiftMore, tvTitle, vLine);
    }
    // Reached only through break. Turns the numeric id into its full resource name, in the form
    // package:id/v_line, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
