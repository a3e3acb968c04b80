/*
 * Binds the tab_mine_message_layout layout, giving typed access to the message_list RecyclerView,
 * tag_view and the tv_latest_news TextView under a ConstraintLayout root. Both inflate overloads
 * end in bind. bind looks up the three children in a fixed order and either builds the holder or
 * throws naming the first id it failed to find. The one-argument inflate gives no parent and never
 * attaches.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

@SuppressWarnings("PMD")
public final class TabMineMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final View tagView;

  @NonNull
  public final TextView tvLatestNews;

  private TabMineMessageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView messageList, @NonNull View tagView, @NonNull TextView tvLatestNews) {
    this.rootView = rootView;
    this.messageList = messageList;
    this.tagView = tagView;
    this.tvLatestNews = tvLatestNews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMineMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMineMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the returned view is the
    // layout root that bind casts. A non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.tab_mine_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMineMessageLayoutBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Each failed lookup breaks out of this block past the return, leaving id set to the view that
    // was not found. If tag_view and tv_latest_news are both absent, the message names tag_view
    // because it is checked first.
    missingId: {
      id = R.id.message_list;
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.tag_view;
      View tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tv_latest_news;
      TextView tvLatestNews = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestNews == null) {
        break missingId;
      }

      return new TabMineMessageLayoutBinding((ConstraintLayout) rootView, messageList, tagView,
          tvLatestNews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
