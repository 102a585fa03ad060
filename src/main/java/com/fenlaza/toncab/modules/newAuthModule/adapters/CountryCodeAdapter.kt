/*
 * Backs a country-code dropdown as an ArrayAdapter whose count, items, ids and rows all come from
 * filteredList rather than the base adapter's own storage. filteredList starts as the same object
 * as countryCodes. setItems refills that list in place, while the filter builds a new matching
 * list in performFiltering and swaps it in through publishResults. Rows show flag, dialling code
 * and name, and getItem yields a short label string.
 */
package com.fenlaza.toncab.modules.newAuthModule.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter

import androidx.recyclerview.widget.DiffUtil

import com.fenlaza.toncab.databinding.ItemCountryCodeBinding
import com.fenlaza.toncab.model.CountryCode

import java.util.Locale

import okhttp3.internal.toLongOrDefault

class CountryCodeAdapter (
    val mContext: Context,
    val resource: Int,
    val countryCodes: MutableList<CountryCode>
) : ArrayAdapter<String>(mContext, resource) {

    /**
     * Starts as the very same list object as countryCodes, so changes to countryCodes show through
     * until a filter result replaces it with a separate list.
     */
    private var filteredList: List<CountryCode> = countryCodes

    override fun getCount(): Int {
        return filteredList.size
    }

    override fun getItem(position: Int): String {
        // Builds labels from the uppercased codeStr and the raw code, so codeStr "gb" with code
        // "44" gives "GB (+44)".
        val code = filteredList[position].codeStr.uppercase(Locale.getDefault())
        val countryStringBuilder = StringBuilder()
            .append("$code (+${filteredList[position].code})")

        return countryStringBuilder.toString()
    }

    fun getItemObject(position: Int): CountryCode{
        return filteredList[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is the numeric dialling code, and a code that does not parse as a Long gives 0,
        // so ids need not be unique.
        return filteredList[position].code.toLongOrDefault(0L)
    }

    @SuppressLint("InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Requires an Activity context, because any other Context makes this cast throw
        // ClassCastException.
        val inflater = (mContext as Activity).layoutInflater
        // Binds to the recycled row when one is given instead of inflating a new one.
        val binding = if (convertView == null) {
            ItemCountryCodeBinding.inflate(inflater, parent, false)
        } else {
            ItemCountryCodeBinding.bind(convertView)
        }

        // A failure while filling the row is only printed, and the row is still returned, possibly
        // showing contents from its previous use.
        try {
            val countryCode: CountryCode = filteredList[position]
            val countryName = countryCode.title
            val code = countryCode.codeStr.uppercase(Locale.getDefault())
            val countryStringBuilder = StringBuilder()
                .append(countryName)
                .append(" ")
                .append("($code)")

            // Hides the divider on the first row so no line is drawn above the first entry.
            if (position == 0)
                binding.preferenceDivider.visibility = View.INVISIBLE
            else
                binding.preferenceDivider.visibility = View.VISIBLE

            binding.textViewCode.text = "+${countryCode.code}"
            binding.textViewCountryName.text = countryCode.title
            binding.imageFlag.setImageResource(countryCode.iconResId)

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return binding.root
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(tempCountryCodes: List<CountryCode>?) {
        // Resetting filteredList to countryCodes drops any earlier filter result, and null input
        // leaves the adapter empty.
        countryCodes.clear()
        filteredList = countryCodes
        tempCountryCodes?.let {
            countryCodes.addAll(it)
        }
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return countryCodeFilter
    }

    private val countryCodeFilter: Filter = object : Filter() {
        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            // This local list shadows the field of the same name, and it is the list that gets
            // published.
            val filteredList: MutableList<CountryCode> = ArrayList()
            // A null or empty query yields a new list containing every country.
            if (charSequence == null || charSequence.isEmpty()) {
                filteredList.addAll(countryCodes)
            } else {
                for (item in countryCodes) {
                    // A query that starts with + matches only dialling codes, as substrings of
                    // "+code": "+4" matches 44 and 49 but not 34.
                    if (charSequence.startsWith("+")) {
                        if ("+${item.code.lowercase(Locale.getDefault())}".contains(charSequence, true))
                            filteredList.add(item)

                    } else {
                        // Otherwise a case-insensitive substring of code, codeStr or title is
                        // enough, so "44" finds code 44 and "de" finds codeStr "de" or any title
                        // containing "de".
                        if (item.code.lowercase(Locale.getDefault()).contains(charSequence, true)
                            || item.codeStr.lowercase(Locale.getDefault()).contains(charSequence, true)
                            || item.title.lowercase(Locale.getDefault()).contains(charSequence, true)) {
                            filteredList.add(item)
                        }
                    }
                }
            }

            val filterResults = FilterResults()
            filterResults.values = filteredList
            return filterResults
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(constraint: CharSequence?, filterResults: FilterResults?) {
            // Runs after performFiltering and replaces only the field, so filtering never alters
            // countryCodes itself.
            filteredList = (filterResults?.values as MutableList<CountryCode>)
            notifyDataSetChanged()
        }
    }

    /**
     * A DiffUtil callback for string items: the same item means the same String instance, and the
     * same contents means equal text.
     */
    class comparator : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }
}
