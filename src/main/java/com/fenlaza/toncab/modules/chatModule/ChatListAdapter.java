/*
 * Shows chat messages in a RecyclerView, using a right-hand layout for view type 0 and a left-hand
 * layout for view type 1. The adapter keeps the list reference it is given and reads positions,
 * types and counts straight from it. Each ViewHolder is built with exactly one of the two
 * bindings, and bind fills time, body and a sender label in whichever binding is set.
 */
package com.fenlaza.toncab.modules.chatModule;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.toncab.databinding.ChatItemLeftBinding;
import com.fenlaza.toncab.databinding.ChatItemRightBinding;
import com.fenlaza.toncab.utils.Localizer;

import java.util.ArrayList;

public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ViewHolder> {

    private final ArrayList<ChatModel> chatModels;
    private final Activity activity;

    public ChatListAdapter(Activity activity, ArrayList<ChatModel> chatModels) {
        this.activity = activity;
        this.chatModels = chatModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only types 0 and 1 build a holder; any other value returns null.
        ViewHolder viewHolder = null;

        // 0 = own message (right), 1 = other party's message (left)
        switch (viewType) {
            case 0:
                ChatItemRightBinding binding = ChatItemRightBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                viewHolder = new ViewHolder(binding);
                break;
            case 1:
                ChatItemLeftBinding leftBinding = ChatItemLeftBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                viewHolder = new ViewHolder(leftBinding);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder mViewHolder, int i) {
        ChatModel chatModel = chatModels.get(i);
        mViewHolder.bind(chatModel);
    }

    @Override
    public int getItemViewType(int position) {
        // The caller sets the type from the sender, so each item's stored type alone decides its
        // layout.
        return chatModels.get(position).getViewType();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items before it shift.
        return position;
    }

    @Override
    public int getItemCount() {
        return chatModels.size();
    }


    /**
     * The constructor used decides which binding is non-null, and bind checks the left binding
     * first.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private ChatItemRightBinding chatItemRightBinding;
        private ChatItemLeftBinding chatItemLeftBinding;

        ViewHolder(ChatItemRightBinding binding) {
            super(binding.getRoot());
            this.chatItemRightBinding = binding;
        }

        ViewHolder(ChatItemLeftBinding binding) {
            super(binding.getRoot());
            this.chatItemLeftBinding = binding;
        }

        void bind(ChatModel chatModel) {
            if (chatItemLeftBinding != null) {
                chatItemLeftBinding.time.setText(chatModel.getTime());
                chatItemLeftBinding.messageBody.setText(chatModel.getMessage());
                // The label is the localized "me" for view type 0, otherwise the stored user_name,
                // followed in parentheses by the localized rider word when is_user is true, else
                // the driver word. For example, another party's message with is_user false shows
                // its name followed by the driver word.
                chatItemLeftBinding.userName.setText(chatModel.getViewType() == 0 ? Localizer.getLocalizerString("k_s11_me") + " (" + (chatModel.isIs_user() ? Localizer.getLocalizerString("k_s5_rider") : Localizer.getLocalizerString("k_r1_s8_driver")) + ")" : chatModel.getUser_name() + " (" + (chatModel.isIs_user() ? Localizer.getLocalizerString("k_s5_rider") : Localizer.getLocalizerString("k_r1_s8_driver")) + ")");
            } else if (chatItemRightBinding != null) {
                chatItemRightBinding.time.setText(chatModel.getTime());
                chatItemRightBinding.messageBody.setText(chatModel.getMessage());
                // Same label rule as the left layout, applied to the right-hand item views.
                chatItemRightBinding.userName.setText(chatModel.getViewType() == 0 ? Localizer.getLocalizerString("k_s11_me") + " (" + (chatModel.isIs_user() ? Localizer.getLocalizerString("k_s5_rider") : Localizer.getLocalizerString("k_r1_s8_driver")) + ")" : chatModel.getUser_name() + " (" + (chatModel.isIs_user() ? Localizer.getLocalizerString("k_s5_rider") : Localizer.getLocalizerString("k_r1_s8_driver")) + ")");
            }
        }
    }

}
