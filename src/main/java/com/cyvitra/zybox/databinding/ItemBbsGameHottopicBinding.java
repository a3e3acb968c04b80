/*
 * Builds the view holder for the item_bbs_game_hottopic layout, a ConstraintLayout root with a tag
 * view, a top LinearLayout, a RecyclerView of topics, and two TextViews. inflate creates the view
 * tree and passes it to bind. bind looks up the five children in a fixed order and either builds
 * the holder or throws a NullPointerException naming the first ID it could not find. The holder's
 * fields are final, so a holder always points at the views of the one tree it was bound to.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class ItemBbsGameHottopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View introduceTag;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final RecyclerView recyclerTopics;

  @NonNull
  public final TextView tvLookMore;

  @NonNull
  public final TextView tvTitle;

  private ItemBbsGameHottopicBinding(@NonNull ConstraintLayout rootView,
      @NonNull View introduceTag, @NonNull LinearLayout llTop, @NonNull RecyclerView recyclerTopics,
      @NonNull TextView tvLookMore, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.introduceTag = introduceTag;
    this.llTop = llTop;
    this.recyclerTopics = recyclerTopics;
    this.tvLookMore = tvLookMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbsGameHottopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the view is built without parent-derived layout
    // parameters and stays detached until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbsGameHottopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bbs_game_hottopic, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbsGameHottopicBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      View introduceTag = ViewBindings.findChildViewById(rootView, R.id.introduce_tag);
      if (introduceTag == null) {
        id = R.id.introduce_tag;
        break missingId;
      }

      LinearLayout llTop = ViewBindings.findChildViewById(rootView, R.id.ll_top);
      if (llTop == null) {
        id = R.id.ll_top;
        break missingId;
      }

      RecyclerView recyclerTopics = ViewBindings.findChildViewById(rootView, R.id.recycler_topics);
      if (recyclerTopics == null) {
        id = R.id.recycler_topics;
        break missingId;
      }

      TextView tvLookMore = ViewBindings.findChildViewById(rootView, R.id.tv_look_more);
      if (tvLookMore == null) {
        id = R.id.tv_look_more;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if the tree
      // given to bind has a root other than a ConstraintLayout.
      return new ItemBbsGameHottopicBinding((ConstraintLayout) rootView, introduceTag, llTop,
          recyclerTopics, tvLookMore, tvTitle);
    }
    // Java's definite-assignment rules hold here, since this code runs only after a break and
    // every break sets id first. For example, with both ll_top and tv_title absent, the lookup
    // stops at ll_top, which is the only ID named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
