/*
 * Binds item_trade_tab to an image and two text views: iv_tab, tv_title and view_mengceng. bind()
 * looks them up in that order and either returns a complete binding or throws a
 * NullPointerException naming the first id it cannot find.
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

/**
 * Holds typed references to the views of item_trade_tab.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class ItemTradeTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTab;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as TextView: bind() assigns the view with id view_mengceng to a TextView variable, so a
   * different view type there throws ClassCastException.
   */
  @NonNull
  public final TextView viewMengceng;

  private ItemTradeTabBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTab,
      @NonNull TextView tvTitle, @NonNull TextView viewMengceng) {
    this.rootView = rootView;
    this.ivTab = ivTab;
    this.tvTitle = tvTitle;
    this.viewMengceng = viewMengceng;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTradeTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTradeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; when attachToParent is true, addView attaches
    // the root and fails if parent is null.
    View root = inflater.inflate(R.layout.item_trade_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTradeTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_tab;
      ImageView ivTab = ViewBindings.findChildViewById(rootView, id);
      if (ivTab == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_mengceng;
      TextView viewMengceng = ViewBindings.findChildViewById(rootView, id);
      if (viewMengceng == null) {
        break missingId;
      }

      return new ItemTradeTabBinding((ConstraintLayout) rootView, ivTab, tvTitle, viewMengceng);
    }
    // id still holds the failed id, for example R.id.tv_title if only that view is absent, and
    // getResourceName gives the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
