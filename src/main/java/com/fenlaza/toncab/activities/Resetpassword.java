/*
 * Lets a user who forgot their password confirm their account by mobile number, then sends them to
 * the OTP screen. onResetPassword checks the country code and number, then posts them to the
 * user-validate endpoint. The response decides whether to report an unknown number or to generate
 * a four-digit code. The code is either texted through the SMS endpoint first or passed straight
 * to OTPActivity, depending on the "otp_off" constant. isCalling and the shared progress dialog
 * keep a second tap from starting another lookup until the first one answers.
 */
package com.fenlaza.toncab.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityResetpasswordBinding;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.Utils;
import com.fenlaza.toncab.utils.UtilsKt;
import com.fenlaza.toncab.utils.custom.CustomProgressDialog;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class Resetpassword extends BaseCompatActivity {

    protected static final String TAG = Resetpassword.class.getSimpleName();

    Controller controller;
    private CustomProgressDialog dialog;
    /**
     * True from the moment the lookup request is sent until its callback runs, so repeated taps on
     * the reset button are ignored while a request is pending.
     */
    private boolean isCalling;

    private ActivityResetpasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityResetpasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        controller = (Controller) getApplication();
        dialog = new CustomProgressDialog(this);

        binding.textView14.setText(Localizer.getLocalizerString("k_1_s3_forgot_password"));
        binding.rpBtResetPassword.setText(Localizer.getLocalizerString("k_4_s3_reset_password"));
        binding.tilEmail.setHint(Localizer.getLocalizerString("k_6_s3_email_address"));
        binding.tilMobile.setHint(Localizer.getLocalizerString("k_1_s1_mobile"));
        binding.textView14.setText(Localizer.getLocalizerString("k_1_s3_forgot_password"));
        binding.rpBtResetPassword.setText(Localizer.getLocalizerString("k_4_s3_reset_password"));
        // Caps typed input at the server-supplied "max_phone_length"; that constant must be a
        // numeric string or parseInt throws and onCreate fails.
        binding.tilMobile.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")))});
        binding.tilEmail.setPlaceholderText(Localizer.getLocalizerString("k_6_s3_email_address"));
        binding.tilMobile.setPlaceholderText(Localizer.getLocalizerString("k_r6_s2_enter_mob_no"));

        binding.rpBtResetPassword.setOnClickListener(this::onResetPassword);
        binding.rpGoBack.setOnClickListener(this::goBack);

        // The picker starts on the "CM" name code but may switch to an auto-detected country.
        binding.ccp.setDefaultCountryUsingNameCode("CM");
        binding.ccp.setAutoDetectedCountry(true);

        // Only the phone form is used; the email layout is hidden even though its hints are set
        // above.
        binding.layoutEmail.setVisibility(View.GONE);
        binding.layoutPhone.setVisibility(View.VISIBLE);
    }

    /**
     * nextInt(9000) yields 0..8999, so adding 1000 gives 1000..9999 and the code always has four
     * digits, e.g. 0 gives "1000" and 8999 gives "9999".
     */
    private String genrateOtp() {
        int otp = new SecureRandom().nextInt(9000) + 1000;
        return String.valueOf(otp);
    }

    public void goBack(View view) {
        onBackPressed();
    }

    /**
     * Validates input, looks the number up on the server, and on a valid account produces an OTP
     * and continues to openOtpPage, directly or after the SMS call succeeds.
     */
    public void onResetPassword(View view) {
        if (!isCalling) {
            String mobileNo_ = binding.tilMobile.getEditText().getText().toString().trim();
            Pattern pattern = Pattern.compile("\\d+");
            // The number is normalized by the Utils helpers before the length and digit checks,
            // and the normalized form is what gets sent.
            mobileNo_ = Utils.removedFirstZeroMobileNumber(Utils.getUSNumberWithZero(mobileNo_));
            // A country code of 0 is treated as no country selected.
            if (binding.ccp.getSelectedCountryCodeAsInt() == 0) {
                binding.tilMobile.getEditText().setError(Localizer.getLocalizerString("k_15_s3_select_country_code"));
                binding.tilMobile.getEditText().requestFocus();
                return;
            } else if (mobileNo_.length() >= Integer.parseInt(Controller.getInstance().getConstantsValueForKey("min_phone_length")) && mobileNo_.length() <= Integer.parseInt(Controller.getInstance().getConstantsValueForKey("max_phone_length")) && pattern.matcher(mobileNo_).matches()) {
            } else {
                // Reached when the normalized number is shorter than "min_phone_length", longer
                // than "max_phone_length", empty, or contains any non-digit, since matches()
                // requires the whole string to be digits.
                binding.tilMobile.getEditText().setError(Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"));
                binding.tilMobile.getEditText().requestFocus();
                return;
            }
            // The lambda and inner callback below can only capture an effectively final copy of
            // the reassigned mobileNo_.
            String finalMobileNo_ = mobileNo_;
            Map<String, String> params = new HashMap<>();
            params.put("u_phone", mobileNo_);
            params.put("c_code", binding.ccp.getSelectedCountryCodeAsInt() + "");
            isCalling = true;
            showProgress();
            WebService.executeRequest(Resetpassword.this, params, "https://apis.rideapp.example/api/v1/userapi/uservalidate?", new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                    // Cleared first so that any outcome of the request, including errors, allows
                    // the user to try again.
                    isCalling = false;
                    hideProgress();

                    if (isUpdate) {
                        try {
                            JSONObject obj = new JSONObject(data.toString());
                            String status = obj.has("status") ? obj.getString("status") : "";
                            // True only when "response" is a JSON boolean true; an object, string
                            // or null here counts as false.
                            boolean response = obj.has("response") && !obj.isNull("response") && obj.get("response") instanceof Boolean && obj.getBoolean("response");
                            // The user record is present only when "response" is an object;
                            // otherwise rsp stays empty and openOtpPage will find no user.
                            String rsp = obj.has("response") && !obj.isNull("response") && obj.get("response") instanceof JSONObject ? obj.getJSONObject("response").toString() : "";

                            if (status != null) {
                                status = status.trim();
                            }

                            // Any other result, including a status other than OK, goes to the OTP
                            // branch.
                            if (status != null && status.equalsIgnoreCase("OK") && response) {
                                // no user with this mobile number
                                Toast.makeText(Resetpassword.this, Localizer.getLocalizerString("k_17_s3_phone_number_does_not_exists"), Toast.LENGTH_SHORT).show();
                            } else {
                                // send the OTP and open the OTP screen

                                final String otp = genrateOtp();

                                // "0" means SMS delivery is on; any other value skips sending and
                                // opens the OTP screen with the code only passed in the intent.
                                if(controller.getConstantsValueForKey("otp_off").equalsIgnoreCase("0")){
                                    dialog.showDialog();
                                    // The country code and number are joined with no separator,
                                    // e.g. code 44 and "7911123456" give "447911123456".
                                    final String phoneNumber = binding.ccp.getSelectedCountryCodeAsInt() + finalMobileNo_;
                                    String message = otpMessage(otp);
                                    Map<String, String> params = new HashMap<>();
                                    params.put("e", UtilsKt.Companion.getCurrentGMTTimeInMills());
                                    params.put("msg", message);
                                    params.put("ph", phoneNumber);
                                    // On success the user is told the message was sent and the OTP
                                    // screen opens; on failure only the dialog is hidden and the
                                    // user stays here.
                                    WebService.executeRequest(Resetpassword.this, params, "https://apis.rideapp.example/api/v1/tw_sms", true, (data1, isUpdate1, error1) -> {
                                        hideProgress();
                                        if (isUpdate1) {
                                            Toast.makeText(Resetpassword.this, Localizer.getLocalizerString("k_9_s3_messege_sent_successfull"), Toast.LENGTH_SHORT).show();
                                            openOtpPage(rsp, otp, finalMobileNo_);
                                        }
                                    });
                                }else {
                                    openOtpPage(rsp, otp, finalMobileNo_);
                                }
                            }
                        } catch (Exception e) {
                            // A malformed body or a failed JSON read ends here and is reported as
                            // a network error.
                            Log.e(TAG, "onApiResponseListener: " + e.getMessage(), e);
                            hideProgress();
                            Toast.makeText(Resetpassword.this, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // When Volley supplies an error object no toast is shown from this branch.
                        if (error == null) {
                            Toast.makeText(Resetpassword.this, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });
        }
    }

    /**
     * Starts OTPActivity only if rsp parses to a user with an id, passing the code, account id,
     * api key, country code and number, with isFromResetPassword marking this flow.
     */
    private void openOtpPage(String rsp, String otp, String finalMobileNo_) {
        User user = User.parse1(rsp);
        if (user != null && user.getUserId() != null) {
            Intent otpIntent = new Intent(Resetpassword.this, OTPActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("otp", otp);
            bundle.putString("user_id", user.getUserId());
            bundle.putString("api_key", user.getApiKey());
            bundle.putBoolean("isFromResetPassword", true);
            bundle.putString("u_country_code", binding.ccp.getSelectedCountryCodeAsInt() + "");
            bundle.putString("u_phone", finalMobileNo_);
            otpIntent.putExtras(bundle);
            startActivity(otpIntent);
        }
    }

    private String otpMessage(String otp) {
        // The localized template takes the OTP as its first argument and the app name as its
        // second.
        return String.format(Localizer.getLocalizerString("k_r25_s2_reset_otp_message"), otp, getString(R.string.app_name));
    }

    @Override
    public void showProgress() {
        dialog.showDialog();
    }

    @Override
    public void hideProgress() {
        dialog.dismiss();
    }
}
