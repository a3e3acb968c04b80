/*
 * Binds the item_home_recommend layout, whose FrameLayout root holds nine required children. One
 * of those children is itself wrapped in an ItemHomeZxkfItemBinding. inflate builds the tree and
 * passes it to bind, which looks up the children in field order and returns only when all of them
 * are present. getRoot gives back the root for placing in a parent. The fields are final and set
 * once, so a binding stays tied to the one tree it was built from.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.VideoPlayerForHome;
import com.cyvitra.zybox.ui.view.roundview.ZYRoundLinearLayout;

public final class ItemHomeRecommendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fmlCover;

  @NonNull
  public final ImageView imgPlaying;

  @NonNull
  public final ImageView imgVoice;

  @NonNull
  public final ImageView ivCover;

  /**
   * This is a nested binding over the child with id layout_content, not a view, so that child's
   * own views are reached through this field.
   */
  @NonNull
  public final ItemHomeZxkfItemBinding layoutContent;

  @NonNull
  public final LinearLayout llBody;

  @NonNull
  public final ZYRoundLinearLayout llLiveTag;

  @NonNull
  public final VideoPlayerForHome player;

  @NonNull
  public final CardView playerBg;

  private ItemHomeRecommendBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout fmlCover,
      @NonNull ImageView imgPlaying, @NonNull ImageView imgVoice, @NonNull ImageView ivCover,
      @NonNull ItemHomeZxkfItemBinding layoutContent, @NonNull LinearLayout llBody,
      @NonNull ZYRoundLinearLayout llLiveTag, @NonNull VideoPlayerForHome player,
      @NonNull CardView playerBg) {
    this.rootView = rootView;
    this.fmlCover = fmlCover;
    this.imgPlaying = imgPlaying;
    this.imgVoice = imgVoice;
    this.ivCover = ivCover;
    this.layoutContent = layoutContent;
    this.llBody = llBody;
    this.llLiveTag = llLiveTag;
    this.player = player;
    this.playerBg = playerBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root use the parent's layout params, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_home_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecommendBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.fml_cover;
      FrameLayout fmlCover = ViewBindings.findChildViewById(rootView, id);
      if (fmlCover == null) {
        break missingId;
      }

      id = R.id.img_playing;
      ImageView imgPlaying = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaying == null) {
        break missingId;
      }

      id = R.id.img_voice;
      ImageView imgVoice = ViewBindings.findChildViewById(rootView, id);
      if (imgVoice == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.layout_content;
      // Held as a plain View and passed straight to the nested binding's bind.
      View layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }
      // The nested bind runs before ll_body and the later ids are looked up, so any exception it
      // throws comes out first and skips the missingId message below.
      ItemHomeZxkfItemBinding binding_layoutContent = ItemHomeZxkfItemBinding.bind(layoutContent);

      id = R.id.ll_body;
      LinearLayout llBody = ViewBindings.findChildViewById(rootView, id);
      if (llBody == null) {
        break missingId;
      }

      id = R.id.ll_live_tag;
      ZYRoundLinearLayout llLiveTag = ViewBindings.findChildViewById(rootView, id);
      if (llLiveTag == null) {
        break missingId;
      }

      id = R.id.player;
      VideoPlayerForHome player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.player_bg;
      CardView playerBg = ViewBindings.findChildViewById(rootView, id);
      if (playerBg == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's top view is of
      // another type.
      return new ItemHomeRecommendBinding((FrameLayout) rootView, fmlCover, imgPlaying, imgVoice,
          ivCover, binding_layoutContent, llBody, llLiveTag, player, playerBg);
    }
    // id holds whichever lookup failed first: with fml_cover found but img_playing absent, the
    // message names img_playing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
