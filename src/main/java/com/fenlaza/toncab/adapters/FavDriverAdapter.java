/*
 * Shows favourite drivers with name, category, profile photo and rating, in one of two modes fixed
 * when the adapter is built. In selection mode the remove button is hidden, and tapping a row
 * makes it the one selected driver or deselects it, then tells the listener. In the other mode row
 * taps do nothing, and each row's remove button forwards the model to the listener. Selection is
 * kept in each FavDriverModel's isSelected flag, and getSelectedFavDriver reads it back.
 * removeItem and setFavDrivers change the list and redraw every row.
 */
package com.fenlaza.toncab.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.toncab.databinding.ListItemFavDriverBinding;
import com.fenlaza.toncab.model.Driver;
import com.fenlaza.toncab.modules.favDriverModule.FavDriverModel;
import com.fenlaza.toncab.modules.favDriverModule.FavouriteDriversActivity;
import com.fenlaza.toncab.utils.Localizer;

import java.util.ArrayList;
import java.util.List;

public class FavDriverAdapter extends RecyclerView.Adapter<FavDriverAdapter.MyViewHolder> {

    /**
     * The empty list is only a starting value; the constructor always overwrites it with the
     * caller's list, which is held by reference.
     */
    private List<FavDriverModel> favDrivers = new ArrayList<>();
    private final Context context;
    private boolean isForSelection = false;
    private final FavouriteDriversActivity.FavouriteListener favouriteListener;

    public FavDriverAdapter(List<FavDriverModel> favDrivers, Context context,
                            boolean isForSelection, FavouriteDriversActivity.FavouriteListener favouriteListener) {
        this.favDrivers = favDrivers;
        this.context = context;
        this.isForSelection = isForSelection;
        this.favouriteListener = favouriteListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListItemFavDriverBinding binding = ListItemFavDriverBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        FavDriverModel favDriver = favDrivers.get(position);
        holder.bind(favDriver);
    }

    /**
     * Clears every flag, so at most one driver is selected after a tap.
     */
    private void deselectOtherDrivers() {
        for (FavDriverModel favDriver : favDrivers) {
            favDriver.isSelected = false;
        }
    }

    @Override
    public int getItemCount() {
        return favDrivers.size();
    }

    /**
     * Removes the first element equal to the argument, using FavDriverModel.equals; nothing
     * changes if none matches, but the list still redraws.
     */
    public void removeItem(FavDriverModel favDriver) {
        favDrivers.remove(favDriver);
        notifyDataSetChanged();
    }

    public void setFavDrivers(List<FavDriverModel> list) {
        this.favDrivers = list;
        notifyDataSetChanged();
    }

    /**
     * Returns the driver of the first selected model, or null when nothing is selected or the list
     * is empty.
     */
    public Driver getSelectedFavDriver() {
        for (FavDriverModel favDriver : favDrivers) {
            if (favDriver.isSelected) {
                return favDriver.getDriver();
            }
        }
        return null;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ListItemFavDriverBinding binding;

        public MyViewHolder(@NonNull ListItemFavDriverBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(FavDriverModel favDriver) {
            // Rows without a model or driver are cleared and keep no click handlers.
            if (favDriver == null || favDriver.getDriver() == null) {
                binding.tvName.setText("");
                binding.tvCategory.setText("");
                binding.ivProfile.setImageURI((String) null);
                binding.ratingBar1.setRating(0);
                binding.ivSelected.setVisibility(View.GONE);
                binding.btnRemove.setVisibility(View.GONE);
                binding.getRoot().setTag(null);
                binding.getRoot().setOnClickListener(null);
                binding.btnRemove.setOnClickListener(null);
                return;
            }

            binding.tvName.setText(favDriver.getDriver().getD_name(false));
            binding.tvCategory.setText(favDriver.getDriver().getCatName());
            // The fixed image host is always prefixed, with no check for a full URL as in the
            // category adapters.
            binding.ivProfile.setImageURI("https://images.cabservice.example/originals/" + favDriver.getDriver().getD_profile_image_path());
            // A missing rating shows as 0; a non-numeric rating string makes parseFloat throw
            // NumberFormatException.
            float rating = 0;
            if (favDriver.getDriver().getD_rating() != null) {
                rating = Float.parseFloat(favDriver.getDriver().getD_rating());
            }

            binding.btnRemove.setText(Localizer.getLocalizerString("k_s10_fav_remv"));
            // In selection mode only tapping is offered, so the remove button is hidden.
            binding.btnRemove.setVisibility(isForSelection ? View.GONE : View.VISIBLE);
            binding.ivSelected.setVisibility(favDriver.isSelected ? View.VISIBLE : View.GONE);
            binding.ratingBar1.setRating(rating);
            binding.getRoot().setTag(favDriver);

            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isForSelection) {
                        // The old state is captured before deselectOtherDrivers clears it. With A
                        // selected, tapping A leaves nothing selected, while tapping B makes only
                        // B selected.
                        boolean isCurrentlySelected = favDriver.isSelected;
                        deselectOtherDrivers();
                        favDriver.isSelected = !isCurrentlySelected;
                        // A full redraw is needed because the tap may clear the check mark on
                        // another row.
                        notifyDataSetChanged();
                        if (favouriteListener != null) {
                            // The listener runs after the flags change, so getSelectedFavDriver
                            // already returns the new choice.
                            favouriteListener.onItemClicked(favDriver);
                        }
                    }
                }
            });

            binding.btnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button does not remove the row itself; the listener must call removeItem
                    // or setFavDrivers to change the list.
                    if (favouriteListener != null) {
                        favouriteListener.onRemoveClicked(favDriver);
                    }
                }
            });
        }
    }
}
