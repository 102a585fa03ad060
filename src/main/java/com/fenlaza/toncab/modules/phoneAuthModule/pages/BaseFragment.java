package com.fenlaza.toncab.modules.phoneAuthModule.pages;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A page of PhoneAuthActivity's pager. The activity hands each page the values of the previous step
 * through incomingData before it shows the page.
 */
public class BaseFragment extends Fragment {

    public void incomingData(Bundle bundle) {
    }
}
