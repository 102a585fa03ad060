/*
 * Lists, adds and removes the rider's saved cards by calling the Stripe payment-methods REST API
 * directly with the controller's auth header. getCards loads the customer's cards into the shared
 * cards list, which CardsAdapter draws. Adding goes through showAddCard, then addCard, which
 * creates a payment method and attaches it to the customer. Removing detaches a card. Both add and
 * remove end by calling getCards again. When opened with isFromRide, rows show radio buttons and
 * the continue button returns the picked card.
 */
package com.fenlaza.toncab.modules.paymentModule.stripeModule;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.fenlaza.toncab.activities.BaseCompatActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityPaymentMethodsBinding;
import com.fenlaza.toncab.databinding.ContentAddPaymentMethodBinding;
import com.fenlaza.toncab.databinding.ContentPaymentMethodsBinding;
import com.fenlaza.toncab.databinding.PaymentMethodsListItemBinding;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.BaseModel;
import com.fenlaza.toncab.modules.paymentModule.stripeModule.CardModule.Data;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.Utils;
import com.stripe.android.model.PaymentMethodCreateParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The rider's saved Stripe cards. From a booking or payment ("isFromRide") a card is picked and
 * returned as "paymentMethod" (its id) and "paymentMethodObj"; cards can be added (and removed from the menu).
 */
public class PaymentMethodsActivity extends BaseCompatActivity {
    private static final String TAG = PaymentMethodsActivity.class.getSimpleName();
    private static final String STRIPE_PAYMENT_METHODS = "https://api.stripe.com/v1/payment_methods";
    private ContentPaymentMethodsBinding content;
    private Controller controller;
    /**
     * Cleared and refilled by getCards and read by position in the adapter, so the adapter must be
     * notified after every change.
     */
    private final List<Data> cards = new ArrayList<>();
    /**
     * The adapter compares it by identity, so a row is checked only while this holds one of the
     * objects now in cards.
     */
    private Data selectedCard;
    private boolean isFromRide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityPaymentMethodsBinding binding = ActivityPaymentMethodsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The list part lives in its own layout, placed under the header.
        content = ContentPaymentMethodsBinding.inflate(getLayoutInflater(), binding.getRoot(), true);
        controller = Controller.getInstance();
        isFromRide = getIntent().getBooleanExtra("isFromRide", false);
        binding.title.setText(Localizer.getLocalizerString("k_r39_s9_card_pay"));
        binding.recancel.setOnClickListener(v -> onBackPressed());
        content.btnAdd.setOnClickListener(v -> showAddCard());
        content.btnContinue.setText(Localizer.getLocalizerString("k_11_s40_submit"));
        content.btnContinue.setVisibility(isFromRide ? View.VISIBLE : View.GONE);
        content.btnContinue.setOnClickListener(v -> {
            if (selectedCard == null) {
                Toast.makeText(this, Localizer.getLocalizerString("k_r39_s9_card_pay"), Toast.LENGTH_SHORT).show();
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("paymentMethod", selectedCard.getId()).putExtra("paymentMethodObj", selectedCard));
            finish();
        });
        content.listPaymentMethods.setLayoutManager(new LinearLayoutManager(this));
        content.listPaymentMethods.setAdapter(new CardsAdapter());
        content.srlRefresh.setOnRefreshListener(this::getCards);
        getCards();
    }

    private void getCards() {
        // Without a stored customer id nothing is fetched, the spinner stops and the list keeps
        // its content.
        String customerId = controller.getUserStripeCusId();
        if (Utils.isNullOrEmpty(customerId)) {
            content.srlRefresh.setRefreshing(false);
            return;
        }
        String url = STRIPE_PAYMENT_METHODS + "?customer=" + customerId + "&type=card";
        WebService.executeRequestThirdParty(this, Request.Method.GET, new HashMap<>(), url, 60000, "Stripe", false, false, controller.getStripeAuthHeader(), (data, isUpdate, error) -> {
            content.srlRefresh.setRefreshing(false);
            if (isUpdate && data != null) {
                // The list is cleared before parsing, so a reply that fails to parse leaves it
                // empty.
                cards.clear();
                try {
                    cards.addAll(BaseModel.parseModelList(new JSONObject(data.toString()).getJSONArray("data").toString(), Data.class));
                } catch (Exception e) {
                    Log.e(TAG, "getCards: " + e.getMessage(), e);
                }
                // A single card is picked automatically. With zero or several cards the pick is
                // reset; for example, after adding a second card the rider must choose again.
                selectedCard = cards.size() == 1 ? cards.get(0) : null;
                content.listPaymentMethods.getAdapter().notifyDataSetChanged();
            }
        });
    }

    private void showAddCard() {
        Dialog dialog = new Dialog(this);
        ContentAddPaymentMethodBinding form = ContentAddPaymentMethodBinding.inflate(getLayoutInflater());
        form.layoutTestCard.setVisibility(View.GONE);
        form.btnUseTestCard.setVisibility(View.GONE);
        form.btnAdd.setOnClickListener(v -> {
            PaymentMethodCreateParams params = form.cardInputWidget.getPaymentMethodCreateParams();
            // The widget returns null while the entered details are incomplete or invalid, and the
            // dialog stays open.
            if (params == null) {
                Toast.makeText(this, Localizer.getLocalizerString("Your card's number is invalid."), Toast.LENGTH_LONG).show();
                return;
            }
            addCard(params, dialog);
        });
        dialog.setContentView(form.getRoot());
        dialog.show();
    }

    /** Creates the payment method at Stripe, then attaches it to the rider's customer. */
    private void addCard(PaymentMethodCreateParams params, Dialog dialog) {
        Map<String, String> fields = new HashMap<>();
        // Stripe takes form-encoded fields, so the nested params map is flattened first.
        formFields(null, params.toParamMap(), fields);
        showProgress();
        WebService.executeRequestThirdParty(this, Request.Method.POST, fields, STRIPE_PAYMENT_METHODS, 60000, "Stripe", false, false, controller.getStripeAuthHeader(), (data, isUpdate, error) -> {
            String id = null;
            try {
                // A failed request, a reply without id or an unparseable reply leaves id null. The
                // progress shown before the first request is hidden exactly once, either here or
                // after the attach call.
                id = isUpdate ? new JSONObject(data.toString()).getString("id") : null;
            } catch (Exception e) {
                Log.e(TAG, "addCard: " + e.getMessage(), e);
            }
            if (id == null) {
                hideProgress();
                showStripeError(error);
                return;
            }
            Map<String, String> attach = new HashMap<>();
            // This second call binds the new payment method to the customer. The dialog closes and
            // the list reloads only if it succeeds. If it fails, the created method stays
            // unattached and the dialog stays open.
            attach.put("customer", controller.getUserStripeCusId());
            WebService.executeRequestThirdParty(this, Request.Method.POST, attach, STRIPE_PAYMENT_METHODS + "/" + id + "/attach", 60000, "Stripe", false, false, controller.getStripeAuthHeader(), (res, attached, err) -> {
                hideProgress();
                if (!attached) {
                    showStripeError(err);
                    return;
                }
                dialog.dismiss();
                getCards();
            });
        });
    }

    /** Stripe's form encoding of nested params: card[number]=... */
    @SuppressWarnings("unchecked")
    private static void formFields(String prefix, Map<String, Object> map, Map<String, String> out) {
        for (Map.Entry<String, Object> e : map.entrySet()) {
            // Nested maps recurse with the built key as prefix. For example, {type=card,
            // card={number=4242, exp_month=12}} gives type=card, card[number]=4242 and
            // card[exp_month]=12. Null values are skipped, and any other value, lists included, is
            // written with String.valueOf.
            String key = prefix == null ? e.getKey() : prefix + "[" + e.getKey() + "]";
            if (e.getValue() instanceof Map) formFields(key, (Map<String, Object>) e.getValue(), out);
            else if (e.getValue() != null) out.put(key, String.valueOf(e.getValue()));
        }
    }

    private void showStripeError(VolleyError error) {
        String message = Localizer.getLocalizerString("k_com_s18_setting_internet_msg");
        try {
            // Reads error.message from the failed reply body. A null error, a missing network
            // response or a body of another shape keeps the generic connection message.
            message = new JSONObject(new String(error.networkResponse.data)).getJSONObject("error").getString("message");
        } catch (Exception e) {
            Log.e(TAG, "showStripeError: " + e.getMessage(), e);
        }
        Toast.makeText(this, Localizer.getLocalizerString(message), Toast.LENGTH_LONG).show();
    }

    private void removeCard(Data card) {
        showProgress();
        // The list reloads only when the detach succeeds. A failure just hides the progress.
        WebService.executeRequestThirdParty(this, Request.Method.POST, new HashMap<>(), STRIPE_PAYMENT_METHODS + "/" + card.getId() + "/detach", 60000, "Stripe", true, false, controller.getStripeAuthHeader(), (data, isUpdate, error) -> {
            hideProgress();
            if (isUpdate) {
                getCards();
            }
        });
    }

    private class CardsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(PaymentMethodsListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot()) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Each row's views are bound again from holder.itemView on every bind, because the
            // holder keeps no references.
            PaymentMethodsListItemBinding row = PaymentMethodsListItemBinding.bind(holder.itemView);
            Data card = cards.get(position);
            if (card.getCard() != null) {
                row.cardType.setText(card.getCard().getBrand());
                row.cardLastDigits.setText(String.format("****%s", card.getCard().getLast4()));
                row.cardExpDate.setText(String.format("%s/%s", card.getCard().getExp_month(), card.getCard().getExp_year()));
            }
            // The radios show only in picking mode, but tapping a row sets selectedCard in either
            // mode.
            row.radio1.setVisibility(isFromRide ? View.VISIBLE : View.GONE);
            row.radio1.setChecked(card == selectedCard);
            View.OnClickListener select = v -> {
                selectedCard = card;
                // Redrawing every row moves the check mark to the tapped card.
                notifyDataSetChanged();
            };
            row.radio1.setOnClickListener(select);
            row.frontLayout.setOnClickListener(select);
            row.tvDeleteCard.setText(Localizer.getLocalizerString("k_r35_s1_delete"));
            // Delete is offered in both modes and runs without confirmation.
            row.tvDeleteCard.setOnClickListener(v -> removeCard(card));
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }
    }
}
