// Stand-in for the library com.drake.brv (BRV): a small working replacement written from the app's calls.
package com.drake.brv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.annotaion.DividerOrientation;

/**
 * The divider of a list or grid: a drawable (or a colour) of a given size between rows, columns
 * or both ({@link DividerOrientation#GRID}), optionally before the first row (startVisible), after
 * the last (endVisible) or around the whole grid (includeVisible). In a linear list the divider
 * follows the list's direction.
 */
public class DefaultDecoration extends RecyclerView.ItemDecoration {
    private final Context context;
    private DividerOrientation orientation = DividerOrientation.HORIZONTAL;
    private Drawable divider;
    private int size = 1;
    private int marginStart = 0;
    private int marginEnd = 0;
    private boolean startVisible = false;
    private boolean endVisible = false;
    private boolean includeVisible = false;

    public DefaultDecoration(@NonNull Context context) {
        this.context = context;
    }

    public DividerOrientation getOrientation() {
        return orientation;
    }

    public void setOrientation(DividerOrientation orientation) {
        this.orientation = orientation;
    }

    public boolean getStartVisible() {
        return startVisible;
    }

    public void setStartVisible(boolean startVisible) {
        this.startVisible = startVisible;
    }

    public boolean getEndVisible() {
        return endVisible;
    }

    public void setEndVisible(boolean endVisible) {
        this.endVisible = endVisible;
    }

    public boolean getIncludeVisible() {
        return includeVisible;
    }

    /** Shows the divider on the outer edges too (before the first and after the last row/column). */
    public void setIncludeVisible(boolean includeVisible) {
        this.includeVisible = includeVisible;
    }

    /** The divider is this drawable; its intrinsic size is the divider's size. */
    public void setDrawable(int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) throw new IllegalArgumentException("Drawable cannot be found");
        this.divider = drawable;
    }

    public void setDrawable(@NonNull Drawable drawable) {
        this.divider = drawable;
    }

    /** The divider is this colour, of the size set with {@link #setDivider(int, boolean)}. */
    public void setColor(int color) {
        this.divider = new ColorDrawable(color);
    }

    /** The divider's size, in dp when {@code dp} is true, else in pixels. */
    public void setDivider(int width, boolean dp) {
        this.size = dp ? dp2px(width) : width;
    }

    public void setDivider(int width) {
        setDivider(width, false);
    }

    /** Insets of the divider at its start and end, in dp when {@code dp} is true. */
    public void setMargin(int start, int end, boolean dp) {
        this.marginStart = dp ? dp2px(start) : start;
        this.marginEnd = dp ? dp2px(end) : end;
    }

    public void setMargin(int start, int end) {
        setMargin(start, end, false);
    }

    private int dp2px(int value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    private int thickness(boolean vertical) {
        Drawable d = divider;
        if (d == null || d instanceof ColorDrawable) return size;
        int s = vertical ? d.getIntrinsicHeight() : d.getIntrinsicWidth();
        if (s <= 0) s = vertical ? d.getIntrinsicWidth() : d.getIntrinsicHeight();
        return s > 0 ? s : size;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) return;
        int count = adapter.getItemCount();
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        boolean start = startVisible || includeVisible;
        boolean end = endVisible || includeVisible;
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            boolean vertical = glm.getOrientation() == RecyclerView.VERTICAL;
            int span = glm.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = glm.getSpanSizeLookup();
            int spanIndex = lookup.getSpanIndex(position, span);
            int spanSize = lookup.getSpanSize(position);
            int group = lookup.getSpanGroupIndex(position, span);
            int lastGroup = lookup.getSpanGroupIndex(count - 1, span);
            int s = thickness(true);
            int across = orientation == DividerOrientation.HORIZONTAL ? 0 : s; // between columns
            int along = orientation == DividerOrientation.VERTICAL ? 0 : s;   // between rows
            int a; // before the item across the list
            int b; // after the item across the list
            if (includeVisible) {
                a = across - spanIndex * across / span;
                b = (spanIndex + spanSize) * across / span;
            } else {
                a = spanIndex * across / span;
                b = across - (spanIndex + spanSize) * across / span;
            }
            int c = group == 0 ? (start ? along : 0) : along; // before, along the list
            int d = group == lastGroup && end ? along : 0;    // after the last row
            if (vertical) outRect.set(a, c, b, d);
            else outRect.set(c, a, d, b);
        } else {
            boolean vertical = !(lm instanceof LinearLayoutManager)
                    || ((LinearLayoutManager) lm).getOrientation() == RecyclerView.VERTICAL;
            int s = thickness(vertical);
            int before = position == 0 && start ? s : 0;
            int after = position < count - 1 || end ? s : 0;
            if (vertical) outRect.set(0, before, 0, after);
            else outRect.set(before, 0, after, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Drawable d = divider;
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (d == null || adapter == null || lm instanceof GridLayoutManager) return;
        boolean vertical = !(lm instanceof LinearLayoutManager)
                || ((LinearLayoutManager) lm).getOrientation() == RecyclerView.VERTICAL;
        int s = thickness(vertical);
        int count = adapter.getItemCount();
        boolean start = startVisible || includeVisible;
        boolean end = endVisible || includeVisible;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            if (vertical) {
                int left = child.getLeft() + marginStart;
                int right = child.getRight() - marginEnd;
                if (position == 0 && start) {
                    d.setBounds(left, child.getTop() - s, right, child.getTop());
                    d.draw(canvas);
                }
                if (position < count - 1 || end) {
                    d.setBounds(left, child.getBottom(), right, child.getBottom() + s);
                    d.draw(canvas);
                }
            } else {
                int top = child.getTop() + marginStart;
                int bottom = child.getBottom() - marginEnd;
                if (position == 0 && start) {
                    d.setBounds(child.getLeft() - s, top, child.getLeft(), bottom);
                    d.draw(canvas);
                }
                if (position < count - 1 || end) {
                    d.setBounds(child.getRight(), top, child.getRight() + s, bottom);
                    d.draw(canvas);
                }
            }
        }
    }
}
