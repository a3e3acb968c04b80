// Stand-in for the cloud-phone client core's HorizontalControlLayout (not in the tree): only the members this project calls.
package com.zallevan.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The side menu of the player page: a handle that expands to show the stream profile. */
public class HorizontalControlLayout extends LinearLayout {
    private boolean expanded;
    private TextView profileView;

    public HorizontalControlLayout(Context context) {
        this(context, null);
    }

    public HorizontalControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setOnClickListener(v -> {
            if (expanded) collapse();
            else expand();
        });
    }

    public void setProfile(String profile) {
        if (profileView == null) {
            profileView = new TextView(getContext());
            profileView.setVisibility(expanded ? View.VISIBLE : View.GONE);
            addView(profileView);
        }
        profileView.setText(profile);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
        if (profileView != null) profileView.setVisibility(View.VISIBLE);
    }

    public void collapse() {
        expanded = false;
        if (profileView != null) profileView.setVisibility(View.GONE);
    }
}
