/*
 * Feeds a spinner from a list of City entries and shows only each entry's city_name, left-aligned
 * and vertically centred, in both the closed view and the dropdown. The SpinnerTextCurrencyBinding
 * row also holds code and separator views, and every bind hides them with GONE. Rows are indexed
 * from this class's own citiesCountryCode list, not ArrayAdapter storage. Callers read the chosen
 * entry back through getCityId or getCountryCode using the spinner position.
 */
package com.fenlaza.toncab.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.databinding.SpinnerTextCurrencyBinding;
import com.fenlaza.toncab.model.City;

import java.util.ArrayList;
import java.util.List;

public class CurrencyAdapter extends ArrayAdapter<String> {
    private final LayoutInflater inflater;
    private List<City> citiesCountryCode = new ArrayList<>();
    /**
     * Field initializers run after super(context, resource), so getContext() already returns the
     * passed context when the font asset is loaded.
     */
    private final Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Karla-Regular.ttf");

    /**
     * Takes any List, where CountryCodeAdapter requires an ArrayList; resource goes to
     * ArrayAdapter, while rows are inflated from the binding.
     */
    public CurrencyAdapter(Context context, int resource, List<City> citiesCountryCode) {
        super(context, resource);
        this.inflater = LayoutInflater.from(context);
        this.citiesCountryCode = citiesCountryCode;
    }

    @Override
    public int getCount() {
        // The spinner's item count follows citiesCountryCode, because ArrayAdapter's own list
        // stays empty.
        return citiesCountryCode.size(); // Total number of items
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerTextCurrencyBinding binding;

        if (convertView != null) {
            binding = SpinnerTextCurrencyBinding.bind(convertView);
        } else {
            // Initialize the binding with the inflater
            binding = SpinnerTextCurrencyBinding.inflate(inflater);
            binding.spinnerSeprator.setTypeface(font);
            binding.spinnerCountryCode.setTypeface(font);
            binding.spinnerCountryName.setTypeface(font);

        }
        // Visibility and gravity are set on every call, not only after inflation, so a recycled
        // row ends up in the same state whatever it held before.
        binding.spinnerCountryCode.setVisibility(View.GONE);
        binding.spinnerSeprator.setVisibility(View.GONE);
        binding.spinnerCountryName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        // Only the name is shown
        binding.spinnerCountryName.setText(String.format("%s", citiesCountryCode.get(position).getCity_name()));

        // Apply typeface directly to the TextViews
        binding.spinnerCountryCode.setTypeface(font);
        binding.spinnerSeprator.setTypeface(font);
        binding.spinnerCountryName.setTypeface(font);


        return binding.getRoot(); // Return the root view of the binding
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        SpinnerTextCurrencyBinding binding;
        if (convertView != null) {
            binding = SpinnerTextCurrencyBinding.bind(convertView);
        } else {
            // Initialize the binding with the inflater
            binding = SpinnerTextCurrencyBinding.inflate(inflater);
            binding.spinnerSeprator.setTypeface(font);
            binding.spinnerCountryCode.setTypeface(font);
            binding.spinnerCountryName.setTypeface(font);

        }

        // Accessing views directly from the binding instance
        binding.spinnerCountryCode.setVisibility(View.GONE);
        // The dropdown row gets the same layout as the closed view: only the name is visible.
        binding.spinnerSeprator.setVisibility(View.GONE);
        binding.spinnerCountryName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

        // Only the name is shown
        binding.spinnerCountryName.setText(String.format("%s", citiesCountryCode.get(position).getCity_name()));

        // Apply typeface directly to the TextViews
        binding.spinnerCountryCode.setTypeface(font);
        binding.spinnerCountryName.setTypeface(font);
        binding.spinnerSeprator.setTypeface(font);

        // Dropdown rows also get an explicit text colour, including the hidden code and separator
        // views.
        binding.spinnerSeprator.setTextColor(getContext().getResources().getColor(R.color.text_color_black_new));
        binding.spinnerCountryCode.setTextColor(getContext().getResources().getColor(R.color.text_color_black_new));
        binding.spinnerCountryName.setTextColor(getContext().getResources().getColor(R.color.text_color_black_new));
        return binding.getRoot();
    }

    /**
     * The position must be within 0..getCount()-1, or the list get throws
     * IndexOutOfBoundsException.
     */
    public String getCityId(int position) {
        return citiesCountryCode.get(position).getCity_id();
    }

    public String getCountryCode(int position) {
        // Returns the country code even though no row displays it.
        return citiesCountryCode.get(position).getCountry_code();
    }

    /**
     * The list is kept by reference and must be non-null, because getCount calls size() on it.
     */
    public void setCountryCodes(List<City> citiesCountryCode) {
        // Replace the list with the new data
        this.citiesCountryCode = citiesCountryCode;
        notifyDataSetChanged(); // Notify the adapter that data has changed
    }
}
