/*
 * Shows each MapStyleItem as a row with a radio button labelled with the style name and an image
 * of its icon. onBindViewHolder hands the item at that position to the holder's bind. The adapter
 * keeps the caller's list rather than a copy of it, so flag changes the caller makes appear after
 * it notifies a change.
 */
package com.fenlaza.toncab.modules.mapStyles

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fenlaza.toncab.databinding.MapStyleItemBinding

import java.util.ArrayList

class MapStyleAdapter(private val activity: Activity, private val mapStyles: ArrayList<MapStyleItem>) :
    RecyclerView.Adapter<MapStyleAdapter.ViewHolder>() {
    class ViewHolder(val binding: MapStyleItemBinding, val activity: Activity) : RecyclerView.ViewHolder(binding.root) {
        private var selectedMap: Int? = 0
        fun bind(mapStyle: MapStyleItem) {
            binding.rbLight.text = mapStyle.styleName
            binding.ivLight.setImageResource(mapStyle.icon)
            // The checked state comes only from the item's flag, so rows hold no selection of
            // their own.
            binding.rbLight.isChecked=mapStyle.isMapSelected
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MapStyleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, activity)
    }

    override fun onBindViewHolder(mViewHolder: ViewHolder, position: Int) {
        val mapStyle = mapStyles[position]
        mViewHolder.bind(mapStyle)
    }

    override fun getItemCount() = mapStyles.size
}
