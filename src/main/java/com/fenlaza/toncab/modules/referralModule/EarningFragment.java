/*
 * Fills the logged-in user's referral screen with a banner image loaded from a settings URL, the
 * user's referral code, a localized HTML message with tappable links, and buttons that copy the
 * code or share an invite. The binding is inflated in onCreateView, and all other view work
 * happens in onViewCreated, which runs after it. If no user is logged in, the app forces a logout
 * and the screen is left without data.
 */
package com.fenlaza.toncab.modules.referralModule;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.FragmentEarningBinding;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.utils.Localizer;

public class EarningFragment extends Fragment {

    private static final String TAG = EarningFragment.class.getSimpleName();
    TextView tvEarningMsg;
    Button btnShare, btnCopyCode;
    TextView tvRefCode;
    TextView tvReferralMsg;
    /**
     * Set in onCreateView; every later method reads the layout's views through it.
     */
    private FragmentEarningBinding binding;

    public static EarningFragment newInstance() {
        return new EarningFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEarningBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The application object, and with it the user and settings, is reached through the
        // activity, so nothing can be filled in without one.
        if (getActivity() == null) {
            return;
        }

        // Runs before the user check, so the button and message labels are set even when the
        // method returns early for a forced logout.
        setLocalizedData();
        Controller application = (Controller) (getActivity().getApplication());
        User loggedUser = application.getLoggedUser();
        if (loggedUser == null) {
            application.forceLogout();
            return;
        }

        // The image is written only when a bitmap is present. Volley's ImageLoader can call
        // onResponse at once with no bitmap before the download finishes. Errors are ignored, so
        // the layout's own image stays.
        WebService.getImageLoader(getActivity())
                .get(application.getSettingsValueForKeyEmpty("refer_image"), new ImageLoader.ImageListener() {
                    @Override
                    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                        if (response != null && response.getBitmap() != null) {
                            binding.ivEarning.setImageBitmap(response.getBitmap());
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });

        // The code is the app prefix followed by the user id; for example prefix "TC" and id "42"
        // show "TC42".
        binding.tvRefCode.setText(String.format("%s%s", application.getConstantsValueForKeyEmpty("u_app_prefix"), loggedUser.getUserId()));

        Spanned result = HtmlCompat.fromHtml(Localizer.getLocalizerString("k_r_s42_referral"), HtmlCompat.FROM_HTML_MODE_LEGACY);

        binding.tvReferralMsg.setText(result);
        // Legacy-mode HTML can hold anchors, and this movement method is what lets taps on them
        // open the links.
        binding.tvReferralMsg.setMovementMethod(LinkMovementMethod.getInstance());
        // Copies the text currently shown in tvRefCode, not a fresh value. After the copy, the
        // button reads "copied" until the view is created again.
        binding.btnCopyCode.setOnClickListener(v -> {
            if (getActivity() != null) {
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {

                    ClipData clip = ClipData.newPlainText(Localizer.getLocalizerString("k_s10_referral"), binding.tvRefCode.getText().toString());
                    clipboard.setPrimaryClip(clip);
                    binding.btnCopyCode.setText(Localizer.getLocalizerString("k_s4_copied"));
                }
            }
        });
        binding.btnShare.setOnClickListener(v -> {
            // share app
            String shareText = String.format("%s %s%s", Localizer.getLocalizerString("k_9_s4_invite_msg"), application.getConstantsValueForKeyEmpty("u_app_prefix"), application.getLoggedUser().getUserId());
            share(shareText);
        });
    }

    /**
     * Opens the system chooser with a plain-text invite. Any failure to start it is logged and
     * swallowed, so the screen stays as it was.
     */
    private void share(String shareText) {
        try {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, Localizer.getLocalizerString("k_s10_referral"));
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            startActivity(Intent.createChooser(sharingIntent, Localizer.getLocalizerString("k_s10_referral")));
        } catch (Exception e) {
            Log.e(TAG, "share: " + e.getMessage(), e);
        }
    }

    /**
     * Writes the three fixed labels; it needs binding to be inflated first.
     */
    private void setLocalizedData() {
        binding.btnShare.setText(Localizer.getLocalizerString("k_9_s4_invite"));
        binding.btnCopyCode.setText(Localizer.getLocalizerString("k_9_s4_copy_code"));
        binding.tvEarningMsg.setText(Localizer.getLocalizerString("k_9_s4_earning_msg"));
    }

}
