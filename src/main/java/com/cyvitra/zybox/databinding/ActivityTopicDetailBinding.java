/*
 * Binds the topic detail screen. `inflate` builds `R.layout.activity_topic_detail` and hands the
 * tree to `bind`. `bind` looks up every required child by ID in a fixed order, then passes them
 * with the root to the private constructor. A lookup that returns null stops binding at once and
 * throws a NullPointerException naming that ID, so a binding that is returned has every field set.
 * The `layout_source` child is wrapped in its own LayoutSourceThreadBinding instead of being kept
 * as a bare view. All references are final and assigned once in the constructor.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.coorchice.library.SuperTextView;
import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.DownloadBtn;
import com.cyvitra.zybox.ui.view.MyStateButton;
import com.cyvitra.zybox.ui.view.MyTopicWebView;
import com.cyvitra.zybox.ui.view.VideoPlayer;

public final class ActivityTopicDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final DownloadBtn btnDownload;

  @NonNull
  public final ImageView imgGameIcon;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final ImageView imgStartTag;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  /**
   * This holds a nested binding, not a view: its views are reached through `layoutSource`, and its
   * root is `layoutSource.getRoot()`.
   */
  @NonNull
  public final LayoutSourceThreadBinding layoutSource;

  @NonNull
  public final LinearLayout llUser;

  /**
   * The three radio buttons and `rgTopic` are separate lookups. `bind` checks each one on its own
   * and does not check that the buttons sit inside the group.
   */
  @NonNull
  public final RadioButton rbEarliest;

  @NonNull
  public final RadioButton rbHot;

  @NonNull
  public final RadioButton rbNewest;

  @NonNull
  public final RecyclerView recyclerPics;

  @NonNull
  public final RadioGroup rgTopic;

  @NonNull
  public final LinearLayout scrollableLayout;

  /**
   * The field types are what `bind` casts to. `findChildViewById` is generic, so assigning its
   * result to DslTabLayout, MyStateButton, SuperTextView or the other custom types inserts a cast
   * that throws ClassCastException if the layout uses another class for that ID.
   */
  @NonNull
  public final DslTabLayout tabs;

  @NonNull
  public final MyStateButton tvAttentionTopicDetail;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvDatas;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvLikeBottom;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvSendComment;

  @NonNull
  public final TextView tvSubtitleGame;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleGame;

  @NonNull
  public final TextView tvTransferBottom;

  @NonNull
  public final SuperTextView tvTransferTag;

  @NonNull
  public final TextView tvUserDesc;

  @NonNull
  public final VideoPlayer videoPlayer;

  @NonNull
  public final LinearLayout viewGameInfo;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final MyTopicWebView webDesc;

  /**
   * Private, so instances come only from `bind`, which has already checked every argument for
   * null. The constructor itself only copies references.
   */
  private ActivityTopicDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull DownloadBtn btnDownload,
      @NonNull ImageView imgGameIcon, @NonNull ImageView imgHeader, @NonNull ImageView imgStartTag,
      @NonNull ImageView ivBack, @NonNull ImageView ivMore,
      @NonNull LayoutSourceThreadBinding layoutSource, @NonNull LinearLayout llUser,
      @NonNull RadioButton rbEarliest, @NonNull RadioButton rbHot, @NonNull RadioButton rbNewest,
      @NonNull RecyclerView recyclerPics, @NonNull RadioGroup rgTopic,
      @NonNull LinearLayout scrollableLayout, @NonNull DslTabLayout tabs,
      @NonNull MyStateButton tvAttentionTopicDetail, @NonNull TextView tvCollection,
      @NonNull TextView tvDatas, @NonNull TextView tvDesc, @NonNull TextView tvFrom,
      @NonNull TextView tvLikeBottom, @NonNull TextView tvNick, @NonNull TextView tvSendComment,
      @NonNull TextView tvSubtitleGame, @NonNull TextView tvTitle, @NonNull TextView tvTitleGame,
      @NonNull TextView tvTransferBottom, @NonNull SuperTextView tvTransferTag,
      @NonNull TextView tvUserDesc, @NonNull VideoPlayer videoPlayer,
      @NonNull LinearLayout viewGameInfo, @NonNull ViewPager2 viewPager,
      @NonNull MyTopicWebView webDesc) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnDownload = btnDownload;
    this.imgGameIcon = imgGameIcon;
    this.imgHeader = imgHeader;
    this.imgStartTag = imgStartTag;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.layoutSource = layoutSource;
    this.llUser = llUser;
    this.rbEarliest = rbEarliest;
    this.rbHot = rbHot;
    this.rbNewest = rbNewest;
    this.recyclerPics = recyclerPics;
    this.rgTopic = rgTopic;
    this.scrollableLayout = scrollableLayout;
    this.tabs = tabs;
    this.tvAttentionTopicDetail = tvAttentionTopicDetail;
    this.tvCollection = tvCollection;
    this.tvDatas = tvDatas;
    this.tvDesc = tvDesc;
    this.tvFrom = tvFrom;
    this.tvLikeBottom = tvLikeBottom;
    this.tvNick = tvNick;
    this.tvSendComment = tvSendComment;
    this.tvSubtitleGame = tvSubtitleGame;
    this.tvTitle = tvTitle;
    this.tvTitleGame = tvTitleGame;
    this.tvTransferBottom = tvTransferBottom;
    this.tvTransferTag = tvTransferTag;
    this.tvUserDesc = tvUserDesc;
    this.videoPlayer = videoPlayer;
    this.viewGameInfo = viewGameInfo;
    this.viewPager = viewPager;
    this.webDesc = webDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here even when attaching. The view is added explicitly below, so
    // `bind` always receives the inflated layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_topic_detail, parent, false);
    if (attachToParent) {
      // If `attachToParent` is true, `parent` must be non-null, or this call throws before `bind`
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that contains these IDs, not only one built by `inflate`. This is how an
   * already-inflated or included layout gets bound.
   */
  @NonNull
  public static ActivityTopicDetailBinding bind(@NonNull View rootView) {
    // This holds the ID currently being looked up. After a `break`, it is the one that failed,
    // which the error path below reads.
    int id;
    // The labelled block gives every failed lookup one shared exit. A `break` skips the
    // constructor call and falls through to the single throw after the block.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_download;
      DownloadBtn btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.img_game_icon;
      ImageView imgGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgGameIcon == null) {
        break missingId;
      }

      id = R.id.img_header;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.img_start_tag;
      ImageView imgStartTag = ViewBindings.findChildViewById(rootView, id);
      if (imgStartTag == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.layout_source;
      // This is fetched as a plain View because only its presence is checked here. Its inner views
      // are resolved by the nested binding on the next line.
      View layoutSource = ViewBindings.findChildViewById(rootView, id);
      if (layoutSource == null) {
        break missingId;
      }
      // This runs between lookups, so any failure inside the nested bind surfaces before the later
      // IDs such as `ll_user` are even searched.
      LayoutSourceThreadBinding binding_layoutSource = LayoutSourceThreadBinding.bind(layoutSource);

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.rb_earliest;
      RadioButton rbEarliest = ViewBindings.findChildViewById(rootView, id);
      if (rbEarliest == null) {
        break missingId;
      }

      id = R.id.rb_hot;
      RadioButton rbHot = ViewBindings.findChildViewById(rootView, id);
      if (rbHot == null) {
        break missingId;
      }

      id = R.id.rb_newest;
      RadioButton rbNewest = ViewBindings.findChildViewById(rootView, id);
      if (rbNewest == null) {
        break missingId;
      }

      id = R.id.recycler_pics;
      RecyclerView recyclerPics = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPics == null) {
        break missingId;
      }

      id = R.id.rg_topic;
      RadioGroup rgTopic = ViewBindings.findChildViewById(rootView, id);
      if (rgTopic == null) {
        break missingId;
      }

      // In this layout the `scrollableLayout` ID names a plain LinearLayout, while the topic
      // homepage binding expects a ScrollableLayout under the same ID. Each `bind` searches only
      // its own tree, so the two do not conflict.
      id = R.id.scrollableLayout;
      LinearLayout scrollableLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollableLayout == null) {
        break missingId;
      }

      id = R.id.tabs;
      DslTabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.tv_attention_topic_detail;
      MyStateButton tvAttentionTopicDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAttentionTopicDetail == null) {
        break missingId;
      }

      id = R.id.tv_collection;
      TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tv_datas;
      TextView tvDatas = ViewBindings.findChildViewById(rootView, id);
      if (tvDatas == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_like_bottom;
      TextView tvLikeBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeBottom == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_send_comment;
      TextView tvSendComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSendComment == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_game;
      TextView tvSubtitleGame = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleGame == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_game;
      TextView tvTitleGame = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGame == null) {
        break missingId;
      }

      id = R.id.tv_transfer_bottom;
      TextView tvTransferBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferBottom == null) {
        break missingId;
      }

      id = R.id.tv_transfer_tag;
      SuperTextView tvTransferTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferTag == null) {
        break missingId;
      }

      id = R.id.tv_user_desc;
      TextView tvUserDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDesc == null) {
        break missingId;
      }

      id = R.id.video_player;
      VideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.viewGameInfo;
      LinearLayout viewGameInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewGameInfo == null) {
        break missingId;
      }

      // This screen uses ViewPager2 under `view_pager`; the topic homepage binding uses the older
      // ViewPager class for the same ID.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.web_desc;
      MyTopicWebView webDesc = ViewBindings.findChildViewById(rootView, id);
      if (webDesc == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all lookups succeed. So a tree with a
      // missing child reports the missing ID even if its root is also the wrong type.
      return new ActivityTopicDetailBinding((ConstraintLayout) rootView, bottomLayout, btnDownload,
          imgGameIcon, imgHeader, imgStartTag, ivBack, ivMore, binding_layoutSource, llUser,
          rbEarliest, rbHot, rbNewest, recyclerPics, rgTopic, scrollableLayout, tabs,
          tvAttentionTopicDetail, tvCollection, tvDatas, tvDesc, tvFrom, tvLikeBottom, tvNick,
          tvSendComment, tvSubtitleGame, tvTitle, tvTitleGame, tvTransferBottom, tvTransferTag,
          tvUserDesc, videoPlayer, viewGameInfo, viewPager, webDesc);
    }
    // Only the first missing ID in lookup order is reported. For example, if both `img_header` and
    // `tv_nick` are absent, `id` equals `R.id.img_header` at the break, and the message ends with
    // `com.cyvitra.zybox:id/img_header`.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
