package com.fenlaza.toncab.model.mapHelper.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.fenlaza.toncab.databinding.ItemCustomAutoLocationAdapterBinding;
import com.fenlaza.toncab.model.mapHelper.model.PlaceAutoComplete;

import java.util.List;

/**
 * Address suggestions for a ListView, one row per prediction showing its description. The list is
 * used as the backing store, so clear() and addAll() change it.
 */
public class AutoCompleteAdapter extends ArrayAdapter<PlaceAutoComplete> {
    private final Activity activity;

    public AutoCompleteAdapter(Context context, List<PlaceAutoComplete> places, Activity activity) {
        super(context, 0, places);
        this.activity = activity;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ItemCustomAutoLocationAdapterBinding binding = convertView == null
                ? ItemCustomAutoLocationAdapterBinding.inflate(activity.getLayoutInflater(), parent, false)
                : ItemCustomAutoLocationAdapterBinding.bind(convertView);
        binding.tvLocationName.setText(getItem(position).getPlaceDesc());
        return binding.getRoot();
    }
}
