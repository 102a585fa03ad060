/*
 * Lists three feature switches, each read through the preferences object's isFeatureEnabled and
 * held in a Feature as "1" or "0". The RecyclerView adapter binds each Feature to a row and writes
 * toggles back into that Feature only, so nothing is stored while the user flips switches. Update
 * writes every feature with setFeatureEnabled, shows a toast and closes. Back closes without
 * writing.
 */
package com.fenlaza.toncab.modules.featuresControlModule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlaza.toncab.activities.BaseCompatActivity
import com.fenlaza.toncab.app.Controller
import com.fenlaza.toncab.databinding.ActivityFeaturesControlBinding
import com.fenlaza.toncab.databinding.ListItemFeatureBinding
import com.fenlaza.toncab.utils.Localizer

/**
 * Switches for the app's local features (daily booking, rental, outstation). Changes are kept on
 * screen until Update saves them to the preferences.
 */
class FeaturesControlActivity : BaseCompatActivity() {

    /** A local feature: its label, preference key and value ("1" on, "0" off). */
    class Feature(val title: String, val key: String, var value: String) {
        /**
         * Also accepts "true" in any case, though this screen only ever writes "1" or "0"; any
         * other value reads as off.
         */
        val isEnabled: Boolean get() = value == "1" || value.equals("true", true)
    }

    private lateinit var binding: ActivityFeaturesControlBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeaturesControlBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val pref = Controller.getInstance().pref
        // This one list, built in onCreate, is shared by the adapter and the Update button, which
        // is how toggled values reach the save step.
        val features = listOf(
            "k_10_s40_booking" to "app_ed", "k_9_s40_rental" to "app_er", "k_9_s40_outstation" to "app_eos"
        ).map { (label, key) -> Feature(Localizer.getLocalizerString(label), key, if (pref.isFeatureEnabled(key)) "1" else "0") }

        binding.title.text = Localizer.getLocalizerString("k_s40_app_feature")
        binding.tvAppHomeStyle.text = Localizer.getLocalizerString("k_s40_app_feature")
        binding.btnUpdate.text = Localizer.getLocalizerString("k_11_s40_submit")
        binding.recancel.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.rvFeatures.layoutManager = LinearLayoutManager(this)
        binding.rvFeatures.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(ListItemFeatureBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

            override fun getItemCount() = features.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val row = ListItemFeatureBinding.bind(holder.itemView)
                val feature = features[position]
                row.tvFeature.text = feature.title
                // Clearing the listener first means that, if setOn notifies listeners, a recycled
                // row's old listener cannot write this row's state into the feature that row
                // showed before.
                row.switchFeature.setOnToggledListener(null)
                row.switchFeature.setOn(feature.isEnabled)
                row.switchFeature.setOnToggledListener { _, isOn -> feature.value = if (isOn) "1" else "0" }
            }
        }
        binding.btnUpdate.setOnClickListener {
            // Saves all three features, changed or not, in list order.
            features.forEach { pref.setFeatureEnabled(it.key, it.isEnabled) }
            Toast.makeText(this, Localizer.getLocalizerString("k_r35_s1_updated_success"), Toast.LENGTH_SHORT).show()
            finish()
        }
    }
}
