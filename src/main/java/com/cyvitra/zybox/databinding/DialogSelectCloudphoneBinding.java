/*
 * Binds the inflated select-cloudphone dialog layout, whose root is a LinearLayout, to seven typed
 * child views: a RecyclerView, empty-state views and SuperTextView actions. inflate builds the
 * view tree and delegates to bind. bind looks up each child by ID and constructs the binding only
 * when all are present. The first absent ID ends binding with a NullPointerException, so every
 * public field is non-null on any instance.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;

public final class DialogSelectCloudphoneBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is LinearLayout because bind casts the root to it, and any other
   * root type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView recyclerRecommend;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final SuperTextView tvPayCancel;

  @NonNull
  public final SuperTextView tvPaySure;

  @NonNull
  public final TextView tvRecommend;

  /**
   * Although named like a divider, it is a SuperTextView, and bind's cast enforces that type at
   * view_line.
   */
  @NonNull
  public final SuperTextView viewLine;

  /**
   * Only bind calls this, so each view passed in has already been checked for null.
   */
  private DialogSelectCloudphoneBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llEmpty, @NonNull RecyclerView recyclerRecommend,
      @NonNull TextView tvEmpty, @NonNull SuperTextView tvPayCancel, @NonNull SuperTextView tvPaySure,
      @NonNull TextView tvRecommend, @NonNull SuperTextView viewLine) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.recyclerRecommend = recyclerRecommend;
    this.tvEmpty = tvEmpty;
    this.tvPayCancel = tvPayCancel;
    this.tvPaySure = tvPaySure;
    this.tvRecommend = tvRecommend;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectCloudphoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means layout_ attributes on the root are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectCloudphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the dialog root itself. attachToParent with a
    // null parent would fail at the addView below.
    View root = inflater.inflate(R.layout.dialog_select_cloudphone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectCloudphoneBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // Lookups run from ll_empty to view_line. The first that returns null leaves its ID in id and
    // jumps past the return.
    missingId: {
      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_recommend;
      RecyclerView recyclerRecommend = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecommend == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_pay_cancel;
      SuperTextView tvPayCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPayCancel == null) {
        break missingId;
      }

      // tv_pay_sure is the same app-wide ID the pay dialog binding uses, but the search covers
      // only this rootView.
      id = R.id.tv_pay_sure;
      SuperTextView tvPaySure = ViewBindings.findChildViewById(rootView, id);
      if (tvPaySure == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.view_line;
      SuperTextView viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only once all seven views exist.
      return new DialogSelectCloudphoneBinding((LinearLayout) rootView, llEmpty, recyclerRecommend,
          tvEmpty, tvPayCancel, tvPaySure, tvRecommend, viewLine);
    }
    // For a missing recycler_recommend, id still equals R.id.recycler_recommend, and the message
    // ends in id/recycler_recommend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
