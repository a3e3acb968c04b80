/*
 * Binds the views of the cloud phone empty layout, eleven required children under a
 * ConstraintLayout root, to typed fields. Both inflate overloads inflate the layout and then call
 * bind, and bind can also be called on its own with a root the caller already has. bind looks the
 * children up in a fixed order and builds the binding only when none is missing. Each lookup's
 * type comes from the variable it is assigned to, so both the ids and the view classes in the
 * layout must match these fields. A mismatch in either one fails inside bind rather than later in
 * the calling code.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.VideoPlayer;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentCloudPhoneEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buyBtn;

  @NonNull
  public final ShapeableImageView centerImage;

  @NonNull
  public final ShapeableImageView headerImage;

  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final ImageView ivGames;

  @NonNull
  public final ImageView ivTryDes;

  @NonNull
  public final VideoPlayer player;

  @NonNull
  public final ConstraintLayout tryGamesLayout;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvSupportGames;

  @NonNull
  public final CardView videoCard;

  private FragmentCloudPhoneEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buyBtn, @NonNull ShapeableImageView centerImage,
      @NonNull ShapeableImageView headerImage, @NonNull ConstraintLayout imageContainer,
      @NonNull ImageView ivGames, @NonNull ImageView ivTryDes, @NonNull VideoPlayer player,
      @NonNull ConstraintLayout tryGamesLayout, @NonNull TextView tvPlay,
      @NonNull TextView tvSupportGames, @NonNull CardView videoCard) {
    this.rootView = rootView;
    this.buyBtn = buyBtn;
    this.centerImage = centerImage;
    this.headerImage = headerImage;
    this.imageContainer = imageContainer;
    this.ivGames = ivGames;
    this.ivTryDes = ivTryDes;
    this.player = player;
    this.tryGamesLayout = tryGamesLayout;
    this.tvPlay = tvPlay;
    this.tvSupportGames = tvSupportGames;
    this.videoCard = videoCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudPhoneEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without container layout parameters and is never added
    // anywhere. The caller has to attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudPhoneEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted, so the inflater returns this layout's root
    // instead of the parent. The manual addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_cloud_phone_empty_layout, parent, false);
    if (attachToParent) {
      // The parent is dereferenced here, so a true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudPhoneEmptyLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.buy_btn;
      Button buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.center_image;
      ShapeableImageView centerImage = ViewBindings.findChildViewById(rootView, id);
      if (centerImage == null) {
        break missingId;
      }

      id = R.id.header_image;
      ShapeableImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.image_container;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.iv_games;
      ImageView ivGames = ViewBindings.findChildViewById(rootView, id);
      if (ivGames == null) {
        break missingId;
      }

      id = R.id.iv_try_des;
      ImageView ivTryDes = ViewBindings.findChildViewById(rootView, id);
      if (ivTryDes == null) {
        break missingId;
      }

      id = R.id.player;
      // findChildViewById is generic, so the cast to VideoPlayer happens at this assignment. A
      // view that carries the player id but is of another class throws a ClassCastException here,
      // instead of coming back null.
      VideoPlayer player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.try_games_layout;
      ConstraintLayout tryGamesLayout = ViewBindings.findChildViewById(rootView, id);
      if (tryGamesLayout == null) {
        break missingId;
      }

      id = R.id.tv_play;
      TextView tvPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvPlay == null) {
        break missingId;
      }

      id = R.id.tv_support_games;
      TextView tvSupportGames = ViewBindings.findChildViewById(rootView, id);
      if (tvSupportGames == null) {
        break missingId;
      }

      id = R.id.video_card;
      CardView videoCard = ViewBindings.findChildViewById(rootView, id);
      if (videoCard == null) {
        break missingId;
      }

      // Every argument is non-null by this point. Any null lookup has already broken out of the
      // block, which keeps the NonNull contract of the fields.
      return new FragmentCloudPhoneEmptyLayoutBinding((ConstraintLayout) rootView, buyBtn,
          centerImage, headerImage, imageContainer, ivGames, ivTryDes, player, tryGamesLayout,
          tvPlay, tvSupportGames, videoCard);
    }
    // Only reached through a break. id names the first missing view; for example, if buy_btn and
    // center_image are found but header_image is not, the message names header_image and the
    // remaining eight lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
