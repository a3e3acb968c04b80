/*
 * Inflates or binds a ConstraintLayout-rooted layout and exposes ten required children: start and
 * end Guidelines, start and end node and seekbar views, and a zone name and a zone time text view
 * for each end. Both inflate overloads route into bind, which searches the root for each id in
 * turn and throws on the first one that is absent. Callers therefore get either all ten views or
 * an exception.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitra.zybox.R;

public final class GameDetailSeekbarLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Typed as Guideline, so the view found under end_line must be one, or the assignment in bind
     * fails with ClassCastException.
     */
    @NonNull
    public final Guideline endLine;
    /**
     * Typed as plain View, so any kind of view under end_node is accepted; callers get no
     * widget-specific methods without casting.
     */
    @NonNull
    public final View endNode;
    @NonNull
    public final View endSeekbar;
    @NonNull
    public final Guideline startLine;
    @NonNull
    public final View startNode;
    @NonNull
    public final View startSeekbar;
    @NonNull
    public final TextView tvZoneNameEnd;
    @NonNull
    public final TextView tvZoneNameStart;
    @NonNull
    public final TextView tvZoneTimeEnd;
    @NonNull
    public final TextView tvZoneTimeStart;

    private GameDetailSeekbarLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline endLine, @NonNull View endNode, @NonNull View endSeekbar,
            @NonNull Guideline startLine, @NonNull View startNode, @NonNull View startSeekbar,
            @NonNull TextView tvZoneNameEnd, @NonNull TextView tvZoneNameStart,
            @NonNull TextView tvZoneTimeEnd, @NonNull TextView tvZoneTimeStart) {
        this.rootView = rootView;
        this.endLine = endLine;
        this.endNode = endNode;
        this.endSeekbar = endSeekbar;
        this.startLine = startLine;
        this.startNode = startNode;
        this.startSeekbar = startSeekbar;
        this.tvZoneNameEnd = tvZoneNameEnd;
        this.tvZoneNameStart = tvZoneNameStart;
        this.tvZoneTimeEnd = tvZoneTimeEnd;
        this.tvZoneTimeStart = tvZoneTimeStart;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GameDetailSeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root receives no parent-derived layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameDetailSeekbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When parent is given it only provides layout params here; the addView below does the
        // attaching, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.game_detail_seekbar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameDetailSeekbarLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before searching, so on a break id still names the view that was
        // not found. The order follows the fields: end_line is checked first and
        // tv_zone_time_start last.
        missingId: {
            id = R.id.end_line;
            Guideline endLine = ViewBindings.findChildViewById(rootView, id);
            if (endLine == null) {
                break missingId;
            }

            id = R.id.end_node;
            View endNode = ViewBindings.findChildViewById(rootView, id);
            if (endNode == null) {
                break missingId;
            }

            id = R.id.end_seekbar;
            View endSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (endSeekbar == null) {
                break missingId;
            }

            id = R.id.start_line;
            Guideline startLine = ViewBindings.findChildViewById(rootView, id);
            if (startLine == null) {
                break missingId;
            }

            id = R.id.start_node;
            View startNode = ViewBindings.findChildViewById(rootView, id);
            if (startNode == null) {
                break missingId;
            }

            id = R.id.start_seekbar;
            View startSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (startSeekbar == null) {
                break missingId;
            }

            id = R.id.tv_zone_name_end;
            TextView tvZoneNameEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvZoneNameEnd == null) {
                break missingId;
            }

            id = R.id.tv_zone_name_start;
            TextView tvZoneNameStart = ViewBindings.findChildViewById(rootView, id);
            if (tvZoneNameStart == null) {
                break missingId;
            }

            id = R.id.tv_zone_time_end;
            TextView tvZoneTimeEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvZoneTimeEnd == null) {
                break missingId;
            }

            id = R.id.tv_zone_time_start;
            TextView tvZoneTimeStart = ViewBindings.findChildViewById(rootView, id);
            if (tvZoneTimeStart == null) {
                break missingId;
            }

            // All ten views were found; the root is cast to ConstraintLayout only here, so a root
            // of another type fails after every lookup has passed.
            return new GameDetailSeekbarLayoutBinding((ConstraintLayout) rootView, endLine, endNode,
                    endSeekbar, startLine, startNode, startSeekbar, tvZoneNameEnd, tvZoneNameStart,
                    tvZoneTimeEnd, tvZoneTimeStart);
        }
        // Resolves the id left by the break into its full resource name, so the exception text
        // points at the layout entry rather than at a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
