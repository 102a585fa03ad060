/*
 * Shows navigation drawer entries from a caller-supplied list, each with an optional icon, a title
 * and an optional counter. A tap on an entry passes that NavDrawerItem to SlideMenuClickListener.
 * getNavId maps a list position to the entry's id.
 */
package com.fenlaza.toncab.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.toncab.databinding.DrawerListItemBinding;
import com.fenlaza.toncab.model.NavDrawerItem;
import com.fenlaza.toncab.utils.SlideMenuClickListener;

import java.util.ArrayList;

public class NavDrawerListAdapter extends RecyclerView.Adapter<NavDrawerListAdapter.NavDrawerViewHolder> {

    /**
     * The list is the caller's own, held by reference; the adapter never modifies it.
     */
    private final ArrayList<NavDrawerItem> navDrawerItems;
    private final Context context;
    private final SlideMenuClickListener slideMenuClickListener;

    public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems,
                                SlideMenuClickListener slideMenuClickListener) {
        this.context = context;
        this.navDrawerItems = navDrawerItems;
        this.slideMenuClickListener = slideMenuClickListener;
    }

    @NonNull
    @Override
    public NavDrawerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DrawerListItemBinding binding = DrawerListItemBinding.inflate(
                LayoutInflater.from(context), parent, false
        );
        return new NavDrawerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull NavDrawerViewHolder holder, int position) {
        final NavDrawerItem navDrawerItem = navDrawerItems.get(position);
        holder.bind(navDrawerItem);
    }

    @Override
    public int getItemCount() {
        return navDrawerItems.size();
    }

    public class NavDrawerViewHolder extends RecyclerView.ViewHolder {
        private final DrawerListItemBinding binding;

        public NavDrawerViewHolder(@NonNull DrawerListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(NavDrawerItem navDrawerItem) {
            // An icon value of -1 marks an entry with no icon; the image view is then left
            // unchanged.
            if (navDrawerItem.getIcon() != -1) {
                binding.icon.setImageResource(navDrawerItem.getIcon());
            }
            binding.title.setText(navDrawerItem.getTitle());

            // The counter is set and shown only when the item asks for it, and otherwise hidden,
            // so recycled rows never keep a stale count.
            if (navDrawerItem.getCounterVisibility()) {
                binding.counter.setText(navDrawerItem.getCount());
                binding.counter.setVisibility(View.VISIBLE);
            } else {
                binding.counter.setVisibility(View.GONE);
            }

            binding.drawerItemLayout.setOnClickListener(view -> {
                // A null listener is allowed; taps are then ignored.
                if (slideMenuClickListener != null) {
                    slideMenuClickListener.onItemClick(navDrawerItem);
                }
            });
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0..size-1.
     */
    public int getNavId(int position) {
        return navDrawerItems.get(position).getId();
    }
}
