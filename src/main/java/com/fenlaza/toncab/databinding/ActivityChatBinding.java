/*
 * Binds the chat layout's nine required views to typed fields. The inflate overloads inflate
 * R.layout.activity_chat without attaching it during inflation, optionally add it to the parent,
 * and pass it to bind. bind looks up each id beneath the root in a fixed order and builds the
 * binding only when every view is present; the first missing id ends the lookup with a
 * NullPointerException that carries its resource name.
 */
package com.fenlaza.toncab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.utils.custom.BTextView;

public final class ActivityChatBinding implements ViewBinding {
    /**
     * The top view; bind casts the received root to LinearLayout, so the layout's top element must
     * be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout headerLayout;

    /**
     * Typed only as View, so any widget class with this id satisfies bind.
     */
    @NonNull
    public final View headerView;

    @NonNull
    public final LinearLayout layoutInternetError1;

    @NonNull
    public final LinearLayout layoutSendChat;

    @NonNull
    public final EditText messageArea;

    @NonNull
    public final RecyclerView messagesView;

    @NonNull
    public final ImageView recancel;

    @NonNull
    public final ImageView sendButton;

    @NonNull
    public final BTextView tvTitle;

    private ActivityChatBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout headerLayout, @NonNull View headerView,
            @NonNull LinearLayout layoutInternetError1, @NonNull LinearLayout layoutSendChat,
            @NonNull EditText messageArea, @NonNull RecyclerView messagesView,
            @NonNull ImageView recancel, @NonNull ImageView sendButton,
            @NonNull BTextView tvTitle) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.headerView = headerView;
        this.layoutInternetError1 = layoutInternetError1;
        this.layoutSendChat = layoutSendChat;
        this.messageArea = messageArea;
        this.messagesView = messagesView;
        this.recancel = recancel;
        this.sendButton = sendButton;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given: the root gets no parent LayoutParams and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that root is the layout's own top view; the parent only informs
        // its LayoutParams.
        View root = inflater.inflate(R.layout.activity_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChatBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        // Lookups below stop at the first failure, and any view after it in this order is never
        // searched.
        missingId: {
            id = R.id.header_layout;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.header_view;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }

            id = R.id.layoutInternetError1;
            LinearLayout layoutInternetError1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutInternetError1 == null) {
                break missingId;
            }

            id = R.id.layoutSendChat;
            LinearLayout layoutSendChat = ViewBindings.findChildViewById(rootView, id);
            if (layoutSendChat == null) {
                break missingId;
            }

            id = R.id.messageArea;
            // The found view must really be an EditText; another widget with this id makes the
            // implicit cast in this assignment throw ClassCastException.
            EditText messageArea = ViewBindings.findChildViewById(rootView, id);
            if (messageArea == null) {
                break missingId;
            }

            id = R.id.messages_view;
            RecyclerView messagesView = ViewBindings.findChildViewById(rootView, id);
            if (messagesView == null) {
                break missingId;
            }

            id = R.id.recancel;
            ImageView recancel = ViewBindings.findChildViewById(rootView, id);
            if (recancel == null) {
                break missingId;
            }

            id = R.id.sendButton;
            ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            BTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Built only after all nine lookups return non-null, so no public field of the result
            // is null; a root that is not a LinearLayout throws ClassCastException here.
            return new ActivityChatBinding((LinearLayout) rootView, headerLayout, headerView,
                    layoutInternetError1, layoutSendChat, messageArea, messagesView, recancel,
                    sendButton, tvTitle);
        }
        // getResourceName gives the id in package:type/entry form, so a missing tvTitle is
        // reported with a name ending in id/tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
