/*
 * Moves wallet money from the logged-in user to another account identified by a referral id. The
 * transfer button runs its checks in order: the amount must be non-empty, parseable and no larger
 * than the stored wallet balance. The referral id must be neither the user's own id nor one
 * starting with the app's user prefix. A server lookup of that id must then return a record whose
 * city matches the user's. Only when all of these pass does transferMoney post the transfer, and a
 * success response ends the screen with RESULT_OK so the wallet screen reloads.
 */
package com.fenlaza.toncab.modules.walletNewModule;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.fenlaza.toncab.activities.BaseCompatActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityTransferMoneyBinding;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.Driver;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TransferMoneyActivity extends BaseCompatActivity {

    private static final String TAG = TransferMoneyActivity.class.getSimpleName();
    private ActivityTransferMoneyBinding binding;
    /**
     * Controller singleton fetched in onCreate; supplies the logged user, app constants and
     * currency conversions used by both the checks and the transfer request.
     */
    private Controller controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTransferMoneyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = Controller.getInstance();

        binding.recancel.setOnClickListener(view -> onBackPressed());

        binding.textView14.setText(Localizer.getLocalizerString("k_4_s10_transfer_money"));
        binding.toRefId.setHint(Localizer.getLocalizerString("k_15_s2_to_referral_id"));
        binding.amount.setHint(Localizer.getLocalizerString("k_3_s5_amount"));
        binding.transferMoney.setText(Localizer.getLocalizerString("k_3_s5_transfer_money"));

        binding.transferMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = binding.amount.getText().toString();
                String ref_id = binding.toRefId.getText().toString().trim();

                // Empty text is caught here with the enter-amount toast; non-numeric text is
                // caught by the parse below with the same toast.
                if (!amount.isEmpty()) {

                    User loggedUser = controller.getLoggedUser();
                    // The balance comes from the cached logged user, not from the server, so it is
                    // whatever the last profile load stored.
                    double walletAmount = Double.parseDouble(loggedUser.getU_wallet());
                    double amt;
                    try {
                        amt = Double.parseDouble(amount);
                    } catch (NumberFormatException e) {
                        Toast.makeText(TransferMoneyActivity.this, Localizer.getLocalizerString("k_r1_s6_please_enter_amount"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Equal amounts pass: with a balance of 50, a transfer of 50 is allowed and
                    // 50.01 shows the not-enough-wallet toast.
                    if (walletAmount >= amt) {
                        // The user's own referral id is the u_app_prefix constant followed by
                        // their user id; matching it in any letter case is refused as a
                        // self-transfer.
                        if (ref_id.equalsIgnoreCase(String.format("%s%s", controller.getConstantsValueForKeyEmpty("u_app_prefix"), loggedUser.getUserId()))) {
                            Toast.makeText(TransferMoneyActivity.this, Localizer.getLocalizerString("k_30_s2_transfer_to_ur_slf_vld"), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // An empty id is rejected, as is any id that starts with the user prefix
                        // once the input is upper-cased; only ids without that prefix reach the
                        // server.
                        if (ref_id.isEmpty() || ref_id.toUpperCase().startsWith(controller.getConstantsValueForKeyEmpty("u_app_prefix"))) {
                            Toast.makeText(TransferMoneyActivity.this, Localizer.getLocalizerString("s2_invalid_tr_rider"), Toast.LENGTH_SHORT).show();
                        } else {
                            Map<String, String> params = new HashMap<>();
                            params.put("ref_id", ref_id);
                            showProgress();
                            // Server lookup of the referral id; the response object in the reply
                            // is read as a Driver record.
                            WebService.executeRequest(TransferMoneyActivity.this, params, "https://api.taxi-service.example/api/v1/constantapi/validatereferral?", false, new WebService.WebRequestResponseListener() {
                                @Override
                                public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                                    hideProgress();
                                    if (isUpdate) {
                                        try {
                                            JSONObject obj = new JSONObject(String.valueOf(data));
                                            // A missing, null or non-object response gets the
                                            // invalid-referral toast, as do parse errors and
                                            // failed calls.
                                            if (obj.has("response") && !obj.isNull("response") && obj.get("response") instanceof JSONObject) {
                                                Driver driver = Driver.parseModel(obj.getJSONObject("response").toString(), Driver.class);
                                                if (driver != null) {
                                                    // The recipient's city id must be set, non-zero and
                                                    // equal (ignoring case) to the user's city id;
                                                    // otherwise the invalid-city toast is shown.
                                                    if (!Utils.isNullOrEmptyOrZero(driver.getCity_id()) && driver.getCity_id().equalsIgnoreCase(loggedUser.getCity_id())) {
                                                        // Passes the untrimmed amount text, which was
                                                        // already parsed successfully above, together with
                                                        // the recipient record for its city.
                                                        transferMoney(ref_id, amount, driver);
                                                    } else {
                                                        Toast.makeText(controller, Localizer.getLocalizerString("k_30_s2_invalid_refrel_city"), Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    Toast.makeText(TransferMoneyActivity.this, Localizer.getLocalizerString("k_30_s2_invalid_refrel"), Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                Toast.makeText(TransferMoneyActivity.this, Localizer.getLocalizerString("k_30_s2_invalid_refrel"), Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (Exception e) {
                                            Toast.makeText(TransferMoneyActivity.this, Localizer.getLocalizerString("k_30_s2_invalid_refrel"), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(TransferMoneyActivity.this, Localizer.getLocalizerString("k_30_s2_invalid_refrel"), Toast.LENGTH_SHORT).show();
                                        // For failed calls, the server's error body is logged when
                                        // one was received.
                                        if (error != null && error.networkResponse != null) {
                                            Log.d(TAG, "onApiResponseListener: ValideRefIdError: " + new String(error.networkResponse.data));
                                        }
                                    }
                                }
                            });
                        }
                    } else {
                        Toast.makeText(TransferMoneyActivity.this, Localizer.getLocalizerString("k_r16_s7_nt_engh_wallet"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(TransferMoneyActivity.this, Localizer.getLocalizerString("k_r1_s6_please_enter_amount"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Posts the transfer. amount is the typed text; rider_amt converts it with the recipient
     * city's rate via the controller, and curr_multiplier and d_curr give that city's rate and
     * unit, while r_curr gives the sender's unit. Because the caller only gets here when both city
     * ids match, d_curr and r_curr come from the same city.
     */
    private void transferMoney(String ref_id, String amount, Driver driver) {
        User user = controller.getLoggedUser();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", user.getUserId());
        params.put("api_key", user.getApi_key());
        params.put("city_id", user.getCity_id());
        params.put("trans_type", "Transfer");
        params.put("amount", amount);
        params.put("d_curr", controller.currencyUnit(driver.getCity_id()));
        params.put("ref_id", ref_id);
        // This parse takes the same string the click handler already parsed successfully, so it
        // does not fail here.
        double amountToPay = controller.getPriceAfterCurrencyRateApplied(Double.parseDouble(amount), driver.getCity_id());
        params.put("r_curr", controller.currencyUnit(user.getCity_id()));
        params.put("rider_amt", "" + amountToPay);
        params.put("curr_multiplier", "" + controller.getExchangeRate(driver.getCity_id()));
        showProgress();
        WebService.executeRequest(TransferMoneyActivity.this, params, "https://api.taxi-service.example/api/v1/tronsactionapi/transferamount", (data, isUpdate, error) -> {
            hideProgress();
            // Success needs both a completed call and a JSON object under response; otherwise the
            // transfer-failed toast is shown. When the call does not complete, only the progress
            // indicator is hidden.
            if (isUpdate) {
                try {
                    JSONObject obj = new JSONObject(String.valueOf(data));
                    if (obj.has("response") && !obj.isNull("response") && obj.get("response") instanceof JSONObject) {
                        Toast.makeText(this, Localizer.getLocalizerString("k_30_s2_transfer_success"), Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(this, Localizer.getLocalizerString("k_30_s2_transfer_failed"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(this, Localizer.getLocalizerString("k_30_s2_transfer_failed"), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
