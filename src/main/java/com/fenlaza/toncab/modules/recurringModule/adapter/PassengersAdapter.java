/*
 * Shows passengers in a RecyclerView either as a checkable list or as a plain list whose rows
 * report clicks to a listener, chosen once by the constructor's isSelectable flag. Selection lives
 * in each Passenger's own selected flag rather than in the adapter, so getPassengers,
 * getSelectedPassengers and the JSON string all read the same objects the rows toggle. Callers can
 * preload selection with setSelectedPassengers or the two-argument setPassengers, which match
 * passengers by id.
 */
package com.fenlaza.toncab.modules.recurringModule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.databinding.ListItemPassengersBinding;
import com.fenlaza.toncab.modules.recurringModule.PassengerSelectionListener;
import com.fenlaza.toncab.modules.recurringModule.model.Passenger;
import com.fenlaza.toncab.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PassengersAdapter extends RecyclerView.Adapter<PassengersAdapter.MyViewHolder> {
    private final Context context;
    /**
     * Not final: both setPassengers overloads swap in a new list, and every row lookup reads this
     * field at bind or click time.
     */
    private List<Passenger> passengers;
    /**
     * Fixed for the adapter's life; it decides whether a row shows a checkbox and toggles on tap,
     * or shows an arrow and only reports the click.
     */
    private final boolean isSelectable;
    private final PassengerSelectionListener passengerSelectionListener;

    /**
     * Returns null for an empty list instead of "[]", so callers can tell that nothing is
     * selected; otherwise it returns a Gson JSON array of the full Passenger objects.
     */
    public static String getSelectedPassengersString(List<Passenger> passengers) {
        if (passengers.size() == 0) {
            return null;
        }
        return new Gson().toJson(passengers);
    }

    public PassengersAdapter(List<Passenger> passengers, Context context, boolean isSelectable, PassengerSelectionListener passengerSelectionListener) {
        this.passengers = passengers;
        this.context = context;
        this.isSelectable = isSelectable;
        this.passengerSelectionListener = passengerSelectionListener;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private final ListItemPassengersBinding binding;

        public MyViewHolder(ListItemPassengersBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(int position) {
            Passenger dItem = passengers.get(position);
            // Utils.getAge can give a negative value, which is shown as 0 so the label never reads
            // like "(x/-2)".
            int age = Utils.getAge(dItem.getDate_birth());
            if (age < 0) {
                age = 0;
            }


            // The label has the form "Name Surname (gender/age)", with the gender text localized
            // by Utils.
            binding.tvPsngrName.setText(String.format("%s %s (%s/%s)", dItem.getName(), dItem.getSurname(), Utils.getGenderLocalizedTextFromValue(dItem.getGender()), age));
            binding.cbSelectPsngr.setVisibility(isSelectable ? View.VISIBLE : View.GONE);
            binding.ivRightArrow.setVisibility(isSelectable ? View.GONE : View.VISIBLE);
            binding.cbSelectPsngr.setChecked(dItem.isSelected());

            // Rows alternate colors by adapter position: positions 1, 3, 5 use wallet_odd and 0,
            // 2, 4 use wallet_even.
            if (position % 2 == 1) {
                binding.getRoot().setBackgroundColor((binding.getRoot().getContext().getResources().getColor(R.color.wallet_odd)));
            } else {
                binding.getRoot().setBackgroundColor((binding.getRoot().getContext().getResources().getColor(R.color.wallet_even)));
            }

            // The Passenger is stored as the view's tag so the shared click lambda acts on
            // whichever item this recycled holder was last bound to.
            binding.parentLayout.setTag(dItem);
            binding.parentLayout.setOnClickListener(v -> {
                if ((v.getTag() instanceof Passenger)) {
                    Passenger psngrItem = (Passenger) v.getTag();
                    if (psngrItem != null) {
                        // In selectable mode the flag is flipped and the row redrawn before the
                        // listener runs, so onPassengerSelected sees the new isSelected value.
                        if (isSelectable) {
                            toggleDaySelection(psngrItem);
                            if (passengerSelectionListener != null) {
                                passengerSelectionListener.onPassengerSelected(psngrItem);
                            }
                        } else if (passengerSelectionListener != null) {
                            passengerSelectionListener.onPassengerClicked(psngrItem);
                        }
                    }
                }
            });

            // The overlay on the checkbox gets the same tag and handler as the row, so tapping the
            // box and tapping the row behave the same way.
            binding.vCoverForCheckBox.setTag(dItem);
            binding.vCoverForCheckBox.setOnClickListener(v -> {
                if ((v.getTag() instanceof Passenger)) {
                    Passenger psngrItem = (Passenger) v.getTag();
                    if (psngrItem != null) {
                        if (isSelectable) {
                            toggleDaySelection(psngrItem);
                            if (passengerSelectionListener != null) {
                                passengerSelectionListener.onPassengerSelected(psngrItem);
                            }
                        } else if (passengerSelectionListener != null) {
                            passengerSelectionListener.onPassengerClicked(psngrItem);
                        }
                    }
                }
            });

        }
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListItemPassengersBinding binding = ListItemPassengersBinding.inflate(LayoutInflater.from(context), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bind(position);
    }


    /**
     * Finds the list entry with a matching id, ignoring case, and flips only the first match;
     * entries with a null id are skipped. Only that row is redrawn through notifyItemChanged.
     */
    private void toggleDaySelection(Passenger passenger) {
        for (int i = 0; i < this.passengers.size(); i++) {
            Passenger item = this.passengers.get(i);
            if (item.getId() != null && item.getId().equalsIgnoreCase(passenger.getId())) {
                item.setSelected(!item.isSelected());
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return passengers.size();
    }

    public List<Passenger> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
        notifyDataSetChanged();
    }

    /**
     * Walks the current list in order and returns a new ArrayList holding the same Passenger
     * objects whose flag is set, so it is empty, never null, when nothing is checked.
     */
    public ArrayList<Passenger> getSelectedPassengers() {
        ArrayList<Passenger> selectedPassengers = new ArrayList<>();
        for (Passenger passenger : passengers) {
            if (passenger.isSelected()) {
                selectedPassengers.add(passenger);
            }
        }

        return selectedPassengers;
    }

    /**
     * Only adds selections: each passenger whose id matches, ignoring case, any entry in the given
     * list is set to selected, and flags already set stay set. The early return still redraws, so
     * a new list given to the two-argument setPassengers is shown even when no selection is
     * passed.
     */
    public void setSelectedPassengers(List<Passenger> mSelectedPassengers) {
        if (this.passengers.isEmpty() || mSelectedPassengers == null || mSelectedPassengers.isEmpty()) {
            notifyDataSetChanged();
            return;
        }
        for (Passenger passenger : this.passengers) {
            for (Passenger selectedPassenger : mSelectedPassengers) {
                if (passenger.getId().equalsIgnoreCase(selectedPassenger.getId())) {
                    passenger.setSelected(true);
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public String getSelectedPassengersString() {
        return getSelectedPassengersString(getSelectedPassengers());
    }

    /**
     * Replaces the list first, because setSelectedPassengers matches against this.passengers and
     * then triggers the full redraw.
     */
    public void setPassengers(List<Passenger> passengers, List<Passenger> selectedPassengers) {
        this.passengers = passengers;
        setSelectedPassengers(selectedPassengers);
    }
}
