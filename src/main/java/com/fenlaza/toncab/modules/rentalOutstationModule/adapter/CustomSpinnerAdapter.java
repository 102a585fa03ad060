/*
 * Renders a fixed String array for a spinner, in both the closed view and the dropdown rows, using
 * view bindings and a Karla font loaded from assets. Dropdown rows also get an explicit black text
 * color.
 */
package com.fenlaza.toncab.modules.rentalOutstationModule.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.databinding.SpinnerDropdownBinding;
import com.fenlaza.toncab.databinding.SpinnerTextBinding;

public class CustomSpinnerAdapter extends ArrayAdapter<String> {

    private final LayoutInflater inflater;
    private final String[] items;
    /**
     * Field initializers run after the super constructor, so getContext() is already set here, and
     * the font is loaded once per adapter.
     */
    private final Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Karla-Regular.ttf");

    public CustomSpinnerAdapter(Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
        inflater = LayoutInflater.from(context);
        items = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerTextBinding binding;
        // A recycled convertView is re-bound instead of being inflated again, and only the text
        // and font are reapplied.
        if (convertView == null) {
            binding = SpinnerTextBinding.inflate(inflater);
        }else{
            binding=SpinnerTextBinding.bind(convertView);
        }
        binding.spinnerTextView.setText(items[position]);
        binding.spinnerTextView.setTypeface(font);

        return binding.getRoot();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        SpinnerDropdownBinding binding;
        if (convertView == null) {
            binding = SpinnerDropdownBinding.inflate(inflater);
        }else{
            binding=SpinnerDropdownBinding.bind(convertView);
        }
        binding.spinnerTextView.setText(items[position]);
        binding.spinnerTextView.setTypeface(font);
        // Only dropdown rows set a text color; the closed view keeps its layout's color.
        binding.spinnerTextView.setTextColor(getContext().getResources().getColor(R.color.text_color_black_new));

        return binding.getRoot();
    }

}
