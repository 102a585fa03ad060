/*
 * Lists car categories, each with an icon, a name and three fare amounts: base fare, per km and
 * per minute. Controller formats each amount for the city given to the adapter. The adapter passes
 * the city id to every holder it creates. Tapping a row's header shows or hides that row's fare
 * details. setLegalOptions swaps in a new list and redraws all rows.
 */
package com.fenlaza.toncab.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.FareInfoItemBinding;
import com.fenlaza.toncab.model.CategoryActor;
import com.fenlaza.toncab.utils.Localizer;

import java.util.List;

public class FareInfoAdapter extends RecyclerView.Adapter<FareInfoAdapter.MyViewHolder> {

    private List<CategoryActor> categories;
    Context context;
    /**
     * Fixed for the adapter's lifetime; every amount in every row is formatted with this city.
     */
    private final String city_id;

    public FareInfoAdapter(List<CategoryActor> categories, Context context, String city_id) {
        this.categories = categories;
        this.context = context;
        this.city_id = city_id;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FareInfoItemBinding binding = FareInfoItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new MyViewHolder(binding, city_id);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        CategoryActor category = categories.get(position);
        holder.bind(category);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public void setLegalOptions(List<CategoryActor> list) {
        // Replaces the reference rather than copying, then redraws every row.
        this.categories = list;
        notifyDataSetChanged();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        private final FareInfoItemBinding binding;
        private final String city_id;

        public MyViewHolder(@NonNull FareInfoItemBinding binding, String city_id) {
            super(binding.getRoot());
            this.binding = binding;
            this.city_id = city_id;
            // The labels depend only on the localizer and not on row data, so they are set once
            // per holder when it is created, not on each bind.
            setFareDetailsLocalizeData();
        }

        private void setFareDetailsLocalizeData() {

            binding.text1.setText(Localizer.getLocalizerString("k_r64_s3_base_fare"));
            binding.text3.setText(Localizer.getLocalizerString("k_r65_s3_fare_per_km"));
            binding.text4.setText(Localizer.getLocalizerString("k_r66_s3_fare_per_min"));
        }

        public void bind(CategoryActor category) {
            binding.title.setText(category.getCat_name());

            // Three values count as no icon: null, blank after trimming, or the literal text
            // "null". Each of them clears the image.
            if (category.getCat_icon_path() == null ||
                    category.getCat_icon_path().trim().equals("") ||
                    category.getCat_icon_path().equals("null")) {
                binding.icon.setImageURI((Uri) null);
            } else {
                String iconPath = "" + category.getCat_icon_path();
                // Relative paths get the backend base prefixed; a path already starting with
                // "http" in any letter case is used as is.
                if (!iconPath.toLowerCase().startsWith("http")) {
                    iconPath = "https://backend.cabservice.example/" + iconPath;
                }
                binding.icon.setImageURI(iconPath);
            }

            // Controller is a shared singleton. The same formatter and city id apply to all three
            // amounts.
            Controller controller = Controller.getInstance();
            binding.estFare.setText(
                    controller.formatAmmountWithCurrencyUnit(category.getCat_base_price(), city_id)
            );
            binding.estFarePerKm.setText(
                    controller.formatAmmountWithCurrencyUnit(category.getCat_fare_per_km(), city_id)
            );
            binding.estFarePerMin.setText(
                    controller.formatAmmountWithCurrencyUnit(category.getCat_fare_per_min(), city_id)
            );

            // The open or closed state lives only in the details view's visibility. bind never
            // sets it, and the model does not store it.
            binding.layoutCategory.setOnClickListener(view -> {
                if (binding.layoutInfo.getVisibility() == View.VISIBLE) {
                    binding.layoutInfo.setVisibility(View.GONE);
                } else {
                    binding.layoutInfo.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
