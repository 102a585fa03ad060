/*
 * Lets a signed-in user view and edit their profile (name, email, optional password change and
 * photo) and delete their account, using the logged-in User held by the application Controller.
 * onCreate fills the form through setUserInfo, localizes labels and wires listeners. Save runs
 * isVaildateEditProfile and then updateProfile, which posts to one of two endpoints depending on
 * the password switch. A picked photo goes from selection to cropping to upload, and reSignIn then
 * refetches the profile. Account deletion goes from a confirmation dialog to DeleteAccountView,
 * whose callback sends the delete request and logs out.
 */
package com.fenlaza.toncab.activities;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.VolleyError;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityEditProfileBinding;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.Utils;
import com.fenlaza.toncab.utils.custom.DeleteAccountView;
import com.fenlaza.toncab.utils.custom.DeleteAccountWOPView;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements DeleteAccountView.TripOtpViewCallBack so the delete-account view can call back into
 * onValidInputEnteredForDeleteAccount once its input is accepted.
 */
public class EditProfileActivity extends BaseCompatActivity implements DeleteAccountView.TripOtpViewCallBack {

    protected static final String TAG = "EditProfileActivity";
    private Controller controller;
    /**
     * Mirrors the edit switch; passed to isVaildateEditProfile so the password fields are checked
     * only while the switch is on.
     */
    private boolean isPasswordChange;
    private ActivityEditProfileBinding binding;
    /**
     * Both delete views are built in onCreate around included layouts; onBackPressed hides
     * whichever is showing before it leaves the screen.
     */
    private DeleteAccountView deleteAccountView;
    private DeleteAccountWOPView deleteAccountWOPView;
    /**
     * Set while the delete request is in flight so repeated callbacks do not send a second delete;
     * cleared in the response handler.
     */
    private boolean isUpdatingProfile = false;

    /**
     * Order matters: controller must be assigned before the referral text and setUserInfo read the
     * logged user, and the delete views are built last so the binding is fully inflated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEditProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.profileImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the inherited picker; its result comes back through onStorageImageResult
                // or onCameraImageResult.
                filePickerHelper.selectImage();
            }
        });

        // The password section starts hidden to match the switch's initial unchecked state; the
        // listener below keeps visibility and isPasswordChange in step.
        binding.editChangePasswordLayout.setVisibility(View.GONE);
        binding.editSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                binding.editChangePasswordLayout.setVisibility(isChecked == true ? View.VISIBLE : View.GONE);
                isPasswordChange = isChecked;
            }
        });

        controller = (Controller) getApplication();

        // The referral line is shown only when WebService.check("erf") returns true.
        binding.refId.setVisibility(!WebService.check("erf") ? View.GONE : View.VISIBLE);

        // Builds the referral text as the localized label followed by the app prefix constant
        // joined directly to the user id, with no separator between them.
        binding.refId.setText(String.format(Localizer.getLocalizerString("k_2_s6_referral_id_col") + " %s%s",
                controller.getConstantsValueForKeyEmpty("u_app_prefix"), controller.getLoggedUser().getUserId()));

        setUserInfo();

        //check city count
        if (controller.getCities().size() > 1) {
            // The city field is shown only when more than one city is configured; with one or zero
            // cities it stays hidden.
            binding.layoutCity.setVisibility(View.VISIBLE);
        } else {
            binding.layoutCity.setVisibility(View.GONE);
        }

        binding.layoutPassword.setVisibility(View.GONE);

        // The mobile field is shown for display only; the number is never sent by updateProfile.
        binding.tilMobile.setEnabled(false);

        //add Text changed listener to text change
        binding.tilCurrentPassword.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Strips spaces from the current password as they are typed. For example, "ab c"
                // with the cursor at 4 gives a prefix of "ab c", so newCursor is 3 and the text
                // becomes "abc" with the cursor after "c". Calling setText re-enters this watcher,
                // but the new text has no space, so the second pass does nothing and the loop
                // ends.
                String edabledval = editable.toString();
                if (edabledval.length() > 0) {
                    if (edabledval.contains(" ")) {
                        binding.tilCurrentPassword.getEditText().setError(Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed"));
                        // getSelectionStart can be -1 when there is no selection; clamping to 0
                        // keeps substring from throwing.
                        int cursor = Math.max(0, binding.tilCurrentPassword.getEditText().getSelectionStart());
                        int newCursor = edabledval.substring(0, cursor).replace(" ", "").length();
                        edabledval = edabledval.replaceAll(" ", "");
                        binding.tilCurrentPassword.getEditText().setText(edabledval);
                        binding.tilCurrentPassword.getEditText().setSelection(newCursor);
                    }
                }
            }
        });

        //add Text changed listener to text change
        binding.tilNewPassword.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String edabledval = editable.toString();
                if (edabledval.length() > 0) {
                    if (edabledval.contains(" ")) {
                        // Same space stripping and cursor repositioning as the current-password
                        // watcher, applied to the new password.
                        binding.tilNewPassword.getEditText().setError(Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed"));
                        int cursor = Math.max(0, binding.tilNewPassword.getEditText().getSelectionStart());
                        int newCursor = edabledval.substring(0, cursor).replace(" ", "").length();
                        edabledval = edabledval.replaceAll(" ", "");
                        binding.tilNewPassword.getEditText().setText(edabledval);
                        binding.tilNewPassword.getEditText().setSelection(newCursor);
                    }
                }
            }
        });

        //add Text changed listener to text change
        binding.tilConfirmPassword.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String edabledval = editable.toString();
                if (edabledval.length() > 0) {
                    if (edabledval.contains(" ")) {
                        // Same space stripping and cursor repositioning, applied to the
                        // confirmation field.
                        binding.tilConfirmPassword.getEditText().setError(Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed"));
                        int cursor = Math.max(0, binding.tilConfirmPassword.getEditText().getSelectionStart());
                        int newCursor = edabledval.substring(0, cursor).replace(" ", "").length();
                        edabledval = edabledval.replaceAll(" ", "");
                        binding.tilConfirmPassword.getEditText().setText(edabledval);
                        binding.tilConfirmPassword.getEditText().setSelection(newCursor);
                    }
                }
            }
        });

        binding.recancel.setOnClickListener(v -> onBackPressed());

        // Save goes through saveProfile, so nothing is sent unless validation passes.
        binding.editBtSave.setOnClickListener(this::saveProfile);

        setLocalizeData();
        binding.btnDeleteAccount.setText(Localizer.getLocalizerString("k_s7_dte_ac"));
        // The activity is passed as the callback, so a valid entry in this view reaches
        // onValidInputEnteredForDeleteAccount.
        deleteAccountView = new DeleteAccountView(this, this, binding.deleteProfileConfirmIncludeId);
        deleteAccountWOPView = new DeleteAccountWOPView(this, this, binding.deleteProfileWopConfirmIncludeId);

        binding.btnDeleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteAccountPopup();
            }
        });
    }

    /**
     * First step of deletion: a non-cancelable Yes/No dialog. Only Yes opens the delete-account
     * view; No just dismisses it.
     */
    public void showDeleteAccountPopup() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(Localizer.getLocalizerString("k_s7_dte_ac_alrt"));
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_21_s4_yes"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
                if (deleteAccountView != null) {
                    deleteAccountView.show();
                }
            }
        });

        alertDialogBuilder.setNegativeButton(Localizer.getLocalizerString("k_22_s4_no"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        alertDialogBuilder.show();
    }

    /**
     * Runs when the delete view reports valid input. It posts the user's api key and id with
     * is_delete=1 to the profile-update endpoint and returns at once if a request is already
     * pending.
     */
    @Override
    public void onValidInputEnteredForDeleteAccount() {

        if (isUpdatingProfile) {
            return;
        }
        User loggedUser = controller.getLoggedUser();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", loggedUser.getApiKey());
        params.put("user_id", loggedUser.getUserId());
        params.put("is_delete", "1");
        showProgress();
        isUpdatingProfile = true;
        WebService.executeRequest(EditProfileActivity.this,
                params, "https://api.cabservice.example/api/v1/userapi/updateuserprofile?",
                new WebService.WebRequestResponseListener() {
                    @Override
                    public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                        hideProgress();
                        // The flag is cleared before branching, so a failed delete can be retried.
                        isUpdatingProfile = false;
                        if (isUpdate) {
                            // On success the whole session is ended through the controller instead
                            // of just closing this screen.
                            controller.forceLogout();
                        } else {
                            try {
                                // On failure the error body is read as JSON. If it is missing or
                                // unparseable, the exception is caught and only logged, and no
                                // toast is shown.
                                String d = new String(error.networkResponse.data);
                                JSONObject jso = new JSONObject(d);
                                // Falls back to the localized internet-error text when the body
                                // has no message. The message is then looked up again as a
                                // localizer key before it is shown.
                                String message = jso.optString("message", Localizer.getLocalizerString("k_28_s2_internet_error"));
                                if (message != null) {
                                    Toast.makeText(EditProfileActivity.this, Localizer.getLocalizerString("" + message), Toast.LENGTH_LONG).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    //on back press
    @Override
    public void onBackPressed() {

        // Back first closes an open delete view. Only when neither view is showing does it leave
        // the activity.
        if (deleteAccountView != null && deleteAccountView.isShowing()) {
            deleteAccountView.hide();
        } else if (deleteAccountWOPView != null && deleteAccountWOPView.isShowing()) {
            deleteAccountWOPView.hide();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Sets the hint and placeholder of every input from localizer keys. Email, city and the
     * password fields use the same key for both.
     */
    private void setLocalizeData() {
        binding.tilFirstName.setHint(Localizer.getLocalizerString("k_1_s2_fname"));
        binding.tilLastName.setHint(Localizer.getLocalizerString("k_3_s2_lname"));
        binding.tilEmail.setHint(Localizer.getLocalizerString("k_6_s3_email_address"));
        binding.tilMobile.setHint(Localizer.getLocalizerString("k_2_s1_mobile_number_hint"));
        binding.tilCity.setHint(Localizer.getLocalizerString("k_18_s6_city"));

        binding.tilFirstName.setPlaceholderText(Localizer.getLocalizerString("k_2_s2_fname_hint"));
        binding.tilLastName.setPlaceholderText(Localizer.getLocalizerString("k_4_s2_lname_hint"));
        binding.tilEmail.setPlaceholderText(Localizer.getLocalizerString("k_6_s3_email_address"));
        binding.tilMobile.setPlaceholderText(Localizer.getLocalizerString("k_r6_s2_enter_mob_no"));
        binding.tilCity.setPlaceholderText(Localizer.getLocalizerString("k_18_s6_city"));
        binding.tilCurrentPassword.setHint(Localizer.getLocalizerString("k_20_s6_current_password"));
        binding.tilNewPassword.setHint(Localizer.getLocalizerString("k_21_s6_new_password"));
        binding.tilConfirmPassword.setHint(Localizer.getLocalizerString("k_13_s2_confirm_password"));

        binding.tilCurrentPassword.setPlaceholderText(Localizer.getLocalizerString("k_20_s6_current_password"));
        binding.tilNewPassword.setPlaceholderText(Localizer.getLocalizerString("k_21_s6_new_password"));
        binding.tilConfirmPassword.setPlaceholderText(Localizer.getLocalizerString("k_13_s2_confirm_password"));

        binding.tvEditProfileUpdatePass.setText(Localizer.getLocalizerString("k_19_s6_update_password"));
        binding.editBtSave.setText(Localizer.getLocalizerString("k_34_s6_save"));

    }

    /**
     * Copies the logged user into the form. Every step shares one try block, so if any call throws
     * (for example Float.parseFloat on a non-numeric rating), the fields after it keep their
     * previous values.
     */
    public void setUserInfo() {
        try {
            User userInfo = controller.getLoggedUser();
            binding.tilFirstName.getEditText().setText(userInfo.getUFname());
            binding.tilLastName.getEditText().setText(userInfo.getULname());
            binding.editEmail.setText(userInfo.getUName(true));
            binding.mobileTitle.setText(Utils.getUserPhoneEmail(userInfo));
            String phone_no1 = userInfo.getUPhone();
            String phone_no2 = userInfo.getUPhone();
            // The country code is prepended only when present. For example, code "91" and phone
            // "98765" show "+9198765"; with no code, the bare phone is shown.
            if (!Utils.isNullOrEmpty(userInfo.getC_code())) {
                phone_no1 = "+" + userInfo.getC_code() + phone_no1;
                phone_no2 = userInfo.getC_code() + phone_no2;
            }
            binding.tilMobile.getEditText().setText(phone_no1);
            binding.tilCity.getEditText().setText(controller.getCityName(userInfo.getCity_id()));
            binding.tilEmail.getEditText().setText(userInfo.getUEmail());
            binding.ratingBar1.setRating(Float.parseFloat(userInfo.getRating()));
            // The image path from the user record is appended to a fixed base URL.
            binding.profileImg.setImageURI("https://images.cabservice.example/originals/" + userInfo.getUProfileImagePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancel behaves like back, so an open delete view is closed first.
     */
    public void onCancel(View view) {
        onBackPressed();
    }

    public void saveProfile(View view) {
        //validate mail,fname,lname,passord
        if (isVaildateEditProfile(isPasswordChange)) {
            updateProfile();
        }
    }

    /**
     * Checks fields in order and stops at the first failure, setting an error only on that field.
     * Errors on fields that passed are cleared as it goes, so at most one error is left showing.
     */
    public boolean isVaildateEditProfile(boolean isPasswordChange) {
        if (binding.tilFirstName.getEditText().getText().toString().length() == 0) {
            binding.tilFirstName.getEditText().setError(Localizer.getLocalizerString("k_18_s2_plz_enter_first_name"));
            return false;
        }
        binding.tilFirstName.getEditText().setError(null);
        if (binding.tilLastName.getEditText().getText().toString().length() == 0) {
            binding.tilLastName.getEditText().setError(Localizer.getLocalizerString("k_19_s2_plz_enter_last_name"));
            return false;
        }
        binding.tilLastName.getEditText().setError(null);

        String email_ = binding.tilEmail.getEditText().getText().toString();
        // Empty or whitespace-only input fails, as does anything the platform email pattern
        // rejects. The untrimmed text is what gets matched.
        if (email_.trim().length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(email_).matches()) {
            binding.tilEmail.getEditText().setError(Localizer.getLocalizerString("k_14_s3_plz_enter_valid_email"));
            return false;
        }
        binding.tilEmail.getEditText().setError(null);
        if (isPasswordChange) {

            // Each password must be at least the server-provided min_password_length. For example,
            // with 6, "abc12" (5 chars) fails and the message is formatted with 6.
            if (binding.tilCurrentPassword.getEditText().getText().toString().length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))) {
                binding.tilCurrentPassword.getEditText().setError(String.format(Locale.ENGLISH, Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"), Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))));
                return false;
            }
            binding.tilCurrentPassword.getEditText().setError(null);

            if (binding.tilNewPassword.getEditText().getText().toString().length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))) {
                binding.tilNewPassword.getEditText().setError(String.format(Locale.ENGLISH, Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"), Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))));
                return false;
            }
            binding.tilNewPassword.getEditText().setError(null);

            // The confirmation has its own length check and message before the match check, so a
            // short confirmation reports as missing, not as mismatched.
            if (binding.tilConfirmPassword.getEditText().getText().toString().length() < Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_password_length"))) {
                binding.tilConfirmPassword.getEditText().setError(Localizer.getLocalizerString("k_23_s2_plz_enter_confirm_password"));
                return false;
            }
            binding.tilConfirmPassword.getEditText().setError(null);

            // Exact, case-sensitive comparison of new and confirm passwords.
            if (!binding.tilNewPassword.getEditText().getText().toString().equals(binding.tilConfirmPassword.getEditText().getText().toString())) {
                binding.tilConfirmPassword.getEditText().setError(Localizer.getLocalizerString("k_25_s2_password_not_match"));
                return false;
            }
            binding.tilConfirmPassword.getEditText().setError(null);
        }
        return true;
    }

    /**
     * Sends trimmed name and email. When the switch is on, it also sends current and new passwords
     * (untrimmed) and targets the password endpoint instead of the profile endpoint.
     */
    private void updateProfile() {
        showProgress();
        User loggedUser = controller.getLoggedUser();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", loggedUser.getApiKey());
        params.put("u_fname", binding.tilFirstName.getEditText().getText().toString().trim());
        params.put("u_lname", binding.tilLastName.getEditText().getText().toString().trim());
        params.put("u_email", binding.tilEmail.getEditText().getText().toString().trim());
        String url = "https://api.cabservice.example/api/v1/userapi/updateuserprofile?";
        if (binding.editSwitch.isChecked()) {
            params.put("u_password", binding.tilCurrentPassword.getEditText().getText().toString());
            params.put("new_password", binding.tilNewPassword.getEditText().getText().toString());
            url = "https://api.cabservice.example/api/v1/userapi/updateuserpassword?";
        }

        params.put("user_id", loggedUser.getUserId());
        // Device brand, product and model are joined with spaces, and the SDK level is sent as a
        // string.
        params.put("dev_type", Build.BRAND + " " + Build.PRODUCT + " " + Build.MODEL);
        params.put("os_ver", "" + Build.VERSION.SDK_INT);
        params.put("app_ver", "1.0.2");

        WebService.executeRequest(EditProfileActivity.this,
                params, url,
                new WebService.WebRequestResponseListener() {
                    @Override
                    public void onApiResponseListener(Object data,
                                                      boolean isUpdate, VolleyError error) {
                        hideProgress();
                        if (isUpdate) {
                            // On success the local user is updated from the form and saved, then
                            // setUserInfo redraws the form from it, so the stored user and the
                            // screen stay in sync without a refetch.
                            User user = controller.getLoggedUser();

                            if (user != null) {
                                user.setUFname(binding.tilFirstName.getEditText().getText().toString().trim());
                                user.setULname(binding.tilLastName.getEditText().getText().toString().trim());
                                // Sets UName from the value getUName(true) returns for the same
                                // user.
                                user.setUName(user.getUName(true));
                                user.setUEmail(binding.tilEmail.getEditText().getText().toString().trim());
                                controller.saveLoggedUser(user);
                                setUserInfo();
                                // The switch is read when the response arrives, not when the
                                // request was sent, to pick the toast and to decide whether to
                                // clear the password fields.
                                if (binding.editSwitch.isChecked()) {
                                    Toast.makeText(getApplication(), Localizer.getLocalizerString("k_c_s1_update_password"), Toast.LENGTH_LONG).show();
                                } else {
                                    Toast.makeText(getApplication(), Localizer.getLocalizerString("k_24_s6_profile_updated_sucessfully"), Toast.LENGTH_LONG).show();
                                }
                                if (binding.editSwitch.isChecked()) {
                                    binding.tilNewPassword.getEditText().setText("");
                                    binding.tilCurrentPassword.getEditText().setText("");
                                    binding.tilConfirmPassword.getEditText().setText("");
                                }
                            }
                        } else {
                            try {
                                String d = new String(error.networkResponse.data);
                                JSONObject jb = new JSONObject(d);
                                // getString throws when there is no message key; the catch below
                                // then swallows it and shows nothing.
                                String message = jb.getString("message");
                                if (message != null) {
                                    // The server text "Password Not Match" (any case) maps to the
                                    // localized old-password message; any other message is used as
                                    // a localizer key.
                                    if (message.equalsIgnoreCase("Password Not Match")) {
                                        Toast.makeText(EditProfileActivity.this, Localizer.getLocalizerString("k_43_s6_old_Password_is_not_currect"), Toast.LENGTH_LONG).show();
                                    } else {
                                        Toast.makeText(EditProfileActivity.this, Localizer.getLocalizerString("" + message), Toast.LENGTH_LONG).show();

                                    }
                                } else {
                                    if (binding.editSwitch.isChecked()) {
                                        Toast.makeText(EditProfileActivity.this, Localizer.getLocalizerString("k_43_s6_old_Password_is_not_currect"), Toast.LENGTH_LONG).show();

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
    }

    /**
     * Inflates menu_main1 into the action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main1, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both menu ids are consumed by returning true with no action; other items go to the
        // superclass.
        switch (item.getItemId()) {
            case R.id.done1:
                return true;
            case R.id.pback:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Uploads the cropped image as base64 JPEG text along with the user and device fields. On
     * success it refetches the profile via reSignIn, and failures are ignored after hiding
     * progress.
     */
    private void updateProfileImage(Bitmap bitmap) {

        showProgress();
        // The image is sent as a string parameter, so its size grows by about a third over the raw
        // JPEG bytes.
        String bitmap64 = Utils.getEncoded64ImageStringFromBitmap(bitmap, Bitmap.CompressFormat.JPEG);
        User loggedUser = controller.getLoggedUser();
        Map<String, String> params = new HashMap<>();
        params.put("api_key", loggedUser.getApiKey());
        params.put("user_image", bitmap64);
        params.put("image_type", "jpg");
        params.put("user_id", loggedUser.getUserId());
        params.put("dev_type", Build.BRAND + " " + Build.PRODUCT + " " + Build.MODEL);
        params.put("os_ver", "" + Build.VERSION.SDK_INT);
        params.put("app_ver", "1.0.2");

        WebService.executeRequest(EditProfileActivity.this,
                params, "https://api.cabservice.example/api/v1/userapi/updateuserprofile?",
                new WebService.WebRequestResponseListener() {
                    @Override
                    public void onApiResponseListener(Object data,
                                                      boolean isUpdate, VolleyError error) {
                        hideProgress();
                        if (isUpdate) {
                            reSignIn();
                        }
                    }
                });
    }

    /**
     * Fetches the server's copy of the profile so the stored user gets the new image path. Parsing
     * the response yields the User that is saved and displayed; a null parse result is ignored.
     */
    private void reSignIn() {
        showProgress();
        controller.getUserProfile((data, isUpdate, error) -> {
            hideProgress();
            if (isUpdate) {
                User user = User.parse(data.toString());
                if (user != null) {
                    controller.saveLoggedUser(user);
                    setUserInfo();
                }
            }
        });
    }

    /**
     * The gallery result is cropped only when the helper already holds a bitmap; the false flag
     * marks it as non-camera with the picked Uri.
     */
    @Override
    public void onStorageImageResult(Uri pictureUri) {

        if (filePickerHelper.getPictureBitmap() != null) {
            filePickerHelper.cropImage(false, pictureUri);
        }
    }

    @Override
    public void onCameraImageResult() {
        // A camera result is cropped only when both a bitmap and a temp path exist; the source is
        // taken from the temp path, so no Uri is passed.
        if (filePickerHelper.getPictureBitmap() != null && filePickerHelper.getTempCameraImagePath() != null) {

            filePickerHelper.cropImage(true, null);
        }
    }

    /**
     * Final step of the photo flow: the cropped file is previewed right away from the temp path,
     * then the helper's bitmap is uploaded.
     */
    @Override
    public void onCropImageResult() {
        if (filePickerHelper.getPictureBitmap() != null && filePickerHelper.getTempCameraImagePath() != null) {
            binding.profileImg.setImageURI(Uri.fromFile(new File(filePickerHelper.getTempCameraImagePath())));
            updateProfileImage(filePickerHelper.getPictureBitmap());
        }
    }


}
