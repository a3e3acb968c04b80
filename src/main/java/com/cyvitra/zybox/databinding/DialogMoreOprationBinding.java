/*
 * Binds the sixteen child views of dialog_more_opration to final fields under a ConstraintLayout
 * root: four ImageViews, five LinearLayouts, a RecyclerView, four TextViews and two
 * SuperTextViews. inflate produces the tree and bind resolves each id in turn. The constructor is
 * reached only once all sixteen children have been found, so a caller either gets a fully
 * populated binding or an exception naming the first absent view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;

public final class DialogMoreOprationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgBottom;

  @NonNull
  public final ImageView imgHot;

  @NonNull
  public final ImageView imgJiajing;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llHot;

  @NonNull
  public final LinearLayout llJiajing;

  @NonNull
  public final LinearLayout llManager;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final SuperTextView tvCancel;

  @NonNull
  public final TextView tvEssenceTip;

  @NonNull
  public final TextView tvHotTip;

  @NonNull
  public final SuperTextView tvTitle;

  @NonNull
  public final TextView tvTopTip;

  /**
   * Private so that bind, after checking all sixteen lookups, is the one place instances are made.
   * The arguments are positional and many neighbours share a type, such as the four ImageViews and
   * five LinearLayouts, so a swap would compile yet wire the wrong view.
   */
  private DialogMoreOprationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgBottom, @NonNull ImageView imgHot, @NonNull ImageView imgJiajing,
      @NonNull ImageView imgTop, @NonNull LinearLayout llBottom, @NonNull LinearLayout llHot,
      @NonNull LinearLayout llJiajing, @NonNull LinearLayout llManager, @NonNull LinearLayout llTop,
      @NonNull RecyclerView recycler, @NonNull TextView tvBottomTip,
      @NonNull SuperTextView tvCancel, @NonNull TextView tvEssenceTip, @NonNull TextView tvHotTip,
      @NonNull SuperTextView tvTitle, @NonNull TextView tvTopTip) {
    this.rootView = rootView;
    this.imgBottom = imgBottom;
    this.imgHot = imgHot;
    this.imgJiajing = imgJiajing;
    this.imgTop = imgTop;
    this.llBottom = llBottom;
    this.llHot = llHot;
    this.llJiajing = llJiajing;
    this.llManager = llManager;
    this.llTop = llTop;
    this.recycler = recycler;
    this.tvBottomTip = tvBottomTip;
    this.tvCancel = tvCancel;
    this.tvEssenceTip = tvEssenceTip;
    this.tvHotTip = tvHotTip;
    this.tvTitle = tvTitle;
    this.tvTopTip = tvTopTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreOprationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result is a detached tree whose root
    // layout_ attributes are dropped by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreOprationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so inflate returns the layout root
    // itself rather than the parent. bind needs that root so it can cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.dialog_more_opration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreOprationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters. The labelled block is left at
      // the first null, with id still holding the failed lookup; for example, a missing img_hot
      // skips the remaining fourteen checks.
      id = R.id.img_bottom;
      ImageView imgBottom = ViewBindings.findChildViewById(rootView, id);
      if (imgBottom == null) {
        break missingId;
      }

      id = R.id.img_hot;
      ImageView imgHot = ViewBindings.findChildViewById(rootView, id);
      if (imgHot == null) {
        break missingId;
      }

      id = R.id.img_jiajing;
      ImageView imgJiajing = ViewBindings.findChildViewById(rootView, id);
      if (imgJiajing == null) {
        break missingId;
      }

      id = R.id.img_top;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_hot;
      LinearLayout llHot = ViewBindings.findChildViewById(rootView, id);
      if (llHot == null) {
        break missingId;
      }

      id = R.id.ll_jiajing;
      LinearLayout llJiajing = ViewBindings.findChildViewById(rootView, id);
      if (llJiajing == null) {
        break missingId;
      }

      id = R.id.ll_manager;
      LinearLayout llManager = ViewBindings.findChildViewById(rootView, id);
      if (llManager == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tip;
      TextView tvBottomTip = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTip == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      // The generic lookup infers SuperTextView from the assignment, so a view of a different
      // class under this id throws ClassCastException here rather than returning null.
      SuperTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_essence_tip;
      TextView tvEssenceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEssenceTip == null) {
        break missingId;
      }

      id = R.id.tv_hot_tip;
      TextView tvHotTip = ViewBindings.findChildViewById(rootView, id);
      if (tvHotTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      SuperTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_top_tip;
      TextView tvTopTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTip == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is why each field can be marked
      // NonNull. The root cast needs the inflated layout's root to be a ConstraintLayout.
      return new DialogMoreOprationBinding((ConstraintLayout) rootView, imgBottom, imgHot, imgJiajing,
          imgTop, llBottom, llHot, llJiajing, llManager, llTop, recycler, tvBottomTip, tvCancel,
          tvEssenceTip, tvHotTip, tvTitle, tvTopTip);
    }
    // The exception is a NullPointerException whose message names the resource, such as
    // package:id/ll_manager when that LinearLayout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
