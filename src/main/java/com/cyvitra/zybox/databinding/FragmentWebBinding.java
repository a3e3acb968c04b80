/*
 * Wraps a layout whose root is itself a BoxWebView, so binding needs no child lookups: bind casts
 * the root and stores it twice, once as the root and once as webview.
 */
package com.cyvitra.zybox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvitra.zybox.R;
import com.cyvitra.zybox.ui.view.BoxWebView;

public final class FragmentWebBinding implements ViewBinding {
    @NonNull
    private final BoxWebView rootView;
    /**
     * Same object as rootView, because the layout has no other views to expose.
     */
    @NonNull
    public final BoxWebView webview;

    private FragmentWebBinding(@NonNull BoxWebView rootView, @NonNull BoxWebView webview) {
        this.rootView = rootView;
        this.webview = webview;
    }

    @Override
    @NonNull
    public BoxWebView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply layout params without
        // attaching the view; attaching is done by hand below, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        
        BoxWebView webview = (BoxWebView) rootView;

        return new FragmentWebBinding((BoxWebView) rootView, webview);
    }
}
