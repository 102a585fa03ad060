/*
 * Shows place suggestions for a location field in a RecyclerView. On each bind, a row's text comes
 * from the place description and its tag is a new AutoCompleteAddress built from that place and
 * this adapter's pickup flag. Every row shares the one listener set through setOnClickListener, so
 * the screen tells taps apart only by reading the tag.
 */
package com.fenlaza.toncab.modules.rentalOutstationModule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.toncab.databinding.ItemCustomAutoLocationAdapterBinding;
import com.fenlaza.toncab.model.mapHelper.model.PlaceAutoComplete;
import com.fenlaza.toncab.modules.rentalOutstationModule.model.AutoCompleteAddress;

import java.util.List;

/**
 * Place suggestions under a pickup or drop field. Each row's tag is an AutoCompleteAddress, which
 * the click listener given by the screen reads.
 */
public class AutoCompleteLocationAdapter extends RecyclerView.Adapter<AutoCompleteLocationAdapter.MyViewHolder> {
    private final Context context;
    private final List<PlaceAutoComplete> places;
    /**
     * One flag for the whole adapter: every row it binds belongs to the same field.
     */
    private final boolean isPickup;
    /**
     * Applied at bind time, so rows bound before a change keep the old listener until they are
     * bound again.
     */
    private View.OnClickListener onClickListener;

    public AutoCompleteLocationAdapter(Context context, List<PlaceAutoComplete> places, boolean isPickup) {
        this.context = context;
        // The caller's list is held as given, not copied; changes to it show up only after the
        // adapter is notified.
        this.places = places;
        this.isPickup = isPickup;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(ItemCustomAutoLocationAdapterBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        PlaceAutoComplete place = places.get(position);
        holder.binding.tvLocationName.setText(place.getPlaceDesc());
        // A new tag on every bind means a recycled row never carries an earlier row's address.
        holder.binding.getRoot().setTag(new AutoCompleteAddress(place, isPickup));
        holder.binding.getRoot().setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return places == null ? 0 : places.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        final ItemCustomAutoLocationAdapterBinding binding;

        MyViewHolder(ItemCustomAutoLocationAdapterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
