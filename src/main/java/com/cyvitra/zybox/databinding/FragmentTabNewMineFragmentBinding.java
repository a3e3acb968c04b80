/*
 * Gives typed, non-null references to the views of the fragment_tab_new_mine_fragment layout, so
 * callers need no per-view lookups. Control enters through either inflate overload, which inflates
 * the layout and hands its root to bind, or directly through bind for a tree that already exists.
 * bind looks up each of the 50 public views by resource ID in a fixed order. Only if every one is
 * found does it pass them, with the root, to the private constructor; the first absent ID aborts
 * with an exception that names it. The resulting object holds only final references and never
 * queries the tree again, so it reflects the views present when bind ran.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.drake.brv.PageRefreshLayout;
import com.cyvitra.zybox.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * A view binding for a layout, {@link FragmentTabNewMineFragmentBinding#inflate(LayoutInflater)},
 * {@link FragmentTabNewMineFragmentBinding#inflate(LayoutInflater, ViewGroup, boolean)} and
 * {@link FragmentTabNewMineFragmentBinding#bind(View)} generated from your layout files. The
 * generated binding classes help you access views easily by exposing them as properties, and
 * avoid you explicitly using {@code View.findViewById(int)}.
 *
 * <p>This class was generated from fragment_tab_new_mine_fragment.xml.
 */
public final class FragmentTabNewMineFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast from the view passed to bind. It is kept private and exposed only
   * through getRoot, so callers reach it through the ViewBinding interface.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field from here on is final and set once by the constructor to a view that bind
   * found. None can be null, because bind throws rather than build a binding with a view missing.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * bbsTabLayout and bbsViewPager are bound independently. Nothing in this class links the tab
   * strip to the pager, so any pairing of the two must be done by the caller.
   */
  @NonNull
  public final DslTabLayout bbsTabLayout;

  @NonNull
  public final ViewPager2 bbsViewPager;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout couponLayout;

  @NonNull
  public final ConstraintLayout fbLayout;

  @NonNull
  public final LinearLayout genderLayout;

  @NonNull
  public final ImageView iconUserGender;

  @NonNull
  public final ConstraintLayout integralLayout;

  /**
   * Typed as ShapeableImageView, so the layout must declare iv_avatar as that class or a subclass.
   * findChildViewById casts its result without a check, so a mismatch surfaces as a
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivFbQuestion;

  @NonNull
  public final ImageView ivIntegralQuestion;

  @NonNull
  public final ImageView ivNotice;

  @NonNull
  public final ImageView ivTransferGamePointQuestion;

  @NonNull
  public final ImageView ivVipTag;

  @NonNull
  public final ConstraintLayout middleDataLayout;

  /**
   * Bound like any other view. This class sets up no refresh or paging behaviour on it.
   */
  @NonNull
  public final PageRefreshLayout pageRefreshLayout;

  @NonNull
  public final MaterialCardView quickEnterLayout;

  /**
   * Only the RecyclerView reference is bound here. Its adapter and layout manager must be set by
   * the caller before it can show any items.
   */
  @NonNull
  public final RecyclerView quickEnterList;

  /**
   * Declared as plain View, so only View methods such as visibility are available on it without a
   * cast.
   */
  @NonNull
  public final View redDotView;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final ConstraintLayout topInfoLayout;

  @NonNull
  public final ConstraintLayout transferGamePointLayout;

  /**
   * This TextView, like every field, is looked up in bind in alphabetical order of its layout ID.
   * That order decides which ID an error names when several are absent.
   */
  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCouponNum;

  @NonNull
  public final TextView tvCouponTag;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFansTag;

  @NonNull
  public final TextView tvFbNum;

  @NonNull
  public final TextView tvFbTag;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowTag;

  @NonNull
  public final TextView tvForward;

  @NonNull
  public final TextView tvForwardTag;

  @NonNull
  public final TextView tvIntegralNum;

  @NonNull
  public final TextView tvIntegralTag;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvLikeTag;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvTransferGamePointNum;

  @NonNull
  public final TextView tvTransferGamePointTag;

  @NonNull
  public final TextView tvUserAccount;

  @NonNull
  public final TextView tvUserAddress;

  @NonNull
  public final TextView tvUserDes;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVipCenter;

  @NonNull
  public final TextView tvVipDes;

  @NonNull
  public final ConstraintLayout userInfoLayout;

  @NonNull
  public final ConstraintLayout vipLayout;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * The argument order must match bind's call exactly: many neighbouring parameters share a type,
   * so a swap would still compile but would bind the wrong view.
   */
  private FragmentTabNewMineFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull DslTabLayout bbsTabLayout,
      @NonNull ViewPager2 bbsViewPager, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ConstraintLayout couponLayout, @NonNull ConstraintLayout fbLayout,
      @NonNull LinearLayout genderLayout, @NonNull ImageView iconUserGender,
      @NonNull ConstraintLayout integralLayout, @NonNull ShapeableImageView ivAvatar,
      @NonNull ImageView ivFbQuestion, @NonNull ImageView ivIntegralQuestion,
      @NonNull ImageView ivNotice, @NonNull ImageView ivTransferGamePointQuestion,
      @NonNull ImageView ivVipTag, @NonNull ConstraintLayout middleDataLayout,
      @NonNull PageRefreshLayout pageRefreshLayout, @NonNull MaterialCardView quickEnterLayout,
      @NonNull RecyclerView quickEnterList, @NonNull View redDotView,
      @NonNull LinearLayout settingLayout, @NonNull ConstraintLayout topInfoLayout,
      @NonNull ConstraintLayout transferGamePointLayout, @NonNull TextView tvCollection,
      @NonNull TextView tvComment, @NonNull TextView tvCouponNum, @NonNull TextView tvCouponTag,
      @NonNull TextView tvFans, @NonNull TextView tvFansTag, @NonNull TextView tvFbNum,
      @NonNull TextView tvFbTag, @NonNull TextView tvFollow, @NonNull TextView tvFollowTag,
      @NonNull TextView tvForward, @NonNull TextView tvForwardTag, @NonNull TextView tvIntegralNum,
      @NonNull TextView tvIntegralTag, @NonNull TextView tvLike, @NonNull TextView tvLikeTag,
      @NonNull TextView tvPublish, @NonNull TextView tvTransferGamePointNum,
      @NonNull TextView tvTransferGamePointTag, @NonNull TextView tvUserAccount,
      @NonNull TextView tvUserAddress, @NonNull TextView tvUserDes, @NonNull TextView tvUserName,
      @NonNull TextView tvVipCenter, @NonNull TextView tvVipDes,
      @NonNull ConstraintLayout userInfoLayout, @NonNull ConstraintLayout vipLayout) {
    // Stores each argument in the field of the same name. No view is changed here.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bbsTabLayout = bbsTabLayout;
    this.bbsViewPager = bbsViewPager;
    this.collapsingToolbar = collapsingToolbar;
    this.couponLayout = couponLayout;
    this.fbLayout = fbLayout;
    this.genderLayout = genderLayout;
    this.iconUserGender = iconUserGender;
    this.integralLayout = integralLayout;
    this.ivAvatar = ivAvatar;
    this.ivFbQuestion = ivFbQuestion;
    this.ivIntegralQuestion = ivIntegralQuestion;
    this.ivNotice = ivNotice;
    this.ivTransferGamePointQuestion = ivTransferGamePointQuestion;
    this.ivVipTag = ivVipTag;
    this.middleDataLayout = middleDataLayout;
    this.pageRefreshLayout = pageRefreshLayout;
    this.quickEnterLayout = quickEnterLayout;
    this.quickEnterList = quickEnterList;
    this.redDotView = redDotView;
    this.settingLayout = settingLayout;
    this.topInfoLayout = topInfoLayout;
    this.transferGamePointLayout = transferGamePointLayout;
    this.tvCollection = tvCollection;
    this.tvComment = tvComment;
    this.tvCouponNum = tvCouponNum;
    this.tvCouponTag = tvCouponTag;
    this.tvFans = tvFans;
    this.tvFansTag = tvFansTag;
    this.tvFbNum = tvFbNum;
    this.tvFbTag = tvFbTag;
    this.tvFollow = tvFollow;
    this.tvFollowTag = tvFollowTag;
    this.tvForward = tvForward;
    this.tvForwardTag = tvForwardTag;
    this.tvIntegralNum = tvIntegralNum;
    this.tvIntegralTag = tvIntegralTag;
    this.tvLike = tvLike;
    this.tvLikeTag = tvLikeTag;
    this.tvPublish = tvPublish;
    this.tvTransferGamePointNum = tvTransferGamePointNum;
    this.tvTransferGamePointTag = tvTransferGamePointTag;
    this.tvUserAccount = tvUserAccount;
    this.tvUserAddress = tvUserAddress;
    this.tvUserDes = tvUserDes;
    this.tvUserName = tvUserName;
    this.tvVipCenter = tvVipCenter;
    this.tvVipDes = tvVipDes;
    this.userInfoLayout = userInfoLayout;
    this.vipLayout = vipLayout;
  }

  /**
   * Returns the root stored at bind time, the same instance on every call. Attaching or removing
   * it therefore moves the whole bound tree.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With no parent, LayoutInflater ignores the layout_*
   * attributes on the XML root, so use the three-argument form when the target container is known.
   */
  @NonNull
  public static FragmentTabNewMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, LayoutInflater uses it to build the root's layout parameters, even
   * though attaching is deferred.
   */
  @NonNull
  public static FragmentTabNewMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root
    // rather than parent. Attaching, if requested, is done by hand below.
    View root = inflater.inflate(R.layout.fragment_tab_new_mine_fragment, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException. Adding happens before bind, so if bind then throws, the view stays
    // attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Passes the inflated root to bind, so a layout that lacks a required ID fails at this call.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a FrameLayout and that contains all 50 IDs, whether it was
   * inflated here or elsewhere. Each lookup first stores its ID in id, so when a null result
   * breaks out of the missingId block, id still holds the absent ID. Example: if both tv_fans and
   * tv_user_name are absent, the checks stop at tv_fans, which comes first alphabetically, and the
   * message ends with package:id/tv_fans.
   */
  @NonNull
  public static FragmentTabNewMineFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that its last value survives the break and can be
    // named in the exception.
    int id;
    missingId: {
      // findChildViewById searches the descendants of rootView, not rootView itself. It returns
      // null when no view has the ID, or when rootView is not a ViewGroup.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        // The break skips every later lookup and the constructor call, jumping straight to the
        // error path after the block.
        break missingId;
      }

      id = R.id.bbs_tab_layout;
      DslTabLayout bbsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (bbsTabLayout == null) {
        break missingId;
      }

      id = R.id.bbs_view_pager;
      ViewPager2 bbsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bbsViewPager == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.coupon_layout;
      ConstraintLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.fb_layout;
      ConstraintLayout fbLayout = ViewBindings.findChildViewById(rootView, id);
      if (fbLayout == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      LinearLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.icon_user_gender;
      ImageView iconUserGender = ViewBindings.findChildViewById(rootView, id);
      if (iconUserGender == null) {
        break missingId;
      }

      id = R.id.integral_layout;
      ConstraintLayout integralLayout = ViewBindings.findChildViewById(rootView, id);
      if (integralLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_fb_question;
      ImageView ivFbQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivFbQuestion == null) {
        break missingId;
      }

      id = R.id.iv_integral_question;
      ImageView ivIntegralQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivIntegralQuestion == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.iv_transfer_game_point_question;
      ImageView ivTransferGamePointQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivTransferGamePointQuestion == null) {
        break missingId;
      }

      id = R.id.iv_vip_tag;
      ImageView ivVipTag = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTag == null) {
        break missingId;
      }

      id = R.id.middle_data_layout;
      ConstraintLayout middleDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleDataLayout == null) {
        break missingId;
      }

      id = R.id.page_refresh_layout;
      PageRefreshLayout pageRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pageRefreshLayout == null) {
        break missingId;
      }

      id = R.id.quick_enter_layout;
      MaterialCardView quickEnterLayout = ViewBindings.findChildViewById(rootView, id);
      if (quickEnterLayout == null) {
        break missingId;
      }

      id = R.id.quick_enter_list;
      RecyclerView quickEnterList = ViewBindings.findChildViewById(rootView, id);
      if (quickEnterList == null) {
        break missingId;
      }

      id = R.id.red_dot_view;
      View redDotView = ViewBindings.findChildViewById(rootView, id);
      if (redDotView == null) {
        break missingId;
      }

      id = R.id.setting_layout;
      LinearLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.top_info_layout;
      ConstraintLayout topInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (topInfoLayout == null) {
        break missingId;
      }

      id = R.id.transfer_game_point_layout;
      ConstraintLayout transferGamePointLayout = ViewBindings.findChildViewById(rootView, id);
      if (transferGamePointLayout == null) {
        break missingId;
      }

      id = R.id.tv_collection;
      TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_coupon_num;
      TextView tvCouponNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNum == null) {
        break missingId;
      }

      id = R.id.tv_coupon_tag;
      TextView tvCouponTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTag == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_fans_tag;
      TextView tvFansTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFansTag == null) {
        break missingId;
      }

      id = R.id.tv_fb_num;
      TextView tvFbNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFbNum == null) {
        break missingId;
      }

      id = R.id.tv_fb_tag;
      TextView tvFbTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFbTag == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_follow_tag;
      TextView tvFollowTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowTag == null) {
        break missingId;
      }

      id = R.id.tv_forward;
      TextView tvForward = ViewBindings.findChildViewById(rootView, id);
      if (tvForward == null) {
        break missingId;
      }

      id = R.id.tv_forward_tag;
      TextView tvForwardTag = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardTag == null) {
        break missingId;
      }

      id = R.id.tv_integral_num;
      TextView tvIntegralNum = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralNum == null) {
        break missingId;
      }

      id = R.id.tv_integral_tag;
      TextView tvIntegralTag = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralTag == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_like_tag;
      TextView tvLikeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeTag == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_transfer_game_point_num;
      TextView tvTransferGamePointNum = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferGamePointNum == null) {
        break missingId;
      }

      id = R.id.tv_transfer_game_point_tag;
      TextView tvTransferGamePointTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTransferGamePointTag == null) {
        break missingId;
      }

      id = R.id.tv_user_account;
      TextView tvUserAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAccount == null) {
        break missingId;
      }

      id = R.id.tv_user_address;
      TextView tvUserAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAddress == null) {
        break missingId;
      }

      id = R.id.tv_user_des;
      TextView tvUserDes = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDes == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_vip_center;
      TextView tvVipCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCenter == null) {
        break missingId;
      }

      id = R.id.tv_vip_des;
      TextView tvVipDes = ViewBindings.findChildViewById(rootView, id);
      if (tvVipDes == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      ConstraintLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.vip_layout;
      ConstraintLayout vipLayout = ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      // Reached only when all 50 lookups succeed. The cast requires the root to be a FrameLayout;
      // any other root type throws ClassCastException here, after the lookups, instead of the
      // missing-ID error.
      return new FragmentTabNewMineFragmentBinding((FrameLayout) rootView, appBarLayout,
          bbsTabLayout, bbsViewPager, collapsingToolbar, couponLayout, fbLayout, genderLayout,
          iconUserGender, integralLayout, ivAvatar, ivFbQuestion, ivIntegralQuestion, ivNotice,
          ivTransferGamePointQuestion, ivVipTag, middleDataLayout, pageRefreshLayout,
          quickEnterLayout, quickEnterList, redDotView, settingLayout, topInfoLayout,
          transferGamePointLayout, tvCollection, tvComment, tvCouponNum, tvCouponTag, tvFans,
          tvFansTag, tvFbNum, tvFbTag, tvFollow, tvFollowTag, tvForward, tvForwardTag,
          tvIntegralNum, tvIntegralTag, tvLike, tvLikeTag, tvPublish, tvTransferGamePointNum,
          tvTransferGamePointTag, tvUserAccount, tvUserAddress, tvUserDes, tvUserName, tvVipCenter,
          tvVipDes, userInfoLayout, vipLayout);
    }
    // getResourceName turns the numeric ID into package:type/name text so the message is readable.
    // It throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind, and of both inflate overloads, receive this NullPointerException directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
