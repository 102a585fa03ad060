package com.fenlaza.toncab.modules.paymentModule.stripeModule;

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
import com.fenlaza.toncab.activities.BaseCompatActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityPaymentMethodsBinding;
import com.fenlaza.toncab.databinding.ContentPaymentMethodsBinding;
import com.fenlaza.toncab.databinding.PaymentMethodsListItemBinding;
import com.fenlaza.toncab.grepixutils.WebService;
import com.fenlaza.toncab.model.BaseModel;
import com.fenlaza.toncab.modules.paymentModule.stripeModule.CardModule.Data;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The rider's saved Stripe cards. From a booking or payment ("isFromRide") a card is picked and
 * returned as "paymentMethod" (its id) and "paymentMethodObj"; from the menu cards can be removed.
 */
public class PaymentMethodsActivity extends BaseCompatActivity {
    private static final String TAG = PaymentMethodsActivity.class.getSimpleName();
    private static final String STRIPE_PAYMENT_METHODS = "https://api.stripe.com/v1/payment_methods";
    private ContentPaymentMethodsBinding content;
    private Controller controller;
    private final List<Data> cards = new ArrayList<>();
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
        content.btnAdd.setVisibility(View.GONE);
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
        String customerId = controller.getUserStripeCusId();
        if (Utils.isNullOrEmpty(customerId)) {
            content.srlRefresh.setRefreshing(false);
            return;
        }
        String url = STRIPE_PAYMENT_METHODS + "?customer=" + customerId + "&type=card";
        WebService.executeRequestThirdParty(this, Request.Method.GET, new HashMap<>(), url, 60000, "Stripe", false, false, controller.getStripeAuthHeader(), (data, isUpdate, error) -> {
            content.srlRefresh.setRefreshing(false);
            if (isUpdate && data != null) {
                cards.clear();
                try {
                    cards.addAll(BaseModel.parseModelList(new JSONObject(data.toString()).getJSONArray("data").toString(), Data.class));
                } catch (Exception e) {
                    Log.e(TAG, "getCards: " + e.getMessage(), e);
                }
                selectedCard = cards.size() == 1 ? cards.get(0) : null;
                content.listPaymentMethods.getAdapter().notifyDataSetChanged();
            }
        });
    }

    private void removeCard(Data card) {
        showProgress();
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
            PaymentMethodsListItemBinding row = PaymentMethodsListItemBinding.bind(holder.itemView);
            Data card = cards.get(position);
            if (card.getCard() != null) {
                row.cardType.setText(card.getCard().getBrand());
                row.cardLastDigits.setText(String.format("****%s", card.getCard().getLast4()));
                row.cardExpDate.setText(String.format("%s/%s", card.getCard().getExp_month(), card.getCard().getExp_year()));
            }
            row.radio1.setVisibility(isFromRide ? View.VISIBLE : View.GONE);
            row.radio1.setChecked(card == selectedCard);
            View.OnClickListener select = v -> {
                selectedCard = card;
                notifyDataSetChanged();
            };
            row.radio1.setOnClickListener(select);
            row.frontLayout.setOnClickListener(select);
            row.tvDeleteCard.setText(Localizer.getLocalizerString("k_r35_s1_delete"));
            row.tvDeleteCard.setOnClickListener(v -> removeCard(card));
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }
    }
}
