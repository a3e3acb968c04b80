/*
 * Binds the cloud phone list layout: a ConstraintLayout root holding an indicator, its container,
 * a banner, a RecyclerView and an included maintenance section. bind checks each child in a fixed
 * order. The included section's view is passed to
 * FragmentCloudPhoneListMaintenanceLayoutBinding.bind, so this binding holds a nested binding
 * rather than a bare view. Any missing child, including one inside the included section, makes
 * bind throw a NullPointerException that names its id. Callers reach the nested views through
 * maintenanceLayout.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public final class FragmentCloudPhoneListLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RectangleIndicator indicator;

  @NonNull
  public final LinearLayout indicatorContainer;

  /**
   * Nested binding for the included section. Its own getRoot is the view found under
   * maintenance_layout, not this layout's root.
   */
  @NonNull
  public final FragmentCloudPhoneListMaintenanceLayoutBinding maintenanceLayout;

  @NonNull
  public final Banner phoneBanner;

  @NonNull
  public final RecyclerView phoneList;

  private FragmentCloudPhoneListLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RectangleIndicator indicator, @NonNull LinearLayout indicatorContainer,
      @NonNull FragmentCloudPhoneListMaintenanceLayoutBinding maintenanceLayout,
      @NonNull Banner phoneBanner, @NonNull RecyclerView phoneList) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.indicatorContainer = indicatorContainer;
    this.maintenanceLayout = maintenanceLayout;
    this.phoneBanner = phoneBanner;
    this.phoneList = phoneList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudPhoneListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudPhoneListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is this layout's root. The parent, if any,
    // only shapes its layout parameters.
    View root = inflater.inflate(R.layout.fragment_cloud_phone_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudPhoneListLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.indicator;
      RectangleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.maintenance_layout;
      // Stored as a plain View because the included section's own binding does the typed lookups
      // of what sits inside it.
      View maintenanceLayout = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceLayout == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException if the included section lacks iv_bg,
      // tv_content or tv_title. That happens before phone_banner and phone_list are checked here.
      // It also casts the found view to ConstraintLayout, so the included section's top view must
      // be of that type.
      FragmentCloudPhoneListMaintenanceLayoutBinding binding_maintenanceLayout = FragmentCloudPhoneListMaintenanceLayoutBinding.bind(maintenanceLayout);

      id = R.id.phone_banner;
      Banner phoneBanner = ViewBindings.findChildViewById(rootView, id);
      if (phoneBanner == null) {
        break missingId;
      }

      id = R.id.phone_list;
      RecyclerView phoneList = ViewBindings.findChildViewById(rootView, id);
      if (phoneList == null) {
        break missingId;
      }

      // The nested binding is stored in place of the raw maintenance view, and the root must be a
      // ConstraintLayout for this cast to succeed.
      return new FragmentCloudPhoneListLayoutBinding((ConstraintLayout) rootView, indicator,
          indicatorContainer, binding_maintenanceLayout, phoneBanner, phoneList);
    }
    // id names the first view of this layout that came back null. For example, a missing
    // phone_list yields a message ending in package:id/phone_list form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
