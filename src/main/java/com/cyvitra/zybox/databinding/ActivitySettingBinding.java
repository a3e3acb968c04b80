/*
 * Binds the settings screen layout, activity_setting, to typed references for thirty-seven named
 * views under a FrameLayout root. Either inflate overload builds the view tree from the layout
 * resource and passes its root to bind. bind looks up each view id in a fixed order and stops at
 * the first one that is absent. Only when every lookup succeeds does bind call the private
 * constructor, so a binding object never exists with a null field. A missing id ends in a
 * NullPointerException, which also passes out of inflate, and callers otherwise just read the
 * public fields.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds one reference per bound view. Every public field is final and set once in the constructor,
 * so the references stay tied to the one view tree passed to bind and are not refreshed if views
 * are later added to or removed from that tree.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The root is private and exposed only through getRoot(), which narrows the ViewBinding return
   * type to FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout aboutUsLayout;

  @NonNull
  public final TextView aboutUsTitle;

  /**
   * A ConstraintLayout Group only refers to other views, but it is bound like any other view, so a
   * layout that drops the group fails bind just as a missing text view would.
   */
  @NonNull
  public final Group avatarGroup;

  /**
   * Typed as the Material ShapeableImageView rather than ImageView, so that class's shape methods
   * can be called on the field without a cast, and a plain ImageView with this id would fail in
   * bind.
   */
  @NonNull
  public final ShapeableImageView avatarView;

  @NonNull
  public final ConstraintLayout genderLayout;

  @NonNull
  public final ImageView ivAboutUsArrow;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivGenderArrow;

  @NonNull
  public final ImageView ivLogoutAccountArrow;

  @NonNull
  public final ImageView ivNicknameArrow;

  @NonNull
  public final ImageView ivNotifyArrow;

  @NonNull
  public final ImageView ivPhoneArrow;

  @NonNull
  public final ImageView ivRealNameArrow;

  @NonNull
  public final ImageView ivSignatureArrow;

  @NonNull
  public final ConstraintLayout logoutAccount;

  @NonNull
  public final ConstraintLayout nicknameLayout;

  @NonNull
  public final ConstraintLayout notifySwitch;

  @NonNull
  public final ConstraintLayout phoneLayout;

  @NonNull
  public final ConstraintLayout realNameLayout;

  @NonNull
  public final ConstraintLayout signatureLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCancelAccountTitle;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvGenderTitle;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvNickNameTitle;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNotifySwitch;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneTitle;

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final TextView tvRealNameTitle;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvSignatureTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private so that bind is the only way to build an instance. The arguments arrive already
   * checked for null and in the same order as the fields, and the constructor only stores them.
   */
  private ActivitySettingBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout aboutUsLayout, @NonNull TextView aboutUsTitle,
      @NonNull Group avatarGroup, @NonNull ShapeableImageView avatarView,
      @NonNull ConstraintLayout genderLayout, @NonNull ImageView ivAboutUsArrow,
      @NonNull ImageView ivBack, @NonNull ImageView ivCamera, @NonNull ImageView ivGenderArrow,
      @NonNull ImageView ivLogoutAccountArrow, @NonNull ImageView ivNicknameArrow,
      @NonNull ImageView ivNotifyArrow, @NonNull ImageView ivPhoneArrow,
      @NonNull ImageView ivRealNameArrow, @NonNull ImageView ivSignatureArrow,
      @NonNull ConstraintLayout logoutAccount, @NonNull ConstraintLayout nicknameLayout,
      @NonNull ConstraintLayout notifySwitch, @NonNull ConstraintLayout phoneLayout,
      @NonNull ConstraintLayout realNameLayout, @NonNull ConstraintLayout signatureLayout,
      @NonNull ConstraintLayout topLayout, @NonNull TextView tvAccount,
      @NonNull TextView tvCancelAccountTitle, @NonNull TextView tvGender,
      @NonNull TextView tvGenderTitle, @NonNull TextView tvLogout, @NonNull TextView tvNickNameTitle,
      @NonNull TextView tvNickname, @NonNull TextView tvNotifySwitch, @NonNull TextView tvPhone,
      @NonNull TextView tvPhoneTitle, @NonNull TextView tvRealName,
      @NonNull TextView tvRealNameTitle, @NonNull TextView tvSignature,
      @NonNull TextView tvSignatureTitle, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.aboutUsLayout = aboutUsLayout;
    this.aboutUsTitle = aboutUsTitle;
    this.avatarGroup = avatarGroup;
    this.avatarView = avatarView;
    this.genderLayout = genderLayout;
    this.ivAboutUsArrow = ivAboutUsArrow;
    this.ivBack = ivBack;
    this.ivCamera = ivCamera;
    this.ivGenderArrow = ivGenderArrow;
    this.ivLogoutAccountArrow = ivLogoutAccountArrow;
    this.ivNicknameArrow = ivNicknameArrow;
    this.ivNotifyArrow = ivNotifyArrow;
    this.ivPhoneArrow = ivPhoneArrow;
    this.ivRealNameArrow = ivRealNameArrow;
    this.ivSignatureArrow = ivSignatureArrow;
    this.logoutAccount = logoutAccount;
    this.nicknameLayout = nicknameLayout;
    this.notifySwitch = notifySwitch;
    this.phoneLayout = phoneLayout;
    this.realNameLayout = realNameLayout;
    this.signatureLayout = signatureLayout;
    this.topLayout = topLayout;
    this.tvAccount = tvAccount;
    this.tvCancelAccountTitle = tvCancelAccountTitle;
    this.tvGender = tvGender;
    this.tvGenderTitle = tvGenderTitle;
    this.tvLogout = tvLogout;
    this.tvNickNameTitle = tvNickNameTitle;
    this.tvNickname = tvNickname;
    this.tvNotifySwitch = tvNotifySwitch;
    this.tvPhone = tvPhone;
    this.tvPhoneTitle = tvPhoneTitle;
    this.tvRealName = tvRealName;
    this.tvRealNameTitle = tvRealNameTitle;
    this.tvSignature = tvSignature;
    this.tvSignatureTitle = tvSignatureTitle;
    this.tvVersion = tvVersion;
  }

  /**
   * Returns the FrameLayout that was given to bind, the same object on every call.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument overload with no parent and no attaching, so the root comes
   * back detached and the caller decides where it goes, for example through
   * setContentView(getRoot()).
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because parent.addView is then called on
   * it directly.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches the root itself. A
    // non-null parent is used only to build layout params for the layout's root attributes, and
    // attaching is left to the explicit step below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // Attaching here rather than through the inflater keeps root as the layout's own top view.
    // With attaching done by the inflater it would return the parent instead, and the FrameLayout
    // cast in bind would act on the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so if a view is missing the exception is thrown with root
    // already added to parent, and nothing here removes it again.
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout, not only one made by inflate. Each lookup
   * searches the tree under rootView by id, and the checks run in the order written below.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block gives all thirty-seven checks one shared failure path after it. The only
    // normal way out of the block is the return at its end.
    missingId: {
      // Because the lookups run in this order, only the first missing id is reported when several
      // are absent; with both about_us_layout and tv_version missing, the message names
      // about_us_layout.
      id = R.id.about_us_layout;
      // Each lookup result is assigned straight to its declared type, so a view with this id but
      // another class fails here with a ClassCastException rather than with the missing-view
      // message.
      ConstraintLayout aboutUsLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsLayout == null) {
        break missingId;
      }

      id = R.id.about_us_title;
      TextView aboutUsTitle = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsTitle == null) {
        break missingId;
      }

      id = R.id.avatar_group;
      Group avatarGroup = ViewBindings.findChildViewById(rootView, id);
      if (avatarGroup == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      ShapeableImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      ConstraintLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.iv_about_us_arrow;
      ImageView ivAboutUsArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutUsArrow == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_gender_arrow;
      ImageView ivGenderArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivGenderArrow == null) {
        break missingId;
      }

      id = R.id.iv_logout_account_arrow;
      ImageView ivLogoutAccountArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoutAccountArrow == null) {
        break missingId;
      }

      id = R.id.iv_nickname_arrow;
      ImageView ivNicknameArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNicknameArrow == null) {
        break missingId;
      }

      id = R.id.iv_notify_arrow;
      ImageView ivNotifyArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivNotifyArrow == null) {
        break missingId;
      }

      id = R.id.iv_phone_arrow;
      ImageView ivPhoneArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneArrow == null) {
        break missingId;
      }

      id = R.id.iv_real_name_arrow;
      ImageView ivRealNameArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRealNameArrow == null) {
        break missingId;
      }

      id = R.id.iv_signature_arrow;
      ImageView ivSignatureArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSignatureArrow == null) {
        break missingId;
      }

      id = R.id.logout_account;
      ConstraintLayout logoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (logoutAccount == null) {
        break missingId;
      }

      id = R.id.nickname_layout;
      ConstraintLayout nicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLayout == null) {
        break missingId;
      }

      // notify_switch is bound as a ConstraintLayout, so the layout must keep a ConstraintLayout,
      // or a subclass of it, under this id.
      id = R.id.notify_switch;
      ConstraintLayout notifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (notifySwitch == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      ConstraintLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.real_name_layout;
      ConstraintLayout realNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (realNameLayout == null) {
        break missingId;
      }

      id = R.id.signature_layout;
      ConstraintLayout signatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (signatureLayout == null) {
        break missingId;
      }

      // top_layout and iv_back are also bound by the other screens' bindings. The search stays
      // inside rootView's tree, so the shared id resolves to this layout's view.
      id = R.id.top_layout;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_cancel_account_title;
      TextView tvCancelAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAccountTitle == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_gender_title;
      TextView tvGenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderTitle == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_nick_name_title;
      TextView tvNickNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNickNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_notify_switch;
      TextView tvNotifySwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifySwitch == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_real_name;
      TextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      id = R.id.tv_real_name_title;
      TextView tvRealNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRealNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.tv_signature_title;
      TextView tvSignatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignatureTitle == null) {
        break missingId;
      }

      // tv_version is the last check, so reaching the return below means every one of the
      // thirty-seven ids was found.
      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The FrameLayout cast happens only after every lookup has passed. A root of another type
      // therefore fails with a ClassCastException instead of the missing-view message.
      return new ActivitySettingBinding((FrameLayout) rootView, aboutUsLayout, aboutUsTitle,
          avatarGroup, avatarView, genderLayout, ivAboutUsArrow, ivBack, ivCamera, ivGenderArrow,
          ivLogoutAccountArrow, ivNicknameArrow, ivNotifyArrow, ivPhoneArrow, ivRealNameArrow,
          ivSignatureArrow, logoutAccount, nicknameLayout, notifySwitch, phoneLayout,
          realNameLayout, signatureLayout, topLayout, tvAccount, tvCancelAccountTitle, tvGender,
          tvGenderTitle, tvLogout, tvNickNameTitle, tvNickname, tvNotifySwitch, tvPhone,
          tvPhoneTitle, tvRealName, tvRealNameTitle, tvSignature, tvSignatureTitle, tvVersion);
    }
    // getResourceName returns the full name. For example, a missing tv_version gives "Missing
    // required view with ID: com.cyvitra.zybox:id/tv_version".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and of both inflate overloads are not
    // made to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
