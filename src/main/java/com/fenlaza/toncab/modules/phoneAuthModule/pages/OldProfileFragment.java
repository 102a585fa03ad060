/*
 * Collects a new user's first name, last name, email, city, optional referral id and terms
 * acceptance after phone verification, then passes a parameter map to
 * PhoneAuthActivity.onProfileEntered. The host delivers the phone and country code through
 * incomingData, which stores them in fields and clears the form, and signUpDriver later copies
 * them into the map. The forward button validates a non-empty referral id with a server request
 * and calls signUpDriver only when the reply holds a JSON object under "response"; an empty id
 * goes straight to signUpDriver. The chosen city is kept in selectedCity, set automatically when
 * the controller lists exactly one city or by a tap in the dropdown.
 */
package com.fenlaza.toncab.modules.phoneAuthModule.pages;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.activities.WebPageActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.FragmentCompleteProfileOldBinding;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.City;
import com.fenlaza.toncab.modules.phoneAuthModule.PhoneAuthActivity;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.MyClickableSpan;
import com.fenlaza.toncab.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OldProfileFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    protected static final String TAG = "ProfileFragment";
    private FragmentCompleteProfileOldBinding binding;
    private final boolean isOpen = false;
    public static final int RESULT_LOAD_IMAGE = 3;
    private static final int CAMERA_REQUEST = 751;
    public static final int PERMISSION_REQUEST_CODE = 354;
    private AutoCompleteTextView spCurrency;
    private ArrayAdapter<String> adapterCities;
    /**
     * Both stay null until incomingData supplies them; a null phone is still put into the map as
     * u_phone, while cCode is added only when non-null.
     */
    private String phone = null, cCode = null;
    /**
     * Null means no city has been chosen yet, and signUpDriver refuses to submit while it stays
     * null.
     */
    private City selectedCity = null;
    private boolean isCalling;
    private Controller controller;

    //Fragment Specific
    private String mParam1;
    private String mParam2;


    public OldProfileFragment() {
        // Required empty public constructor
    }


    /**
     * Stores the two strings in the arguments bundle, and onCreate reads them back into mParam1
     * and mParam2.
     */
    public static OldProfileFragment newInstance(String param1, String param2) {
        OldProfileFragment fragment = new OldProfileFragment();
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
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // The controller singleton supplies the city list, the settings URLs for the terms links,
        // and the device token lookup.
        controller = Controller.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentCompleteProfileOldBinding.inflate(inflater, container, false);
        // The binding created here is used by every listener and by incomingData, which touches it
        // inside a try, so a call that comes before the view exists is swallowed instead of
        // crashing.
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The referral field and the terms block are shown only when WebService.check returns true
        // for their keys. signUpDriver tests the same "tnc" key, so a hidden checkbox never blocks
        // submission.
        binding.tilRefId.setVisibility(WebService.check("erf") ? View.VISIBLE : View.GONE);
        binding.layoutTermsConditions.setVisibility(WebService.check("tnc") ? View.VISIBLE : View.GONE);

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null) return;
                getActivity().onBackPressed();
            }
        });

        binding.ivForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null) return;
                // The id is trimmed, so a value made only of spaces counts as empty and skips
                // server validation.
                final String ref_id = binding.tilRefId.getEditText().getText().toString().trim();
                if (!ref_id.isEmpty()) {
                    // Validate the referral id before signing up
                    Map<String, String> params = new HashMap<>();
                    params.put("ref_id", ref_id);
                    WebService.executeRequest(getActivity(), params, "https://apis.rideapp.example/api/v1/constantapi/validatereferral?", false, new WebService.WebRequestResponseListener() {
                        @Override
                        public void onApiResponseListener(Object data, boolean isUpdate, VolleyError err) {
                            // On success the old error is cleared before parsing, so a stale
                            // message does not stay on screen when the id turns out to be valid.
                            if (isUpdate) {
                                binding.tilRefId.getEditText().setError(null);
                                try {
                                    JSONObject obj = new JSONObject(String.valueOf(data));
                                    // The id is accepted only when "response" exists, is not null
                                    // and is a JSON object. For example, a reply of
                                    // {"response":{...}} continues to sign-up, while
                                    // {"response":null} or {"response":"x"} shows the
                                    // invalid-referral error.
                                    if (obj.has("response") && !obj.isNull("response") && obj.get("response") instanceof JSONObject) {
                                        signUpDriver(ref_id);
                                    } else {
                                        binding.tilRefId.getEditText().setError(Localizer.getLocalizerString("k_30_s2_invalid_refrel"));
                                    }
                                } catch (Exception e) {
                                    // A reply that cannot be parsed as JSON is treated the same as
                                    // an invalid id.
                                    binding.tilRefId.getEditText().setError(Localizer.getLocalizerString("k_30_s2_invalid_refrel"));
                                }

                            } else {
                                // On a failed request the field shows the invalid-id error, and
                                // the server's error body is logged when a network response is
                                // present.
                                binding.tilRefId.getEditText().setError(Localizer.getLocalizerString("k_30_s2_invalid_refrel"));
                                if (err != null)
                                    if (err.networkResponse != null) {
                                        Log.d(TAG, "onApiResponseListener: ValideRefIdError: " + new String(err.networkResponse.data));
                                    }
                            }
                        }
                    });
                } else {
                    signUpDriver(ref_id);
                }
            }
        });

        ArrayList<String> cityNames = controller.getCityNames();
        // With exactly one city the field is hidden and that city is preselected. With zero cities
        // the field stays visible with an empty list, and signUpDriver blocks on the null city.
        if (cityNames.size() == 1) {
            binding.tilCity.setVisibility(View.GONE);
            selectedCity = controller.getCityFromName(cityNames.get(0));
        } else {
            binding.tilCity.setVisibility(View.VISIBLE);
        }

        adapterCities = new ArrayAdapter<>(getContext(), R.layout.list_item_city,
                cityNames);
        // The city input in the layout must be an AutoCompleteTextView, or this cast throws a
        // ClassCastException.
        spCurrency = (AutoCompleteTextView) binding.tilCity.getEditText();
        spCurrency.setAdapter(adapterCities);
        spCurrency.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap on a list item sets selectedCity. Text typed without choosing an item
                // leaves the earlier selection, or null, in place.
                selectedCity = controller.getCityFromName(adapterCities.getItem(position));
            }
        });

        setLocalizedData();
    }


    /**
     * Checks first name, last name, email, city and then terms in that order. The first failing
     * check shows its message, focuses its field and stops. Only when every check passes is the
     * parameter map built and handed to the host activity.
     */
    private void signUpDriver(String ref_id) {
        final String f_name_ = binding.tilFirstName.getEditText().getText().toString().trim();
        final String l_name_ = binding.tilLastName.getEditText().getText().toString().trim();
        final String email_ = binding.tilEmail.getEditText().getText().toString().trim();
        if (f_name_.length() == 0) {
            binding.tilFirstName.getEditText().setError(Localizer.getLocalizerString("k_18_s2_plz_enter_first_name"));
            binding.tilFirstName.requestFocus();
        } else if (l_name_.length() == 0) {
            binding.tilLastName.getEditText().setError(Localizer.getLocalizerString("k_19_s2_plz_enter_last_name"));
            binding.tilLastName.requestFocus();
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email_).matches()) {
            binding.tilEmail.getEditText().setError(Localizer.getLocalizerString("k_14_s3_plz_enter_valid_email"));
            binding.tilEmail.requestFocus();
        } else if (selectedCity == null) {
            Toast.makeText(Controller.getInstance(), Localizer.getLocalizerString("k_16_s7_please_select_city"), Toast.LENGTH_LONG).show();
            binding.tilCity.requestFocus();
            // Opens the city list so the user can choose directly from the prompt.
            spCurrency.showDropDown();
        } else if (WebService.check("tnc") && !binding.cbTermsConditions.isChecked()) {
            Toast.makeText(getActivity(), Localizer.getLocalizerString("k_6_s12_please_terms_and_conditions"), Toast.LENGTH_LONG).show();
        } else {
            if (isCalling) return;
            Map<String, String> params = new HashMap<>();
            params.put("u_fname", f_name_);
            params.put("u_lname", l_name_);
            params.put("u_email", email_);
            params.put("u_phone", phone);
            if (selectedCity != null)
                params.put("city_id", selectedCity.getCityId());
            if (cCode != null)
                params.put("c_code", cCode);

            // The device type and device token are added together, and only when a saved token
            // exists.
            String refreshedToken = Controller.getSaveDiceToken();
            if (refreshedToken != null) {
                params.put("u_device_type", "Android");
                params.put("u_device_token", refreshedToken);
            }
            if (ref_id != null && !ref_id.isEmpty()) {
                params.put("ref_id", ref_id);
            }
            // Sends a device description made from the Build brand, product and model, with os_ver
            // as the SDK level turned into a string, for example "33".
            params.put("dev_type", Build.BRAND + " " + Build.PRODUCT + " " + Build.MODEL);
            params.put("os_ver", Build.VERSION.SDK_INT + "");
            params.put("app_ver", "1.0.2");
            ((PhoneAuthActivity) getActivity()).onProfileEntered(params);
        }
    }

    /**
     * Sets the localized hints, placeholders and titles, and builds the terms sentence with two
     * clickable links.
     */
    private void setLocalizedData() {
        binding.tilFirstName.setHint(Localizer.getLocalizerString("k_1_s2_fname"));
        binding.tilLastName.setHint(Localizer.getLocalizerString("k_3_s2_lname"));
        binding.tilEmail.setHint(Localizer.getLocalizerString("k_r8_s2_email"));
        binding.tilRefId.setHint(Localizer.getLocalizerString("k_15_s2_referral_id"));
        binding.ivForward.setText(Localizer.getLocalizerString("k_16_s2_register"));
        binding.tvPageHeader.setText(Localizer.getLocalizerString("k_s7_get_strd"));
        binding.tvPageSubHeader.setText(Localizer.getLocalizerString("k_s7_get_crt_acount_txt"));
        binding.tilCity.setHint(Localizer.getLocalizerString("k_18_s6_city"));

        binding.tilFirstName.setPlaceholderText(Localizer.getLocalizerString("k_2_s2_fname_hint"));
        binding.tilLastName.setPlaceholderText(Localizer.getLocalizerString("k_4_s2_lname_hint"));
        binding.tilEmail.setPlaceholderText(Localizer.getLocalizerString("k_6_s3_email_address"));
        binding.tilRefId.setPlaceholderText(Localizer.getLocalizerString("k_15_s2_referral_id"));

        //Terms and Privacy Policy
        String termsConditionsText = Localizer.getLocalizerString("k_6_s12_terms_and_conditions");
        String clickableText1 = Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title");
        String clickableText2 = Localizer.getLocalizerString("k_2_s4_and");
        String clickableText3 = Localizer.getLocalizerString("k_r2_s3_privacy_policy");
        // The sentence is "<lead> <terms title> <and> <privacy policy>". Only the terms title and
        // the privacy policy text get spans, paired by position with the two MyClickableSpan
        // objects that follow.
        String textString = String.format("%s %s %s %s", termsConditionsText, clickableText1, clickableText2, clickableText3);
        Utils.customTextView(binding.tvTermsConditions, textString, new String[]{clickableText1, clickableText3}, new MyClickableSpan[]{new MyClickableSpan(true, true, getResources().getColor(R.color.theme)) {
            @Override
            public void onClick(@NonNull View view) {
                if (isClickable()) {
                    // Opens WebPageActivity with the URL stored under the "tnc" settings key.
                    startActivity(new Intent(getContext(), WebPageActivity.class).putExtra("title", Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title")).putExtra("url", controller.getSettingsValueForKeyEmpty("tnc")));
                }
            }
        }, new MyClickableSpan(true, true, getResources().getColor(R.color.theme)) {
            @Override
            public void onClick(@NonNull View view) {
                if (isClickable()) {
                    // Opens WebPageActivity with the URL stored under the "enable_pp" settings
                    // key.
                    startActivity(new Intent(getContext(), WebPageActivity.class).putExtra("title", Localizer.getLocalizerString("k_r2_s3_privacy_policy")).putExtra("url", controller.getSettingsValueForKeyEmpty("enable_pp")));
                }
            }
        }});

    }

    private void showTermsConditions() {
        startActivity(new Intent(getContext(), WebPageActivity.class).putExtra("title", Localizer.getLocalizerString("k_6_s12_terms_and_conditions_title")).putExtra("url", controller.getSettingsValueForKeyEmpty("tnc")));

    }

    /**
     * Takes "phone" and "cCode" from the bundle, clears all four text fields and puts focus and
     * the keyboard on the first name. A null bundle leaves both the stored values and the form
     * unchanged.
     */
    @Override
    public void incomingData(Bundle bundle) {
        super.incomingData(bundle);
        if (bundle != null) {
            phone = bundle.getString("phone");
            cCode = bundle.getString("cCode");
            try {
                binding.tilFirstName.getEditText().setText("");
                binding.tilLastName.getEditText().setText("");
                binding.tilEmail.getEditText().setText("");
                binding.tilRefId.getEditText().setText("");
                if (binding.tilFirstName.getEditText() != null) {
                    binding.tilFirstName.getEditText().requestFocus();
                    Utils.showKeyboard(getActivity(), binding.tilFirstName.getEditText());
                }
            } catch (Exception e) {
            }
        }
    }

}
