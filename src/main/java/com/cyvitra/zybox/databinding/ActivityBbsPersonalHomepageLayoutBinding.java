/*
 * Binds the activity_bbs_personal_homepage_layout layout, whose FrameLayout root must contain
 * thirty-eight required descendants. These include DslTabLayout, ScrollableLayout, MyStateButton,
 * ShapeableImageView and ViewPager. inflate builds the tree from the layout and hands it to bind.
 * bind resolves every id in a fixed order and passes the results to the private constructor, so a
 * binding either has every field set or is never created. Fields are public and final, so callers
 * read them directly but cannot replace them after binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.angcyo.tablayout.DslTabLayout;
import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.MyStateButton;
import com.cyvitra.zybox.ui.view.scrollable.ScrollableLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Each instance covers one bound tree and holds no state beyond the view references gathered in
 * bind.
 */
public final class ActivityBbsPersonalHomepageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * frm_tabs_source and frm_tabs_stub are two separate required lookups, so both ids must exist
   * under the root.
   */
  @NonNull
  public final FrameLayout frmTabsSource;

  @NonNull
  public final FrameLayout frmTabsStub;

  /**
   * headIcon and headIcon2 are typed ShapeableImageView, a material-library ImageView subclass, so
   * their lookups require that more specific class.
   */
  @NonNull
  public final ShapeableImageView headIcon;

  @NonNull
  public final ShapeableImageView headIcon2;

  @NonNull
  public final ImageView imgHeader;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDesTag;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivLocationTag;

  @NonNull
  public final ImageView ivParallax;

  /**
   * Eight LinearLayouts, ll_data through ll_user, follow. Each is its own required lookup, so
   * removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout llData;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llSticyTop;

  @NonNull
  public final LinearLayout llTabsSource;

  @NonNull
  public final LinearLayout llTransfer;

  @NonNull
  public final LinearLayout llUser;

  /**
   * The binding only stores this ScrollableLayout and calls none of its methods.
   */
  @NonNull
  public final ScrollableLayout scrollableLayout;

  /**
   * DslTabLayout comes from the com.angcyo.tablayout library. It is stored as the concrete type,
   * so callers can use its own API without a cast.
   */
  @NonNull
  public final DslTabLayout tabLayout;

  /**
   * Although its name starts with tv, this field is typed MyStateButton, matching the class that
   * bind casts to.
   */
  @NonNull
  public final MyStateButton tvAttention;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFansNumTag;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvFollowNumTag;

  @NonNull
  public final TextView tvForwardNum;

  @NonNull
  public final TextView tvForwardNumTag;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvLikeNumTag;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUserDesc;

  /**
   * viewLine, viewLine2 and viewLine3 are declared as plain View, so their lookups accept any view
   * class.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  /**
   * This is the androidx.viewpager ViewPager, as the import shows.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * The constructor takes the root first and then the thirty-eight children in field order. bind
   * is its only caller, so the argument order at that call must match this list exactly.
   */
  private ActivityBbsPersonalHomepageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frmTabsSource, @NonNull FrameLayout frmTabsStub,
      @NonNull ShapeableImageView headIcon, @NonNull ShapeableImageView headIcon2,
      @NonNull ImageView imgHeader, @NonNull ImageView ivBack, @NonNull ImageView ivDesTag,
      @NonNull ImageView ivEdit, @NonNull ImageView ivLocationTag, @NonNull ImageView ivParallax,
      @NonNull LinearLayout llData, @NonNull LinearLayout llFans, @NonNull LinearLayout llFollow,
      @NonNull LinearLayout llLike, @NonNull LinearLayout llSticyTop,
      @NonNull LinearLayout llTabsSource, @NonNull LinearLayout llTransfer,
      @NonNull LinearLayout llUser, @NonNull ScrollableLayout scrollableLayout,
      @NonNull DslTabLayout tabLayout, @NonNull MyStateButton tvAttention, @NonNull TextView tvDesc,
      @NonNull TextView tvFansNum, @NonNull TextView tvFansNumTag, @NonNull TextView tvFollowNum,
      @NonNull TextView tvFollowNumTag, @NonNull TextView tvForwardNum,
      @NonNull TextView tvForwardNumTag, @NonNull TextView tvLikeNum,
      @NonNull TextView tvLikeNumTag, @NonNull TextView tvLocation, @NonNull TextView tvNick,
      @NonNull TextView tvNickname, @NonNull TextView tvUserDesc, @NonNull View viewLine,
      @NonNull View viewLine2, @NonNull View viewLine3, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.frmTabsSource = frmTabsSource;
    this.frmTabsStub = frmTabsStub;
    this.headIcon = headIcon;
    this.headIcon2 = headIcon2;
    this.imgHeader = imgHeader;
    this.ivBack = ivBack;
    this.ivDesTag = ivDesTag;
    this.ivEdit = ivEdit;
    this.ivLocationTag = ivLocationTag;
    this.ivParallax = ivParallax;
    this.llData = llData;
    this.llFans = llFans;
    this.llFollow = llFollow;
    this.llLike = llLike;
    this.llSticyTop = llSticyTop;
    this.llTabsSource = llTabsSource;
    this.llTransfer = llTransfer;
    this.llUser = llUser;
    this.scrollableLayout = scrollableLayout;
    this.tabLayout = tabLayout;
    this.tvAttention = tvAttention;
    this.tvDesc = tvDesc;
    this.tvFansNum = tvFansNum;
    this.tvFansNumTag = tvFansNumTag;
    this.tvFollowNum = tvFollowNum;
    this.tvFollowNumTag = tvFollowNumTag;
    this.tvForwardNum = tvForwardNum;
    this.tvForwardNumTag = tvForwardNumTag;
    this.tvLikeNum = tvLikeNum;
    this.tvLikeNumTag = tvLikeNumTag;
    this.tvLocation = tvLocation;
    this.tvNick = tvNick;
    this.tvNickname = tvNickname;
    this.tvUserDesc = tvUserDesc;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewPager = viewPager;
  }

  /**
   * Returning FrameLayout rather than View gives callers FrameLayout methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBbsPersonalHomepageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, so the returned root is detached and has no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBbsPersonalHomepageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the layout root that bind
    // expects. A non-null parent still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_bbs_personal_homepage_layout, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true with a null parent throws before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind also works on a root inflated elsewhere, as long as that root is a FrameLayout containing
   * all thirty-eight ids.
   */
  @NonNull
  public static ActivityBbsPersonalHomepageLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by name.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // with id still set to that lookup. Lookups run in field order, so if both ll_like and tv_nick
    // are missing, ll_like is named.
    missingId: {
      id = R.id.frm_tabs_source;
      // findChildViewById is generic, and the declared local type supplies the cast. A view under
      // frm_tabs_source that is not a FrameLayout throws ClassCastException rather than being
      // reported as missing.
      FrameLayout frmTabsSource = ViewBindings.findChildViewById(rootView, id);
      if (frmTabsSource == null) {
        break missingId;
      }

      id = R.id.frm_tabs_stub;
      FrameLayout frmTabsStub = ViewBindings.findChildViewById(rootView, id);
      if (frmTabsStub == null) {
        break missingId;
      }

      id = R.id.head_icon;
      ShapeableImageView headIcon = ViewBindings.findChildViewById(rootView, id);
      if (headIcon == null) {
        break missingId;
      }

      id = R.id.head_icon2;
      ShapeableImageView headIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (headIcon2 == null) {
        break missingId;
      }

      id = R.id.img_header;
      ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      // R.id.iv_back is the same constant the about-us binding uses. The lookup stays within this
      // layout only because it searches under this rootView.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_des_tag;
      ImageView ivDesTag = ViewBindings.findChildViewById(rootView, id);
      if (ivDesTag == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_location_tag;
      ImageView ivLocationTag = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationTag == null) {
        break missingId;
      }

      id = R.id.iv_parallax;
      ImageView ivParallax = ViewBindings.findChildViewById(rootView, id);
      if (ivParallax == null) {
        break missingId;
      }

      id = R.id.ll_data;
      LinearLayout llData = ViewBindings.findChildViewById(rootView, id);
      if (llData == null) {
        break missingId;
      }

      id = R.id.ll_fans;
      LinearLayout llFans = ViewBindings.findChildViewById(rootView, id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.ll_follow;
      LinearLayout llFollow = ViewBindings.findChildViewById(rootView, id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_sticy_top;
      LinearLayout llSticyTop = ViewBindings.findChildViewById(rootView, id);
      if (llSticyTop == null) {
        break missingId;
      }

      id = R.id.ll_tabs_source;
      LinearLayout llTabsSource = ViewBindings.findChildViewById(rootView, id);
      if (llTabsSource == null) {
        break missingId;
      }

      id = R.id.ll_transfer;
      LinearLayout llTransfer = ViewBindings.findChildViewById(rootView, id);
      if (llTransfer == null) {
        break missingId;
      }

      id = R.id.ll_user;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      // This id is spelled scrollableLayout in the resources, unlike the snake-case ids around it.
      // Renaming it in the layout must be matched here.
      id = R.id.scrollableLayout;
      ScrollableLayout scrollableLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollableLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      // The lookup casts to MyStateButton, so a plain TextView under tv_attention would fail with
      // ClassCastException.
      MyStateButton tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_fans_num_tag;
      TextView tvFansNumTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNumTag == null) {
        break missingId;
      }

      id = R.id.tv_follow_num;
      TextView tvFollowNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowNum == null) {
        break missingId;
      }

      id = R.id.tv_follow_num_tag;
      TextView tvFollowNumTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowNumTag == null) {
        break missingId;
      }

      id = R.id.tv_forward_num;
      TextView tvForwardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardNum == null) {
        break missingId;
      }

      id = R.id.tv_forward_num_tag;
      TextView tvForwardNumTag = ViewBindings.findChildViewById(rootView, id);
      if (tvForwardNumTag == null) {
        break missingId;
      }

      id = R.id.tv_like_num;
      TextView tvLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNum == null) {
        break missingId;
      }

      id = R.id.tv_like_num_tag;
      TextView tvLikeNumTag = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeNumTag == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_nick;
      TextView tvNick = ViewBindings.findChildViewById(rootView, id);
      if (tvNick == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_user_desc;
      TextView tvUserDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvUserDesc == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Declared as View, so any view class is accepted under view_line.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // This is the last lookup; reaching it means all thirty-seven earlier lookups succeeded.
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The FrameLayout cast is applied only here, so a wrong root type surfaces as
      // ClassCastException after every lookup has passed.
      return new ActivityBbsPersonalHomepageLayoutBinding((FrameLayout) rootView, frmTabsSource,
          frmTabsStub, headIcon, headIcon2, imgHeader, ivBack, ivDesTag, ivEdit, ivLocationTag,
          ivParallax, llData, llFans, llFollow, llLike, llSticyTop, llTabsSource, llTransfer,
          llUser, scrollableLayout, tabLayout, tvAttention, tvDesc, tvFansNum, tvFansNumTag,
          tvFollowNum, tvFollowNumTag, tvForwardNum, tvForwardNumTag, tvLikeNum, tvLikeNumTag,
          tvLocation, tvNick, tvNickname, tvUserDesc, viewLine, viewLine2, viewLine3, viewPager);
    }
    // getResourceName returns the full package:type/entry form, so a missing view_pager would be
    // reported as com.cyvitra.zybox:id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so bind and both inflate overloads declare no throws
    // clause. Callers see the failure at the call site with the full resource name in its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
