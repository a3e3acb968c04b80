// Stand-in for the library com.lxj.xpopup (XPopup): a small working replacement written from the app's calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.util.XPopupUtils;

/**
 * A popup: a full-window FrameLayout (with a dim background) that {@link #show()} adds on top of
 * its activity's content (android.R.id.content). On the first show the layout of
 * {@link #getImplLayoutId()} is inflated into its container, which is kept within
 * {@link #getMaxWidth()} / {@link #getMaxHeight()}, and {@link #onCreate()} runs once; then
 * {@link #onShow()} runs after each show. A tap outside the container or the back key dismisses
 * it unless its PopupInfo says otherwise. It is a LifecycleOwner: resumed while shown, created
 * while dismissed, destroyed with its activity.
 */
public abstract class BasePopupView extends FrameLayout implements LifecycleOwner {
    public PopupInfo popupInfo;

    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private final FrameLayout container;
    private View implView;
    private boolean created = false;
    private boolean showing = false;
    private Runnable dismissWithRunnable;
    private OnBackPressedCallback backPressedCallback;

    public BasePopupView(@NonNull Context context) {
        super(context);
        container = new SizeLimitedLayout(context);
        container.setClickable(true);
        setClickable(true);
        setFocusableInTouchMode(true);
        setOnClickListener(v -> {
            if (popupInfo == null || popupInfo.isDismissOnTouchOutside) dismiss();
        });
    }

    /** The layout inflated into the popup's container. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** How the container sits in the window; centred by default. */
    protected FrameLayout.LayoutParams getContainerLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** Makes the content view; by default inflates {@link #getImplLayoutId()}. */
    protected View createImplView(ViewGroup container) {
        int layout = getImplLayoutId();
        if (layout <= 0) return null;
        return LayoutInflater.from(getContext()).inflate(layout, container, false);
    }

    /** The widest the content may be, in pixels; 0 for no limit. */
    protected int getMaxWidth() {
        return popupInfo == null ? 0 : popupInfo.maxWidth;
    }

    /** The tallest the content may be, in pixels; 0 for no limit. */
    protected int getMaxHeight() {
        return popupInfo == null ? 0 : popupInfo.maxHeight;
    }

    /** The content view inflated from {@link #getImplLayoutId()}. */
    public View getPopupImplView() {
        return implView;
    }

    /** The activity this popup shows in. */
    public Activity getActivity() {
        return XPopupUtils.context2Activity(getContext());
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /** Runs once, on the first show, after the content view is inflated. */
    protected void onCreate() {
    }

    /** Runs after each show. */
    protected void onShow() {
    }

    /** Runs after each dismiss. */
    protected void onDismiss() {
    }

    /** Return true to consume a back press. */
    protected boolean onBackPressed() {
        return false;
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    public BasePopupView show() {
        if (showing) return this;
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) return this;
        ViewGroup host = activity.findViewById(android.R.id.content);
        if (host == null) return this;
        if (popupInfo == null) popupInfo = new PopupInfo();
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : 0);
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        if (!created) {
            created = true;
            implView = createImplView(container);
            if (implView != null) container.addView(implView);
            addView(container, getContainerLayoutParams());
            lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
            if (activity instanceof LifecycleOwner) {
                ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) destroy();
                });
            }
            onCreate();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onCreated(this);
        }
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeShow(this);
        lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        if (activity instanceof ComponentActivity) {
            backPressedCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    handleBack();
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backPressedCallback);
        }
        requestFocus();
        post(() -> {
            if (!showing) return;
            lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
            onShow();
            if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onShow(this);
        });
        return this;
    }

    private void handleBack() {
        if (onBackPressed()) return;
        if (popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this)) return;
        if (popupInfo.isDismissOnBackPressed) dismiss();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing && backPressedCallback == null) {
            if (event.getAction() == KeyEvent.ACTION_UP) handleBack();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.beforeDismiss(this);
        if (backPressedCallback != null) {
            backPressedCallback.remove();
            backPressedCallback = null;
        }
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) popupInfo.xPopupCallback.onDismiss(this);
        Runnable runnable = dismissWithRunnable;
        dismissWithRunnable = null;
        if (runnable != null) runnable.run();
    }

    /** Dismisses, then runs the runnable. */
    public void dismissWith(Runnable runnable) {
        dismissWithRunnable = runnable;
        dismiss();
    }

    /** Dismisses and ends the popup's lifecycle. */
    public void destroy() {
        dismiss();
        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        }
    }

    /** The container of the content view, measured within the popup's max width and height. */
    private class SizeLimitedLayout extends FrameLayout {
        SizeLimitedLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            View child = getChildCount() > 0 ? getChildAt(0) : null;
            ViewGroup.LayoutParams lp = child == null ? null : child.getLayoutParams();
            super.onMeasure(
                    limit(widthMeasureSpec, getMaxWidth(), lp != null && lp.width == ViewGroup.LayoutParams.MATCH_PARENT),
                    limit(heightMeasureSpec, getMaxHeight(), lp != null && lp.height == ViewGroup.LayoutParams.MATCH_PARENT));
        }

        private int limit(int spec, int max, boolean fill) {
            int mode = MeasureSpec.getMode(spec);
            int size = MeasureSpec.getSize(spec);
            if (max > 0 && (mode == MeasureSpec.UNSPECIFIED || size > max)) size = max;
            if (mode == MeasureSpec.UNSPECIFIED && max <= 0) return spec;
            boolean exact = mode == MeasureSpec.EXACTLY || fill;
            return MeasureSpec.makeMeasureSpec(size, exact ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
    }
}
