/*
 * Drives a trip payment popup that lets the rider pick card, cash or the wallet balance, then
 * reports the choice through TripPaymentViewCallBack. The constructor and show both run
 * setupPaymentOptions, which reads the city's payment option string, decides which rows are
 * visible, recomputes the wallet balance in the trip city's currency and labels the pay button
 * with the amount. Check listeners keep card and cash mutually exclusive and disable both when the
 * wallet alone covers the amount. The pay button turns the checked controls into a mode string and
 * calls back only when that choice can pay the trip.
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
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.utils.DebouncedOnClickListener;
import com.fenlaza.toncab.utils.Localizer;

public class DeliveryPaymentView {


    private final TripPaymentViewCallBack callback;
    private final Context context;
    private TripPaymentPopupBinding binding;
    private Controller controller;
    private Typeface typeface;
    private double userWalletAmount = 0d;
    private double tripPayAmount;
    public String cityId;

    public DeliveryPaymentView(Context context, TripPaymentViewCallBack callback,
                               String cityId,
                               double tripPayAmount,
                               TripPaymentPopupBinding tripDeliveryPaymentPopupBinding) {

        // Returning true for every touch on the root stops taps from reaching views beneath the
        // popup.
        tripDeliveryPaymentPopupBinding
                .getRoot()
                .setOnTouchListener
                        (
                                (v,
                                 event) ->
                                        true
                        );
        this.binding = tripDeliveryPaymentPopupBinding;
        this.context = context;
        this.callback = callback;
        this.controller = Controller.getInstance();
        this.cityId = cityId;
        this.tripPayAmount = tripPayAmount;


        // Loaded from assets; setUserWallet reads only its style flags, for the span on the wallet
        // label.
        this.typeface = Typeface
                .createFromAsset(controller.getAssets(),
                        "Karla-Bold.ttf");
        // init must come after the field assignments, because setupPaymentOptions reads cityId,
        // tripPayAmount and typeface.
        init();
    }

    private void init() {
        this.binding.tvTPPTitle.setText(Localizer.getLocalizerString("k_s8_chose_opt"));
        this.binding.rbCash.setText(Localizer.getLocalizerString("k_r39_s9_cash"));
        this.binding.rbCard.setText(Localizer.getLocalizerString("k_r39_s9_card"));

        // Card and cash act like a radio group: checking one unchecks the other, and an unchecked
        // event does nothing.
        this.binding
                .rbCard
                .setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        this.binding
                                .rbCash
                                .setChecked(false);
                    }
                });

        this.binding
                .rbCash
                .setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        this.binding
                                .rbCard
                                .setChecked(false);
                    }
                });


        // When the balance covers the fare, both methods are disabled and cleared, so wallet is
        // the only selection. For example, balance 50 against fare 30 takes this branch, while
        // balance 20 against fare 30 re-enables the card row and leaves cash disabled.
        this.binding.cbUseWallet
                .setOnCheckedChangeListener((buttonView, isWalletChecked) -> {
                    if (isWalletChecked) {
                        if (userWalletAmount >= tripPayAmount) {

                            this.binding
                                    .layoutCard
                                    .setEnabled(false);
                            this.binding
                                    .layoutCash
                                    .setEnabled(false);
                            this.binding
                                    .rbCard.setEnabled(false);
                            this.binding
                                    .rbCash
                                    .setEnabled(false);

                            this.binding
                                    .rbCard
                                    .setChecked(false);
                            this.binding
                                    .rbCash
                                    .setChecked(false);

                        } else {
                            this.binding
                                    .layoutCard
                                    .setEnabled(true);
                            this.binding
                                    .layoutCash
                                    .setEnabled(true);

                            this.binding
                                    .rbCard
                                    .setEnabled(true);
                            this.binding
                                    .rbCash
                                    .setEnabled(false);
                        }
                    } else {
                        // Unchecking the wallet restores the card row and both layouts, but cash
                        // stays disabled here too.
                        this.binding
                                .layoutCard
                                .setEnabled(true);
                        this.binding
                                .layoutCash
                                .setEnabled(true);
                        this.binding
                                .rbCard
                                .setEnabled(true);
                        this.binding
                                .rbCash
                                .setEnabled(false);
                    }
                });

        this.binding.btnCompletePayment.setOnClickListener(new DebouncedOnClickListener(1500) {
            @Override
            public void onDebouncedClick(View v) {

                String paymentMode =
                        getPayMode(binding.cbUseWallet,
                                binding.rbCard,
                                binding.rbCash);
                // A choice passes if a method is selected and, when only the wallet is chosen, the
                // balance reaches the fare. With balance 20, fare 30 and only the wallet ticked,
                // the toast is shown instead. walletUsed is sent separately, so card plus wallet
                // reports mode Card with walletUsed true.
                if (paymentMode != null &&
                        (!paymentMode.equalsIgnoreCase("Wallet") || !(userWalletAmount < tripPayAmount))) {

                    callback.onTripCompleted
                            (paymentMode,
                                    binding.cbUseWallet
                                            .isChecked());

                } else {
                    Toast.makeText(controller,
                            Localizer.getLocalizerString("k_s8_plz_select_chose_opt"),
                            Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });


        // Closing also unchecks the wallet, so its listener re-enables the card row before the
        // next show.
        this.binding.ivClose.setOnClickListener(v -> {
            this.binding
                    .cbUseWallet
                    .setChecked(false);
            hide();
        });

        setupPaymentOptions(this.cityId);
    }

    /**
     * Options are matched by substring: any option text containing stripe turns on card. Wallet
     * needs both the wallet text and a true result from WebService.check("ewl"). The cash row and
     * the separator are hidden on every call, whatever the options say.
     */
    private void setupPaymentOptions(String cityId) {


        String options = controller
                .getCityPaymentOptions(cityId);


        boolean isCard = options.contains("stripe");

        boolean isWalletActivated = WebService.check("ewl");
        boolean isWallet = isWalletActivated
                && (options.contains("wallet"));

        this.binding
                .separator3
                .setVisibility(View.GONE);

        this.binding.layoutCard
                .setVisibility(isCard ? View.VISIBLE : View.GONE);

        this.binding.layoutCash
                .setVisibility(View.GONE);

        setUserWallet(isWallet,
                isCard);

        // The button label shows the fare formatted in the trip city's currency and is refreshed
        // on each show.
        this.binding.btnCompletePayment
                .setText
                        (String.format("%s (%s)",
                                Localizer.getLocalizerString("k_s8_pay"),
                                controller
                                        .formatAmmountWithCurrencyUnit(tripPayAmount,
                                                cityId)));
    }

    /**
     * Card is checked first, then cash, then the wallet box, so a selected method wins over the
     * wallet; null means nothing is selected.
     */
    private String getPayMode(CheckBox cbWallet, RadioButton rbCard, RadioButton rbCash) {
        if (binding.rbCard.isChecked()) {
            return "Card";
        } else if (binding.rbCash.isChecked()) {
            return "Cash";
        } else if (cbWallet.isChecked()) {
            return "Wallet";
        }

        return null;
    }

    public void hide() {

        this.binding
                .getRoot()
                .setVisibility(View.GONE);

    }

    /**
     * Fields are updated before setupPaymentOptions, which reads them for the balance conversion
     * and the button label. Clearing all three controls resets the selection, and if the wallet
     * box was checked, clearing it also runs its listener, which re-enables the card row.
     */
    public void show(String cityId,
                     double tripPayAmount) {
        this.cityId = cityId;
        this.tripPayAmount = tripPayAmount;
        this.binding
                .getRoot()
                .setVisibility(View.VISIBLE);
        this.binding
                .cbUseWallet
                .setChecked(false);
        this.binding
                .rbCash
                .setChecked(false);
        this.binding
                .rbCard
                .setChecked(false);

        setupPaymentOptions(cityId);
    }

    public boolean isShowing() {
        return this.binding
                .getRoot()
                .getVisibility() == View.VISIBLE;
    }

    /**
     * Parses the user's u_wallet string, so non-numeric text throws NumberFormatException. With no
     * logged-in user, the previous balance (initially 0) is kept.
     */
    private void setUserWalletAmount() {
        User loggedUser = controller.getLoggedUser();


        if (loggedUser != null) {

            userWalletAmount = Double
                    .parseDouble
                            (loggedUser
                                    .getU_wallet());

            // Convert the wallet balance into the currency of the trip's city
            if ((this.cityId != null)
                    && (loggedUser.getCity_id() != null)
                    && (!this.cityId.equals(loggedUser.getCity_id()))) {
                userWalletAmount = controller
                        .getPriceAfterCurrencyRateAppliedToCityCurrency(userWalletAmount,
                                this.cityId);
            }
        }
    }

    private void setUserWallet(boolean setWalletAvailability, boolean setCardAvailability) {
        setUserWalletAmount();

        String useWalletText = Localizer.getLocalizerString("k_s8_use_wlt_bal");
        String fullWalletTextWithAmount = String.format("%s \n%s",
                useWalletText,
                controller.formatAmmountWithCurrencyUnit(userWalletAmount, this.cityId));
        SpannableStringBuilder ssbWalletText = new SpannableStringBuilder(fullWalletTextWithAmount);
        // The style span covers only the prompt text, leaving the amount line unstyled.
        ssbWalletText.setSpan(new StyleSpan(typeface.getStyle()), 0, useWalletText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        binding.cbUseWallet.setText(ssbWalletText);

        // The wallet row is hidden only when the wallet is unavailable and card is offered. With
        // balance 0 and no card, the row stays visible and enabled.
        boolean isWalletAvailable = userWalletAmount > 0 && setWalletAvailability;
        if (!isWalletAvailable && setCardAvailability) {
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

    /**
     * paymentMode is Card, Cash or Wallet; walletUsed reports the wallet checkbox state on its
     * own.
     */
    public interface TripPaymentViewCallBack {
        void onTripCompleted(String paymentMode, boolean walletUsed);
    }
}
