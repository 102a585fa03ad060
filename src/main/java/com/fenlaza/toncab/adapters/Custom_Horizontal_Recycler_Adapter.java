/*
 * Shows car categories as a horizontal list of tappable icons with names, and keeps one category
 * as the current selection. A tap on an icon stores that row's category as the selection, reports
 * the row position through NotifyCarTypeChangeCallback, then rebinds every row so only the
 * selected one gets the highlight background. Callers can also read or replace the selection.
 * clearEstimateFareModel wipes each category's fare estimate and redraws the list.
 */
package com.fenlaza.toncab.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.databinding.CustomCarCatageryLayoutBinding;
import com.fenlaza.toncab.model.CategoryActor;
import com.fenlaza.toncab.utils.NotifyCarTypeChangeCallback;

import java.util.List;

public class Custom_Horizontal_Recycler_Adapter extends RecyclerView.Adapter<Custom_Horizontal_Recycler_Adapter.HorizontalViewHolder> {

    /**
     * Holds the caller's list by reference, and getCatagories returns that same list, so outside
     * changes show after the next notify call.
     */
    List<CategoryActor> catList;
    /**
     * Matched by reference (==) in bind, so only an instance taken from catList gets highlighted;
     * an equal but separate object highlights no row.
     */
    private CategoryActor categoryActorSelected;
    Context context;
    NotifyCarTypeChangeCallback notifyCarTypeChangeCallback;

    public Custom_Horizontal_Recycler_Adapter(List<CategoryActor> catList, Context context, NotifyCarTypeChangeCallback callback, int index) {
        this.catList = catList;
        this.context = context;
        // When the list is non-empty, index must be within 0..size-1 or get throws
        // IndexOutOfBoundsException; an empty list leaves the selection null.
        this.notifyCarTypeChangeCallback = callback;
        // Default selection
        if (catList.size() > 0) {
            categoryActorSelected = catList.get(index);
        }
    }

    @NonNull
    @Override
    public HorizontalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CustomCarCatageryLayoutBinding binding = CustomCarCatageryLayoutBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new HorizontalViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull HorizontalViewHolder holder, int position) {
        CategoryActor catagory = catList.get(position);
        holder.bind(catagory);
    }

    @Override
    public int getItemCount() {
        return catList.size();
    }

    public List<CategoryActor> getCatagories() {
        return catList;
    }

    public CategoryActor getCategoryActorSelected() {
        return categoryActorSelected;
    }

    public void setCategoryActorSelected(CategoryActor categoryActorSelected) {
        // Triggers no redraw, so the highlight moves only when rows are next bound.
        this.categoryActorSelected = categoryActorSelected;
    }

    public void clearEstimateFareModel() {
        for (CategoryActor catagory : this.catList) {
            catagory.setEstimateFareModel(null);
        }
        notifyDataSetChanged();
    }

    public class HorizontalViewHolder extends RecyclerView.ViewHolder {
        private final CustomCarCatageryLayoutBinding binding;

        public HorizontalViewHolder(@NonNull CustomCarCatageryLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(CategoryActor catagory) {
            binding.tvCarCategoryName.setText(catagory.getCat_name());
            // Each view carries its row's category in its tag, so the click handler reads the item
            // the holder shows now, even after recycling.
            binding.tvCarCategoryName.setTag(catagory);
            binding.ivCarCategoryIcon1.setTag(catagory);

            binding.ivCarCategoryIcon1.setOnClickListener(view -> {
                // The selection is stored before the callback runs, so the callback can already
                // read the new choice through getCategoryActorSelected.
                categoryActorSelected = (CategoryActor) view.getTag();
                notifyCarTypeChangeCallback.notifyCarTypeChange(getBindingAdapterPosition());
                notifyDataSetChanged();
            });

            // A path that does not start with "http" in any letter case is treated as relative and
            // gets the backend base prefixed; for example "icons/sedan.png" becomes the base plus
            // "icons/sedan.png".
            String iconPath1 = "" + catagory.getCat_icon_path();
            if (!iconPath1.toLowerCase().startsWith("http")) {
                iconPath1 = "https://backend.cabservice.example/" + iconPath1;
            }
            binding.ivCarCategoryIcon1.setImageURI(iconPath1);

            // Both branches set a background, so a recycled row never keeps an earlier row's
            // highlight.
            if (categoryActorSelected == catagory) {
                binding.vSelected.setBackgroundResource(R.drawable.rounded_selected_category);
            } else {
                binding.vSelected.setBackgroundResource(com.fenlaza.toncab.R.color.transparent);
            }
        }
    }
}
