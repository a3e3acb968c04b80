/*
 * Binds the views of the dialog_sign_in_layout resource into a holder whose thirteen public fields
 * cover inner ConstraintLayouts, ImageViews, a RecyclerView, TextViews and two plain Views. The
 * root is itself a ConstraintLayout. Both inflate methods inflate the layout and then call bind.
 * bind walks a fixed list of ids and returns a holder only if every lookup succeeds. Otherwise it
 * throws, naming the first missing id. The fields are final and set once in the private
 * constructor, so a holder always refers to the same views.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class DialogSignInLayoutBinding implements ViewBinding {
    /**
     * Kept separate from the inner layouts below; getRoot returns this outer view, not
     * contentLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * An inner container found by id, distinct from rootView. Views nested inside it are still
     * found by the lookups, which search the whole subtree.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView ivAddRule;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivLottery;

    @NonNull
    public final ImageView ivRule;

    @NonNull
    public final ImageView ivTask;

    @NonNull
    public final ConstraintLayout lotteryLayout;

    /**
     * Bound as found; this binding attaches no adapter, so list content is set up elsewhere.
     */
    @NonNull
    public final RecyclerView signInList;

    @NonNull
    public final ConstraintLayout taskLayout;

    @NonNull
    public final TextView tvLottery;

    @NonNull
    public final TextView tvTaskDes;

    /**
     * Typed as a plain View, so any view class under view_lottery_red passes the lookup.
     */
    @NonNull
    public final View viewLotteryRed;

    @NonNull
    public final View viewTaskRed;

    /**
     * Private, so only bind creates instances, and only with all thirteen views non-null.
     */
    private DialogSignInLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivAddRule,
            @NonNull ImageView ivClose, @NonNull ImageView ivLottery, @NonNull ImageView ivRule,
            @NonNull ImageView ivTask, @NonNull ConstraintLayout lotteryLayout,
            @NonNull RecyclerView signInList, @NonNull ConstraintLayout taskLayout,
            @NonNull TextView tvLottery, @NonNull TextView tvTaskDes, @NonNull View viewLotteryRed,
            @NonNull View viewTaskRed) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.ivAddRule = ivAddRule;
        this.ivClose = ivClose;
        this.ivLottery = ivLottery;
        this.ivRule = ivRule;
        this.ivTask = ivTask;
        this.lotteryLayout = lotteryLayout;
        this.signInList = signInList;
        this.taskLayout = taskLayout;
        this.tvLottery = tvLottery;
        this.tvTaskDes = tvTaskDes;
        this.viewLotteryRed = viewLotteryRed;
        this.viewTaskRed = viewTaskRed;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a container, so the root is detached and has no layout params from a
     * parent.
     */
    @NonNull
    public static DialogSignInLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, because addView is then called on it.
     */
    @NonNull
    public static DialogSignInLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout's root and uses parent only
        // for layout params. Attaching, if asked for, happens next.
        View root = inflater.inflate(R.layout.dialog_sign_in_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both overloads reach this same call, so the checks in bind cover every way the holder is
        // made.
        return bind(root);
    }

    @NonNull
    public static DialogSignInLayoutBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Lookups go in this order, and a null at any step leaves id on that view's id and breaks
        // out before the constructor. For example, if content_layout, iv_add_rule and iv_close are
        // found but iv_lottery is not, id equals R.id.iv_lottery. Later ids such as sign_in_list
        // are never checked in that call.
        missingId: {
            id = R.id.content_layout;
            // findChildViewById searches the descendants of rootView but not rootView itself, so
            // an id on the outer root would not match here.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.iv_add_rule;
            ImageView ivAddRule = ViewBindings.findChildViewById(rootView, id);
            if (ivAddRule == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_lottery;
            ImageView ivLottery = ViewBindings.findChildViewById(rootView, id);
            if (ivLottery == null) {
                break missingId;
            }

            id = R.id.iv_rule;
            ImageView ivRule = ViewBindings.findChildViewById(rootView, id);
            if (ivRule == null) {
                break missingId;
            }

            id = R.id.iv_task;
            ImageView ivTask = ViewBindings.findChildViewById(rootView, id);
            if (ivTask == null) {
                break missingId;
            }

            id = R.id.lottery_layout;
            ConstraintLayout lotteryLayout = ViewBindings.findChildViewById(rootView, id);
            if (lotteryLayout == null) {
                break missingId;
            }

            id = R.id.sign_in_list;
            // The generic lookup casts to RecyclerView on assignment, so a different view class
            // under sign_in_list throws ClassCastException rather than breaking out.
            RecyclerView signInList = ViewBindings.findChildViewById(rootView, id);
            if (signInList == null) {
                break missingId;
            }

            id = R.id.task_layout;
            ConstraintLayout taskLayout = ViewBindings.findChildViewById(rootView, id);
            if (taskLayout == null) {
                break missingId;
            }

            id = R.id.tv_lottery;
            TextView tvLottery = ViewBindings.findChildViewById(rootView, id);
            if (tvLottery == null) {
                break missingId;
            }

            id = R.id.tv_task_des;
            TextView tvTaskDes = ViewBindings.findChildViewById(rootView, id);
            if (tvTaskDes == null) {
                break missingId;
            }

            id = R.id.view_lottery_red;
            View viewLotteryRed = ViewBindings.findChildViewById(rootView, id);
            if (viewLotteryRed == null) {
                break missingId;
            }

            id = R.id.view_task_red;
            View viewTaskRed = ViewBindings.findChildViewById(rootView, id);
            if (viewTaskRed == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a ConstraintLayout.
            return new DialogSignInLayoutBinding((ConstraintLayout) rootView, contentLayout, ivAddRule, ivClose,
                    ivLottery, ivRule, ivTask, lotteryLayout, signInList, taskLayout, tvLottery, tvTaskDes,
                    viewLotteryRed, viewTaskRed);
        }
        // Only reached through a break. The int id becomes a package:id/entry name, which goes
        // into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
