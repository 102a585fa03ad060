/*
 * Binds R.layout.activity_crypto_payment to typed fields for its twelve required views, among them
 * a WebView, a ProgressBar, two cancel text views and two payment-progress containers. Inflation
 * always happens unattached; the parent is used only for LayoutParams and for an optional addView
 * afterwards, and the result goes to bind. bind checks every id in a fixed order beneath the root
 * and builds the binding only when all twelve are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class ActivityCryptoPaymentBinding implements ViewBinding {
    /**
     * Top view handed to bind, exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BTextView btnCancel;

    @NonNull
    public final BTextView btnCancelTouchCash;

    @NonNull
    public final RelativeLayout layoutHeader;

    /**
     * Declared as LinearLayoutCompat, so the element with this id must be that class or a subclass
     * for the assignment in bind to succeed.
     */
    @NonNull
    public final LinearLayoutCompat layoutHubtelPaymentProcess;

    /**
     * A ConstraintLayout distinct from rootView; bind finds it by its own id beneath the root.
     */
    @NonNull
    public final ConstraintLayout layoutHubtelTouchCashPaymentProcess;

    @NonNull
    public final ProgressBar progressBar1;

    @NonNull
    public final ImageView recancel;

    /**
     * Typed only as View, so bind accepts any widget carrying this id.
     */
    @NonNull
    public final View separatorHeader;

    @NonNull
    public final BTextView title;

    @NonNull
    public final TextView tvPaymentInProgress;

    @NonNull
    public final TextView tvPleaseWait;

    @NonNull
    public final WebView webView;

    /**
     * Called only from bind, once every lookup has succeeded; it stores the references without
     * checks.
     */
    private ActivityCryptoPaymentBinding(@NonNull ConstraintLayout rootView,
            @NonNull BTextView btnCancel, @NonNull BTextView btnCancelTouchCash,
            @NonNull RelativeLayout layoutHeader,
            @NonNull LinearLayoutCompat layoutHubtelPaymentProcess,
            @NonNull ConstraintLayout layoutHubtelTouchCashPaymentProcess,
            @NonNull ProgressBar progressBar1, @NonNull ImageView recancel,
            @NonNull View separatorHeader, @NonNull BTextView title,
            @NonNull TextView tvPaymentInProgress, @NonNull TextView tvPleaseWait,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnCancelTouchCash = btnCancelTouchCash;
        this.layoutHeader = layoutHeader;
        this.layoutHubtelPaymentProcess = layoutHubtelPaymentProcess;
        this.layoutHubtelTouchCashPaymentProcess = layoutHubtelTouchCashPaymentProcess;
        this.progressBar1 = progressBar1;
        this.recancel = recancel;
        this.separatorHeader = separatorHeader;
        this.title = title;
        this.tvPaymentInProgress = tvPaymentInProgress;
        this.tvPleaseWait = tvPleaseWait;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCryptoPaymentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no parent LayoutParams and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCryptoPaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps root as the layout's own top view rather than the parent, which
        // bind needs because it casts root to ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_crypto_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCryptoPaymentBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // Twelve lookups follow; the first one that returns null skips the rest and the
        // constructor.
        missingId: {
            id = R.id.btnCancel;
            BTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnCancelTouchCash;
            BTextView btnCancelTouchCash = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelTouchCash == null) {
                break missingId;
            }

            id = R.id.layoutHeader;
            RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = R.id.layoutHubtelPaymentProcess;
            // If the view with this id is of another class, the implicit cast throws
            // ClassCastException instead of breaking out.
            LinearLayoutCompat layoutHubtelPaymentProcess = ViewBindings.findChildViewById(rootView, id);
            if (layoutHubtelPaymentProcess == null) {
                break missingId;
            }

            id = R.id.layoutHubtelTouchCashPaymentProcess;
            ConstraintLayout layoutHubtelTouchCashPaymentProcess = ViewBindings.findChildViewById(rootView, id);
            if (layoutHubtelTouchCashPaymentProcess == null) {
                break missingId;
            }

            id = R.id.progressBar1;
            ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar1 == null) {
                break missingId;
            }

            id = R.id.recancel;
            ImageView recancel = ViewBindings.findChildViewById(rootView, id);
            if (recancel == null) {
                break missingId;
            }

            id = R.id.separatorHeader;
            View separatorHeader = ViewBindings.findChildViewById(rootView, id);
            if (separatorHeader == null) {
                break missingId;
            }

            id = R.id.title;
            BTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tvPaymentInProgress;
            TextView tvPaymentInProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentInProgress == null) {
                break missingId;
            }

            id = R.id.tvPleaseWait;
            TextView tvPleaseWait = ViewBindings.findChildViewById(rootView, id);
            if (tvPleaseWait == null) {
                break missingId;
            }

            id = R.id.webView;
            // This is the last lookup; success here means every field is available.
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // rootView is cast only here, after all children are found, so a root that is not a
            // ConstraintLayout throws ClassCastException instead of the missing-view error.
            return new ActivityCryptoPaymentBinding((ConstraintLayout) rootView, btnCancel,
                    btnCancelTouchCash, layoutHeader, layoutHubtelPaymentProcess,
                    layoutHubtelTouchCashPaymentProcess, progressBar1, recancel, separatorHeader,
                    title, tvPaymentInProgress, tvPleaseWait, webView);
        }
        // Reached only through a break, so id still holds the failed lookup's id; a missing
        // webView, for example, produces a name ending in id/webView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
