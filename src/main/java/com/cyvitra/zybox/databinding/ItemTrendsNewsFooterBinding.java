/*
 * Binds item_trends_news_footer, whose single required child is the text view tv_to_bbs. bind()
 * returns a binding when that view is found under the root and otherwise throws a
 * NullPointerException naming tv_to_bbs.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

/**
 * Holds typed references to the views of item_trends_news_footer.
 * Every field is non-null, because bind() refuses to build an instance when any listed
 * view is absent.
 */
public final class ItemTrendsNewsFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvToBbs;

  private ItemTrendsNewsFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvToBbs) {
    this.rootView = rootView;
    this.tvToBbs = tvToBbs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrendsNewsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless, unattached inflate.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrendsNewsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does when attachToParent is true, and a null
    // parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_trends_news_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrendsNewsFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one lookup, the exception below can only ever name tv_to_bbs.
      id = R.id.tv_to_bbs;
      TextView tvToBbs = ViewBindings.findChildViewById(rootView, id);
      if (tvToBbs == null) {
        break missingId;
      }

      // The cast throws ClassCastException for any root that is not a ConstraintLayout.
      return new ItemTrendsNewsFooterBinding((ConstraintLayout) rootView, tvToBbs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
