/*
 * Gives typed access to the item_home_haoyoushangxin layout, whose root is a ConstraintLayout. Ten
 * children are looked up by ID, including a DownloadBtn, a GameTagsView and a SuperTextView. The
 * eleventh public field, topRecommend, is the root itself. inflate creates the tree and passes its
 * root to bind. bind checks each child in declaration order and builds the binding only when all
 * ten exist, so a failure names only the earliest missing ID.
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

import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.DownloadBtn;
import com.cyvitra.zybox.ui.view.GameTagsView;

public final class ItemHomeHaoyoushangxinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout nested inside the root, separate from both rootView and topRecommend.
   */
  @NonNull
  public final ConstraintLayout body;

  @NonNull
  public final DownloadBtn btnDownload;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final ImageView ivFlagCloud;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final GameTagsView tags;

  /**
   * The same view as rootView, exposed under a second name.
   */
  @NonNull
  public final ConstraintLayout topRecommend;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final SuperTextView tvYhlb;

  /**
   * Private, and it takes eleven view arguments in a fixed order that bind must match.
   */
  private ItemHomeHaoyoushangxinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout body, @NonNull DownloadBtn btnDownload,
      @NonNull ImageView imgTitle, @NonNull ImageView ivFlagCloud, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llTitle, @NonNull GameTagsView tags,
      @NonNull ConstraintLayout topRecommend, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull SuperTextView tvYhlb) {
    this.rootView = rootView;
    this.body = body;
    this.btnDownload = btnDownload;
    this.imgTitle = imgTitle;
    this.ivFlagCloud = ivFlagCloud;
    this.ivIcon = ivIcon;
    this.llTitle = llTitle;
    this.tags = tags;
    this.topRecommend = topRecommend;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvYhlb = tvYhlb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHaoyoushangxinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent. The caller adds getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHaoyoushangxinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value, even when the caller asked to
    // attach.
    View root = inflater.inflate(R.layout.item_home_haoyoushangxin, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHaoyoushangxinBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.body;
      // Checked first. If both body and tags are missing, the exception names only body, because
      // the block exits at the first null.
      ConstraintLayout body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.btn_download;
      DownloadBtn btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.img_title;
      ImageView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.iv_flag_cloud;
      ImageView ivFlagCloud = ViewBindings.findChildViewById(rootView, id);
      if (ivFlagCloud == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tags;
      // The GameTagsView custom type is enforced by the assignment. A differently typed view with
      // ID tags throws a ClassCastException.
      GameTagsView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it never sets id and never causes the missing-ID
      // exception.
      ConstraintLayout topRecommend = (ConstraintLayout) rootView;

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_yhlb;
      // The last lookup. Reaching the return below means all ten lookups found their views.
      SuperTextView tvYhlb = ViewBindings.findChildViewById(rootView, id);
      if (tvYhlb == null) {
        break missingId;
      }

      // tvDesc and tvName share a type, as do imgTitle, ivFlagCloud and ivIcon, so the argument
      // order must stay in line with the constructor.
      return new ItemHomeHaoyoushangxinBinding((ConstraintLayout) rootView, body, btnDownload,
          imgTitle, ivFlagCloud, ivIcon, llTitle, tags, topRecommend, tvDesc, tvName, tvYhlb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
