/*
 * Runs a rider sign-up screen that collects name, phone, city, email, password and an optional
 * referral id, then hands them to OTPActivity for code entry. A tap on the join button first
 * checks any referral id with the server, then joinButtonClicked checks the fields locally in a
 * fixed order and asks the server whether the phone number is free. When it is free, a four-digit
 * code is made on the device, optionally sent by SMS depending on the "otp_off" constant, and
 * passed on with the form data. The binding, selectedCity, the isCalling flag and the shared
 * progress dialog carry state between these steps. login_Progress stores a parsed user and opens
 * the home screen in a cleared task.
 */
package com.fenlaza.toncab.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.activities.OTPActivity;
import com.fenlaza.toncab.activities.WebPageActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.DialogBinding;
import com.fenlaza.toncab.databinding.FragmentRegisterOldBinding;
import com.fenlaza.toncab.grepixutils.ConnectionManager;
import com.fenlaza.toncab.grepixutils.DeviceTokenService;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.City;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.utils.FirebaseLoginResponseListener;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.MyClickableSpan;
import com.fenlaza.toncab.utils.Utils;
import com.fenlaza.toncab.utils.UtilsKt;
import com.fenlaza.toncab.utils.custom.CustomProgressDialog;
import com.fenlaza.toncab.utils.custom.ccp.CountryCodePicker;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Registration fragment whose view comes from FragmentRegisterOldBinding; onCreateView must
 * inflate the binding before onViewCreated wires listeners, and every later handler reads form
 * values through that binding.
 */
public class RegisterFragment extends Fragment {

    /**
     * Bundle keys that newInstance uses to store its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String TAG = RegisterFragment.class.getSimpleName();
    ImageButton cancel;
    CountryCodePicker ccp;

    LinearLayout layoutPhoneNumber;
    /**
     * Passed to the home screen as the "whologin" extra in login_Progress; it is set to "SingIn"
     * in onViewCreated.
     */
    String WhoLogin;
    /**
     * Holds the names from controller.getCityNames(); onItemClick maps a tapped name back to a
     * City through it.
     */
    private ArrayAdapter<String> adapterCities;
    /**
     * The AutoCompleteTextView inside tilCity that shows the city list; joinButtonClicked opens
     * its drop-down when no city is chosen.
     */
    private AutoCompleteTextView spCurrency;
    private TextInputLayout tilCity,tilPassword,tilConfirmPassword,tilMobile,tilEmail,tilLastName,tilFirstName,tilRefId;
    /**
     * Stays null until the user picks a city, or until onViewCreated fills it because exactly one
     * city exists; openOtpPage reads its id and relies on validation having rejected null first.
     */
    private City selectedCity = null;
    /**
     * True from the moment the uservalidate request is sent until its response arrives;
     * joinButtonClicked returns at once while it is set, so repeated taps cannot start a second
     * request.
     */
    boolean isCalling;

    private Controller controller;
    private CustomProgressDialog progressDialog;
    private FragmentRegisterOldBinding binding;

    /**
     * Puts both strings into the arguments bundle, so they are still there when the framework
     * recreates the fragment.
     */
    public static RegisterFragment newInstance(String param1, String param2) {
        RegisterFragment fragment = new RegisterFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString(ARG_PARAM1);
            String mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The Controller singleton supplies server constants, settings, the city list and user
        // storage for every later step.
        controller = Controller.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentRegisterOldBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The connection check runs first and shows a notice when offline, but its result is
        // ignored, so the rest of the setup always runs.
        net_connection_check();
        progressDialog = new CustomProgressDialog(getActivity());
        // Replaces the thread policy with one that permits all operations, so StrictMode no longer
        // flags disk or network work on the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        WhoLogin = "SingIn";

        // The phone field's maximum length comes from the "max_phone_length" constant;
        // Integer.parseInt throws NumberFormatException if that constant is not a plain integer,
        // which would stop the view setup here.
        binding.tilMobile.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")))});

        /* Hide the referral entry unless the "erf" feature is enabled */
        if (!WebService.check("erf"))
            view.findViewById(R.id.layoutReferral).setVisibility(View.GONE);


        /* Spaces are not allowed in the password text */
        binding.tilPassword.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                // Removes every space and keeps the cursor in the same place. For example, with
                // "ab cd" and the cursor at 3, the prefix "ab " becomes "ab", so the cursor goes
                // to 2 in "abcd". The setText call triggers this watcher again, but the new text
                // has no space, so the loop stops.
                if (text.length() > 0 && text.contains(" ")) {
                    binding.tilPassword.getEditText().setError(Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed"));
                    // getSelectionStart can return -1 when there is no cursor; clamping it to 0
                    // keeps the substring call in range.
                    int cursor = Math.max(0, binding.tilPassword.getEditText().getSelectionStart());
                    int newCursor = text.substring(0, cursor).replace(" ", "").length();
                    text =  text.replaceAll(" ", "");
                    binding.tilPassword.getEditText().setText(text);
                    binding.tilPassword.getEditText().setSelection(newCursor);
                }
            }
        });
        // Same space-stripping watcher as the password field, so both values reach
        // joinButtonClicked without spaces and the equality check compares like with like.
        binding.tilConfirmPassword.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                if (text.length() > 0 && text.contains(" ")) {
                    binding.tilConfirmPassword.getEditText().setError(Localizer.getLocalizerString("k_7_s1_psd_space_nt_allowed"));
                    int cursor = Math.max(0, binding.tilConfirmPassword.getEditText().getSelectionStart());
                    int newCursor = text.substring(0, cursor).replace(" ", "").length();
                    text = text.replaceAll(" ", "");
                    binding.tilConfirmPassword.getEditText().setText(text);
                    binding.tilConfirmPassword.getEditText().setSelection(newCursor);
                }
            }
        });
        // A non-empty referral id is checked with the server before the form is validated; an
        // empty one goes straight to joinButtonClicked with an empty string.
        binding.regBtJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ref_id = binding.tilRefId.getEditText().getText().toString().trim();
                if (!ref_id.isEmpty()) {
                    Map<String, String> params = new HashMap<>();
                    params.put("ref_id", ref_id);
                    WebService.executeRequest(getActivity(), params,
                            "https://apis.rideapp.example/api/v1/constantapi/validatereferral?", false, new WebService.WebRequestResponseListener() {
                                @Override
                                public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                                    if (isUpdate) {
                                        binding.tilRefId.getEditText().setError(null);
                                        try {
                                            JSONObject jo = new JSONObject(String.valueOf(data));
                                            // Only a JSON object under "response" counts as a
                                            // valid referral. A missing, null or non-object value,
                                            // or a body that does not parse, marks the field
                                            // invalid and registration does not start.
                                            if (jo.has("response") && !jo.isNull("response") && jo.get("response") instanceof JSONObject) {
                                                joinButtonClicked(ref_id);
                                            } else {
                                                binding.tilRefId.getEditText().setError(Localizer.getLocalizerString("k_30_s2_invalid_refrel"));
                                            }
                                        } catch (Exception e) {
                                            binding.tilRefId.getEditText().setError(Localizer.getLocalizerString("k_30_s2_invalid_refrel"));
                                        }

                                    } else {
                                        // A failed request also marks the referral invalid; the
                                        // error body is logged only when Volley supplied a network
                                        // response.
                                        binding.tilRefId.getEditText().setError(Localizer.getLocalizerString("k_30_s2_invalid_refrel"));
                                        if (error != null && error.networkResponse != null) {
                                            Log.d(TAG, "onApiResponseListener: ValideRefIdError: " + new String(error.networkResponse.data));
                                        }

                                    }

                                }
                            });
                } else
                    joinButtonClicked(ref_id);
            }
        });
        // With exactly one city the picker is hidden and that city is preselected. With zero or
        // several cities the picker stays visible and selectedCity stays null until the user taps
        // an entry.
        ArrayList<String> cityNameList = controller.getCityNames();

        if (cityNameList.size()==1){
            binding.tilCity.setVisibility(View.GONE);
            selectedCity = controller.getCityFromName(cityNameList.get(0));
        }
        else
            binding.tilCity.setVisibility(View.VISIBLE);

        adapterCities = new ArrayAdapter<>(getContext(), R.layout.list_item_city, cityNameList);
        spCurrency = (AutoCompleteTextView) binding.tilCity.getEditText();
        spCurrency.setAdapter(adapterCities);
        spCurrency.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem reads from the adapter's current, possibly filtered, list, so the
                // position matches the name the user tapped even after typing narrowed the list.
                selectedCity = controller.getCityFromName(adapterCities.getItem(position));
            }

        });
        setLocalizeData(view);
    }
    /**
     * Fills hints, placeholders and button labels from Localizer keys, sets the country picker
     * default, and builds the terms line with two clickable links.
     */
    private void setLocalizeData(View view) {
        binding.tilFirstName.setHint(Localizer.getLocalizerString("k_1_s2_fname"));
        binding.tilLastName.setHint(Localizer.getLocalizerString("k_3_s2_lname"));
        binding.tilMobile.setHint(Localizer.getLocalizerString("k_2_s1_mobile_number_hint"));
        binding.tilEmail.setHint(Localizer.getLocalizerString("k_r8_s2_email"));
        binding.tilPassword.setHint(Localizer.getLocalizerString("k_11_s2_password"));
        binding.tilConfirmPassword.setHint(Localizer.getLocalizerString("k_13_s2_confirm_password"));
        binding.tilRefId.setHint(Localizer.getLocalizerString("k_15_s2_referral_id"));
        binding.tilCity.setHint(Localizer.getLocalizerString("k_18_s6_city"));

        binding.tilFirstName.setPlaceholderText(Localizer.getLocalizerString("k_2_s2_fname_hint"));
        binding.tilLastName.setPlaceholderText(Localizer.getLocalizerString("k_4_s2_lname_hint"));
        binding.tilEmail.setPlaceholderText(Localizer.getLocalizerString("k_6_s3_email_address"));
        binding.tilMobile.setPlaceholderText(Localizer.getLocalizerString("k_r6_s2_enter_mob_no"));
        binding.tilRefId.setPlaceholderText(Localizer.getLocalizerString("k_15_s2_referral_id"));
        binding.tilPassword.setPlaceholderText(Localizer.getLocalizerString("k_4_s1_enter_password_hint"));
        binding.tilConfirmPassword.setPlaceholderText(Localizer.getLocalizerString("k_14_s2_confirm_password_hint"));
        binding.regBtJoin.setText(Localizer.getLocalizerString("k_16_s2_register"));
        binding.facebookbn.setText(Localizer.getLocalizerString("k_r7_s1_login_facebook"));

        // Sets the picker's fallback country by name code and then lets it auto-detect the
        // country, which can replace that default.
        binding.ccp.setDefaultCountryUsingNameCode("CM");
        binding.ccp.setAutoDetectedCountry(true);

        // The shown sentence is four localized pieces joined by single spaces. The second array
        // names the substrings that become links, matched in order with the two spans: the first
        // opens the "tnc" settings URL, the second the "enable_pp" one.
        Utils.customTextView(binding.tvTermsConditions,
                String.format("%s %s %s %s",Localizer.getLocalizerString("k_6_s12_terms_and_conditions"), Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"), Localizer.getLocalizerString("k_2_s4_and"), Localizer.getLocalizerString("k_r2_s3_privacy_policy")),
                new String[]{Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title"), Localizer.getLocalizerString("k_r2_s3_privacy_policy")},
                new MyClickableSpan[]{new MyClickableSpan(true, true, getResources().getColor(R.color.theme)) {
                    @Override
                    public void onClick(View widget) {
                        // MyClickableSpan was built with a clickability flag; the page opens only
                        // when isClickable() reports true.
                        if (isClickable())
                            startActivity(new Intent(getContext(), WebPageActivity.class).putExtra("title", Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title")).putExtra("url", controller.getSettingsValueForKeyEmpty("tnc")));
                    }
                }, new MyClickableSpan(true, true, getResources().getColor(R.color.theme)) {
                    @Override
                    public void onClick(View widget) {
                        if (isClickable())
                            startActivity(new Intent(getContext(), WebPageActivity.class).putExtra("title", Localizer.getLocalizerString("k_r2_s3_privacy_policy")).putExtra("url", controller.getSettingsValueForKeyEmpty("enable_pp")));
                    }
                }});
    }

    /**
     * Checks the fields in a fixed order: first name, last name, country code, phone, city, email,
     * password, confirmation and match. The first failing check shows its error, moves focus there
     * and ends the method. Only when every check passes is the uservalidate request sent.
     */
    public void joinButtonClicked(String ref_id) {
        if(isCalling)
            return;
        String f_name_ = binding.tilFirstName.getEditText().getText().toString().trim();
        String l_name_ = binding.tilLastName.getEditText().getText().toString().trim();
        String email_ = binding.tilEmail.getEditText().getText().toString().trim();
        // The raw phone text passes through two Utils helpers first; the length and digit checks
        // and the server request all use the result, not the typed text.
        String mobileNo_ = Utils.removedFirstZeroMobileNumber(Utils.getUSNumberWithZero(binding.tilMobile.getEditText().getText().toString()));
        // The password is not trimmed here while the confirmation is. The watchers already strip
        // spaces from both fields, so in practice the equality check compares space-free values.
        String password_ = binding.tilPassword.getEditText().getText().toString();
        String con_password = binding.tilConfirmPassword.getEditText().getText().toString().trim();
        // Used with matches(), so the whole number must be one or more ASCII digits with nothing
        // else.
        Pattern pattern = Pattern.compile("\\d+");

        if (f_name_.length() == 0) {
            binding.tilFirstName.getEditText().setError(Localizer.getLocalizerString("k_18_s2_plz_enter_first_name"));
            binding.tilFirstName.getEditText().requestFocus();
        } else if (f_name_.contains("  ")) {
            binding.tilFirstName.getEditText().setError(Localizer.getLocalizerString("k_32_s2_spaces"));
            binding.tilFirstName.getEditText().requestFocus();
        } else if (l_name_.length() == 0) {
            binding.tilLastName.getEditText().setError(Localizer.getLocalizerString("k_19_s2_plz_enter_last_name"));
            binding.tilLastName.getEditText().requestFocus();
        } else if (l_name_.contains("  ")) {
            binding.tilLastName.getEditText().setError(Localizer.getLocalizerString("k_32_s2_spaces"));
            binding.tilLastName.getEditText().requestFocus();
        } else if (binding.ccp.getSelectedCountryCodeAsInt() == 0) {
            binding.tilMobile.getEditText().setError(Localizer.getLocalizerString("k_10_s1_plz_sel_country_code"));
            binding.tilMobile.getEditText().requestFocus();
        } else if (mobileNo_.length() < Integer.parseInt(controller.getConstantsValueForKey("min_phone_length")) || mobileNo_.length() > Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")) || !pattern.matcher(mobileNo_).matches()) {
            binding.tilMobile.getEditText().setError(Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"));
            binding.tilMobile.getEditText().requestFocus();
        } else if (selectedCity == null) {
            Toast.makeText(Controller.getInstance(), Localizer.getLocalizerString("k_16_s7_please_select_city"), Toast.LENGTH_LONG).show();
            binding.tilCity.requestFocus();
            spCurrency.showDropDown();
        } else if (email_.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email_).matches()) {
            binding.tilEmail.getEditText().setError(Localizer.getLocalizerString("k_14_s3_plz_enter_valid_email"));
            binding.tilEmail.getEditText().requestFocus();
        } else if (password_.trim().length() < Integer.parseInt(controller.getConstantsValueForKey("min_password_length"))) {
            // The minimum length is put into the localized template with Locale.ENGLISH, so the
            // number is written with ASCII digits whatever the device locale.
            String toBindTitle = String.format(Locale.ENGLISH,
                    Localizer.getLocalizerString("k_41_s6_Password_should_be_at_least_4_char"),
                    Integer.parseInt(controller.getConstantsValueForKey("min_password_length")));

            binding.tilPassword.getEditText().setError(toBindTitle);
            binding.tilPassword.getEditText().requestFocus();

        } else if (con_password.trim().length() < Integer.parseInt(controller.getConstantsValueForKey("min_password_length"))) {
            binding.tilConfirmPassword.getEditText().setError(Localizer.getLocalizerString("k_23_s2_plz_enter_confirm_password"));
            binding.tilConfirmPassword.getEditText().requestFocus();
        } else if (!password_.equals(con_password)) {
            binding.tilConfirmPassword.getEditText().setError(Localizer.getLocalizerString("k_25_s2_password_not_match"));
            binding.tilConfirmPassword.getEditText().requestFocus();
        } else {
            if (isCalling)
                return;
            Map<String, String> params = new HashMap<>();
            params.put("u_phone", mobileNo_);
            // The country code is sent as a decimal string built by concatenating it to an empty
            // string.
            params.put("c_code", "" + binding.ccp.getSelectedCountryCodeAsInt());
            System.out.println("Params : " + params);
            // The flag is set before the request leaves, so a tap that lands while the request is
            // running returns at the top of this method.
            isCalling = true;
            progressDialog.showDialog();
            WebService.WebRequestResponseListener webRequestListener;
            // An effectively final copy of the number so the nested response lambdas can capture
            // it.
            String finalMobileNo_1 = mobileNo_;
            WebService.executeRequest(getActivity(), params, "https://apis.rideapp.example/api/v1/userapi/uservalidate?",
                    webRequestListener = new WebService.WebRequestResponseListener() {
                        @Override
                        public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                            // The flag is cleared and the dialog dismissed before parsing, so
                            // every outcome, including a parse failure, lets the user tap join
                            // again.
                            isCalling = false;
                            progressDialog.dismiss();
                            Log.d(TAG, "onApiResponseListener: data: " + data);
                            if (isUpdate) {
                                try {
                                    JSONObject jsonObject = new JSONObject(data.toString());
                                    String status = "";
                                    String message = "";
                                    if (jsonObject.has("status")) {
                                        status = jsonObject.getString("status");
                                    }
                                    // A missing "message" falls back to a localized text; the
                                    // toast in the else branch shows whichever one is set.
                                    if (jsonObject.has("message")) {
                                        message = jsonObject.getString("message");
                                    } else {
                                        message = Localizer.getLocalizerString("k_41_s2_phone_no_exist");
                                    }
                                    if (status != null) {
                                        status = status.trim();
                                    }
                                    boolean isMobileNotExist = false;
                                    // Only a Boolean true under "response", together with status
                                    // "OK" in any case, lets sign-up continue. Any other shape of
                                    // "response" leaves the flag false and the server message is
                                    // shown instead.
                                    if (jsonObject.has("response") && !jsonObject.isNull("response") && jsonObject.get("response") instanceof Boolean)
                                        isMobileNotExist = jsonObject.getBoolean("response");
                                    if (status != null && status.equalsIgnoreCase("OK") && isMobileNotExist) {
                                        // The code is made on the device and travels to
                                        // OTPActivity in the intent extras.
                                        String opt = genrateOtp();
                                        String finalMobileNo = finalMobileNo_1;
                                        // When "otp_off" is "0" the code is sent by SMS before the
                                        // OTP screen opens. Any other value opens the OTP screen
                                        // at once without sending anything.
                                        if (controller.getConstantsValueForKey("otp_off").equalsIgnoreCase("0")) {
                                            progressDialog.showDialog();
                                            // The destination is the country code digits followed
                                            // by the number, for example 44 and 7700900123 give
                                            // "447700900123", with no plus sign or separator.
                                            String to = "" + binding.ccp.getSelectedCountryCodeAsInt() + finalMobileNo;
                                            String smsMessage = otpMessage(opt);
                                            Map<String, String> param = new HashMap<>();
                                            // The "e" parameter is the current GMT time in
                                            // milliseconds as returned by UtilsKt.
                                            param.put("e", UtilsKt.Companion.getCurrentGMTTimeInMills());
                                            param.put("msg", smsMessage);
                                            param.put("ph", to);
                                            // The OTP screen opens only when the SMS request
                                            // succeeds. On failure a toast appears and the user
                                            // stays on this form.
                                            WebService.executeRequest(getActivity(), param, "https://apis.rideapp.example/api/v1/tw_sms", true, (dataa, isUpdatee, error1) -> {
                                                progressDialog.dismiss();
                                                if (isUpdatee) {
                                                    Toast.makeText(controller, Localizer.getLocalizerString("k_9_s3_messege_sent_successfull"), Toast.LENGTH_SHORT).show();
                                                    openOtpPage(opt, f_name_, l_name_, email_, ref_id, finalMobileNo, password_);
                                                } else {
                                                    Toast.makeText(controller, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
                                                }
                                            });
                                        } else {
                                            openOtpPage(opt, f_name_, l_name_, email_, ref_id, finalMobileNo, password_);
                                        }

                                    } else {
                                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                    }

                                } catch (Exception e) {
                                    Log.e(TAG, "onApiResponseListener: " + e.getMessage(), e);
                                }
                            } else {
                                // The generic internet-error toast appears only when the listener
                                // gets no VolleyError; when a VolleyError is supplied nothing is
                                // shown.
                                if (error == null)
                                    Toast.makeText(getActivity(), Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        }
    }



    /**
     * Packs the generated code and every form value into the extras for OTPActivity. selectedCity
     * must be non-null here, which joinButtonClicked's validation guarantees on both paths that
     * call this method.
     */
    public void openOtpPage(String opt, String f_name_, String l_name_, String email_, String ref_id, String finalMobileNo, String password_) {
        Intent i = new Intent(getActivity(), OTPActivity.class);
        Bundle b = new Bundle();
        b.putString("otp", opt);
        b.putString("u_fname", f_name_);
        b.putString("u_lname", l_name_);
        b.putString("u_email", email_);
        b.putString("ref_id", ref_id);
        b.putString("city_id", selectedCity.getCityId());
        b.putString("u_country_code", "" + binding.ccp.getSelectedCountryCodeAsInt());
        b.putString("u_phone", finalMobileNo);
        b.putString("u_password", password_);
        i.putExtras(b);
        startActivity(i);
    }

    private String otpMessage(String opt) {
        // The generated code fills the template's first placeholder and the app name its second,
        // so the localized string must take them in that order.
        return String.format(Localizer.getLocalizerString("k_r25_s2_otp_message"), opt, getString(R.string.app_name));
    }

    /**
     * Uses a fresh SecureRandom on each call; the code is returned as a decimal string with no
     * padding needed.
     */
    private String genrateOtp() {
        SecureRandom r = new SecureRandom();
        // four-digit code in 1000..9999
        int result = r.nextInt(9000) + 1000;
        return String.valueOf(result);
    }

    /**
     * Reads the "regId" entry from the private "ah_firebase" preferences and returns null when it
     * was never stored.
     */
    private String getSaveDiceToken() {
        SharedPreferences prefs = Controller.getInstance().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        return prefs.getString("regId", null);
    }

    private void updateprofile(String loginResponse) {
        User user = User.parse(loginResponse);
        if (user != null) {
            String deviceToken = getSaveDiceToken();
            progressDialog.showDialog();
            String email = user.getUEmail();
            if (email.trim().isEmpty() || email.equalsIgnoreCase("null"))
                email = user.getUPhone() + "@gmail.com";

            controller.firebaseLogin(email, new FirebaseLoginResponseListener() {
                @Override
                public void onResponseSuccess(FirebaseAuth auth) {
                    progressDialog.dismiss();
                    afterFirebaseSignIn(auth, deviceToken, loginResponse, user);
                }

                @Override
                public void onResponseFailure(Exception e) {
                    progressDialog.dismiss();
                    if (e != null)
                        Log.e(TAG, "onComplete: " + e.getMessage(), e);

                    Toast.makeText(controller, "Authentication failed.",
                            Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void afterFirebaseSignIn(FirebaseAuth auth, String deviceToken, String loginResponse, User driverInfo) {
        FirebaseUser user = auth.getCurrentUser();
        if (user != null) {
            Map<String, String> params = new HashMap<>();
            if (deviceToken != null)
                params.put("u_device_token", deviceToken);
            params.put("fire_password", "YOUR_FIRE_PASSWORD");
            params.put("fire_id", user.getUid());
            // Sign in success, update UI with the signed-in user's information
            progressDialog.showDialog();
            DeviceTokenService.sendDeviceTokenToServer(controller, driverInfo, params, new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                    progressDialog.dismiss();
                    if (isUpdate) {
                        login_Progress(loginResponse, true);
                    }
                }
            });
        } else {
            Log.d(TAG, "onComplete: no user logged in");
        }
    }

    private void afterFirebaseRegister(FirebaseAuth auth, Map<String, String> params) {
        FirebaseUser user = auth.getCurrentUser();
        if (user != null) {
            params.put("fire_password", "YOUR_FIRE_PASSWORD");
            params.put("fire_id", user.getUid());
            params.put("is_password_required","1");
            // Sign in success, register the user on the server
            WebService.executeRequest(getActivity(), params, "https://apis.rideapp.example/api/v1/userapi/registration?", (data, isUpdate, error) -> {
                progressDialog.dismiss();
                isCalling = false;
                if (isUpdate) {
                    User driverInfo = User.parse(data.toString());
                    if (driverInfo != null)
                        login_Progress(data.toString(), false);
                }
            });
        } else {
            isCalling = false;
            progressDialog.dismiss();
            Log.d(TAG, "onComplete: no user logged in");
        }
    }

    /**
     * Does nothing when the data does not parse into a User. Otherwise it updates the user's token
     * with the stored device token, saves the user, and starts the home screen with the "whologin"
     * and "password" extras.
     */
    public void login_Progress(String data, boolean autoLogin) {
        User user = User.parse(data);
        if (user != null) {
            controller.updateUserToken(user.getFire_id(), getSaveDiceToken());
            String eMail = binding.tilEmail.getEditText().getText().toString();
            controller.saveLoggedUser(user);

            Intent i = new Intent(Controller.getInstance(), Utils.getHomeScreenClass());
            i.putExtra("whologin", WhoLogin);
            // The password extra is read from the form field at this moment, so it is whatever the
            // field holds when this method runs.
            i.putExtra("password", binding.tilPassword.getEditText().getText().toString());

            // The new-task and clear-top flags are combined, and finishAffinity closes the
            // activities of this task, so back does not return to registration.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            if (getActivity() != null)
                getActivity().finishAffinity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Returns whether ConnectionManager reports a connection and shows the offline notice when it
     * does not; callers may ignore the result.
     */
    public boolean net_connection_check() {

        ConnectionManager cm = new ConnectionManager(getActivity());
        boolean network = cm.isConnectingToInternet();
        if (!network) {
            dialogcalling();
        }


        return network;

    }
    /**
     * Shows a full-screen translucent notice that the user can cancel. A main-thread Handler
     * dismisses it after three seconds.
     */
    public void dialogcalling() {
        // Without an attached activity no dialog can be built, so nothing is shown.
        if(getActivity() != null) {
            final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
            Window window = dialog.getWindow();
            // All setup sits inside the window check; if the dialog has no window, nothing is
            // inflated or shown.
            if (window != null) {
                window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                DialogBinding dialogBinding = DialogBinding.inflate(getLayoutInflater());
                dialog.setContentView(dialogBinding.getRoot());
                dialog.setCancelable(true);
                dialogBinding.textView16.setText(Localizer.getLocalizerString("k_com_s18_setting_internet_msg"));
                dialog.show();

                // auto-dismiss the notice after three seconds
                final Handler handler = new Handler();
                final Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // The check skips dismissing a dialog the user has already closed.
                        if (dialog.isShowing())
                            dialog.dismiss();
                    }
                };
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Removing the pending runnable on any dismissal means a manual cancel
                        // leaves no timed callback that still holds the dialog.
                        handler.removeCallbacks(runnable);

                    }
                });

                handler.postDelayed(runnable, 3000);
            }
        }
    }

}
