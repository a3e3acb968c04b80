/*
 * Builds the view holder for the item_bbs_happening_layout layout, whose root view is itself a
 * ZYRoundRecyclerView with no required children. inflate creates that single view and passes it to
 * bind. bind returns a holder whose root and recycler fields are the same object.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.roundview.ZYRoundRecyclerView;

public final class ItemBbsHappeningLayoutBinding implements ViewBinding {
  @NonNull
  private final ZYRoundRecyclerView rootView;

  @NonNull
  public final ZYRoundRecyclerView recycler;

  private ItemBbsHappeningLayoutBinding(@NonNull ZYRoundRecyclerView rootView,
      @NonNull ZYRoundRecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ZYRoundRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsHappeningLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsHappeningLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bbs_happening_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbsHappeningLayoutBinding bind(@NonNull View rootView) {
    // Guards against a null argument despite the annotation, giving the NullPointerException the
    // message "rootView" instead of failing later in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The recycler is the root itself rather than a looked-up child, so no missing-view error can
    // occur here. A root of any other class throws ClassCastException.
    ZYRoundRecyclerView recycler = (ZYRoundRecyclerView) rootView;

    // Both arguments are the same instance, so recycler and getRoot refer to one view.
    return new ItemBbsHappeningLayoutBinding((ZYRoundRecyclerView) rootView, recycler);
  }
}
