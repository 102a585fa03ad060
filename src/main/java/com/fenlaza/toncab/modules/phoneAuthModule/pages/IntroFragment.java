/*
 * Shows the welcome page's localized title, text and continue button, and asks the hosting
 * activity to move on when the button is tapped. newInstance stores two strings in the fragment
 * arguments, which the system keeps when it recreates the fragment.
 */
package com.fenlaza.toncab.modules.phoneAuthModule.pages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenlaza.toncab.databinding.FragmentThirdScreenBinding;
import com.fenlaza.toncab.modules.phoneAuthModule.PhoneAuthActivity;
import com.fenlaza.toncab.utils.Localizer;

/**
 * First page of the phone sign-up: a welcome text and a button that moves on to the phone page.
 */
public class IntroFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private FragmentThirdScreenBinding binding;

    public IntroFragment() {
        // Required empty public constructor
    }

    public static IntroFragment newInstance(String param1, String param2) {
        IntroFragment fragment = new IntroFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field so onViewCreated can fill in the views after inflation.
        binding = FragmentThirdScreenBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.title3.setText(Localizer.getLocalizerString("k_s7_get_strd"));
        binding.description3.setText(Localizer.getLocalizerString("k_s7_get_crt_acount_txt"));
        binding.finish.setText(Localizer.getLocalizerString("k_s10_contne"));
        // Only a PhoneAuthActivity host is told to advance. Under any other host, or once detached
        // when getActivity returns null, the tap does nothing.
        binding.finish.setOnClickListener(v -> {
            if (getActivity() instanceof PhoneAuthActivity) {
                ((PhoneAuthActivity) getActivity()).gotoNextPage();
            }
        });
    }
}
