package com.fenlaza.toncab.modules.newAuthModule.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.fenlaza.toncab.databinding.FragContactUsActionsheetBinding;
import com.fenlaza.toncab.modules.newAuthModule.main.MainActivity;
import com.fenlaza.toncab.utils.Localizer;

/**
 * Action sheet as a fragment and acts as a dialog to show up data
 */
public class SupportActionSheetDialog extends DialogFragment {
    private FragContactUsActionsheetBinding binding;
    private final MainActivity activity;

    /**
     * Keeps the activity so the email and chat choices can start their screens on it.
     */
    public SupportActionSheetDialog(MainActivity activity) {
        this.activity = activity;
    }

    /** The fragment manager rebuilds a shown sheet through this one; without its activity it closes. */
    public SupportActionSheetDialog() {
        this(null);
    }

    /**
     * Lifecycle of fragment and view created
     * @param inflater Inflater to layout
     * @param container Its a parent layout
     * @param savedInstanceState Can save the Instance of fragment
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (activity == null) {
            dismiss();
            return null;
        }
        binding = FragContactUsActionsheetBinding.inflate(inflater, container, false);
        // Runs after inflation because it needs the binding to be set.
        handleView();
        return binding.getRoot();
    }

    /**
     *Binding of variables used in fragment and its views
     */
    public void handleView() {
        binding.actionCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.actionEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice dismisses the sheet first and then starts its screen on the
                // activity, so the sheet never lingers over the new page.
                dismiss();
                activity.startEmailSupport();
            }
        });
        binding.actionChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                activity.startChatSupportPage();
            }
        });

        //Setting localization data
        binding.btvNavigation.setText(Localizer.getLocalizerString("k_11_s4_a1_contact_us"));
        binding.actionEmail.setText(Localizer.getLocalizerString("k_11_s4_email_us"));
        binding.actionChat.setText(Localizer.getLocalizerString("k_11_s4_chat_us"));
        binding.actionCancel.setText(Localizer.getLocalizerString("k_30_s6_cancel_j"));
    }
    /**
     * Lifecycle of fragment
     * @param savedInstanceState Save Instance of application state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate because the style must be set before the dialog is created. Having no
        // frame and a translucent theme lets the layout draw its own sheet over the screen behind
        // it.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent);
        // Lets back or an outside touch close the sheet, like the cancel button.
        setCancelable(true);
    }
}
