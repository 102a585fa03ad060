/*
 * Lets the user top up their wallet: the add button passes the typed amount to the inherited
 * rechargeAmount, and callbacks from the base payment activity complete the top-up. There are two
 * ways it finishes. onAppPaymentSuccess forwards a gateway response to addMoneyWithoutTrip, which
 * records the credit on the server. The pre-transaction route registers the top-up first through
 * addpretrans and ends in onPreTransPaymentSuccess. Both ways clear the form and finish with
 * RESULT_OK, so the wallet screen that launched this one reloads its balance and list.
 */
package com.fenlaza.toncab.modules.walletNewModule;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.fenlaza.toncab.databinding.ActivityAddMoneyBinding;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.modules.paymentModule.BasePaymentActivity;
import com.fenlaza.toncab.modules.paymentModule.PreTrans;
import com.fenlaza.toncab.modules.paymentModule.PreTransResponse;
import com.fenlaza.toncab.utils.DebouncedOnClickListener;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.RandomStringGenerator;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AddMoneyActivityNew extends BasePaymentActivity {

    private static final String TAG = AddMoneyActivityNew.class.getSimpleName();
    /**
     * View binding inflated in onCreate; every handler and request reads the amount and
     * description fields through it, so it must be set before any click or callback runs.
     */
    private ActivityAddMoneyBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddMoneyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.recancel.setOnClickListener(view -> onBackPressed());

        binding.textView14.setText(Localizer.getLocalizerString("k_4_s10_add_money"));
        binding.amount.setHint(Localizer.getLocalizerString("k_3_s5_amount"));
        binding.desc.setHint(Localizer.getLocalizerString("k_3_s5_desc"));
        binding.addMoney.setText(Localizer.getLocalizerString("k_3_s5_add_money"));

        // The raw, untrimmed amount text is passed as-is to the inherited rechargeAmount; no
        // parsing or range check happens in this listener.
        binding.addMoney.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                String amount = binding.amount.getText().toString();
                rechargeAmount(amount);
            }
        });
    }
    /**
     * Location updates are ignored on this screen.
     */
    @Override
    protected void onLocationChanged(Location mCurrentLocation) {
    }

    /**
     * Forwards the gateway's response string and the charged amount straight to
     * addMoneyWithoutTrip; the split-payment flag is not used for a wallet top-up.
     */
    @Override
    public void onAppPaymentSuccess(String response, double transAmount, boolean isSplitPayment) {
        addMoneyWithoutTrip(response,transAmount);
    }


    /**
     * Validates the amount field before starting the pre-transaction route. Unparseable text is
     * logged and leaves amountDouble at 0, so it gets the same rejection as zero or negative
     * input: "abc", "0" and "-5" all show the enter-amount toast, while "12.5" goes on to
     * preTransApi(12.5).
     */
    private void processWithPreTrans() {
        String amount = binding.amount.getText().toString();
        double amountDouble = 0;
        try {
            amountDouble = Double.parseDouble(amount);
        } catch (Exception e) {
            Log.e(TAG, "payWithCard: " + e.getMessage(), e);
        }
        if (amountDouble <= 0) {
            Toast.makeText(this, Localizer.getLocalizerString("k_r1_s6_please_enter_amount"), Toast.LENGTH_SHORT).show();
            return;
        }
        preTransApi(amountDouble);
    }

    /**
     * Registers the top-up with the server before payment. The request carries the API key, a
     * 15-character random reference that is also handed to the gateway step, the URL the server is
     * given for recording the credit, and trans_json, a JSON string of the transaction fields.
     * total_amt is the typed amount and rider_amt the same amount after the controller's currency
     * rate for the user's city; curr_multiplier and r_curr record that rate and currency unit.
     */
    private void preTransApi(double amountDouble) {
        User user = controller.getLoggedUser();
        Map<String, String> params = new HashMap<>();
        String referenceId = RandomStringGenerator.generateRandomString(15);
        params.put("api_key", user.getApiKey());
        try {
            JSONObject objParams = new JSONObject();
            double amount = controller.getPriceAfterCurrencyRateApplied(amountDouble, user.getCity_id());
            objParams.put("api_key", user.getApiKey());
            objParams.put("user_id", user.getUserId());
            objParams.put("city_id", user.getCity_id());
            objParams.put("total_amt", "" + amountDouble);
            objParams.put("rider_amt", "" + amount);
            objParams.put("curr_multiplier", "" + controller.getExchangeRate(user.getCity_id()));
            objParams.put("r_curr", "" + controller.currencyUnit(user.getCity_id()));
            String description = binding.desc.getText().toString().trim();
            if (description.isEmpty()) {
                objParams.put("trans_desc", "Recharge");
            } else {
                objParams.put("trans_desc", description);
            }
            params.put("trans_json", objParams.toString());
        } catch (Exception e) {
            Log.e(TAG, "preTransApi: " + e.getMessage(), e);
        }
        params.put("unqiue_identifier", referenceId);
        params.put("end_point_url", "https://api.taxi-service.example/api/v1/tronsactionapi/addtranswithouttrip");
        showProgress();
        WebService.executeRequest(this, params, "https://api.taxi-service.example/api/v1/commonapi/addpretrans", (data, isUpdate, error) -> {
            hideProgress();
            // Anything other than a successful call with a body, including a null body, shows the
            // internet message.
            if (isUpdate && data != null) {
                try {
                    PreTransResponse preTransResponse = new Gson().fromJson(data.toString(), PreTransResponse.class);
                    if (preTransResponse != null) {
                        // Only a response carrying pre_trans_id moves on to the payment gateway,
                        // with the original unconverted amount as text, the same reference id and
                        // the literal "Re"; otherwise the server's message is shown.
                        if (preTransResponse.getResponse() != null && preTransResponse.getResponse().getPre_trans_id() != null) {
                            preTransPaymentGateway("" + amountDouble, user.getCity_id(), preTransResponse, referenceId, "Re");
                        } else {
                            showMessage("" + preTransResponse.getMessage(), "");
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "preTransApi: " + e.getMessage(), e);
                }
            } else {
                Toast.makeText(this, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * End of the pre-transaction route: no further request is made here; the form is reset and
     * RESULT_OK returned, which makes WalletActivityNew rerun reSignIn.
     */
    @Override
    protected void onPreTransPaymentSuccess(String response, double transAmount, PreTrans preTrans) {
        Toast.makeText(this, Localizer.getLocalizerString("k_1_s18_success_add_mney"), Toast.LENGTH_SHORT).show();
        binding.amount.setText("");
        binding.desc.setText("");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Hides any progress indicator left by the payment step, then shows the error text together
     * with the localized payment-failed string.
     */
    @Override
    public void onAppPaymentError(String error) {
        hideProgress();
        showMessage(error, Localizer.getLocalizerString("k_r35_s1_payment_failed"));
    }


    /**
     * Records a completed gateway payment as a wallet credit. It sends the same amount fields as
     * preTransApi, but as flat form parameters rather than a JSON string, plus pay_response
     * holding the raw gateway response. For example, a transAmount of 10 sends total_amt "10.0"
     * and rider_amt as the controller's converted figure for the user's city.
     */
    private void addMoneyWithoutTrip(String paymentResponse, double transAmount) {
        User user = controller.getLoggedUser();
        double amount = controller.getPriceAfterCurrencyRateApplied(transAmount, user.getCity_id());

        Map<String, String> params = new HashMap<>();
        params.put("api_key", user.getApiKey());
        params.put("user_id", user.getUserId());
        params.put("city_id", user.getCity_id());
        params.put("pay_response", paymentResponse);
        params.put("total_amt", "" + transAmount);
        params.put("rider_amt", "" + amount);
        params.put("curr_multiplier", "" + controller.getExchangeRate(user.getCity_id()));
        params.put("r_curr", "" + controller.currencyUnit(user.getCity_id()));
        String description = binding.desc.getText().toString().trim();
        if (description.isEmpty()) {
            params.put("trans_desc", "Recharge");
        } else {
            params.put("trans_desc", description);
        }
        WebService.executeRequest(this, params, "https://api.taxi-service.example/api/v1/tronsactionapi/addtranswithouttrip", new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                hideProgress();
                // Success is judged only by isUpdate; the body is not inspected before the form is
                // cleared and RESULT_OK is returned.
                if (isUpdate) {
                    data.toString();
                    Toast.makeText(AddMoneyActivityNew.this, Localizer.getLocalizerString("k_1_s18_success_add_mney"), Toast.LENGTH_SHORT).show();
                    binding.amount.setText("");
                    binding.desc.setText("");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(AddMoneyActivityNew.this, Localizer.getLocalizerString("k_com_s18_setting_internet_msg"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
