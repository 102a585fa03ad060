/*
 * Lists rental packages as hour and kilometre tiles, tracks one selection by package name, and
 * reports taps to a PackageChangeListener. A click stores the tapped package's name and notifies
 * the listener. It then rebinds every row so each one compares its name with the stored one to
 * choose the highlighted or plain background.
 */
package com.fenlaza.toncab.modules.rentalOutstationModule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.databinding.ListItemPackagesBinding;
import com.fenlaza.toncab.model.City;
import com.fenlaza.toncab.modules.rentalOutstationModule.PackageChangeListener;
import com.fenlaza.toncab.modules.rentalOutstationModule.model.PackageCat;

import java.util.ArrayList;

public class PackagesAdapter extends RecyclerView.Adapter<PackagesAdapter.MyViewHolder> {
    /**
     * Selection is stored as a name, not an index, so it survives list replacement, and packages
     * sharing a name (ignoring case) highlight together.
     */
    private String packageCatSelected;
    private final Context context;
    private ArrayList<PackageCat> catList;
    private final City city;

    private final PackageChangeListener packageChangeListener;

    public PackagesAdapter(ArrayList<PackageCat> packagesCat,
                             Context context, City city,
                             PackageChangeListener packageChangeListener, int maxSelected) {
        this.catList = packagesCat;
        this.context = context;
        this.city = city;
        this.packageChangeListener = packageChangeListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListItemPackagesBinding binding = ListItemPackagesBinding.inflate(LayoutInflater.from(context), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(position);
    }


    @Override
    public int getItemCount() {
        return catList.size();
    }

    /**
     * Returns null on an empty list so callers can preselect a default without bounds checks.
     */
    public PackageCat getFirstItem() {
        return catList.size()>0?catList.get(0):null;
    }

    /**
     * The selected name is kept, so the highlight stays if the new list holds a package with that
     * name.
     */
    public void setPackages(ArrayList<PackageCat> packageCats) {
        this.catList = packageCats;
        notifyDataSetChanged();
    }

    /**
     * Returns the first package whose name matches ignoring case, or null when nothing is selected
     * or the name is absent.
     */
    public PackageCat getPackageSelected() {
        for (PackageCat cat:catList){
            if(cat.getName().equalsIgnoreCase(packageCatSelected)){
                return cat;
            }
        }
        return null;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ListItemPackagesBinding binding;

        public MyViewHolder(@NonNull ListItemPackagesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(int position) {
            PackageCat packageCat = catList.get(position);
            binding.startGap.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            binding.endGap.setVisibility(position == getItemCount() - 1 ? View.VISIBLE : View.GONE);

            // The units " hr" and " km" are fixed text appended to the raw strings.
            binding.tvTime.setText(packageCat.getHours()+" hr");
            binding.tvDistance.setText(packageCat.getDistance()+" km");
            binding.parentLayout.setTag(packageCat);

            // Tapping the already selected package selects it again and notifies the listener
            // again; there is no deselect.
            binding.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() instanceof PackageCat) {
                        PackageCat packageCat = (PackageCat) v.getTag();
                        packageCatSelected = packageCat.getName();
                        packageChangeListener.onPackageChange(packageCat);
                        notifyDataSetChanged();
                    }
                }
            });
           
            // Every row is compared on each bind because the click handler rebinds the whole list.
            if(packageCatSelected!=null&& packageCatSelected.equalsIgnoreCase(packageCat.getName())){
                binding.parentLayout.setBackgroundResource(R.drawable.rounded_selected);
            }else {
                binding.parentLayout.setBackgroundResource(R.drawable.rounded_not_selected);
            }
        }
    }
}
