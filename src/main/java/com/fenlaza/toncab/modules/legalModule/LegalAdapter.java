/*
 * Binds each LegalOption to one row that shows its title. Rows are created from the item binding
 * with the click listener the activity passed in. Binding stores the option as the row's tag,
 * which is how that listener finds the tapped entry. The adapter reads the list it was given by
 * reference; setLegalOptions swaps in another list and redraws every row.
 */
package com.fenlaza.toncab.modules.legalModule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.toncab.databinding.LegalOptionsItemBinding;

import java.util.ArrayList;

public class LegalAdapter extends RecyclerView.Adapter<LegalAdapter.MyViewHolder> {
    private ArrayList<LegalOption> legalOptions;
    Context context;
    private final View.OnClickListener legalClickListener;

    public LegalAdapter(ArrayList<LegalOption> legalOptions, Context context, View.OnClickListener legalClickListener) {
        this.legalOptions = legalOptions;
        this.context = context;
        this.legalClickListener = legalClickListener;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent because the RecyclerView adds the row itself.
        LegalOptionsItemBinding binding = LegalOptionsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding, legalClickListener);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Holders are recycled, so the tag is set again on every bind; otherwise a reused row
        // would report the option it showed before.
        holder.bind(legalOptions.get(position));
    }

    @Override
    public int getItemCount() {
        return legalOptions.size();
    }

    /**
     * notifyDataSetChanged redraws all rows, since nothing here tracks which entries changed.
     */
    public void setLegalOptions(ArrayList<LegalOption> legalOptions) {
        this.legalOptions = legalOptions;
        notifyDataSetChanged();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private final LegalOptionsItemBinding binding;
        View.OnClickListener legalClickListener;

        public MyViewHolder(LegalOptionsItemBinding binding, View.OnClickListener legalClickListener) {
            super(binding.getRoot());
            this.binding = binding;
            this.legalClickListener = legalClickListener;
        }

        /**
         * The listener is the same instance for every row; only the tag set here tells rows apart.
         */
        public void bind(LegalOption legalOption) {
            binding.title.setText(legalOption.getTitle());
            binding.getRoot().setTag(legalOption);
            binding.getRoot().setOnClickListener(legalClickListener);
        }
    }
}
