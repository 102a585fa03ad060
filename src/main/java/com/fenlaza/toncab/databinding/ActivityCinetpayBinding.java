/*
 * Binds a layout whose top view is itself a WebView, so bind does no child lookups: it casts the
 * given view and stores it as both rootView and webview, which therefore refer to one object. The
 * inflate overloads inflate the layout unattached and pass the result to bind.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenlaza.toncab.R;

public final class ActivityCinetpayBinding implements ViewBinding {
    @NonNull
    private final WebView rootView;

    @NonNull
    public final WebView webview;

    private ActivityCinetpayBinding(@NonNull WebView rootView, @NonNull WebView webview) {
        this.rootView = rootView;
        this.webview = webview;
    }

    @Override
    @NonNull
    public WebView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCinetpayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCinetpayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_cinetpay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCinetpayBinding bind(@NonNull View rootView) {
        // An explicit null check; the other bind methods in this document throw only when a child
        // view is missing.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A view that is not a WebView throws ClassCastException here.
        WebView webview = (WebView) rootView;

        return new ActivityCinetpayBinding((WebView) rootView, webview);
    }
}
