/*
 * Runs an in-layout trip payment popup. The constructor reads the logged user's wallet balance,
 * converted into the trip city's currency when the cities differ, then wires listeners and shows
 * card, cash and wallet rows according to the city's payment option string. Card and cash clear
 * each other, and a wallet that covers the fare disables both. The pay button resolves one pay
 * mode and passes it to the callback, or shows a toast when no valid choice is made. show() resets
 * every selection and reapplies the options for a new trip, while hide() only changes visibility.
 */
package com.fenlaza.toncab.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Toast;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.TripPaymentPopupBinding;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.TripHistory;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.utils.DebouncedOnClickListener;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.Utils;

public class TripPaymentView {
    public TripHistory tripHistory;
    private final Context context;
    private final TripPaymentViewCallBack callback;
    /**
     * Holds the balance in the trip city's currency once setUserWalletAmount runs, and stays 0
     * when no user is logged in.
     */
    private double userWalletAmount = 0.00d;

    private Typeface typeface;
    private final TripPaymentPopupBinding binding;

    public TripPaymentView(Context context, TripPaymentViewCallBack callback, TripHistory tripHistory, TripPaymentPopupBinding binding) {
        // Consume touches so they don't reach the views behind the popup
        binding.getRoot().setOnTouchListener((view, motionEvent) -> true);
        this.binding = binding;
        this.context = context;
        this.callback = callback;
        // Must be assigned before setUserWalletAmount and the typeface load, because both read
        // controller.
        this.controller = Controller.getInstance();
        this.tripHistory = tripHistory;
        setUserWalletAmount();
        typeface = Typeface.createFromAsset(controller.getAssets(), "Karla-Bold.ttf");
        // Runs last because setupPaymentOptions dereferences tripHistory and reads
        // userWalletAmount, so tripHistory must be non-null here.
        init();
    }

    private final Controller controller;


    private void setUserWalletAmount() {
        User user = controller.getLoggedUser();
        if (user != null) {
            // Double.parseDouble throws on a null or non-numeric wallet string, so the stored
            // balance must be numeric.
            this.userWalletAmount = Double.parseDouble(user.getU_wallet());
            // Converts only when both city ids are known and differ, so matching or missing ids
            // keep the raw balance.
            if (tripHistory != null && tripHistory.getCity_id() != null && user.getCity_id() != null) {
                if (!tripHistory.getCity_id().equals(user.getCity_id())) {
                    this.userWalletAmount = controller.getPriceAfterCurrencyRateAppliedToCityCurrency(userWalletAmount,tripHistory.getCity_id());
                }
            }
        }
    }

    private void init() {
        binding.tvTPPTitle.setText(Localizer.getLocalizerString("k_s8_chose_opt"));
        binding.rbCash.setText(Localizer.getLocalizerString("k_r39_s9_cash"));
        binding.rbCard.setText(Localizer.getLocalizerString("k_r39_s9_card"));
        // The two buttons are cleared by hand, so checking one always unchecks the other and at
        // most one stays checked.
        binding.rbCard.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.rbCash.setChecked(false);
            }
        });
        binding.rbCash.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.rbCard.setChecked(false);
            }
        });
        // With wallet 50 and fare 30, both rows are disabled and unchecked, so the pay mode
        // resolves to Wallet. With wallet 20 and fare 30, card stays usable, and cash is usable
        // only when the trip has a driver and a non-cancelled status.
        binding.cbUseWallet.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                double tripPayAmount = Double.parseDouble(tripHistory.getTripPayAmount());
                if (userWalletAmount >= tripPayAmount) {
                    binding.layoutCard.setEnabled(false);
                    binding.layoutCash.setEnabled(false);
                    binding.rbCard.setEnabled(false);
                    binding.rbCash.setEnabled(false);
                    binding.rbCard.setChecked(false);
                    binding.rbCash.setChecked(false);
                } else {
                    binding.layoutCard.setEnabled(true);
                    binding.layoutCash.setEnabled(true);
                    binding.rbCard.setEnabled(true);
                    binding.rbCash.setEnabled(!isTripPaidCancelledOrPayingCancellationFee(tripHistory));
                }
            } else {
                binding.layoutCard.setEnabled(true);
                binding.layoutCash.setEnabled(true);
                binding.rbCard.setEnabled(true);
                binding.rbCash.setEnabled(!isTripPaidCancelledOrPayingCancellationFee(tripHistory));
            }
        });

        binding.btnCompletePayment.setOnClickListener(new DebouncedOnClickListener(1500) {
            @Override
            public void onDebouncedClick( View view ) {
                double tripPayAmount = Double.parseDouble(tripHistory.getTripPayAmount());
                String payMode = getPayMode(binding.cbUseWallet, binding.rbCard, binding.rbCash);
                // Rejects the Wallet mode only when the balance is short. Card or cash passes even
                // with the wallet box checked, and walletUsed then reports that box.
                if (payMode == null || (payMode.equalsIgnoreCase("Wallet") && userWalletAmount < tripPayAmount)) {
                    Toast.makeText(controller, Localizer.getLocalizerString("k_s8_plz_select_chose_opt"), Toast.LENGTH_SHORT).show();
                } else {
                    callback.onTripCompleted(payMode, binding.cbUseWallet.isChecked());
                }
            }
        });
        binding.ivClose.setOnClickListener(v -> {
            // Unchecking first fires the wallet listener when the box was checked, which
            // re-enables the card and cash controls for the next show().
            binding.cbUseWallet.setChecked(false);
            hide();
        });
        setupPaymentOptions(tripHistory);
    }
    private void setupPaymentOptions(TripHistory tripHistory) {
        // Each option is found by substring, so a value such as "cash,wallet" shows cash and hides
        // card.
        String paymentOptions = controller.getCityPaymentOptions(tripHistory.getCity_id());

        boolean isCardEnabled = paymentOptions.contains("stripe");
        boolean isCashEnabled = paymentOptions.contains("cash");
        boolean isWalletEnabled = WebService.check("ewl") && paymentOptions.contains("wallet");
        // The separator sits between the card and cash rows, so it appears only when both are
        // visible.
        binding.separator3.setVisibility(isCashEnabled && isCardEnabled ? View.VISIBLE : View.GONE);
        binding.layoutCard.setVisibility(isCardEnabled ? View.VISIBLE : View.GONE);
        binding.layoutCash.setVisibility(isCashEnabled ? View.VISIBLE : View.GONE);
        setUserWallet(isWalletEnabled, isCardEnabled || isCashEnabled);
        binding.btnCompletePayment.setText(String.format("%s (%s)", Localizer.getLocalizerString("k_s8_pay"),
                controller.formatAmmountWithCurrencyUnit( tripHistory.getTripPayAmount(), tripHistory.getCity_id())));
    }

    /**
     * Cash is blocked when there is no driver, the status is empty, the status is cancelled, or it
     * is "paid_cancel". The equalsIgnoreCase test is reached only after the emptiness check has
     * failed.
     */
    private boolean isTripPaidCancelledOrPayingCancellationFee(TripHistory tripHistory) {
        return tripHistory.getDriver() == null || Utils.isNullOrEmpty(tripHistory.getTripStatus()) || Utils.isTripCancelled(tripHistory.getTripStatus())
                || tripHistory.getTripStatus().equalsIgnoreCase("paid_cancel");
    }

    /**
     * Checks run in the order card, cash, wallet, so Wallet is returned only when neither radio
     * button is checked, and null means nothing is selected.
     */
    private String getPayMode(CheckBox cbUseWallet, RadioButton rbCard, RadioButton rbCash) {
        if (binding.rbCard.isChecked()) {
            return "Card";
        } else if (binding.rbCash.isChecked()) {
            return "Cash";
        } else if (cbUseWallet.isChecked()) {
            return "Wallet";
        }
        return null;
    }
    public void hide() {
        binding.getRoot().setVisibility(View.GONE);
    }

    /**
     * Clears the checks before reapplying options, so the wallet listener restores the card and
     * cash controls and no stale choice carries over to the new trip.
     */
    public void show(TripHistory tripHistory) {
        this.tripHistory = tripHistory;
        binding.getRoot().setVisibility(View.VISIBLE);
        binding.cbUseWallet.setChecked(false);
        binding.rbCash.setChecked(false);
        binding.rbCard.setChecked(false);
        updateCashPaymentStatus();
        setupPaymentOptions(tripHistory);
    }

    /**
     * Reads the current tripHistory, and also unchecks cash when cash is not allowed, so a
     * disabled button never stays selected.
     */
    public void updateCashPaymentStatus() {
        boolean isCannotPayWithCash = isTripPaidCancelledOrPayingCancellationFee(tripHistory);
        binding.rbCash.setEnabled(!isCannotPayWithCash);
        if (isCannotPayWithCash) {
            binding.rbCash.setChecked(false);
        }
    }

    /**
     * Hides the wallet row only when the wallet is unusable (zero balance or disabled) and card or
     * cash exists. With no alternative, the row stays visible even at zero, and the pay button's
     * balance check rejects it.
     */
    private void setUserWallet(boolean isWalletEnabled, boolean isCardCashEnabled) {
        setUserWalletAmount();
        String lclzdWalletText = Localizer.getLocalizerString("k_s8_use_wlt_bal");
        String fullWalletTextWithAmount = String.format("%s \n%s", lclzdWalletText, controller.formatAmmountWithCurrencyUnit(userWalletAmount, tripHistory.getCity_id()));
        SpannableStringBuilder ssbWalletText = new SpannableStringBuilder(fullWalletTextWithAmount);
        // The span ends at the label length, so the loaded typeface's style flag applies to the
        // label alone and not to the amount on the next line.
        ssbWalletText.setSpan(new StyleSpan(typeface.getStyle()), 0, lclzdWalletText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.cbUseWallet.setText(ssbWalletText);
        boolean showWalletOption = (userWalletAmount > 0) && isWalletEnabled;
        if (!showWalletOption && isCardCashEnabled) {
            binding.cbUseWallet.setChecked(false);
            binding.cbUseWallet.setEnabled(false);
            binding.cbUseWallet.setTextColor(controller.getResources().getColor(R.color.hint_color_new));
            binding.cbUseWallet.setVisibility(View.GONE);
            binding.ivWalletIcon.setVisibility(View.GONE);
        } else {
            binding.cbUseWallet.setTextColor(controller.getResources().getColor(R.color.text_color_black_new));
            binding.cbUseWallet.setEnabled(true);
            binding.cbUseWallet.setVisibility(View.VISIBLE);
            binding.ivWalletIcon.setVisibility(View.VISIBLE);
        }
    }

    public boolean isShowing() {
        return binding.getRoot().getVisibility() == View.VISIBLE;
    }

    /**
     * payMode is "Card", "Cash" or "Wallet". walletUsed reports whether the wallet box was checked
     * when the pay button was clicked.
     */
    public interface TripPaymentViewCallBack {
        void onTripCompleted(String payMode, boolean walletUsed);
    }
}
