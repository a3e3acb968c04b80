/*
 * Builds the view holder for the item_bbs_game_thread layout, whose LinearLayoutCompat root holds
 * 22 required children: text fields, images, a video cover and play icon, a tags view, a picture
 * container and two ConstraintLayout sections. inflate creates the tree and always routes through
 * bind. bind resolves the children one after another in the same order as the fields, stopping at
 * the first absent one. Because every field is final and set once in the private constructor, the
 * holder is valid only for the tree it was bound to. Rebinding a changed layout means making a new
 * holder through bind.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.GameTagsView;
import com.cyvitra.zybox.ui.view.MyStateButton;
import com.cyvitra.zybox.ui.view.ThreadPicsContainer;
import com.cyvitra.zybox.ui.view.roundview.ZYRoundImageView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemBbsGameThreadBinding implements ViewBinding {
  /**
   * The same object that bind received, narrowed to LinearLayoutCompat; getRoot exposes it so
   * callers can place or recycle the whole item.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MyStateButton btnAttention;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgTxkuang;

  @NonNull
  public final ZYRoundImageView ivCategory;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ZYRoundImageView ivIcon;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final LinearLayoutCompat llTitle;

  @NonNull
  public final ThreadPicsContainer rvImages;

  @NonNull
  public final GameTagsView tags;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvStar;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShapeableImageView videoCover;

  @NonNull
  public final ImageView videoPlay;

  @NonNull
  public final ConstraintLayout viewBody;

  @NonNull
  public final ConstraintLayout viewPublishUser;

  /**
   * Private, so bind is the only way to make a holder, which guarantees every argument was found
   * non-null first.
   */
  private ItemBbsGameThreadBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MyStateButton btnAttention, @NonNull View divider, @NonNull ImageView imgTxkuang,
      @NonNull ZYRoundImageView ivCategory, @NonNull ImageView ivFlag,
      @NonNull ZYRoundImageView ivIcon, @NonNull ImageView ivMenu,
      @NonNull LinearLayoutCompat llTitle, @NonNull ThreadPicsContainer rvImages,
      @NonNull GameTagsView tags, @NonNull TextView tvCategory, @NonNull TextView tvContent,
      @NonNull TextView tvName, @NonNull TextView tvReply, @NonNull TextView tvShare,
      @NonNull TextView tvStar, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull ShapeableImageView videoCover, @NonNull ImageView videoPlay,
      @NonNull ConstraintLayout viewBody, @NonNull ConstraintLayout viewPublishUser) {
    this.rootView = rootView;
    this.btnAttention = btnAttention;
    this.divider = divider;
    this.imgTxkuang = imgTxkuang;
    this.ivCategory = ivCategory;
    this.ivFlag = ivFlag;
    this.ivIcon = ivIcon;
    this.ivMenu = ivMenu;
    this.llTitle = llTitle;
    this.rvImages = rvImages;
    this.tags = tags;
    this.tvCategory = tvCategory;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvReply = tvReply;
    this.tvShare = tvShare;
    this.tvStar = tvStar;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.videoCover = videoCover;
    this.videoPlay = videoPlay;
    this.viewBody = viewBody;
    this.viewPublishUser = viewPublishUser;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsGameThreadBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent layout parameters; the caller decides where getRoot
    // is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsGameThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bbs_game_thread, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbsGameThreadBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      // Lookups run in field order, and each break skips every later lookup. The cost of a failed
      // bind therefore depends on how early the missing view comes.
      MyStateButton btnAttention = ViewBindings.findChildViewById(rootView, R.id.btn_attention);
      if (btnAttention == null) {
        id = R.id.btn_attention;
        break missingId;
      }

      // Typed as plain View, so any view class carrying the divider ID is accepted, while the
      // typed lookups around it also need the matching class.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }

      ImageView imgTxkuang = ViewBindings.findChildViewById(rootView, R.id.img_txkuang);
      if (imgTxkuang == null) {
        id = R.id.img_txkuang;
        break missingId;
      }

      ZYRoundImageView ivCategory = ViewBindings.findChildViewById(rootView, R.id.iv_category);
      if (ivCategory == null) {
        id = R.id.iv_category;
        break missingId;
      }

      ImageView ivFlag = ViewBindings.findChildViewById(rootView, R.id.iv_flag);
      if (ivFlag == null) {
        id = R.id.iv_flag;
        break missingId;
      }

      ZYRoundImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
      if (ivIcon == null) {
        id = R.id.iv_icon;
        break missingId;
      }

      ImageView ivMenu = ViewBindings.findChildViewById(rootView, R.id.iv_menu);
      if (ivMenu == null) {
        id = R.id.iv_menu;
        break missingId;
      }

      LinearLayoutCompat llTitle = ViewBindings.findChildViewById(rootView, R.id.ll_title);
      if (llTitle == null) {
        id = R.id.ll_title;
        break missingId;
      }

      ThreadPicsContainer rvImages = ViewBindings.findChildViewById(rootView, R.id.rv_images);
      if (rvImages == null) {
        id = R.id.rv_images;
        break missingId;
      }

      GameTagsView tags = ViewBindings.findChildViewById(rootView, R.id.tags);
      if (tags == null) {
        id = R.id.tags;
        break missingId;
      }

      TextView tvCategory = ViewBindings.findChildViewById(rootView, R.id.tv_category);
      if (tvCategory == null) {
        id = R.id.tv_category;
        break missingId;
      }

      TextView tvContent = ViewBindings.findChildViewById(rootView, R.id.tv_content);
      if (tvContent == null) {
        id = R.id.tv_content;
        break missingId;
      }

      TextView tvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (tvName == null) {
        id = R.id.tv_name;
        break missingId;
      }

      TextView tvReply = ViewBindings.findChildViewById(rootView, R.id.tv_reply);
      if (tvReply == null) {
        id = R.id.tv_reply;
        break missingId;
      }

      TextView tvShare = ViewBindings.findChildViewById(rootView, R.id.tv_share);
      if (tvShare == null) {
        id = R.id.tv_share;
        break missingId;
      }

      TextView tvStar = ViewBindings.findChildViewById(rootView, R.id.tv_star);
      if (tvStar == null) {
        id = R.id.tv_star;
        break missingId;
      }

      TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
      if (tvTime == null) {
        id = R.id.tv_time;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      ShapeableImageView videoCover = ViewBindings.findChildViewById(rootView, R.id.video_cover);
      if (videoCover == null) {
        id = R.id.video_cover;
        break missingId;
      }

      ImageView videoPlay = ViewBindings.findChildViewById(rootView, R.id.video_play);
      if (videoPlay == null) {
        id = R.id.video_play;
        break missingId;
      }

      ConstraintLayout viewBody = ViewBindings.findChildViewById(rootView, R.id.view_body);
      if (viewBody == null) {
        id = R.id.view_body;
        break missingId;
      }

      // Last of the 22 checks; a tree that reaches past it has every required child present.
      ConstraintLayout viewPublishUser = ViewBindings.findChildViewById(rootView, R.id.view_publish_user);
      if (viewPublishUser == null) {
        id = R.id.view_publish_user;
        break missingId;
      }

      // The root cast throws ClassCastException if the tree handed to bind does not start with a
      // LinearLayoutCompat, even when all children were found.
      return new ItemBbsGameThreadBinding((LinearLayoutCompat) rootView, btnAttention, divider,
          imgTxkuang, ivCategory, ivFlag, ivIcon, ivMenu, llTitle, rvImages, tags, tvCategory,
          tvContent, tvName, tvReply, tvShare, tvStar, tvTime, tvTitle, videoCover, videoPlay,
          viewBody, viewPublishUser);
    }
    // For example, if tv_share is absent, the lookups from btn_attention through tv_reply succeed,
    // the tv_star through view_publish_user lookups never run, and the message names only the
    // tv_share resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
