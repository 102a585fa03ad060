/*
 * Shows trip types as a single-choice list in which only the row whose type number equals
 * selectedTripType shows a check mark. A row tap changes that number, tells the listener and
 * redraws every row; setSelectedTripType changes it from code without calling the listener.
 */
package com.fenlaza.toncab.modules.recurringModule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.toncab.databinding.ListItemRcrngTypeBinding;
import com.fenlaza.toncab.modules.recurringModule.TripTypeChangeListener;
import com.fenlaza.toncab.modules.recurringModule.model.TripType;

import java.util.List;

public class TripTypeAdapter extends RecyclerView.Adapter<TripTypeAdapter.MyViewHolder> {
    private final Context context;
    private final List<TripType> tripTypes;
    private final TripTypeChangeListener tripTypeChangeListener;
    /**
     * Holds the type number of the chosen TripType, not a list position; it is 0 until a row is
     * tapped or setSelectedTripType is called.
     */
    private int selectedTripType;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ListItemRcrngTypeBinding binding;

        public MyViewHolder(ListItemRcrngTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(TripType dItem) {
            binding.tvTripType.setText(dItem.getTripType());
            binding.ivCheckMark.setVisibility(dItem.getType() == selectedTripType ? View.VISIBLE : View.GONE);


            binding.parentLayout.setTag(dItem);
            binding.parentLayout.setOnClickListener(v -> {
                if ((v.getTag() instanceof TripType)) {
                    TripType triptypeItem = (TripType) v.getTag();
                    if (triptypeItem != null) {
                        // Tapping the row that is already chosen does nothing, so the listener
                        // fires only on a real change.
                        if (triptypeItem.getType() == selectedTripType) return;
                        selectedTripType = triptypeItem.getType();
                        tripTypeChangeListener.onTripTypeChange(triptypeItem);
                        // A full redraw is needed because both the old and the new row change
                        // their check mark.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    public TripTypeAdapter(List<TripType> tripTypes, Context context, TripTypeChangeListener tripTypeChangeListener) {
        this.tripTypes = tripTypes;
        this.context = context;
        this.tripTypeChangeListener = tripTypeChangeListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListItemRcrngTypeBinding binding = ListItemRcrngTypeBinding.inflate(LayoutInflater.from(context), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        TripType dItem = tripTypes.get(position);
        holder.bind(dItem);
    }

    @Override
    public int getItemCount() {
        return tripTypes.size();
    }

    /**
     * Returns the first trip type whose type number equals the stored one, or null when no entry
     * has that number.
     */
    public TripType getSelectedTripType() {
        for (TripType tripType : tripTypes) {
            if (tripType.getType() == selectedTripType) {
                return tripType;
            }
        }
        return null;
    }

    public void setSelectedTripType(int tripType) {
        selectedTripType = tripType;
        notifyDataSetChanged();
    }

    public List<TripType> getTripTypes() {
        return tripTypes;
    }
}
