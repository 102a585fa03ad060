/*
 * Shows the rider's saved passengers and lets them be picked, added, edited or removed, depending
 * on the intent extras. onCreate reads the mode flags, the optional category and any earlier
 * picks, and builds PassengersAdapter. The list is filled either from the passengerData JSON or
 * from the server through getPassengers. The form from showPassengerForm is checked by saveMember;
 * memberParams builds the request and sendMember posts it and reloads the list on success, so
 * every change ends with a fresh fetch. Ticks come back through onPassengerSelected, which
 * enforces the category's seat limit.
 */
package com.fenlaza.toncab.modules.recurringModule;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenlaza.toncab.activities.BaseCompatActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityPassengersBinding;
import com.fenlaza.toncab.databinding.AddPassengerActivityBinding;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.CategoryActor;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.modules.recurringModule.adapter.PassengersAdapter;
import com.fenlaza.toncab.modules.recurringModule.model.Passenger;
import com.fenlaza.toncab.service.Constants;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The rider's saved passengers (memberapi). Three modes: pick passengers for a recurring trip
 * ("isSelectable", result "selectedPassengers"), manage them (add, edit, remove), or only view a
 * trip's members ("viewPassengers" with their JSON in "passengerData").
 */
public class PassengersActivity extends BaseCompatActivity implements PassengerSelectionListener {
    private ActivityPassengersBinding binding;
    private PassengersAdapter adapter;
    private Controller controller;
    /**
     * With no category there is no seat cap and no capacity label.
     */
    private CategoryActor category;
    /**
     * The caller's earlier picks; used only while the adapter is still empty, on the first load.
     */
    private ArrayList<Passenger> selectedPassengers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPassengersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = Controller.getInstance();
        boolean isSelectable = getIntent().getBooleanExtra("isSelectable", false);
        boolean viewOnly = getIntent().getBooleanExtra("viewPassengers", false);
        category = (CategoryActor) getIntent().getSerializableExtra("category");
        // Missing extras leave category and selectedPassengers null.
        selectedPassengers = (ArrayList<Passenger>) getIntent().getSerializableExtra("selectedPassengers");

        binding.textView14.setText(Localizer.getLocalizerString("k_5_s40_psngrs"));
        binding.btnContinue.setText(Localizer.getLocalizerString("k_11_s40_submit"));
        binding.recancel.setOnClickListener(v -> onBackPressed());
        binding.tvSeatCapacity.setVisibility(category != null ? View.VISIBLE : View.GONE);
        if (category != null) {
            // For example, a category with a maximum size of 4 shows the passengers label followed
            // by ": 4".
            binding.tvSeatCapacity.setText(String.format(Locale.ENGLISH, "%s: %d", Localizer.getLocalizerString("k_5_s40_psngrs"), category.getCat_max_sizeInt()));
        }
        // The list starts empty. In view-only mode null is passed as the last argument instead of
        // this activity.
        adapter = new PassengersAdapter(new ArrayList<>(), this, isSelectable, viewOnly ? null : this);
        binding.rvPassengers.setLayoutManager(new LinearLayoutManager(this));
        binding.rvPassengers.setAdapter(adapter);
        binding.btnContinue.setVisibility(isSelectable ? View.VISIBLE : View.GONE);
        binding.btnContinue.setOnClickListener(v -> {
            // Returns the adapter's current ticks with RESULT_OK. Leaving by back press sets no OK
            // result.
            setResult(RESULT_OK, new Intent().putExtra("selectedPassengers", adapter.getSelectedPassengers()));
            finish();
        });
        if (viewOnly) {
            binding.addMembers.setVisibility(View.GONE);
            // Pull-to-refresh is disabled because this mode never asks the server.
            binding.srlRefresh.setEnabled(false);
            // Members come only from the JSON string in passengerData.
            adapter.setPassengers(Passenger.parseModelList(getIntent().getStringExtra("passengerData"), Passenger.class));
        } else {
            binding.addMembers.setOnClickListener(v -> showPassengerForm(null));
            binding.srlRefresh.setOnRefreshListener(this::getPassengers);
            getPassengers();
        }
    }

    private void getPassengers() {
        // The logged-in user's api_key and user_id identify whose members are listed.
        User user = controller.getLoggedUser();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", user.getApiKey());
        params.put("user_id", user.getUserId());
        WebService.executeRequest(this, params, Constants.Urls.GET_MEMBERS_LIST, (data, isUpdate, error) -> {
            // The refresh spinner stops whatever the outcome; on failure the current list stays.
            binding.srlRefresh.setRefreshing(false);
            if (isUpdate && data != null) {
                // Keeps the ticks of the passengers chosen before, now and from the caller.
                List<Passenger> chosen = adapter.getItemCount() > 0 ? adapter.getSelectedPassengers() : selectedPassengers;
                // For example, on the first load the caller's picks are ticked; after adding a
                // member, the ticks already made on screen carry over to the reloaded list.
                adapter.setPassengers(Passenger.parseResponseModelList(data.toString(), Passenger.class), chosen);
            }
        });
    }

    @Override
    public void onPassengerSelected(Passenger passenger) {
        // A category caps the number of passengers at its seat count.
        if (passenger.isSelected() && category != null && adapter.getSelectedPassengers().size() > category.getCat_max_sizeInt()) {
            // For example, with a cap of 3, ticking a fourth passenger makes the count 4, which is
            // above 3, so the tick is undone and the list redrawn.
            passenger.setSelected(false);
            adapter.notifyDataSetChanged();
            Toast.makeText(this, Localizer.getLocalizerString("k_5_s40_psngrs_mx_seat_cpcty_vldtn"), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPassengerClicked(Passenger passenger) {
        // A plain tap opens the edit form, prefilled with that passenger's details.
        showPassengerForm(passenger);
    }

    /**
     * Add form when passenger is null, otherwise edit form with Update and Remove.
     */
    private void showPassengerForm(Passenger passenger) {
        AddPassengerActivityBinding form = AddPassengerActivityBinding.inflate(getLayoutInflater());
        // The form is a dialog with a full-screen theme and no action bar.
        Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar);
        dialog.setContentView(form.getRoot());
        form.textView14.setText(Localizer.getLocalizerString("k_5_s40_psngrs"));
        form.tvNameLabel.setText(Localizer.getLocalizerString("k_1_s2_fname"));
        form.tvLastNameLabel.setText(Localizer.getLocalizerString("k_3_s2_lname"));
        form.tvGenderLabel.setText(Localizer.getLocalizerString("k_r7_s2_gender"));
        form.tvDOBLabel.setText(Localizer.getLocalizerString("k_s40_dob"));
        form.tvSpcReqLabel.setText(Localizer.getLocalizerString("k_4_s40_add_dtls"));
        form.addMember.setText(Localizer.getLocalizerString("k_11_s40_submit"));
        form.updateMember.setText(Localizer.getLocalizerString("k_s40_update"));
        form.removeMember.setText(Localizer.getLocalizerString("k_r35_s1_delete"));
        // The code treats spinner position 0 as "no gender chosen", position 1 as male and
        // position 2 as female; see the form check and the prefill below.
        form.spGender.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, Utils.getGenderList()));
        form.tvDOB.setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            // The picker opens on January 1 twenty years back (month 0). Months come back 0-based,
            // hence m + 1: picking 5 March 2004 writes "2004-03-05".
            DatePickerDialog picker = new DatePickerDialog(this, (view, y, m, d) ->
                    form.tvDOB.setText(String.format(Locale.ENGLISH, "%04d-%02d-%02d", y, m + 1, d)), c.get(Calendar.YEAR) - 20, 0, 1);
            // The latest allowed date is now, so birth dates in the future cannot be picked.
            picker.getDatePicker().setMaxDate(c.getTimeInMillis());
            picker.show();
        });
        form.cancel.setOnClickListener(v -> dialog.dismiss());
        boolean isNew = passenger == null;
        form.addMember.setVisibility(isNew ? View.VISIBLE : View.GONE);
        form.updateMember.setVisibility(isNew ? View.GONE : View.VISIBLE);
        form.removeMember.setVisibility(isNew ? View.GONE : View.VISIBLE);
        if (!isNew) {
            form.etFirstName.setText(passenger.getName());
            form.etLastName.setText(passenger.getSurname());
            form.tvDOB.setText(passenger.getDate_birth());
            form.etSpecialRequirement.setText(passenger.getSpecial_requirement());
            // Male maps to 1 and Female to 2, in any letter case; any other stored value leaves
            // the placeholder at 0.
            form.spGender.setSelection("Male".equalsIgnoreCase(passenger.getGender()) ? 1 : "Female".equalsIgnoreCase(passenger.getGender()) ? 2 : 0);
        }
        // Add passes no passenger, so no member_id is sent; Update sends the edited member's id.
        form.addMember.setOnClickListener(v -> saveMember(form, null, Constants.Urls.ADD_MEMBER, dialog));
        form.updateMember.setOnClickListener(v -> saveMember(form, passenger, Constants.Urls.UPDATE_MEMBER, dialog));
        // Remove skips form validation and sends only the user and member ids.
        form.removeMember.setOnClickListener(v -> sendMember(memberParams(passenger), Constants.Urls.REMOVE_MEMBER, dialog));
        dialog.show();
    }

    /**
     * Checks run in order (first name, last name, then gender and birth date together), and the
     * first failure stops the save. The special requirement may be left empty.
     */
    private void saveMember(AddPassengerActivityBinding form, Passenger passenger, String url, Dialog dialog) {
        String name = form.etFirstName.getText().toString().trim();
        String surname = form.etLastName.getText().toString().trim();
        String dob = form.tvDOB.getText().toString().trim();
        if (name.isEmpty()) {
            form.etFirstName.setError(Localizer.getLocalizerString("k_18_s2_plz_enter_first_name"));
            return;
        } else if (surname.isEmpty()) {
            form.etLastName.setError(Localizer.getLocalizerString("k_19_s2_plz_enter_last_name"));
            return;
        } else if (form.spGender.getSelectedItemPosition() == 0 || dob.isEmpty()) {
            Toast.makeText(this, Localizer.getLocalizerString("k_3_s40_plz_fill_all_fields"), Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = memberParams(passenger);
        params.put("name", name);
        params.put("surname", surname);
        // The localized spinner text is turned back into the server's gender value.
        params.put("gender", Utils.getGenderValueFromLocalizedText(form.spGender.getSelectedItem().toString()));
        params.put("date_birth", dob);
        params.put("special_requirement", form.etSpecialRequirement.getText().toString().trim());
        sendMember(params, url, dialog);
    }

    /**
     * Adds member_id only when a passenger is given, that is, for update and remove.
     */
    private Map<String, String> memberParams(Passenger passenger) {
        User user = controller.getLoggedUser();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", user.getApiKey());
        params.put("user_id", user.getUserId());
        if (passenger != null) {
            params.put("member_id", passenger.getId());
        }
        return params;
    }

    /**
     * On success the dialog closes and the list is fetched again. On failure the dialog stays open
     * with its input, so the rider can retry.
     */
    private void sendMember(Map<String, String> params, String url, Dialog dialog) {
        showProgress();
        WebService.executeRequest(this, params, url, (data, isUpdate, error) -> {
            hideProgress();
            if (isUpdate) {
                dialog.dismiss();
                getPassengers();
            }
        });
    }
}
