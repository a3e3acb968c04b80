// Stand-in for the JiaoZi video player's JCVideoPlayerStandard (renamed into com.zenvono.lib.video; not in the
// tree, not served here): only the members this project calls. No video decoder is available: the player shows
// its layout and start button, and a start attempt ends in the error state.
package com.zenvono.lib.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The player view: inflates getLayoutId() into itself, takes the view with the id name "start" as its start
 * button (or makes one), and keeps the state in currentState (0 normal, 2 playing, 6 auto complete, 7 error).
 */
public class JCVideoPlayerStandard extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_ERROR = 7;

    public int currentState = -1;
    public ImageView startButton;
    public TextView retryTextView;

    public JCVideoPlayerStandard(Context context) {
        this(context, null);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
        int layoutId = getLayoutId();
        if (layoutId != 0) LayoutInflater.from(context).inflate(layoutId, this);
        int startId = getResources().getIdentifier("start", "id", context.getPackageName());
        View start = startId == 0 ? null : findViewById(startId);
        if (start instanceof ImageView) {
            startButton = (ImageView) start;
        } else {
            startButton = new ImageView(context);
            addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        retryTextView = new TextView(context);
        retryTextView.setVisibility(View.INVISIBLE);
        addView(retryTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        startButton.setOnClickListener(v -> {
            onEvent(0);
            setState(CURRENT_STATE_ERROR);
        });
        // Subclasses' fields are set after this constructor: the first state is shown once they are.
        post(() -> setState(CURRENT_STATE_NORMAL));
    }

    /** The layout holding the player's views; 0 for none. */
    public int getLayoutId() {
        return 0;
    }

    /** A user action on the player (0: start clicked). */
    public void onEvent(int type) {
    }

    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingProg, int thumbImg,
                                      int bottomProg, int retryLayout) {
        startButton.setVisibility(startBtn);
        retryTextView.setVisibility(retryLayout);
    }

    /** Shows the start button's image for currentState. */
    public void updateStartImage() {
    }

    private void setState(int state) {
        currentState = state;
        setAllControlsVisible(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE,
                View.INVISIBLE, View.INVISIBLE);
        updateStartImage();
    }
}
