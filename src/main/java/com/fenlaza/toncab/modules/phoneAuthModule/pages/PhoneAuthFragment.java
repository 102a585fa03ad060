/*
 * Handles the first phone-auth step: the user picks a country code and types a mobile number. The
 * number is normalized, then checked against the controller's min and max phone-length constants
 * and for digits only. A valid number goes to PhoneAuthActivity.onPhoneEntered. incomingData
 * resets the field and focuses it twice, once at once and once 300 ms later. The host can show or
 * hide a progress dialog that is created once in onCreate, and the support button is forwarded to
 * the host.
 */
package com.fenlaza.toncab.modules.phoneAuthModule.pages;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.FragmentPhoneAuthBinding;
import com.fenlaza.toncab.modules.phoneAuthModule.PhoneAuthActivity;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.Utils;
import com.fenlaza.toncab.utils.custom.CustomProgressDialog;

import java.util.regex.Pattern;

public class PhoneAuthFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private FragmentPhoneAuthBinding binding;
    private static final String TAG = PhoneAuthFragment.class.getSimpleName();
    private Controller controller;
    private String mParam1;
    private String mParam2;

    private CustomProgressDialog progressDialog;
    public PhoneAuthFragment() {
        // Required empty public constructor
    }

    public static PhoneAuthFragment newInstance(String param1, String param2) {
        PhoneAuthFragment fragment = new PhoneAuthFragment();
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
        controller = Controller.getInstance();
        // The dialog is built once per fragment instance from the fragment context and reused by
        // showProgress and hideProgress.
        progressDialog = new CustomProgressDialog(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentPhoneAuthBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.ivForward.setText(Localizer.getLocalizerString("k_s10_contne"));
        binding.tvPageHeader.setText(Localizer.getLocalizerString("k_s6_ws_ur_phone"));
        binding.tvPageSubHeader.setText(String.format(Localizer.getLocalizerString("k_s7_sms_msg"), getString(R.string.app_name)));
        binding.tilMobile.setHint(Localizer.getLocalizerString("k_2_s1_mobile_number_hint"));
        binding.tilMobile.setPlaceholderText(Localizer.getLocalizerString("k_r6_s2_enter_mob_no"));
        // Caps typed input at max_phone_length. Integer.parseInt throws if the constant is not a
        // decimal integer string.
        binding.tilMobile.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")))});
        // A default country is set by name code before auto-detection is enabled.
        binding.ccp.setDefaultCountryUsingNameCode("CM");
        binding.ccp.setAutoDetectedCountry(true);

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null) return;
                getActivity().onBackPressed();
            }
        });
        // contact us on click listener
        binding.ivContactUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Support clicks are forwarded only when the host really is a PhoneAuthActivity.
                if (getActivity() == null || !(getActivity() instanceof PhoneAuthActivity)) return;
                ((PhoneAuthActivity) getActivity()).onSupportButtonClicked();
            }
        });

        binding.ivForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() == null) return;
                // The number is passed through two Utils normalizers first, and all later length
                // and digit checks use the normalized value.
                final String phone = Utils.removedFirstZeroMobileNumber(Utils.getUSNumberWithZero(binding.tilMobile.getEditText().getText().toString()));
                String cCode = binding.ccp.getSelectedCountryCode();
                // With matches(), "\\d+" requires the whole string to be digits, so an empty
                // string fails as well.
                Pattern pattern = Pattern.compile("\\d+");
                // A selected code of 0 is treated as "no country chosen".
                if (binding.ccp.getSelectedCountryCodeAsInt() == 0) {
                    binding.tilMobile.getEditText().setError(Localizer.getLocalizerString("k_10_s1_plz_sel_country_code"));
                    binding.tilMobile.getEditText().requestFocus();
                } else if (phone.length() < Integer.parseInt(controller.getConstantsValueForKey("min_phone_length")) || phone.length() > Integer.parseInt(controller.getConstantsValueForKey("max_phone_length")) || !pattern.matcher(phone).matches()) {
                    binding.tilMobile.getEditText().setError(Localizer.getLocalizerString("k_21_s2_plz_enter_valid_mobile_number"));
                    binding.tilMobile.getEditText().requestFocus();
                } else {
                    ((PhoneAuthActivity) getActivity()).onPhoneEntered(phone, cCode);
                }
            }
        });
    }

    @Override
    public void incomingData(Bundle bundle) {
        super.incomingData(bundle);
        // The bundle contents are ignored. The field is cleared, focused, and the keyboard is
        // shown.
        binding.tilMobile.getEditText().setText("");
        binding.tilMobile.getEditText().requestFocus();
        Utils.showKeyboard(getActivity(), binding.tilMobile.getEditText());
        // Focus is requested again 300 ms later on the main looper, and any exception from
        // scheduling or from the delayed call is ignored.
        try {new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                binding.tilMobile.getEditText().requestFocus();
                } catch (Exception e) {}
            }
        },300);
        } catch (Exception e) {}
    }

    //Progress Wheel
    public void showProgress() {
        // Exceptions from showing the dialog are swallowed, so the call is harmless if the dialog
        // cannot be shown.
        try {
            progressDialog.showDialog();
        } catch (Exception e) { }
    }

    public void hideProgress() {
        // Dismissing is wrapped the same way, so calling it when no dialog is showing does not
        // throw.
        try {
            progressDialog.dismiss();
        } catch (Exception e) { }
    }

}
