/*
 * Shows a single wallet transaction, received in the intent extra "transaction", and offers a
 * refund on eligible incoming transfers. onCreate fills the title, id, type, description, date and
 * driver fields, then totals the wallet, cash and card parts to choose the colour, direction and
 * displayed amount. The refund option appears only for a non-negative Transfer flagged refundable
 * whose date falls within the last day. Tapping it disables the option and calls refundTransfer.
 * On success that call sets RESULT_OK and closes the screen, and on failure it re-enables the
 * option.
 */
package com.fenlaza.toncab.modules.walletNewModule;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.fenlaza.toncab.R;
import com.fenlaza.toncab.activities.BaseCompatActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityWalletDetailsNewBinding;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.modules.walletNewModule.model.NewTransaction;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.Utils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class WalletDetailsActivityNew extends BaseCompatActivity {
    private static final String TAG = WalletDetailsActivityNew.class.getSimpleName();
    private ActivityWalletDetailsNewBinding binding;
    private Controller controller;
    private NewTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWalletDetailsNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = Controller.getInstance();
        transaction = (NewTransaction) getIntent().getSerializableExtra("transaction");

        // Without the extra, the screen closes before any transaction field is read.
        if (transaction == null) {
            finish();
            return;
        }

        binding.tvTitle.setText(Localizer.getLocalizerString("k_19_s8_trnsctn_dtls"));
        binding.tvRefundText.setText(Localizer.getLocalizerString("k_19_s8_rfnd_txt"));
        binding.btnRefund.setText(Localizer.getLocalizerString("k_19_s8_rfnd"));

        binding.tvTransId.setText(String.format("#%s", transaction.getTransactionId()));
        binding.tvTransType.setText(Utils.getTextForTransType(transaction.getTransType()));
        binding.tvTransDesc.setText(transaction.getTransDesc());
        if (transaction.getTransType().equalsIgnoreCase("Refund Transfer"))
            binding.tvTripId.setText(String.format("(%s:%s)", Localizer.getLocalizerString("k_2_s6_ref_id"), transaction.getRefId()));
        else if (transaction.getTransType().equalsIgnoreCase("Trip"))
            binding.tvTripId.setText(String.format("(%s:%s)", Localizer.getLocalizerString("k_27_s40_id"), transaction.getTripId()));
        else if (transaction.getTransType().equalsIgnoreCase("Change Payment"))
            binding.tvTripId.setText(String.format("(%s:%s)", Localizer.getLocalizerString("k_r2_s8_ride"), transaction.getTripId()));
        else binding.tvTripId.setText("");
        binding.tvTransTime.setText(Utils.convertServerDateToAppLocalDate(transaction.getTransDate()));

        if (transaction.getDriver() != null) {
            binding.ivOpsProfile.setImageURI("https://images.cabservice.example/originals/" + transaction.getDriver().getD_profile_image_path());
            binding.tvOpsName.setText(transaction.getDriver().getD_name(false));
        } else {
            binding.ivOpsProfile.setImageURI((Uri) null);
            binding.tvOpsName.setText("");
        }

        binding.tvTripId.setVisibility(transaction.getTransType().equalsIgnoreCase("Trip") || transaction.getTransType().equalsIgnoreCase("Change Payment") || transaction.getTransType().equalsIgnoreCase("Refund Transfer") ? View.VISIBLE : View.GONE);
        binding.layoutTransfer.setVisibility(transaction.getTransType().equalsIgnoreCase("Transfer") ? View.VISIBLE : View.GONE);
        binding.layoutTrip.setVisibility(transaction.getTransType().equalsIgnoreCase("Trip") ? View.VISIBLE : View.GONE);

        boolean isRefundable = false;

        // Here the parts are summed as plain floats, with none of the two-decimal rounding the
        // list adapter applies.
        float transAmount = Float.parseFloat(transaction.getrWallet()) + Float.parseFloat(transaction.getrCash()) + Float.parseFloat(transaction.getrCard());
        binding.tvFare.setTextColor(controller.getResources().getColor(transAmount >= 0 ? R.color.green_wallet : R.color.red));
        // As in the list, only the magnitude is shown. A non-negative Transfer counts as incoming
        // and is the only case that can become refundable.
        if (transAmount < 0) {
            transAmount *= -1.0F;
        } else if (transaction.getTransType().equalsIgnoreCase("Transfer")) {
            binding.tvTransType.setText(Utils.getTextForTransType("Received"));
            binding.ivTransDirection.setImageResource(R.drawable.ic_left_arrow_grad);
            // Refunds are possible only when the server flag is "1". A negative total or any other
            // type leaves isRefundable false.
            isRefundable = transaction.getIsRefund().equalsIgnoreCase("1");
        }
        binding.tvFare.setText(controller.formatAmmountWithCurrencyUnitManual(transAmount, transaction.getrCurr()));

        binding.ivCard.setVisibility(Utils.isNullOrEmptyOrZero(transaction.getrCard()) ? View.GONE : View.VISIBLE);
        binding.ivWallet.setVisibility(Utils.isNullOrEmptyOrZero(transaction.getrWallet()) ? View.GONE : View.VISIBLE);
        binding.ivCash.setVisibility(Utils.isNullOrEmptyOrZero(transaction.getrCash()) ? View.GONE : View.VISIBLE);

        // The date check runs only after the type and flag checks pass.
        if (isRefundable)
            isRefundable = checkRefundTime(transaction.getTransDate());

        binding.layoutRefund.setVisibility(isRefundable ? View.VISIBLE : View.GONE);

        binding.layoutRefund.setOnClickListener(v -> {
            // The option is disabled before the request is sent, so further taps do nothing until
            // a failure re-enables it.
            binding.layoutRefund.setEnabled(false);    // prevent repeated refund requests
            refundTransfer();
        });
    }

    private void refundTransfer() {
        Map<String, String> params = new HashMap<>();
        // A logged-in user is required here, because getLoggedUser is dereferenced directly.
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("transaction_id", transaction.getTransactionId());

        showProgress();
        WebService.executeRequest(this, params, "https://apis.cabservice.example/api/v1/tronsactionapi/refundtransferamount", (result1, isSuccess, error1) -> {
            // The progress indicator is hidden first, whatever the outcome.
            hideProgress();
            if (isSuccess) {
                Toast.makeText(controller, Localizer.getLocalizerString("k_19_s8_rfnd_scs_msg"), Toast.LENGTH_SHORT).show();
                // RESULT_OK lets the calling screen know a refund went through.
                setResult(RESULT_OK);
                finish();
            } else {
                // refund option already Disabled
                binding.layoutRefund.setEnabled(true);    // to re-enable refund option
            }
        });
    }

    /**
     * Returns true when the transaction time is later than now minus one day. For example, a
     * transfer made 20 hours ago passes and one made 30 hours ago does not. Any parse or
     * conversion error is logged and returns false, which hides the refund option.
     */
    private boolean checkRefundTime(String transDateStr) {
        try {
            Calendar transDate = Calendar.getInstance();
            transDate.setTime(Utils.convertServerDateToAppLocalDateType(transDateStr));
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            return transDate.getTimeInMillis() > calendar.getTimeInMillis();
        } catch (Exception e) {
            Log.e(TAG, "checkRefundTime: " + e.getMessage(), e);
        }
        return false;
    }
}
