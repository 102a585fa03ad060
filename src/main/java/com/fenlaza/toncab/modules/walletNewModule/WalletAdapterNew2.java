/*
 * Binds a list of wallet transactions to list rows and opens a detail screen when a row is tapped.
 * The adapter owns an in-memory list: addTransactions fills it, clear empties it, and both refresh
 * the list view. getLastOffSet reports the list size, so the caller can page with getDataLimit.
 * getView hands each row to MyViewHolder, which derives the signed total from the wallet, cash and
 * card parts, chooses colours, labels and icons, and attaches a click handler. Tapping a Trip row
 * fetches that trip through getTripByID and starts the delivery or trip details screen, while
 * tapping a Transfer row passes the transaction to the hosting activity.
 */
package com.fenlaza.toncab.modules.walletNewModule;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.activities.TripDetailsActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.WalletLayoutNew2Binding;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.TripHistory;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.modules.deliveryModule.DeliveryDetailsActivity;
import com.fenlaza.toncab.modules.walletNewModule.model.NewTransaction;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.ParseJson;
import com.fenlaza.toncab.utils.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalletAdapterNew2 extends BaseAdapter {
    private static final String TAG = WalletAdapterNew2.class.getSimpleName();
    private final WalletActivityNew activity;
    private final Controller controller;
    private final List<NewTransaction> transactions;
    /**
     * Set while a trip lookup is in flight. Any further lookup is dropped until the response
     * arrives.
     */
    boolean isLoading = false;
    Dialog dialog;
    /**
     * One timestamp is shared by every row, so the 2.5 second click window applies across the
     * whole list, not per row. A value of 0 means no click has happened yet.
     */
    private long lastClickTime = 0;

    public WalletAdapterNew2(WalletActivityNew activity) {
        this.activity = activity;
        controller = Controller.getInstance();
        transactions = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return transactions.size();
    }

    @Override
    public NewTransaction getItem(int position) {
        return transactions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id points at a different transaction after clear
        // or addTransactions.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WalletLayoutNew2Binding binding;
        // A recycled row is rebound rather than inflated again. Inflating with attachToRoot false
        // leaves attaching the returned view to the list.
        if (convertView == null) {
            binding = WalletLayoutNew2Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        } else {
            binding = WalletLayoutNew2Binding.bind(convertView);
        }
        MyViewHolder mViewHolder = new MyViewHolder(binding);
        NewTransaction transactionList = getItem(position);
        if (transactionList != null) {
            mViewHolder.bind(transactionList, position, binding);
        }
        return binding.getRoot();
    }

    private class MyViewHolder {
        private WalletLayoutNew2Binding binding;

        MyViewHolder(WalletLayoutNew2Binding binding) {
            this.binding = binding;
        }

        public void bind(NewTransaction transaction, int position, WalletLayoutNew2Binding binding) {
            // Backgrounds alternate by position parity: rows 1, 3, 5 get the odd colour and rows
            // 0, 2, 4 get the even colour.
            if (position % 2 == 1) {
                binding.root.setBackgroundColor(binding.getRoot().getContext().getResources().getColor(R.color.wallet_odd));
            } else {
                binding.root.setBackgroundColor(binding.getRoot().getContext().getResources().getColor(R.color.wallet_even));
            }

            binding.tvTransTime.setText(Utils.convertServerDateToAppLocalDate(transaction.getTransDate()));
            binding.tvTransId.setText(String.format("#%s", transaction.getTransactionId()));
            binding.tvTransType.setText(Utils.getTextForTransType(transaction.getTransType()));
            // Refund Transfer shows its reference id. Trip and Change Payment both show the trip
            // id, each under its own localized label. Any other type clears the text, because a
            // recycled row may still hold an old label.
            if (transaction.getTransType().equalsIgnoreCase("Refund Transfer"))
                binding.tvTripId.setText(String.format("(%s:%s)", Localizer.getLocalizerString("k_2_s6_ref_id"), transaction.getRefId()));
            else if (transaction.getTransType().equalsIgnoreCase("Trip"))
                binding.tvTripId.setText(String.format("(%s:%s)", Localizer.getLocalizerString("k_27_s40_id"), transaction.getTripId()));
            else if (transaction.getTransType().equalsIgnoreCase("Change Payment"))
                binding.tvTripId.setText(String.format("(%s:%s)", Localizer.getLocalizerString("k_r2_s8_ride"), transaction.getTripId()));
            else binding.tvTripId.setText("");
            // The label is visible for exactly the three types that were given text just above.
            binding.tvTripId.setVisibility(transaction.getTransType().equalsIgnoreCase("Trip") || transaction.getTransType().equalsIgnoreCase("Change Payment") || transaction.getTransType().equalsIgnoreCase("Refund Transfer") ? View.VISIBLE : View.GONE);
            float transAmount = getTransAmount(transaction);
            // A zero or positive total is drawn green and a negative total red.
            binding.tvTransAmount.setTextColor(binding.getRoot().getContext().getResources().getColor(transAmount >= 0 ? R.color.green_wallet : R.color.red));
            // The right arrow is set on every bind, because a reused row may still show the left
            // arrow from an earlier Transfer.
            binding.ivTransDirection.setImageResource(R.drawable.ic_right_arrow_grad);

            // Only the magnitude is printed, and the colour carries the sign: a total of -12.5
            // shows as 12.5 in red. A non-negative Transfer is treated as incoming, so it is
            // relabelled Received with a left arrow.
            if (transAmount < 0) {
                transAmount *= -1.0F;
            } else if (transaction.getTransType().equalsIgnoreCase("Transfer")) {
                binding.tvTransType.setText(Utils.getTextForTransType("Received"));
                binding.ivTransDirection.setImageResource(R.drawable.ic_left_arrow_grad);
            }
            binding.tvTransAmount.setText(controller.formatAmmountWithCurrencyUnitManual(transAmount, transaction.getrCurr()));
            binding.tvTransDesc.setText(String.format("%s", transaction.getTransDesc()));

            binding.layoutTransfer.setVisibility(transaction.getTransType().equalsIgnoreCase("Transfer") ? View.VISIBLE : View.GONE);
            // The chevron appears only on the two tappable types. INVISIBLE keeps its space so the
            // other columns stay aligned.
            binding.ivRightIcon.setVisibility(transaction.getTransType().equalsIgnoreCase("Transfer") || transaction.getTransType().equalsIgnoreCase("Trip") ? View.VISIBLE : View.INVISIBLE);
            // Without a driver, the image and name are cleared so a recycled row does not show a
            // previous driver.
            if (transaction.getDriver() != null) {
                binding.ivOpsProfile.setImageURI("https://images.cabservice.example/originals/" + transaction.getDriver().getD_profile_image_path());
                binding.tvOpsName.setText(transaction.getDriver().getD_name(false));
            } else {
                binding.ivOpsProfile.setImageURI((Uri) null);
                binding.tvOpsName.setText("");
            }
            // Each bind replaces the row's listener with one that captures this row's transaction.
            binding.root.setOnClickListener(view -> {
                if (transaction.getTransType().equalsIgnoreCase("Trip") || transaction.getTransType().equalsIgnoreCase("Transfer")) {
                    // ignore clicks that follow the previous one within 2.5 seconds
                    if (!(lastClickTime == 0 || (Calendar.getInstance().getTimeInMillis() - lastClickTime) > 2500))
                        return;

                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    // The time is recorded only after a click passes the window check, so ignored
                    // clicks do not extend the wait.
                    lastClickTime = currentTime;

                    if (transaction.getTransType().equalsIgnoreCase("Trip")) {
                        String tripId = transaction.getTripId();
                        // A null id, the text "null" or an empty string all count as no trip, and
                        // the tap does nothing.
                        if (tripId == null || tripId.equals("null") || tripId.equals(""))
                            return;
                        getTripByID(tripId, transaction);
                    } else if (transaction.getTransType().equalsIgnoreCase("Transfer")) {
                        activity.openTransactionDetailsPage(transaction);
                    }
                }
            });

            // One icon is shown for each non-zero payment part, so a split payment shows several
            // icons.
            binding.ivCard.setVisibility(Utils.isNullOrEmptyOrZero(transaction.getrCard()) ? View.GONE : View.VISIBLE);
            binding.ivWallet.setVisibility(Utils.isNullOrEmptyOrZero(transaction.getrWallet()) ? View.GONE : View.VISIBLE);
            binding.ivCash.setVisibility(Utils.isNullOrEmptyOrZero(transaction.getrCash()) ?  View.GONE : View.VISIBLE);
        }
    }

    /**
     * Looks up a trip for the logged-in user and opens the matching details screen. The call
     * returns at once when a lookup is already running or no user is logged in.
     */
    private void getTripByID(String tripId, NewTransaction trip) {
        User user = controller.getLoggedUser();
        if (isLoading || user == null) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        // The flag is raised before the request and cleared first in the callback, on success and
        // failure alike. On failure nothing else happens.
        isLoading = true;
        Map<String, String> params = new HashMap<>();
        params.put("api_key", user.getApiKey());
        params.put("trip_id", tripId);
        params.put("user_id", user.getUserId());
        System.out.println("GetTripByID : " + params);
        WebService.executeRequest(activity, params, "https://apis.cabservice.example/api/v1/tripapi/gettrips?", false, new WebService.WebRequestResponseListener() {
            @Override
            public void onApiResponseListener(Object result, boolean isSuccess, VolleyError error) {
                isLoading = false;
                if (isSuccess) {
                    // If parsing yields no trip, the tap ends without any message.
                    TripHistory tripHistory = ParseJson.getTripDetails(result.toString());
                    if (tripHistory == null)
                        return;
                    // Any exception while building or starting the intent is logged and a short
                    // message is shown to the user.
                    try {
                        // An is_delivery value of "1" sends the parsed trip to the delivery screen
                        // and stops there. Anything else opens trip details with the trip id and
                        // isFromReview set to false.
                        if (tripHistory.getIs_delivery().equalsIgnoreCase("1")) {
                            Intent deliveryIntent = new Intent(activity, DeliveryDetailsActivity.class);
                            deliveryIntent.putExtra("tripHistory", tripHistory);
                            // The intent is marked with FLAG_ACTIVITY_NEW_TASK before it is
                            // started.
                            deliveryIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(deliveryIntent);
                            return;
                        }
                        Intent detailIntent = new Intent(activity, TripDetailsActivity.class);
                        detailIntent.putExtra("tripId", tripHistory.getTripId());
                        detailIntent.putExtra("isFromReview", false);
                        detailIntent.putExtra("tripHistory", tripHistory);
                        detailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(detailIntent);
                    } catch (Exception e) {
                        Log.e(TAG, "Unable to open trip details", e);
                        Toast.makeText(activity, "Unable to open trip details", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Fills the fixed labels of a trip detail dialog with localized text. The status is always set
     * to the cancelled text.
     */
    private void setDialogTripDetail(Dialog dialog) {
        TextView tripStatus, msa_tv_pickup, msa_tv_drop, waiting_label, promo_label, tip_label, tax_layout, cost_label;
        tripStatus = (TextView) dialog.findViewById(R.id.tripStatus);
        msa_tv_pickup = (TextView) dialog.findViewById(R.id.msa_tv_pickup);
        msa_tv_drop = (TextView) dialog.findViewById(R.id.msa_tv_drop);
        waiting_label = (TextView) dialog.findViewById(R.id.waiting_label);
        promo_label = (TextView) dialog.findViewById(R.id.promo_label);
        tip_label = (TextView) dialog.findViewById(R.id.tip_label);
        tax_layout = (TextView) dialog.findViewById(R.id.tax_layout);
        cost_label = (TextView) dialog.findViewById(R.id.cost_label);

        tripStatus.setText(Localizer.getLocalizerString("k_r8_s10_cancelled"));

        msa_tv_pickup.setText(Localizer.getLocalizerString("k_20_s4_pick"));
        msa_tv_drop.setText(Localizer.getLocalizerString("k_10_s8_drop"));
        waiting_label.setText(Localizer.getLocalizerString("k_3_s11_wait_time"));
        promo_label.setText(Localizer.getLocalizerString("k_4_s11_promo"));
        tip_label.setText(Localizer.getLocalizerString("k_16_s8_tip"));
        tax_layout.setText(Localizer.getLocalizerString("k_6_s11_taxes"));
        cost_label.setText(Localizer.getLocalizerString("k_7_s11_ride_cost"));

    }

    public int getLastOffSet() {
        // The next page starts after the rows already loaded. For example, after two pages of 10
        // rows the offset is 20.
        return transactions.size();
    }

    public int getDataLimit() {
        // The page size is fixed at 10 rows.
        return 10;
    }

    public void clear() {
        transactions.clear();
        notifyDataSetChanged();
    }

    public void addTransactions(List<NewTransaction> transactionLists) {
        // New rows are appended with no duplicate check, so a page fetched twice appears twice.
        transactions.addAll(transactionLists);
        notifyDataSetChanged();
    }

    /**
     * Adds the wallet, cash and card parts and rounds the sum half-up to two decimals. For
     * example, "-5.5", "0" and "-2.25" give -7.75. Each part must be a numeric string, because
     * Float.parseFloat throws on null or non-numeric text.
     */
    private float getTransAmount(NewTransaction transaction) {
        BigDecimal bRWallet = new BigDecimal(Float.parseFloat(transaction.getrWallet()));
        BigDecimal bRCash = new BigDecimal(Float.parseFloat(transaction.getrCash()));
        BigDecimal bRCard = new BigDecimal(Float.parseFloat(transaction.getrCard()));
        BigDecimal bTotalRevenue = bRWallet.add(bRCash).add(bRCard);
        // new BigDecimal(float) keeps the float's full binary expansion. Setting the scale to 2
        // trims that tail before the value goes back to float.
        bTotalRevenue = bTotalRevenue.setScale(2, RoundingMode.HALF_UP);
        return Float.parseFloat(bTotalRevenue.toString());
    }
}
