/*
 * Shows the days of the week as toggleable circles whose filled state is each WeekDay's own check
 * flag. Taps toggle a day only when the adapter was built as selectable, and then the listener is
 * told. Code can also fill the days from presets (weekdays, daily, none) or from a comma-separated
 * string of day indexes, and read the checked indexes back as that same kind of string.
 */
package com.fenlaza.toncab.modules.recurringModule.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.databinding.ListItemRcrngWkDyBinding;
import com.fenlaza.toncab.modules.recurringModule.WeekDayChangeListener;
import com.fenlaza.toncab.modules.recurringModule.model.WeekDay;

import java.util.ArrayList;
import java.util.List;

public class WeekDaysAdapter extends RecyclerView.Adapter<WeekDaysAdapter.MyViewHolder> {
    private final Context context;
    private final List<WeekDay> weekDays;
    private final WeekDayChangeListener weekDayChangeListener;
    /**
     * When false, row taps are ignored, while the preset and string setters still change the
     * checks.
     */
    private boolean isSelectable = false;
    private final static String TAG = WeekDaysAdapter.class.getSimpleName();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ListItemRcrngWkDyBinding binding;

        public MyViewHolder(ListItemRcrngWkDyBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(WeekDay dItem) {
            binding.tvDay.setText(dItem.getName());
            // A checked day gets the circle_image_theme background and an unchecked one gets
            // circle_image.
            binding.ivSelected.setBackgroundResource(dItem.isCheck() ? R.drawable.circle_image_theme : R.drawable.circle_image);
            binding.parentLayout.setTag(dItem);
            binding.parentLayout.setOnClickListener(v -> {
                if (!isSelectable) return;
                if ((v.getTag() instanceof WeekDay)) {
                    WeekDay wkItem = (WeekDay) v.getTag();
                    if (wkItem != null) {
                        toggleDaySelection(wkItem);
                        if (weekDayChangeListener != null) {
                            weekDayChangeListener.onWeekDayChange(wkItem);
                        }
                    }
                }
            });
        }
    }

    public WeekDaysAdapter(List<WeekDay> weekDays, Context context, boolean isSelectable, WeekDayChangeListener weekDayChangeListener) {
        this.weekDays = weekDays;
        this.context = context;
        this.weekDayChangeListener = weekDayChangeListener;
        this.isSelectable = isSelectable;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListItemRcrngWkDyBinding binding = ListItemRcrngWkDyBinding.inflate(LayoutInflater.from(context), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        WeekDay dItem = weekDays.get(position);
        holder.bind(dItem);
    }


    /**
     * Matches days by name, ignoring case, flips the first match and redraws only that row.
     */
    private void toggleDaySelection(WeekDay weekDay) {
        for (int i = 0; i < this.weekDays.size(); i++) {
            WeekDay item = this.weekDays.get(i);
            if (item.getName().equalsIgnoreCase(weekDay.getName())) {
                item.setCheck(!item.isCheck());
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return weekDays.size();
    }

    /**
     * Collects the index of each checked day in list order and joins them with commas; for
     * example, checked indexes 1, 3 and 5 give "1,3,5", and no checked day gives null rather than
     * an empty string.
     */
    public String getSelectedWeekDays() {
        List<Integer> daysIndex = new ArrayList<>();
        for (WeekDay weekDay : weekDays) {
            if (weekDay.isCheck()) {
                daysIndex.add(weekDay.getIndex());
            }
        }
        if (daysIndex.size() == 0) {
            return null;
        }
        String csv = TextUtils.join(",", daysIndex);
        if (csv.endsWith(",")) {
            csv = csv.substring(0, csv.length() - 1);
        }
        if (csv.isEmpty()) {
            return null;
        }
        return csv;
    }

    public List<WeekDay> getWeekDays() {
        return weekDays;
    }

    public void setWeekdays() {
        // Checks every day except those with index 0 and 6
        for (int i = 0; i < this.weekDays.size(); i++) {
            WeekDay item = this.weekDays.get(i);
            // Index 0 and 6 are set to unchecked here, so earlier checks on them are cleared as
            // well.
            item.setCheck(item.getIndex() != 0 && item.getIndex() != 6);
        }
        notifyDataSetChanged();
    }

    public void setDaily() {
        for (WeekDay weekDay : weekDays) {
            weekDay.setCheck(true);
        }
        notifyDataSetChanged();
    }

    public void clearAllDays() {
        for (WeekDay weekDay : weekDays) {
            weekDay.setCheck(false);
        }
        notifyDataSetChanged();
    }

    /**
     * A null, empty or "null" string returns early and keeps the current checks. Otherwise each
     * day is unchecked first and then checked if any comma-separated token equals its index, so
     * "1,3" leaves only the days with index 1 and 3 checked.
     */
    public void setSelectedDaysFromNumDays(String numDays) {
        if (numDays == null || numDays.isEmpty() || numDays.equalsIgnoreCase("null")) {
            return;
        }
        for (int i = 0; i < this.weekDays.size(); i++) {
            WeekDay item = this.weekDays.get(i);
            item.setCheck(false);
            try {
                String weekDayIndex[] = numDays.split(",");
                for (int i1 = 0; i1 < weekDayIndex.length; i1++) {
                    int dayIndex = Integer.parseInt(weekDayIndex[i1]);
                    if (item.getIndex() == dayIndex) {
                        item.setCheck(true);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "setSelectedDaysFromNumDays: " + e.getMessage(), e);
            }
        }
        notifyDataSetChanged();
    }
}
