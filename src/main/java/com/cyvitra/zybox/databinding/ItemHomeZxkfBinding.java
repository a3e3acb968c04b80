/*
 * Binds the item_home_zxkf layout, which holds a title, a RecyclerView and an open-or-close
 * control inside a FrameLayout root. inflate creates the tree, attaches it if asked and hands the
 * root to bind. bind resolves six views by id in order and throws for the first one that is
 * absent.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;

public final class ItemHomeZxkfBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as SuperTextView from com.coorchice.library, so if fm_bg is some other view type the
   * lookup fails with ClassCastException rather than returning null.
   */
  @NonNull
  public final SuperTextView fmBg;

  @NonNull
  public final FrameLayout fmOpenorclose;

  @NonNull
  public final ConstraintLayout llBody;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvOpenorclose;

  @NonNull
  public final TextView tvTitle;

  private ItemHomeZxkfBinding(@NonNull FrameLayout rootView, @NonNull SuperTextView fmBg,
      @NonNull FrameLayout fmOpenorclose, @NonNull ConstraintLayout llBody,
      @NonNull RecyclerView recycler, @NonNull TextView tvOpenorclose, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fmBg = fmBg;
    this.fmOpenorclose = fmOpenorclose;
    this.llBody = llBody;
    this.recycler = recycler;
    this.tvOpenorclose = tvOpenorclose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeZxkfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeZxkfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_zxkf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeZxkfBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.fm_bg;
      SuperTextView fmBg = ViewBindings.findChildViewById(rootView, id);
      if (fmBg == null) {
        break missingId;
      }

      id = R.id.fm_openorclose;
      FrameLayout fmOpenorclose = ViewBindings.findChildViewById(rootView, id);
      if (fmOpenorclose == null) {
        break missingId;
      }

      id = R.id.ll_body;
      ConstraintLayout llBody = ViewBindings.findChildViewById(rootView, id);
      if (llBody == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_openorclose;
      TextView tvOpenorclose = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenorclose == null) {
        break missingId;
      }

      // tv_title is also used in item_home_topic; the lookup searches only under this root, so the
      // same id in another layout does not interfere.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemHomeZxkfBinding((FrameLayout) rootView, fmBg, fmOpenorclose, llBody, recycler,
          tvOpenorclose, tvTitle);
    }
    // For example, if recycler is absent the first three lookups succeed, the fourth breaks out
    // with id set to R.id.recycler, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
