/*
 * Shows a RecyclerView list of LangModel rows, each labelled with its model's name.
 * onCreateViewHolder inflates one LanguageListsBinding per row, and onBindViewHolder passes the
 * model at that position to ViewHolder.bind. bind picks the row background and a radio drawable
 * from the model's active value and checked flag. The adapter only reads those values and never
 * changes them.
 */
package com.fenlaza.toncab.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.databinding.LanguageListsBinding;
import com.fenlaza.toncab.model.LangModel;

import java.util.List;

public class CustomLangAdapter extends RecyclerView.Adapter<CustomLangAdapter.ViewHolder> {

    public static int selectedItem = -100;
    private final List<LangModel> listData;
    private final Context context;

    public CustomLangAdapter(Context aContext, List<LangModel> listData) {
        this.listData = listData;
        this.context = aContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with the parent but attachToParent false lets the row take layout params from
        // the RecyclerView, which attaches the row itself.
        LanguageListsBinding binding = LanguageListsBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        LangModel model = listData.get(position);
        viewHolder.bind(model);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final LanguageListsBinding binding;
        public View relativeLayout;
        public TextView languagesTv;
        public ViewHolder(LanguageListsBinding binding) {
            super(binding.getRoot());  // Call the superclass constructor with the root view
            this.binding = binding;

            // Look up the item views
            relativeLayout = itemView.findViewById(R.id.relativeLayout);
            languagesTv = (TextView) itemView.findViewById(R.id.languagesTv);
        }

        public void bind(LangModel model) {

            // Bind the model data to the views
            binding.languagesTv.setText(model.getName());
            // getActive() must not be null. "0", compared ignoring case, marks the language
            // inactive and gives it the off-white background; any other value gives white.
            if (model.getActive().equalsIgnoreCase("0")) {
                binding.relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.off_white_new));
            } else {
                binding.relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.white_new));
            }
            // Inactive takes priority over checked: an inactive model shows the inactive radio
            // even if getisChecked() is true. The third argument places the drawable at the text's
            // end side.
            if (model.getActive().equalsIgnoreCase("0")) {
                binding.languagesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_radio_inactive, 0);
            } else if (model.getisChecked()) {
                binding.languagesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_radio_selected, 0);
            } else {
                binding.languagesTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bg_radio_normal, 0);
            }
        }
    }
}
