/*
 * Binds wallet transactions to list rows, one row per TransactionList, in the order they were
 * added. For each row it picks a description and reads optional exchange-data JSON for the
 * currency and rate. It then splits the amount into card and wallet lines by payment mode, colours
 * them by credit or debit, and shows the balance after the transaction. WalletActivity fills the
 * adapter page by page through addTransactions, clear, getLastOffSet and getDataLimit. Tapping a
 * trip transaction fetches that trip and opens a delivery or trip details screen; a shared click
 * debounce and an isLoading flag let only one lookup run at a time.
 */
package com.fenlaza.toncab.modules.walletModule;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.fenlaza.toncab.R;
import com.fenlaza.toncab.activities.BaseCompatActivity;
import com.fenlaza.toncab.activities.TripDetailsActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.WalletLayoutBinding;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.TripHistory;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.modules.deliveryModule.DeliveryDetailsActivity;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.ParseJson;
import com.fenlaza.toncab.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class WalletAdapter extends BaseAdapter {

    private final BaseCompatActivity context;
    private final Controller controller;
    /**
     * This is the backing list for the adapter. Only addTransactions and clear change it, and each
     * change notifies the list.
     */
    private final List<TransactionList> transactionLists;
    /**
     * getView reads this as the fallback when a row's balance can't be parsed. Nothing in this
     * class assigns it, so it keeps the default 0.
     */
    float balance;
    double bal;
    private LayoutInflater inflater;
    /**
     * True while a trip lookup is in flight; getTripByID sets it, and it is cleared only when the
     * response arrives.
     */
    boolean isLoading = false;
    Dialog dialog;

    public WalletAdapter(BaseCompatActivity context) {
        this.context = context;
        controller = Controller.getInstance();
        transactionLists = new ArrayList<>();
        bal = balance;
    }

    @Override
    public int getCount() {
        return transactionLists.size();
    }

    @Override
    public TransactionList getItem(int position) {
        return transactionLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static final String TAG = WalletAdapter.class.getSimpleName();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (inflater == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        WalletLayoutBinding binding;
        // Rows recycled by the list are rebound rather than inflated again. Every field set below
        // must therefore be set on each call, or a previous row's values would show.
        if (convertView == null) {
            binding = WalletLayoutBinding.inflate(LayoutInflater.from(context), parent, false);
        } else {
            binding = WalletLayoutBinding.bind(convertView);
        }
        View rowView = binding.getRoot();

        // Positions are zero-based, so the first row gets divider_light_gray_new and the second
        // white_new, alternating after that.
        if (position % 2 == 1) {
            rowView.setBackgroundColor(rowView.getContext().getResources().getColor(R.color.white_new));
        } else {
            rowView.setBackgroundColor(rowView.getContext().getResources().getColor(R.color.divider_light_gray_new));
        }

        TransactionList transactionList = transactionLists.get(position);
        binding.transId.setText(String.format(Locale.ENGLISH, "%s: %s", Localizer.getLocalizerString("k_27_s40_id"), transactionList.getTransaction_id()));
        binding.transTime.setText(Utils.convertServerDateToAppLocalDate(transactionList.getCreated()));
        String desc = transactionList.getUserTransactions().getTrans_description();
        // The literal text "null" is treated like a missing description, and the transaction type
        // is shown instead. Either value is then used as a Localizer key.
        if (desc == null || desc.isEmpty() || desc.equalsIgnoreCase("null")) {
            desc = transactionList.getUserTransactions().getTrans_type();
        }
        binding.transDesc.setText(Localizer.getLocalizerString(desc));

        String excData = transactionList.getUserTransactions().getExc_dt();
        // The defaults are the logged user's city currency and a rate of 1. They are kept when
        // exchange data is absent or lacks those keys; a JSON parse error is logged and leaves
        // both defaults in place.
        String currency = controller.currencyUnit(controller.getLoggedUser().getCity_id());
        float excRate = 1;
        if (excData != null) {
            try {
                JSONObject obj = new JSONObject(excData);
                currency = obj.optString("u_currency", currency);
                excRate = (float) obj.optDouble("exchange_rate", excRate);
            } catch (Exception e) {
                Log.e(TAG, "getView: " + e.getMessage(), e);
            }
        }

        // Every amount below is multiplied by the rate. For example, amount "10" with
        // exchange_rate 2.5 is formatted from 25.0 and prefixed with the currency text.
        if (transactionList.getUserTransactions().getTrans_pay_mode().equalsIgnoreCase("Card")) {

            // The fields are compared as text, so only an exact "0" in both selects the full
            // amount; "0.00" falls through to the card share.
            if (transactionList.getCardAmt().equalsIgnoreCase("0") && transactionList.getWalletAmt().equalsIgnoreCase("0")) {
                binding.cardAmount.setText(String.format(Locale.ENGLISH, "%s: %s", transactionList.getUserTransactions().getTrans_pay_mode(), String.format(Locale.ENGLISH, "%s%s", currency, controller.formatAmountValue(Float.parseFloat(transactionList.getAmount()) * excRate))));

            } else {
                binding.cardAmount.setText(String.format(Locale.ENGLISH, "%s: %s", transactionList.getUserTransactions().getTrans_pay_mode(), String.format(Locale.ENGLISH, "%s%s", currency, controller.formatAmountValue(Float.parseFloat(transactionList.getCardAmt()) * excRate))));

            }
            binding.walletAmount.setText(String.format(Locale.ENGLISH, "%s: %s", Localizer.getLocalizerString("k_r39_s9_wallet"), String.format(Locale.ENGLISH, "%s%s", currency, controller.formatAmountValue(Float.parseFloat(transactionList.getWalletAmt()) * excRate))));
        } else if (transactionList.getUserTransactions().getTrans_pay_mode().equalsIgnoreCase("Wallet")) {
            binding.cardAmount.setText(String.format(Locale.ENGLISH, "%s: %s", Localizer.getLocalizerString("k_r39_s9_card"), String.format(Locale.ENGLISH, "%s%s", currency, controller.formatAmountValue(Float.parseFloat(transactionList.getCardAmt()) * excRate))));
            binding.walletAmount.setText(String.format(Locale.ENGLISH, "%s: %s", Localizer.getLocalizerString("k_r39_s9_wallet"), String.format(Locale.ENGLISH, "%s%s", currency, controller.formatAmountValue(Float.parseFloat(transactionList.getAmount()) * excRate))));
        } else {

            // Other payment modes are labelled with their own mode name and follow the same rules
            // as card.
            if (transactionList.getCardAmt().equalsIgnoreCase("0") && transactionList.getWalletAmt().equalsIgnoreCase("0")) {
                binding.cardAmount.setText(String.format(Locale.ENGLISH, "%s: %s", transactionList.getUserTransactions().getTrans_pay_mode(), String.format(Locale.ENGLISH, "%s%s", currency, controller.formatAmountValue(Float.parseFloat(transactionList.getAmount()) * excRate))));

            } else {
                binding.cardAmount.setText(String.format(Locale.ENGLISH, "%s: %s", transactionList.getUserTransactions().getTrans_pay_mode(), String.format(Locale.ENGLISH, "%s%s", currency, controller.formatAmountValue(Float.parseFloat(transactionList.getCardAmt()) * excRate))));

            }
            binding.walletAmount.setText(String.format(Locale.ENGLISH, "%s: %s", Localizer.getLocalizerString("k_r39_s9_wallet"), String.format(Locale.ENGLISH, "%s%s", currency, controller.formatAmountValue(Float.parseFloat(transactionList.getWalletAmt()) * excRate))));
        }

        // Only a trans_type of "CR", in any case, is coloured green; every other type uses the
        // theme colour.
        if (transactionList.getTrans_type().equalsIgnoreCase("CR")) {
            binding.cardAmount.setTextColor(context.getResources().getColor(R.color.green_wallet));
            binding.walletAmount.setTextColor(context.getResources().getColor(R.color.green_wallet));
        } else {
            binding.cardAmount.setTextColor(context.getResources().getColor(R.color.theme));
            binding.walletAmount.setTextColor(context.getResources().getColor(R.color.theme));
        }

        try {
            float balance = Float.parseFloat(transactionList.getCurrent_bal());
            // The sign goes before the currency: a balance of -12.5 shows "-", then the currency,
            // then the formatted 12.5.
            if (balance < 0) {
                binding.remAmount.setText(String.format(Locale.ENGLISH, "%s: %s", Localizer.getLocalizerString("k_27_s40_curr_bal"), String.format(Locale.ENGLISH, "-%s%s", currency, controller.formatAmountValue(balance * -1))));
            } else {
                binding.remAmount.setText(String.format(Locale.ENGLISH, "%s: %s", Localizer.getLocalizerString("k_27_s40_curr_bal"), String.format(Locale.ENGLISH, "%s%s", currency, controller.formatAmountValue(balance))));
            }
        } catch (Exception e) {
            // This branch handles a balance that is absent or can't be parsed. The balance used
            // here is the field, not the local variable declared inside the try.
            binding.remAmount.setText(String.format(Locale.ENGLISH, "%s: %s", Localizer.getLocalizerString("k_27_s40_curr_bal"), String.format(Locale.ENGLISH, "%s%s", currency, controller.formatAmountValue(balance))));
        }


        // The listener captures this row's transaction, so a tap acts on the item bound at this
        // moment even after the row is recycled.
        rowView.setOnClickListener(v -> {

            // Ignore clicks that come within 2.5 seconds of the last handled one
            boolean ignoreClick;

            if (lastClickTime == 0) {
                ignoreClick = false;
            } else {
                ignoreClick = true;
            }

            // lastClickTime is a single field for the whole adapter, so the window covers taps on
            // any row. A tap 2000 ms after the last handled one is dropped, while one at 2600 ms
            // goes through.
            long currentTimeInMillis = Calendar.getInstance().getTimeInMillis();

            if (lastClickTime != 0) {
                ignoreClick = currentTimeInMillis - lastClickTime <= 2500;
            }

            if (ignoreClick) {
                return;
            }

            lastClickTime = currentTimeInMillis;
            // Only trip transactions whose trip id is non-empty and not the text "null" start a
            // lookup. Other taps still reset the debounce window, because lastClickTime is updated
            // first.
            if (transactionList.getUserTransactions() != null && transactionList.getUserTransactions().getTrans_type().equalsIgnoreCase("Trip")) {
                String tripId = transactionList.getUserTransactions().getTrip_id();
                if (tripId != null && !tripId.equals("null") && !tripId.equals("")) {
                    getTripByID(tripId);
                }
            }


        });

        return binding.getRoot();
    }

    private long lastClickTime = 0;

    /**
     * The method returns silently while another lookup is running or when no user is logged in.
     */
    private void getTripByID(final String tripId) {
        final User loggedUser = controller.getLoggedUser();
        if (!isLoading && loggedUser != null) {
            // If the dialog held in the field is showing, it is closed and the reference dropped
            // before the request.
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
            isLoading = true;
            Map<String, String> params = new HashMap<>();
            params.put("api_key", loggedUser.getApiKey());
            params.put("trip_id", tripId);
            params.put("user_id", loggedUser.getUserId());
            System.out.println("GetTripByID : " + tripId);
            WebService.executeRequest(context, params, "https://apis.rideservice.example/api/v1/tripapi/gettrips?", false, new WebService.WebRequestResponseListener() {
                @Override
                public void onApiResponseListener(Object data, boolean isUpdate, VolleyError error) {
                    // The flag is cleared before the result is checked, so a failed lookup doesn't
                    // block later taps.
                    isLoading = false;
                    if (isUpdate) {
                        final TripHistory tripHistory = ParseJson.getTripDetails(data.toString());
                        if (tripHistory != null) {
                            // An is_delivery of "1" opens delivery details with the parsed trip.
                            // Anything else opens trip details with the trip id, isFromReview
                            // false and the same trip. Both intents get FLAG_ACTIVITY_NEW_TASK.
                            if (tripHistory.getIs_delivery().equalsIgnoreCase("1")) {
                                Intent intent = new Intent(context, DeliveryDetailsActivity.class);
                                intent.putExtra("tripHistory", tripHistory);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, TripDetailsActivity.class);
                                intent.putExtra("tripId", tripHistory.getTripId());
                                intent.putExtra("isFromReview", false);
                                intent.putExtra("tripHistory", tripHistory);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }
                    }
                }
            });

        }
    }

    /**
     * Fills eight labels of a trip-detail dialog with localized text. The dialog's content must
     * hold all eight views, since each lookup result is used without a null check.
     */
    private void setDialogTripDetail(Dialog dialog) {
        TextView tripStatus = dialog.findViewById(R.id.tripStatus);
        TextView msa_tv_pickup = dialog.findViewById(R.id.msa_tv_pickup);
        TextView msa_tv_drop = dialog.findViewById(R.id.msa_tv_drop);
        TextView waiting_label = dialog.findViewById(R.id.waiting_label);
        TextView promo_label = dialog.findViewById(R.id.promo_label);
        TextView tip_label = dialog.findViewById(R.id.tip_label);
        TextView tax_layout = dialog.findViewById(R.id.tax_layout);
        TextView cost_label = dialog.findViewById(R.id.cost_label);

        tripStatus.setText(Localizer.getLocalizerString("k_r8_s10_cancelled"));//Cancelled
        msa_tv_pickup.setText(Localizer.getLocalizerString("k_20_s4_pick"));//Pick Up:
        msa_tv_drop.setText(Localizer.getLocalizerString("k_10_s8_drop"));//Drop:
        waiting_label.setText(Localizer.getLocalizerString("k_3_s11_wait_time"));//Waiting Time:
        promo_label.setText(Localizer.getLocalizerString("k_4_s11_promo"));//Promo:
        tip_label.setText(Localizer.getLocalizerString("k_16_s8_tip"));//Tip:
        tax_layout.setText(Localizer.getLocalizerString("k_6_s11_taxes"));//Taxes:
        cost_label.setText(Localizer.getLocalizerString("k_7_s11_ride_cost"));//Ride Cost:
    }


    /**
     * The offset of the next page is the count of rows already loaded.
     */
    public int getLastOffSet() {
        return transactionLists.size();
    }

    /**
     * This page size is used for every request and for deciding whether more pages exist.
     */
    public int getDataLimit() {
        return 10;
    }

    public void addTransactions(List<TransactionList> transactionLists) {
        this.transactionLists.addAll(transactionLists);
        notifyDataSetChanged();
    }

    /**
     * Empties the list before a first-page reload, and resets bal to the field balance.
     */
    public void clear() {
        bal = balance;
        transactionLists.clear();
        notifyDataSetChanged();
    }

}
