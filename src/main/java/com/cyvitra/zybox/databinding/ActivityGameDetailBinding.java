/*
 * Holds typed references to the views of the activity_game_detail layout, so callers can reach
 * them without repeated ID lookups. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated root to bind. Both paths end in bind, which finds
 * each required view by its ID, wraps the anchor_icon_layout child in its own
 * AnchorIconMotionBinding, and then calls the private constructor with all of them. The result
 * cannot be changed: every reference is final and fixed at construction, and getRoot returns the
 * ConstraintLayout at the top of the hierarchy. If any required view is absent, bind stops at the
 * first one and throws instead of returning a partial binding.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.DownloadBtn;
import com.cyvitra.zybox.ui.view.GameTagsView;
import com.cyvitra.zybox.ui.view.roundview.ZYRoundButton;
import com.cyvitra.zybox.ui.view.roundview.ZYRoundTextView;
import com.google.android.material.card.MaterialCardView;
import com.youth.banner.Banner;

/**
 * Implements ViewBinding so that generic code can ask for the root through getRoot. Instances are
 * made only inside bind, so any binding a caller holds has every field set from the root it was
 * built from.
 */
public final class ActivityGameDetailBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the bound root to that type;
   * callers reach it through getRoot rather than through this field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding over the anchor_icon_layout child rather than a View, so its own fields give
   * access to the views inside that sub-tree.
   */
  @NonNull
  public final AnchorIconMotionBinding anchorIconLayout;

  @NonNull
  public final RecyclerView bigImageList;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ZYRoundButton btnCloud;

  @NonNull
  public final ZYRoundButton btnPlay;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final RecyclerView commentList;

  /**
   * Declared with the base View type, as are giftTag, introduceTag, playotherTag, the three title
   * views, viewStatusbar and viewTopBlackbg; code that needs a subclass method on any of them must
   * cast it itself.
   */
  @NonNull
  public final View commentTag;

  @NonNull
  public final ConstraintLayout desLayout;

  @NonNull
  public final ConstraintLayout fastEntryLayout;

  @NonNull
  public final RecyclerView fastEntryList;

  @NonNull
  public final FrameLayout fmOpenorclose;

  @NonNull
  public final FrameLayout fmOpenorcloseFuli;

  @NonNull
  public final FrameLayout frmTopbg;

  @NonNull
  public final RecyclerView gameCouponsList;

  /**
   * A Banner from the com.youth.banner library; topBanner has the same type, so the two differ
   * only in field name and ID.
   */
  @NonNull
  public final Banner gdBanner;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final View giftTag;

  @NonNull
  public final TextView giftTitle;

  @NonNull
  public final RecyclerView highqualityAccountList;

  @NonNull
  public final ImageView icGameIcon;

  @NonNull
  public final ImageView imgRocket;

  @NonNull
  public final ImageView imgTopbg;

  @NonNull
  public final View introduceTag;

  @NonNull
  public final TextView introduceTitle;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFold;

  @NonNull
  public final ImageView ivLive;

  @NonNull
  public final LinearLayout layoutHighqualityAccount;

  @NonNull
  public final LinearLayout llGamePreorder;

  /**
   * The field name and its ID, R.id.nestdScrollview, keep this exact spelling, and the layout must
   * keep it as well for the lookup in bind to find the view.
   */
  @NonNull
  public final NestedScrollView nestdScrollview;

  @NonNull
  public final View playotherTag;

  @NonNull
  public final RecyclerView recyclerPlayother;

  @NonNull
  public final RecyclerView recyclerZone;

  @NonNull
  public final LinearLayout startUpLayout;

  @NonNull
  public final ConstraintLayout startUpLayoutP;

  @NonNull
  public final StateLayout state;

  /**
   * A custom GameTagsView; the view at this ID in the layout must be this class or a subclass,
   * because bind assigns the lookup result straight to this type.
   */
  @NonNull
  public final GameTagsView tags;

  @NonNull
  public final View titleView;

  @NonNull
  public final View titleView2;

  @NonNull
  public final View titleView3;

  @NonNull
  public final Banner topBanner;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvCouponDes;

  /**
   * Typed as DownloadBtn, as is tvPreorder; each is looked up under its own ID in bind.
   */
  @NonNull
  public final DownloadBtn tvDownload;

  @NonNull
  public final TextView tvGameDes;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGamePreorderTime;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvLookMore;

  @NonNull
  public final TextView tvOpenorclose;

  @NonNull
  public final TextView tvOpenorcloseFuli;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvPlayotherTitle;

  @NonNull
  public final DownloadBtn tvPreorder;

  /**
   * Typed as ImageView, so TextView methods are not available on it without a cast.
   */
  @NonNull
  public final ImageView tvShare;

  @NonNull
  public final TextView tvStartNum;

  @NonNull
  public final TextView tvTitle;

  /**
   * A ZYRoundTextView from the roundview package; btnCloud and btnPlay use ZYRoundButton from the
   * same package.
   */
  @NonNull
  public final ZYRoundTextView tvWelfare;

  @NonNull
  public final ConstraintLayout viewCoupons;

  @NonNull
  public final ConstraintLayout viewGameWelfare;

  @NonNull
  public final ConstraintLayout viewGifts;

  @NonNull
  public final View viewStatusbar;

  @NonNull
  public final View viewTopBlackbg;

  private ActivityGameDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnchorIconMotionBinding anchorIconLayout, @NonNull RecyclerView bigImageList,
      @NonNull ConstraintLayout bottomLayout, @NonNull ZYRoundButton btnCloud,
      @NonNull ZYRoundButton btnPlay, @NonNull MaterialCardView cardView,
      @NonNull RecyclerView commentList, @NonNull View commentTag,
      @NonNull ConstraintLayout desLayout, @NonNull ConstraintLayout fastEntryLayout,
      @NonNull RecyclerView fastEntryList, @NonNull FrameLayout fmOpenorclose,
      @NonNull FrameLayout fmOpenorcloseFuli, @NonNull FrameLayout frmTopbg,
      @NonNull RecyclerView gameCouponsList, @NonNull Banner gdBanner,
      @NonNull RecyclerView giftList, @NonNull View giftTag, @NonNull TextView giftTitle,
      @NonNull RecyclerView highqualityAccountList, @NonNull ImageView icGameIcon,
      @NonNull ImageView imgRocket, @NonNull ImageView imgTopbg, @NonNull View introduceTag,
      @NonNull TextView introduceTitle, @NonNull ConstraintLayout itemLayout,
      @NonNull ImageView ivBack, @NonNull ImageView ivFold, @NonNull ImageView ivLive,
      @NonNull LinearLayout layoutHighqualityAccount, @NonNull LinearLayout llGamePreorder,
      @NonNull NestedScrollView nestdScrollview, @NonNull View playotherTag,
      @NonNull RecyclerView recyclerPlayother, @NonNull RecyclerView recyclerZone,
      @NonNull LinearLayout startUpLayout, @NonNull ConstraintLayout startUpLayoutP,
      @NonNull StateLayout state, @NonNull GameTagsView tags, @NonNull View titleView,
      @NonNull View titleView2, @NonNull View titleView3, @NonNull Banner topBanner,
      @NonNull ConstraintLayout topLayout, @NonNull TextView tvComment,
      @NonNull TextView tvCommentTitle, @NonNull TextView tvCouponDes,
      @NonNull DownloadBtn tvDownload, @NonNull TextView tvGameDes,
      @NonNull TextView tvGameName, @NonNull TextView tvGamePreorderTime,
      @NonNull TextView tvIntroduce, @NonNull TextView tvLookMore,
      @NonNull TextView tvOpenorclose, @NonNull TextView tvOpenorcloseFuli,
      @NonNull TextView tvPageTitle, @NonNull TextView tvPlayotherTitle,
      @NonNull DownloadBtn tvPreorder, @NonNull ImageView tvShare, @NonNull TextView tvStartNum,
      @NonNull TextView tvTitle, @NonNull ZYRoundTextView tvWelfare,
      @NonNull ConstraintLayout viewCoupons, @NonNull ConstraintLayout viewGameWelfare,
      @NonNull ConstraintLayout viewGifts, @NonNull View viewStatusbar,
      @NonNull View viewTopBlackbg) {
    // Plain assignments with no checks; each field refers to the same object that sits in the
    // inflated hierarchy, so changes made through a field show on that view.
    this.rootView = rootView;
    this.anchorIconLayout = anchorIconLayout;
    this.bigImageList = bigImageList;
    this.bottomLayout = bottomLayout;
    this.btnCloud = btnCloud;
    this.btnPlay = btnPlay;
    this.cardView = cardView;
    this.commentList = commentList;
    this.commentTag = commentTag;
    this.desLayout = desLayout;
    this.fastEntryLayout = fastEntryLayout;
    this.fastEntryList = fastEntryList;
    this.fmOpenorclose = fmOpenorclose;
    this.fmOpenorcloseFuli = fmOpenorcloseFuli;
    this.frmTopbg = frmTopbg;
    this.gameCouponsList = gameCouponsList;
    this.gdBanner = gdBanner;
    this.giftList = giftList;
    this.giftTag = giftTag;
    this.giftTitle = giftTitle;
    this.highqualityAccountList = highqualityAccountList;
    this.icGameIcon = icGameIcon;
    this.imgRocket = imgRocket;
    this.imgTopbg = imgTopbg;
    this.introduceTag = introduceTag;
    this.introduceTitle = introduceTitle;
    this.itemLayout = itemLayout;
    this.ivBack = ivBack;
    this.ivFold = ivFold;
    this.ivLive = ivLive;
    this.layoutHighqualityAccount = layoutHighqualityAccount;
    this.llGamePreorder = llGamePreorder;
    this.nestdScrollview = nestdScrollview;
    this.playotherTag = playotherTag;
    this.recyclerPlayother = recyclerPlayother;
    this.recyclerZone = recyclerZone;
    this.startUpLayout = startUpLayout;
    this.startUpLayoutP = startUpLayoutP;
    this.state = state;
    this.tags = tags;
    this.titleView = titleView;
    this.titleView2 = titleView2;
    this.titleView3 = titleView3;
    this.topBanner = topBanner;
    this.topLayout = topLayout;
    this.tvComment = tvComment;
    this.tvCommentTitle = tvCommentTitle;
    this.tvCouponDes = tvCouponDes;
    this.tvDownload = tvDownload;
    this.tvGameDes = tvGameDes;
    this.tvGameName = tvGameName;
    this.tvGamePreorderTime = tvGamePreorderTime;
    this.tvIntroduce = tvIntroduce;
    this.tvLookMore = tvLookMore;
    this.tvOpenorclose = tvOpenorclose;
    this.tvOpenorcloseFuli = tvOpenorcloseFuli;
    this.tvPageTitle = tvPageTitle;
    this.tvPlayotherTitle = tvPlayotherTitle;
    this.tvPreorder = tvPreorder;
    this.tvShare = tvShare;
    this.tvStartNum = tvStartNum;
    this.tvTitle = tvTitle;
    this.tvWelfare = tvWelfare;
    this.viewCoupons = viewCoupons;
    this.viewGameWelfare = viewGameWelfare;
    this.viewGifts = viewGifts;
    this.viewStatusbar = viewStatusbar;
    this.viewTopBlackbg = viewTopBlackbg;
  }

  /**
   * Returns the ConstraintLayout that was passed to bind; because bind never returns without a
   * root, this is never null once a binding exists.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attaching. The caller must add the returned root
   * to a view tree itself, for instance through getRoot.
   */
  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_game_detail and binds it. When attachToParent is true, parent must be
   * non-null, because the root is added with parent.addView. When it is false, parent may be null
   * and is only handed to the inflater, which uses it for the root's layout parameters.
   */
  @NonNull
  public static ActivityGameDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching, so that inflate returns the
    // layout's own root instead of the parent; attaching is then done by hand below, which keeps
    // the view passed to bind equal to the layout root.
    View root = inflater.inflate(R.layout.activity_game_detail, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws for a missing view, the root
      // stays in the parent.
      parent.addView(root);
    }
    // Every inflation path ends in bind, so the missing-view check applies equally to views
    // inflated here and to roots inflated elsewhere.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView in a fixed order, setting id before each lookup. On
   * the first lookup that returns null, break missingId leaves the labelled block, and the code
   * after it turns the ID still held in id into a resource name for the exception. Example: if
   * tv_game_name is absent but every earlier view exists, id holds R.id.tv_game_name at the break,
   * the message ends with that view's name, and later views are never looked up. rootView must be
   * a ConstraintLayout, because it is cast to one for the constructor.
   */
  @NonNull
  public static ActivityGameDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that its last value survives the break and can be
    // read when the error message is built.
    int id;
    // Label for the early exit; the block ends in a return, so control reaches the code after it
    // only through a break.
    missingId: {
      id = R.id.anchor_icon_layout;
      // findChildViewById returns null when nothing under rootView has the ID, and that null is
      // what each check below tests before deciding to break.
      View anchorIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (anchorIconLayout == null) {
        break missingId;
      }
      // The sub-tree is wrapped as soon as it is found, before the remaining lookups; if a later
      // view is missing, this nested binding is dropped when bind throws.
      AnchorIconMotionBinding binding_anchorIconLayout = AnchorIconMotionBinding.bind(anchorIconLayout);

      id = R.id.big_image_list;
      // The result is assigned without an explicit cast. If the layout has a different view class
      // at this ID, the assignment fails with a ClassCastException rather than the missing-view
      // exception, and the same holds for every typed lookup below.
      RecyclerView bigImageList = ViewBindings.findChildViewById(rootView, id);
      if (bigImageList == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_cloud;
      ZYRoundButton btnCloud = ViewBindings.findChildViewById(rootView, id);
      if (btnCloud == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ZYRoundButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.comment_list;
      RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.comment_tag;
      View commentTag = ViewBindings.findChildViewById(rootView, id);
      if (commentTag == null) {
        break missingId;
      }

      id = R.id.des_layout;
      ConstraintLayout desLayout = ViewBindings.findChildViewById(rootView, id);
      if (desLayout == null) {
        break missingId;
      }

      id = R.id.fast_entry_layout;
      ConstraintLayout fastEntryLayout = ViewBindings.findChildViewById(rootView, id);
      if (fastEntryLayout == null) {
        break missingId;
      }

      id = R.id.fast_entry_list;
      RecyclerView fastEntryList = ViewBindings.findChildViewById(rootView, id);
      if (fastEntryList == null) {
        break missingId;
      }

      id = R.id.fm_openorclose;
      FrameLayout fmOpenorclose = ViewBindings.findChildViewById(rootView, id);
      if (fmOpenorclose == null) {
        break missingId;
      }

      id = R.id.fm_openorclose_fuli;
      FrameLayout fmOpenorcloseFuli = ViewBindings.findChildViewById(rootView, id);
      if (fmOpenorcloseFuli == null) {
        break missingId;
      }

      id = R.id.frm_topbg;
      FrameLayout frmTopbg = ViewBindings.findChildViewById(rootView, id);
      if (frmTopbg == null) {
        break missingId;
      }

      id = R.id.game_coupons_list;
      RecyclerView gameCouponsList = ViewBindings.findChildViewById(rootView, id);
      if (gameCouponsList == null) {
        break missingId;
      }

      id = R.id.gd_banner;
      Banner gdBanner = ViewBindings.findChildViewById(rootView, id);
      if (gdBanner == null) {
        break missingId;
      }

      id = R.id.gift_list;
      RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.gift_tag;
      View giftTag = ViewBindings.findChildViewById(rootView, id);
      if (giftTag == null) {
        break missingId;
      }

      id = R.id.gift_title;
      TextView giftTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftTitle == null) {
        break missingId;
      }

      id = R.id.highquality_account_list;
      RecyclerView highqualityAccountList = ViewBindings.findChildViewById(rootView, id);
      if (highqualityAccountList == null) {
        break missingId;
      }

      id = R.id.ic_game_icon;
      ImageView icGameIcon = ViewBindings.findChildViewById(rootView, id);
      if (icGameIcon == null) {
        break missingId;
      }

      id = R.id.img_rocket;
      ImageView imgRocket = ViewBindings.findChildViewById(rootView, id);
      if (imgRocket == null) {
        break missingId;
      }

      id = R.id.img_topbg;
      ImageView imgTopbg = ViewBindings.findChildViewById(rootView, id);
      if (imgTopbg == null) {
        break missingId;
      }

      id = R.id.introduce_tag;
      View introduceTag = ViewBindings.findChildViewById(rootView, id);
      if (introduceTag == null) {
        break missingId;
      }

      id = R.id.introduce_title;
      TextView introduceTitle = ViewBindings.findChildViewById(rootView, id);
      if (introduceTitle == null) {
        break missingId;
      }

      id = R.id.item_layout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_fold;
      ImageView ivFold = ViewBindings.findChildViewById(rootView, id);
      if (ivFold == null) {
        break missingId;
      }

      id = R.id.iv_live;
      ImageView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.layout_highquality_account;
      LinearLayout layoutHighqualityAccount = ViewBindings.findChildViewById(rootView, id);
      if (layoutHighqualityAccount == null) {
        break missingId;
      }

      id = R.id.ll_game_preorder;
      LinearLayout llGamePreorder = ViewBindings.findChildViewById(rootView, id);
      if (llGamePreorder == null) {
        break missingId;
      }

      // Unlike the other IDs, this one is not in snake_case, so it must match the layout's
      // spelling exactly.
      id = R.id.nestdScrollview;
      NestedScrollView nestdScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestdScrollview == null) {
        break missingId;
      }

      id = R.id.playother_tag;
      View playotherTag = ViewBindings.findChildViewById(rootView, id);
      if (playotherTag == null) {
        break missingId;
      }

      id = R.id.recycler_playother;
      RecyclerView recyclerPlayother = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPlayother == null) {
        break missingId;
      }

      id = R.id.recycler_zone;
      RecyclerView recyclerZone = ViewBindings.findChildViewById(rootView, id);
      if (recyclerZone == null) {
        break missingId;
      }

      id = R.id.start_up_layout;
      LinearLayout startUpLayout = ViewBindings.findChildViewById(rootView, id);
      if (startUpLayout == null) {
        break missingId;
      }

      id = R.id.start_up_layout_p;
      ConstraintLayout startUpLayoutP = ViewBindings.findChildViewById(rootView, id);
      if (startUpLayoutP == null) {
        break missingId;
      }

      id = R.id.state;
      StateLayout state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tags;
      GameTagsView tags = ViewBindings.findChildViewById(rootView, id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.title_view2;
      View titleView2 = ViewBindings.findChildViewById(rootView, id);
      if (titleView2 == null) {
        break missingId;
      }

      id = R.id.title_view3;
      View titleView3 = ViewBindings.findChildViewById(rootView, id);
      if (titleView3 == null) {
        break missingId;
      }

      id = R.id.top_banner;
      Banner topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_comment_title;
      TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.tv_coupon_des;
      TextView tvCouponDes = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDes == null) {
        break missingId;
      }

      id = R.id.tv_download;
      DownloadBtn tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_game_des;
      TextView tvGameDes = ViewBindings.findChildViewById(rootView, id);
      if (tvGameDes == null) {
        break missingId;
      }

      id = R.id.tv_game_name;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tv_game_preorder_time;
      TextView tvGamePreorderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGamePreorderTime == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_look_more;
      TextView tvLookMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLookMore == null) {
        break missingId;
      }

      id = R.id.tv_openorclose;
      TextView tvOpenorclose = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenorclose == null) {
        break missingId;
      }

      id = R.id.tv_openorclose_fuli;
      TextView tvOpenorcloseFuli = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenorcloseFuli == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_playother_title;
      TextView tvPlayotherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayotherTitle == null) {
        break missingId;
      }

      id = R.id.tv_preorder;
      DownloadBtn tvPreorder = ViewBindings.findChildViewById(rootView, id);
      if (tvPreorder == null) {
        break missingId;
      }

      id = R.id.tv_share;
      ImageView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_start_num;
      TextView tvStartNum = ViewBindings.findChildViewById(rootView, id);
      if (tvStartNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_welfare;
      ZYRoundTextView tvWelfare = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfare == null) {
        break missingId;
      }

      id = R.id.view_coupons;
      ConstraintLayout viewCoupons = ViewBindings.findChildViewById(rootView, id);
      if (viewCoupons == null) {
        break missingId;
      }

      id = R.id.view_game_welfare;
      ConstraintLayout viewGameWelfare = ViewBindings.findChildViewById(rootView, id);
      if (viewGameWelfare == null) {
        break missingId;
      }

      id = R.id.view_gifts;
      ConstraintLayout viewGifts = ViewBindings.findChildViewById(rootView, id);
      if (viewGifts == null) {
        break missingId;
      }

      id = R.id.view_statusbar;
      View viewStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusbar == null) {
        break missingId;
      }

      id = R.id.view_top_blackbg;
      // Last lookup; reaching the return below means every required view was found.
      View viewTopBlackbg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBlackbg == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout only after all lookups succeed, so a root of another
      // type fails only once every ID has been found. The arguments follow the constructor's
      // parameter order one for one, with the nested binding in place of the raw
      // anchor_icon_layout view.
      return new ActivityGameDetailBinding((ConstraintLayout) rootView, binding_anchorIconLayout,
          bigImageList, bottomLayout, btnCloud, btnPlay, cardView, commentList, commentTag,
          desLayout, fastEntryLayout, fastEntryList, fmOpenorclose, fmOpenorcloseFuli, frmTopbg,
          gameCouponsList, gdBanner, giftList, giftTag, giftTitle, highqualityAccountList,
          icGameIcon, imgRocket, imgTopbg, introduceTag, introduceTitle, itemLayout, ivBack,
          ivFold, ivLive, layoutHighqualityAccount, llGamePreorder, nestdScrollview, playotherTag,
          recyclerPlayother, recyclerZone, startUpLayout, startUpLayoutP, state, tags, titleView,
          titleView2, titleView3, topBanner, topLayout, tvComment, tvCommentTitle, tvCouponDes,
          tvDownload, tvGameDes, tvGameName, tvGamePreorderTime, tvIntroduce, tvLookMore,
          tvOpenorclose, tvOpenorcloseFuli, tvPageTitle, tvPlayotherTitle, tvPreorder, tvShare,
          tvStartNum, tvTitle, tvWelfare, viewCoupons, viewGameWelfare, viewGifts, viewStatusbar,
          viewTopBlackbg);
    }
    // Reached only through a break; id holds the first ID in lookup order whose view was not
    // found, and getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers that want to handle a missing view must catch
    // that type; no binding is returned in this case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
