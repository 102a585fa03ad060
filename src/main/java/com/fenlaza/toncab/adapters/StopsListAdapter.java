/*
 * Shows the stops of a trip as a vertical list, each with its address and a letter label taken
 * from its stop id. The row at index 0 with stop id 0 is styled as pickup in green, with the
 * pickup time when one is available. When Utils.isDropAvailable says the trip has a drop, the last
 * row is styled as drop in red, with its time. All other rows use orange. The last row shows no
 * divider.
 */
package com.fenlaza.toncab.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.databinding.StopListItemBinding;
import com.fenlaza.toncab.model.BookingStopLocation;
import com.fenlaza.toncab.model.TripHistory;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.Utils;
import com.fenlaza.toncab.utils.UtilsKt;

import java.util.List;

public class StopsListAdapter extends RecyclerView.Adapter<StopsListAdapter.ViewHolder> {

    /**
     * Static, so one value is shared by every instance of this adapter.
     */
    public static int selectedItem = -100;
    private final List<BookingStopLocation> stopsList;
    private final Context context;
    /**
     * Used only for pickup and drop times and for the drop check; the stop rows come from
     * stopsList.
     */
    private final TripHistory tripHistory;

    public StopsListAdapter(Context aContext, List<BookingStopLocation> stopsList, TripHistory tripHistory) {
        this.stopsList = stopsList;
        this.context = aContext;
        this.tripHistory = tripHistory;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        return new ViewHolder(StopListItemBinding.inflate(layoutInflater, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        BookingStopLocation model = stopsList.get(position);
        viewHolder.bind(model, position);
    }

    @Override
    public int getItemCount() {
        return stopsList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        StopListItemBinding binding;

        public ViewHolder(StopListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(BookingStopLocation model, int currentIndex) {
            binding.txtTitle.setText(model.getAddress());
            binding.tvPoint.setText(UtilsKt.Companion.getAlphabetAtIndexForStopsList(model.getStopIdAsInt()));

            // Defaults are reset on every bind, so a recycled row never keeps an earlier row's
            // pickup or drop styling.
            binding.imageView.setColorFilter(context.getResources().getColor(R.color.orange));
            binding.msaTvDrop.setVisibility(View.GONE);
            binding.divider.setVisibility(View.VISIBLE);

            // Both conditions must hold: only a first row whose stop id is also 0 is labelled
            // pickup.
            if (model.getStopIdAsInt() == 0 && currentIndex == 0) {
                binding.msaTvDrop.setVisibility(View.VISIBLE);
                binding.imageView.setColorFilter(context.getResources().getColor(R.color.greenLight));
                // The time is appended only when the converted time is non-null and the formatted
                // text is not "nul" in any letter case; otherwise the label alone is shown.
                if (Utils.convertServerDateToAppLocalTime(tripHistory.getTripPickupTime()) != null &&
                        !Utils.convertServerDateToAppLocalTimeWithMD(tripHistory.getTripPickupTime()).equalsIgnoreCase("nul")
                ) {
                    binding.msaTvDrop.setText(
                            Localizer.getLocalizerString("k_20_s4_pick") + " @ " +
                                    Utils.convertServerDateToAppLocalTimeWithMD(tripHistory.getTripPickupTime())
                    );
                } else {
                    binding.msaTvDrop.setText(Localizer.getLocalizerString("k_20_s4_pick"));
                }
            }

            // Runs after the pickup check, so it overrides it. A single stop with id 0 on a trip
            // with a drop ends up red and labelled drop.
            if (currentIndex == stopsList.size() - 1 && Utils.isDropAvailable(tripHistory)) {
                binding.msaTvDrop.setVisibility(View.VISIBLE);
                binding.imageView.setColorFilter(context.getResources().getColor(R.color.red));
                if (Utils.convertServerDateToAppLocalTime(tripHistory.getTripDropTime()) != null &&
                        !Utils.convertServerDateToAppLocalTimeWithMD(tripHistory.getTripDropTime()).equalsIgnoreCase("nul")
                ) {
                    binding.msaTvDrop.setText(
                            Localizer.getLocalizerString("k_10_s8_drop") + " @ " +
                                    Utils.convertServerDateToAppLocalTimeWithMD(tripHistory.getTripDropTime())
                    );
                } else {
                    binding.msaTvDrop.setText(Localizer.getLocalizerString("k_10_s8_drop"));
                }
            }

            // Covers a trip with a single stop and no drop, whose only row shows no divider.
            if (currentIndex == 0 && 1 == stopsList.size() && !Utils.isDropAvailable(tripHistory)) {
                binding.divider.setVisibility(View.GONE);
            }

            // The last row gets no divider whatever the stop type, since no row follows it.
            if (currentIndex == stopsList.size() - 1) {
                binding.divider.setVisibility(View.GONE);
            }
        }
    }
}
