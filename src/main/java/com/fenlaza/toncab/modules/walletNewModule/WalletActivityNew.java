/*
 * Shows the wallet balance and a paged transaction list. reSignIn reloads and stores the user
 * profile, colours the balance, then loads the first page through callwebservice. Pull-to-refresh
 * reruns reSignIn, and so does a RESULT_OK from the add-money, transfer or details screens. Paging
 * takes its page size and next offset from the adapter; load-more appends, while every other load
 * replaces the list.
 */
package com.fenlaza.toncab.modules.walletNewModule;

import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.activities.BaseCompatActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityWalletNewBinding;
import com.fenlaza.toncab.grepixutils.ConnectionManager;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.modules.walletNewModule.model.NewTransaction;
import com.fenlaza.toncab.utils.BetterActivityResult;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.custom.view.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletActivityNew extends BaseCompatActivity {

    private ActivityWalletNewBinding binding;
    /**
     * List adapter holding the loaded transactions; callwebservice takes its page size from
     * getDataLimit and the next offset from getLastOffSet.
     */
    private WalletAdapterNew2 adapter;
    /**
     * Controller singleton, set in onCreate before reSignIn first uses it.
     */
    private Controller controller;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWalletNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = Controller.getInstance();

        // Replaces this thread's StrictMode policy with one that permits every operation.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Refresh and load-more callbacks for the list come from xListViewListener, defined below.
        binding.listtransaction.setXListViewListener(xListViewListener);

        adapter = new WalletAdapterNew2(this);
        binding.listtransaction.setAdapter(adapter);

        binding.recancel.setOnClickListener(v -> onBackPressed());

        binding.addMoney.setText(Localizer.getLocalizerString("k_4_s10_add_money"));
        binding.addMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WalletActivityNew.this, AddMoneyActivityNew.class);
                // Launched through the base class's activityLauncher; only RESULT_OK, which
                // AddMoneyActivityNew sets after a top-up completes, triggers a reload.
                activityLauncher.launch(intent, new BetterActivityResult.OnActivityResult<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            reSignIn();
                        }
                    }
                });
            }
        });

        // The transfer button is shown only when WebService.check("etm") is true; otherwise it is
        // removed from the layout.
        binding.transferMoney.setVisibility(WebService.check("etm") ? View.VISIBLE : View.GONE);
        binding.transferMoney.setText(Localizer.getLocalizerString("k_4_s10_transfer_money"));
        binding.transferMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WalletActivityNew.this, TransferMoneyActivity.class);
                activityLauncher.launch(intent, new BetterActivityResult.OnActivityResult<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            reSignIn();
                        }
                    }
                });
            }
        });
        setLocalizeData();
        // First load; it also fills the balance, since the list request only starts after the
        // profile arrives.
        reSignIn();
    }

    /**
     * Opens the details screen for one transaction, passed under the "transaction" extra; a
     * RESULT_OK back from it reloads the profile and the list.
     */
    public void openTransactionDetailsPage(NewTransaction transaction) {
        Intent intent = new Intent(this, WalletDetailsActivityNew.class);
        intent.putExtra("transaction",transaction);
        activityLauncher.launch(intent, new BetterActivityResult.OnActivityResult<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    reSignIn();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void setLocalizeData() {
        binding.text.setText(Localizer.getLocalizerString("k_2_s10_current_bal"));
        binding.text1.setText(Localizer.getLocalizerString("k_3_s10_recents"));
        binding.textView14.setText(Localizer.getLocalizerString("k_1_s10_wallet"));
    }

    /**
     * Refreshes in sequence: profile first, then transactions. The balance is parsed as a float
     * from the saved user and coloured green at zero or above and red below, so 0 shows green and
     * -3.5 shows red. The transaction request starts only after a non-null profile and a passed
     * connectivity check, always from offset 0, so the list is rebuilt.
     */
    private void reSignIn() {
        showProgress();
        controller.getUserProfile((data, isUpdate, error) -> {
            hideProgress();
            // Ends any pull-to-refresh animation whether or not the profile call succeeded.
            binding.listtransaction.stopRefresh();
            if (isUpdate) {
                User user = User.parse(data.toString());
                if (user != null) {
                    controller.saveLoggedUser(user);
                    // Reads back the user just saved rather than the parsed object, so the display
                    // shows the stored copy.
                    User loggedUser = controller.getLoggedUser();
                    float walletBalance = Float.parseFloat(loggedUser.getU_wallet());
                    binding.walletBalance.setText(controller.formatAmountWithCurrencyUnitOnly(walletBalance, controller.currencyUnit(loggedUser.getCity_id())));
                    if (walletBalance >= 0) {
                        binding.walletBalance.setTextColor(getResources().getColor(R.color.green_wallet));
                    } else {
                        binding.walletBalance.setTextColor(getResources().getColor(R.color.red));
                    }
                    if (net_connection_check()) {
                        callwebservice(0, adapter.getDataLimit(), false, false);
                    }
                }
            } else if (error == null) {
                Toast.makeText(this, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Pull-to-refresh reloads the profile and the first page; load-more requests the next page
     * from the adapter's last offset and appends it.
     */
    private final XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            reSignIn();
        }

        @Override
        public void onLoadMore() {
            callwebservice(adapter.getLastOffSet(), adapter.getDataLimit(), true, false);
        }
    };

    /**
     * Loads one page of transactions. The progress dialog is shown only for plain loads, not for
     * load-more or pull-to-refresh, which use the list's own indicators. On success, load-more
     * appends, while any other load clears the adapter first. For example, with a limit of 10, a
     * page of 10 keeps load-more enabled and a page of 7 turns it off.
     */
    private void callwebservice(final int offset, final int limit, final boolean isLoadMore, final boolean pullToRefresh) {
        if (!isLoadMore && !pullToRefresh) {
            showProgress();
        }
        Map<String, String> params = new HashMap<>();
        params.put("api_key", controller.getLoggedUser().getApiKey());
        params.put("user_id", controller.getLoggedUser().getUserId());
        params.put("limit", String.valueOf(limit));
        params.put("offset", String.valueOf(offset));
        WebService.executeRequest(this, params, "https://api.taxi-service.example/api/v1/tronsactionapi/gettransactions", new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                // Stops every kind of indicator, since the callback does not know which one was
                // started.
                hideProgress();
                binding.listtransaction.stopRefresh();
                binding.listtransaction.stopLoadMore();
                if (isUpdate) {
                    List<NewTransaction> transactiLists = NewTransaction.parseResponseModelList(data.toString(), NewTransaction.class);
                    // A full page means more transactions may follow
                    binding.listtransaction.setPullLoadEnable(transactiLists.size() == limit);
                    if (!isLoadMore) {
                        adapter.clear();
                    }
                    adapter.addTransactions(transactiLists);
                } else {
                    if (error instanceof NoConnectionError) {
                        Toast.makeText(WalletActivityNew.this, Localizer.getLocalizerString("k_2_s16_internet_unavailable"), Toast.LENGTH_SHORT).show();
                    } else if (error instanceof ServerError) {
                        String d = new String(error.networkResponse.data);
                        try {
                            JSONObject jso = new JSONObject(d);
                            Toast.makeText(WalletActivityNew.this, Localizer.getLocalizerString("" + jso.getString("message")), Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns ConnectionManager's connectivity result; when there is no connection, it also shows
     * a short toast near the top of the screen, offset 70 pixels down, through the application
     * context.
     */
    public boolean net_connection_check() {
        ConnectionManager cm = new ConnectionManager(this);
        boolean connection = cm.isConnectingToInternet();
        if (!connection) {
            Toast toast = Toast.makeText(Controller.getInstance(), Localizer.getLocalizerString("k_39_s4_no_mob_net"), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, 70);
            toast.show();
        }
        return connection;
    }
}
