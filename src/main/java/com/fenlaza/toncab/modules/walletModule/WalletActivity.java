/*
 * Shows the signed-in user's wallet balance and a paged list of wallet transactions. Each resume,
 * pull-to-refresh or "wallet_notif_receiver" broadcast reloads the user profile, saves it, redraws
 * the balance and builds a fresh WalletAdapter, then requests the first page. Scrolling to the end
 * appends further pages, starting from the adapter's current size. The receiver is registered only
 * between onResume and onPause, and the profile and transaction requests share one progress
 * dialog.
 */
package com.fenlaza.toncab.modules.walletModule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.widget.Toast;

import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.activities.BaseCompatActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityWalletBinding;
import com.fenlaza.toncab.grepixutils.CentralisedBroadcastManager;
import com.fenlaza.toncab.grepixutils.ConnectionManager;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.modules.walletNewModule.AddMoneyActivityNew;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.ParseJson;
import com.fenlaza.toncab.utils.custom.CustomProgressDialog;
import com.fenlaza.toncab.utils.custom.view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletActivity extends BaseCompatActivity {
    private ActivityWalletBinding binding;
    private WalletAdapter adapter;
    private Controller controller;
    private CustomProgressDialog dialog;

    /**
     * Pull-down runs the whole profile reload, which also replaces the adapter, while load-more
     * keeps the adapter and appends to it.
     */
    private final XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {
        @Override
        public void onRefresh() {
            reSignIn();
        }

        @Override
        public void onLoadMore() {
            // The offset is the number of rows already held, so after two full pages of 10 the
            // next request asks for offset 20, limit 10. Passing isLoadMore true skips the
            // progress dialog and the clearing of the list.
            callwebservice(adapter.getLastOffSet(), adapter.getDataLimit(), true, false);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWalletBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        controller = Controller.getInstance();
        dialog = new CustomProgressDialog(this);

        binding.recancel.setOnClickListener(v -> onBackPressed());
        binding.addMoney.setText(Localizer.getLocalizerString("k_4_s10_add_money"));

        // From here on, disk or network work on this thread passes without StrictMode penalties.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        binding.addMoney.setOnClickListener(v -> startActivity(new Intent(WalletActivity.this, AddMoneyActivityNew.class)));
        setLocalizeData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        reSignIn();
        // The receiver is registered here and removed in onPause, so wallet notifications refresh
        // the screen only while it is in the foreground.
        CentralisedBroadcastManager.INSTANCE.registerReceiver(walletNotifReceiver, new IntentFilter("wallet_notif_receiver"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        CentralisedBroadcastManager.INSTANCE.unregisterReceiver(walletNotifReceiver);
    }

    private void setLocalizeData() {
        binding.text.setText(Localizer.getLocalizerString("k_2_s10_current_bal"));//Current Balance
        binding.text1.setText(Localizer.getLocalizerString("k_3_s10_recents"));//Recents
        binding.textView14.setText(Localizer.getLocalizerString("k_1_s10_wallet"));//Wallet
    }

    private final BroadcastReceiver walletNotifReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            reSignIn();
        }
    };

    /**
     * The profile is fetched first, so the balance and the credentials used by callwebservice come
     * from the freshly saved user; only then is page one of the transactions loaded.
     */
    private void reSignIn() {
        dialog.showDialog();
        Controller.getInstance().getUserProfile((data, isUpdate, error) -> {
            dialog.dismiss();
            if (isUpdate) {
                User user = User.parse(data.toString());
                if (user != null) {
                    controller.saveLoggedUser(user);
                    User loggedUser = controller.getLoggedUser();
                    // u_wallet arrives as text. Zero counts as non-negative and is shown green,
                    // while a value such as "-3.5" takes the theme colour.
                    float walletBalance = Float.parseFloat(loggedUser.getU_wallet());
                    binding.walletBalance.setText(controller.formatAmmountWithCurrencyUnit(walletBalance, loggedUser.getCity_id()));
                    if (walletBalance >= 0) {
                        binding.walletBalance.setTextColor(getResources().getColor(R.color.green_wallet));
                    } else {
                        binding.walletBalance.setTextColor(getResources().getColor(R.color.theme));
                    }

                    // A new adapter is attached on every reload, so earlier pages are dropped and
                    // paging restarts at offset 0.
                    binding.listtransaction.setXListViewListener(xListViewListener);
                    binding.listtransaction.setDivider(null);
                    adapter = new WalletAdapter(WalletActivity.this);
                    binding.listtransaction.setAdapter(adapter);

                    // Without a connection a toast is shown and the list stays empty.
                    if (net_connection_check()) {
                        callwebservice(0, adapter.getDataLimit(), false, false);
                    }
                }
            } else {
                dialog.dismiss();
                // A toast appears only when the failed profile call carries no VolleyError;
                // failures that do carry an error object show nothing here.
                if (error == null) {
                    Toast.makeText(WalletActivity.this, Localizer.getLocalizerString("k_28_s2_internet_error"), Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * offset and limit are sent to the server as strings. When isLoadMore is true, existing rows
     * are kept and the dialog is not shown. isPullDown is not read in this method.
     */
    private void callwebservice(final int offset, final int limit, final boolean isLoadMore, final boolean isPullDown) {
        if (!isLoadMore) {
            showProgressBar();
        }

        User loggedUser = controller.getLoggedUser();

        Map<String, String> params = new HashMap<>();
        params.put("api_key", loggedUser.getApiKey());
        params.put("user_id", loggedUser.getUserId());
        params.put("limit", String.valueOf(limit));
        params.put("offset", String.valueOf(offset));

        WebService.executeRequest(this, params, "https://apis.rideservice.example/api/v1/transusrapi/getusrtrans", new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                // On every outcome the dialog is dismissed and both list animations are stopped,
                // so no spinner stays visible after a failure.
                hidePDialog();
                binding.listtransaction.stopRefresh();
                binding.listtransaction.stopLoadMore();
                if (isUpdate) {
                    // A first-page load replaces the rows, while a load-more appends to them.
                    if (!isLoadMore) {
                        adapter.clear();
                    }
                    ArrayList<TransactionList> transactionLists = ParseJson.getTransactions(data.toString());
                    // A full page means more rows may follow: 10 rows for limit 10 keeps load-more
                    // on, and 7 rows turns it off.
                    binding.listtransaction.setPullLoadEnable(transactionLists.size() == limit);
                    adapter.addTransactions(transactionLists);

                } else if (error instanceof NoConnectionError) {
                    Toast.makeText(WalletActivity.this, Localizer.getLocalizerString("k_2_s16_internet_unavailable"), Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError) {
                    // The server's error body is read as JSON, and its "message" value is passed
                    // to the Localizer as a key. A body that isn't JSON is only logged.
                    String errorBody = new String(error.networkResponse.data);
                    JSONObject jso;
                    try {
                        jso = new JSONObject(errorBody);
                        Toast.makeText(WalletActivity.this, Localizer.getLocalizerString("" + jso.getString("message")), Toast.LENGTH_LONG).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void hidePDialog() {
        dialog.dismiss();
    }

    private void showProgressBar() {
        dialog.showDialog();
    }

    /**
     * Returns the current connectivity flag. When offline, it also shows a short toast near the
     * top edge, 70 pixels down, using the application-wide Controller as the toast context.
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
