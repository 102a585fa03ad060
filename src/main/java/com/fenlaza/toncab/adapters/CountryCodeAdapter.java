/*
 * Feeds a spinner from a list of City entries. The closed spinner shows a row's country code with
 * a leading plus, and the open dropdown shows "code | name". The entry at position 0 shows only
 * its city_name in both views. All rows come from citiesCountryCode rather than from
 * ArrayAdapter's own storage, which the constructor leaves empty, so the count, both view methods
 * and the getters all index that one list.
 */
package com.fenlaza.toncab.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.databinding.SpinnerTextCcBinding;
import com.fenlaza.toncab.model.City;

import java.util.ArrayList;

public class CountryCodeAdapter extends ArrayAdapter<String> {
    private final LayoutInflater inflater;
    private ArrayList<City> citiesCountryCode = new ArrayList<>();
    /**
     * Field initializers run after the super constructor call, so getContext() here already
     * returns the context that was passed in. The font is loaded once per adapter.
     */
    private final Typeface font = Typeface.createFromAsset(getContext().getAssets(), "Karla-Regular.ttf");

    public CountryCodeAdapter(Context context, int resource, ArrayList<City> citiesCountryCode) {
        super(context, resource);
        this.inflater = LayoutInflater.from(context);
        this.citiesCountryCode = citiesCountryCode;
    }

    @Override
    public int getCount() {
        // The spinner's size comes from citiesCountryCode. Without this override, ArrayAdapter
        // would report zero items.
        return citiesCountryCode.size(); // Total number of items
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerTextCcBinding binding;

        // A recycled row is rebound instead of inflated. All three texts are written again below,
        // so nothing from the row's previous position remains.
        if (convertView != null) {
            binding = SpinnerTextCcBinding.bind(convertView);
        } else {
            // Initialize the binding with the inflater
            binding = SpinnerTextCcBinding.inflate(inflater);
            binding.spinnerSeprator.setTypeface(font);
            binding.spinnerCountryCode.setTypeface(font);
            binding.spinnerCountryName.setTypeface(font);

        }

        // Accessing views directly from the binding instance
        if (position == 0) {
            // Position 0 shows its city_name with no plus sign and empty side views.
            binding.spinnerCountryCode.setText(String.format("%s", citiesCountryCode.get(position).getCity_name()));
            binding.spinnerSeprator.setText("");
            binding.spinnerCountryName.setText("");
        } else {
            // Every other position shows only the code; for example, country_code "44" displays as
            // "+44".
            binding.spinnerCountryCode.setText(String.format("+%s", citiesCountryCode.get(position).getCountry_code()));
            binding.spinnerSeprator.setText("");
            binding.spinnerCountryName.setText("");
        }

        // Apply typeface directly to the TextViews
        binding.spinnerCountryCode.setTypeface(font);
        binding.spinnerSeprator.setTypeface(font);
        binding.spinnerCountryName.setTypeface(font);

        return binding.getRoot(); // Return the root view of the binding
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        SpinnerTextCcBinding binding;
        if (convertView != null) {
            binding = SpinnerTextCcBinding.bind(convertView);
        } else {
            // Initialize the binding with the inflater
            binding = SpinnerTextCcBinding.inflate(inflater);
            binding.spinnerSeprator.setTypeface(font);
            binding.spinnerCountryCode.setTypeface(font);
            binding.spinnerCountryName.setTypeface(font);

        }

        // Accessing views directly from the binding instance
        if (position == 0) {
            // First entry shows only its name
            binding.spinnerCountryCode.setText(String.format("%s", citiesCountryCode.get(position).getCity_name()));
            binding.spinnerCountryName.setText("");
            binding.spinnerSeprator.setText("");
        } else {
            // Other entries show "code | name"
            binding.spinnerCountryCode.setText(String.format("%s", citiesCountryCode.get(position).getCountry_code()));
            // The dropdown omits the plus: country_code "44" reads "44 | " followed by the city
            // name.
            binding.spinnerCountryName.setText(String.format("%s", citiesCountryCode.get(position).getCity_name()));
            binding.spinnerSeprator.setText(" | ");
        }


        // Apply typeface directly to the TextViews
        binding.spinnerCountryCode.setTypeface(font);
        binding.spinnerCountryName.setTypeface(font);
        binding.spinnerSeprator.setTypeface(font);

        // Only dropdown rows get an explicit text colour here; the closed view keeps the colour
        // its layout gives.
        binding.spinnerSeprator.setTextColor(getContext().getResources().getColor(R.color.text_color_black_new));
        binding.spinnerCountryCode.setTextColor(getContext().getResources().getColor(R.color.text_color_black_new));
        binding.spinnerCountryName.setTextColor(getContext().getResources().getColor(R.color.text_color_black_new));
        return binding.getRoot();
    }

    /**
     * The position must lie in 0..getCount()-1, or the list get throws IndexOutOfBoundsException.
     */
    public String getCityId(int position) {
        return citiesCountryCode.get(position).getCity_id();
    }

    public String getCountryCode(int position) {
        return citiesCountryCode.get(position).getCountry_code();
    }

    /**
     * The given list is stored by reference and must not be null, since getCount calls size() on
     * it. notifyDataSetChanged then makes the spinner redraw with the new count.
     */
    public void setCountryCodes(ArrayList<City> citiesCountryCode) {
        // Replace the list with the new data
        this.citiesCountryCode = citiesCountryCode;
        notifyDataSetChanged(); // Notify the adapter that data has changed
    }
}
