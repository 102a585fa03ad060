/*
 * Lets a user choose a new password and sends it to the server's profile-update endpoint, together
 * with the "api_key" and "user_id" extras from the launching intent. onCreate inflates the view
 * binding, fills the labels from Localizer, and wires the cancel view to back navigation and the
 * save button to onSave. onSave validates the two fields, posts the form while a progress dialog
 * is shown, and on a successful reply shows a toast and opens the sign-in screen in place of this
 * one.
 */
package com.fenlaza.toncab.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityUpdatePasswordBinding;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.Validations;
import com.fenlaza.toncab.utils.custom.CustomProgressDialog;

import java.util.HashMap;
import java.util.Map;

/** Sets a new password for the user whose reset OTP was checked in OTPActivity, then opens sign-in. */
public class UpdatePassword extends BaseCompatActivity {

    private ActivityUpdatePasswordBinding binding;
    /**
     * Created once in onCreate, then shown before each request and dismissed when its callback
     * runs.
     */
    private CustomProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUpdatePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        dialog = new CustomProgressDialog(this);

        binding.textView14.setText(Localizer.getLocalizerString("k_19_s6_update_password"));
        binding.tilPassword.setHint(Localizer.getLocalizerString("k_21_s6_new_password"));
        binding.tilConfirmPassword.setHint(Localizer.getLocalizerString("k_13_s2_confirm_password"));
        binding.editBtSave.setText(Localizer.getLocalizerString("k_34_s6_save"));
        binding.recancel.setOnClickListener(v -> onBackPressed());
        binding.editBtSave.setOnClickListener(v -> onSave());
    }

    private void onSave() {
        // If the fields fail validation, nothing is sent and the user stays on this screen.
        if (!Validations.isValidateUpdatePassword(this, binding.tilPassword.getEditText(), binding.tilConfirmPassword.getEditText()))
            return;
        Map<String, String> params = new HashMap<>();
        // A missing extra makes getStringExtra return null, so that key is put into the map with a
        // null value.
        params.put("api_key", getIntent().getStringExtra("api_key"));
        params.put("user_id", getIntent().getStringExtra("user_id"));
        params.put("u_password", binding.tilPassword.getEditText().getText().toString());
        params.put("is_password_required", "1");
        dialog.showDialog();
        WebService.executeRequest(this, params, "https://api.rideservice.example/api/v1/userapi/updateuserprofile?", (response, isUpdate, error) -> {
            // Dismissed before the result is checked, so the dialog also closes on failure; on
            // failure this callback does nothing more and the user stays here.
            dialog.dismiss();
            if (isUpdate && response != null) {
                Toast.makeText(Controller.getInstance(), Localizer.getLocalizerString("k_r35_s1_updated_success"), Toast.LENGTH_LONG).show();
                Intent signIn = new Intent(this, SignInSignUpMainActivity.class);
                // CLEAR_TOP removes any activities above an existing sign-in screen in the stack,
                // and finish() then closes this one too.
                signIn.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(signIn);
                finish();
            }
        });
    }
}
