/*
 * Shows the refer-and-earn screen as a two-page ViewPager2 with matching tabs.
 */
package com.fenlaza.toncab.modules.referralModule;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;
import com.fenlaza.toncab.activities.BaseCompatActivity;
import com.fenlaza.toncab.databinding.ActivityReferEarnBinding;
import com.fenlaza.toncab.utils.Localizer;

/**
 * Refer and earn: one tab with the rider's code and share actions (EarningFragment), one with the
 * riders and drivers who joined with it (ReferralsFragment).
 */
public class ReferEarnActivity extends BaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityReferEarnBinding binding = ActivityReferEarnBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.recancel.setOnClickListener(v -> onBackPressed());
        binding.tvYourRidesHeader.setText(Localizer.getLocalizerString("k_9_s4_a1_referrals"));
        // Position 0 gets a new EarningFragment and every other position a ReferralsFragment; with
        // a count of 2, that other position is only 1.
        binding.viewpager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return position == 0 ? EarningFragment.newInstance() : ReferralsFragment.newInstance();
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        // The mediator links the tabs to the pages, and tab titles follow the same 0-versus-other
        // split. attach() runs after the adapter is set, which the mediator needs.
        new TabLayoutMediator(binding.tabs, binding.viewpager, (tab, position) ->
                tab.setText(Localizer.getLocalizerString(position == 0 ? "k_s10_referral" : "k_9_s4_a1_referrals"))).attach();
    }
}
