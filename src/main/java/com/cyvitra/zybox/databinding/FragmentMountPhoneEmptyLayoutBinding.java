/*
 * Binds the inflated mount-phone empty-state fragment layout, exposing its ConstraintLayout root
 * and ten children as typed fields. These include a Button, ShapeableImageViews, a CardView, a
 * RecyclerView and the app's own VideoPlayer. Both inflate overloads produce the view tree and
 * call bind, which resolves every child by ID in a fixed order. The private constructor runs only
 * when all of them exist. The first missing ID ends binding with a NullPointerException, so no
 * field of a live instance is null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.VideoPlayer;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentMountPhoneEmptyLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed ConstraintLayout because bind casts the inflated root to it,
   * so any other root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buyBtn;

  @NonNull
  public final ShapeableImageView centerImage;

  @NonNull
  public final ShapeableImageView headerImage;

  /**
   * imageContainer and supportGamesLayout are also ConstraintLayouts. They are nested children
   * found by ID, separate from rootView.
   */
  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final ImageView ivGames;

  /**
   * VideoPlayer is an app class, so the cast in bind needs the view at player to be that class or
   * a subclass.
   */
  @NonNull
  public final VideoPlayer player;

  @NonNull
  public final ConstraintLayout supportGamesLayout;

  @NonNull
  public final RecyclerView supportGamesList;

  @NonNull
  public final TextView tvSupportGames;

  @NonNull
  public final CardView videoCard;

  /**
   * Only bind calls this, so each argument has already been checked for null and cast to its
   * declared type.
   */
  private FragmentMountPhoneEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buyBtn, @NonNull ShapeableImageView centerImage,
      @NonNull ShapeableImageView headerImage, @NonNull ConstraintLayout imageContainer,
      @NonNull ImageView ivGames, @NonNull VideoPlayer player,
      @NonNull ConstraintLayout supportGamesLayout, @NonNull RecyclerView supportGamesList,
      @NonNull TextView tvSupportGames, @NonNull CardView videoCard) {
    this.rootView = rootView;
    this.buyBtn = buyBtn;
    this.centerImage = centerImage;
    this.headerImage = headerImage;
    this.imageContainer = imageContainer;
    this.ivGames = ivGames;
    this.player = player;
    this.supportGamesLayout = supportGamesLayout;
    this.supportGamesList = supportGamesList;
    this.tvSupportGames = tvSupportGames;
    this.videoCard = videoCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMountPhoneEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have no container to produce layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMountPhoneEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so the result is this layout's root. If attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_mount_phone_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMountPhoneEmptyLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // Lookups run from buy_btn through video_card. If header_image and player are both missing,
    // header_image is reported.
    missingId: {
      id = R.id.buy_btn;
      Button buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.center_image;
      // A ShapeableImageView is required here. A plain ImageView at center_image would throw
      // ClassCastException at this assignment, not the missing-view error.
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

      id = R.id.player;
      // A null result jumps out before the type matters. A non-null view of another class fails on
      // this cast instead.
      VideoPlayer player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.support_games_layout;
      ConstraintLayout supportGamesLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportGamesLayout == null) {
        break missingId;
      }

      id = R.id.support_games_list;
      RecyclerView supportGamesList = ViewBindings.findChildViewById(rootView, id);
      if (supportGamesList == null) {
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

      // Reached only when all ten lookups returned views. A missing video_card alone still yields
      // no binding after nine successes.
      return new FragmentMountPhoneEmptyLayoutBinding((ConstraintLayout) rootView, buyBtn,
          centerImage, headerImage, imageContainer, ivGames, player, supportGamesLayout,
          supportGamesList, tvSupportGames, videoCard);
    }
    // id keeps the failing ID. With only support_games_list absent, the message ends in
    // id/support_games_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
