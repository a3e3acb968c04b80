/*
 * Binds the item_tab_home_feature_guess_layout layout, a LinearLayout root with a title and
 * subtitle, an introduce tag view and two parallel game blocks. Each block is made of a
 * ConstraintLayout, an icon, a yun tag image, a name, a description, a tag view and a download
 * button. inflate builds the tree and hands its root to bind, which resolves seventeen views by id
 * and stops at the first one missing. Callers fill the two blocks through matching fields ending
 * in 1 and 2.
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

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.DownloadBtn;
import com.cyvitra.zybox.ui.view.GameTagsView;

public final class ItemTabHomeFeatureGuessLayoutBinding implements ViewBinding {
  /**
   * The root here is a LinearLayout, unlike the ConstraintLayout roots of the other item bindings,
   * so getRoot's return type and the cast in bind follow it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DownloadBtn btnDownload1;

  @NonNull
  public final DownloadBtn btnDownload2;

  @NonNull
  public final ConstraintLayout game1Layout;

  @NonNull
  public final ConstraintLayout game2Layout;

  @NonNull
  public final GameTagsView gameTags1;

  @NonNull
  public final GameTagsView gameTags2;

  @NonNull
  public final View introduceTag;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivYunTag1;

  @NonNull
  public final ImageView ivYunTag2;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so the only way to get an instance is through bind. Seventeen
   * views are passed by position, several of the same type, so the order here and in the call
   * inside bind must stay aligned.
   */
  private ItemTabHomeFeatureGuessLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull DownloadBtn btnDownload1, @NonNull DownloadBtn btnDownload2,
      @NonNull ConstraintLayout game1Layout, @NonNull ConstraintLayout game2Layout,
      @NonNull GameTagsView gameTags1, @NonNull GameTagsView gameTags2,
      @NonNull View introduceTag, @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon2,
      @NonNull ImageView ivYunTag1, @NonNull ImageView ivYunTag2, @NonNull TextView tvDesc1,
      @NonNull TextView tvDesc2, @NonNull TextView tvName1, @NonNull TextView tvName2,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDownload1 = btnDownload1;
    this.btnDownload2 = btnDownload2;
    this.game1Layout = game1Layout;
    this.game2Layout = game2Layout;
    this.gameTags1 = gameTags1;
    this.gameTags2 = gameTags2;
    this.introduceTag = introduceTag;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivYunTag1 = ivYunTag1;
    this.ivYunTag2 = ivYunTag2;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabHomeFeatureGuessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is left detached for the caller
    // to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabHomeFeatureGuessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns the item's own root. When
    // attachToParent is true, the root is added to parent afterwards, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_tab_home_feature_guess_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabHomeFeatureGuessLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path, with id still holding the id being searched.
    missingId: {
      id = R.id.btn_download_1;
      DownloadBtn btnDownload1 = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload1 == null) {
        break missingId;
      }

      id = R.id.btn_download_2;
      DownloadBtn btnDownload2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload2 == null) {
        break missingId;
      }

      id = R.id.game1_layout;
      ConstraintLayout game1Layout = ViewBindings.findChildViewById(rootView, id);
      if (game1Layout == null) {
        break missingId;
      }

      id = R.id.game2_layout;
      ConstraintLayout game2Layout = ViewBindings.findChildViewById(rootView, id);
      if (game2Layout == null) {
        break missingId;
      }

      id = R.id.game_tags_1;
      GameTagsView gameTags1 = ViewBindings.findChildViewById(rootView, id);
      if (gameTags1 == null) {
        break missingId;
      }

      id = R.id.game_tags_2;
      GameTagsView gameTags2 = ViewBindings.findChildViewById(rootView, id);
      if (gameTags2 == null) {
        break missingId;
      }

      id = R.id.introduce_tag;
      // introduce_tag is resolved as a plain View, so any view class under that id passes, while
      // the typed lookups here throw ClassCastException on a class mismatch.
      View introduceTag = ViewBindings.findChildViewById(rootView, id);
      if (introduceTag == null) {
        break missingId;
      }

      id = R.id.iv_icon_1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_icon_2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_yun_tag_1;
      ImageView ivYunTag1 = ViewBindings.findChildViewById(rootView, id);
      if (ivYunTag1 == null) {
        break missingId;
      }

      id = R.id.iv_yun_tag_2;
      ImageView ivYunTag2 = ViewBindings.findChildViewById(rootView, id);
      if (ivYunTag2 == null) {
        break missingId;
      }

      id = R.id.tv_desc_1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc_2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_name_1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name_2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments are passed in constructor order. The LinearLayout cast fails if the layout
      // resource's root element is of another type.
      return new ItemTabHomeFeatureGuessLayoutBinding((LinearLayout) rootView, btnDownload1,
          btnDownload2, game1Layout, game2Layout, gameTags1, gameTags2, introduceTag, ivIcon1,
          ivIcon2, ivYunTag1, ivYunTag2, tvDesc1, tvDesc2, tvName1, tvName2, tvSubtitle, tvTitle);
    }
    // Example: when game2_layout is absent, the lookups stop right after game1_layout and id
    // equals R.id.game2_layout. getResourceName then turns it into its full
    // package:id/game2_layout form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
