/*
 * Binds the inflated select-other-for-trade dialog layout, whose root is a LinearLayout, to three
 * typed children: a close ImageView, a RecyclerView and a TextView. inflate creates the tree and
 * passes it to bind. bind checks each ID in turn and builds the instance only when all three are
 * found. Otherwise it throws a NullPointerException naming the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class DialogSelectOtherfortradeBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerRecommend;

  @NonNull
  public final TextView tvRecommend;

  /**
   * Private: bind is the only caller, after checking each view.
   */
  private DialogSelectOtherfortradeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull RecyclerView recyclerRecommend,
      @NonNull TextView tvRecommend) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.recyclerRecommend = recyclerRecommend;
    this.tvRecommend = tvRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectOtherfortradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves root layout_ attributes without params to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectOtherfortradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so this returns the dialog root. The manual addView then requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_select_otherfortrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectOtherfortradeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // If iv_close and tv_recommend are both absent, id stays R.id.iv_close, and that is the ID
    // reported.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler_recommend;
      RecyclerView recyclerRecommend = ViewBindings.findChildViewById(rootView, id);
      if (recyclerRecommend == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      // Runs only when all three lookups found views.
      return new DialogSelectOtherfortradeBinding((LinearLayout) rootView, ivClose,
          recyclerRecommend, tvRecommend);
    }
    // Maps the failing ID back to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
