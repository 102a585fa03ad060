/*
 * Hosts the login and registration screens as two swipeable pages under a tab bar, with a thin
 * divider drawn between the tabs. Every time the screen resumes it compares the installed version
 * code with the server constant "and_app_ver". If the installed build is older, it shows a dialog
 * that cannot be dismissed and sends the user to the store listing. A static flag records whether
 * the screen is currently in the foreground.
 */
package com.fenlaza.toncab.activities;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivitySignInSignUpMainBinding;
import com.fenlaza.toncab.fragments.RegisterFragment;
import com.fenlaza.toncab.fragments.SignInFragment;
import com.fenlaza.toncab.utils.Localizer;

public class SignInSignUpMainActivity extends BaseCompatActivity {

    private ActivitySignInSignUpMainBinding binding;
    private Controller controller;
    /**
     * Set in onResume and cleared in onPause, so it is true only while this screen is in the
     * foreground.
     */
    public static boolean isActivityOpened = false;
    /**
     * Keeps repeated onResume calls from stacking another update dialog while one is already open.
     */
    private boolean ishowingUpdateDailog = false;
    MyPagerAdapter adapterViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySignInSignUpMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = Controller.getInstance();
        binding.mainTabs.addTab(binding.mainTabs.newTab().setText(Localizer.getLocalizerString("k_r6_s1_log_in")));
        binding.mainTabs.addTab(binding.mainTabs.newTab().setText(Localizer.getLocalizerString("k_16_s2_register")));
        binding.mainTabs.setTabGravity(TabLayout.GRAVITY_FILL);

        adapterViewPager = new MyPagerAdapter(this);
        binding.vpPager.setAdapter(adapterViewPager);

        binding.vpPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });

        // Once attached, the mediator builds the tabs from the adapter, so the visible labels come
        // from this callback: position 1 is Register and any other position is Login.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(binding.mainTabs, binding.vpPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                if (position == 1) {
                    tab.setText(Localizer.getLocalizerString("k_16_s2_register"));
                } else {
                    tab.setText(Localizer.getLocalizerString("k_6_s1_login"));
                }
            }
        });

        tabLayoutMediator.attach();

        binding.tvAppName.setText(R.string.app_name);

        // The TabLayout's first child is the strip holding the tab views; a 1x1 drawable in the
        // middle-divider mode draws a one-pixel line between the two tabs, inset by 10 pixels.
        LinearLayout linearLayout = (LinearLayout) binding.mainTabs.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getResources().getColor(R.color.hint_color_new));
        drawable.setSize(1, 1);
        linearLayout.setDividerPadding(10);
        linearLayout.setDividerDrawable(drawable);
    }


    @Override
    protected void onResume() {
        super.onResume();
        isActivityOpened = true;
        if (!ishowingUpdateDailog) {
            checkVersionUpdateRequired();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActivityOpened = false;
    }

    /**
     * Any exception, such as a non-numeric server value or a package lookup failure, is swallowed
     * and no dialog appears.
     */
    private void checkVersionUpdateRequired() {
        try {
            String serverVersionCode = controller.getConstantsValueForKey("and_app_ver");
            int currentAppVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            Log.d("serverVersion", "" + serverVersionCode);
            Log.d("currentAppVersion", "" + currentAppVersionCode);

            // An absent, blank or "0" server value turns the check off.
            if (serverVersionCode != null && !serverVersionCode.trim().equalsIgnoreCase("") && !serverVersionCode.equals("0")) {
                int servAppVersion = Integer.valueOf(serverVersionCode);

                Log.d("servAppVersion", "" + servAppVersion);
                Log.d("currAppVersion", "" + currentAppVersionCode);


                boolean isUpadate = false;
                // For example, a server value of "15" and an installed version code of 12 triggers
                // the dialog; 15 or higher does not.
                if (currentAppVersionCode < servAppVersion) {
                    isUpadate = true;
                }
                if (isUpadate) {
                    showUpdateDialogForceFully();
                }
            }
        } catch (Exception ignore) {
        }
    }


    /**
     * The button's handler clears the flag before the user returns, so the next onResume checks
     * again and shows the dialog again if the installed build is still older.
     */
    public void showUpdateDialogForceFully() {

        ishowingUpdateDailog = true;

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(getString(R.string.app_name));
        alertDialogBuilder.setMessage(Localizer.getLocalizerString("k_76_s4_new_ver"));
        // With no cancel option and only the positive button, the dialog cannot be dismissed any
        // other way.
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton(Localizer.getLocalizerString("k_94_s4_upt_now"),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        // Opens this package's store listing; if no app handles the market scheme,
                        // the exception is ignored and the dialog still closes.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException ignore) {
                        }
                        dialog.dismiss();
                        ishowingUpdateDailog = false;
                    }

                });

        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.show();
    }

    /**
     * Supplies exactly two pages: position 1 is the registration fragment and every other position
     * falls to the sign-in fragment.
     */
    static class MyPagerAdapter extends FragmentStateAdapter {

        public MyPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment createFragment(int position) {
            Fragment fragment = null;
            switch (position) {
                case 1:
                    fragment = RegisterFragment.newInstance("", "Page # 2");
                    break;
                default:
                    fragment = SignInFragment.newInstance("", "Page # 1");
                    break;
            }
            return fragment;
        }

        @Override
        public int getItemCount() {
            return 2;
        }
    }
}
