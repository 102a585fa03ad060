/*
 * Shows a receipt for one wallet transaction, passed in as the Serializable "transaction" extra.
 * Trip payments get the paid-successfully text with the driver section hidden. All other types get
 * the money-added text, with the recharge section shown and the user section hidden. The id,
 * amount and date fields are then filled the same way in both cases, and the close button finishes
 * the screen.
 */
package com.fenlaza.toncab.modules.walletModule;

import android.os.Bundle;
import android.view.View;

import com.fenlaza.toncab.activities.BaseCompatActivity;
import com.fenlaza.toncab.app.Controller;
import com.fenlaza.toncab.databinding.ActivityWalletDetailsBinding;
import com.fenlaza.toncab.utils.Localizer;
import com.fenlaza.toncab.utils.Utils;

public class WalletDetails extends BaseCompatActivity {


    private ActivityWalletDetailsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWalletDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Controller controller = Controller.getInstance();
        // The extra must be present and must be a TransactionList, because the next line
        // dereferences it with no null check.
        TransactionList transactionList = (TransactionList) getIntent().getSerializableExtra("transaction");

        if (transactionList.getUserTransactions().getTrans_type().equalsIgnoreCase("Trip")) {
            binding.paidText.setText(Localizer.getLocalizerString("k_r16_s9_amt_paid_success"));//Amount Paid Successfully
            binding.driverLayout.setVisibility(View.GONE);
        } else {
            binding.paidText.setText(Localizer.getLocalizerString("p_25_s12_money_added_successfully"));//Money Added Successfully
            binding.rechargeLayout.setVisibility(View.VISIBLE);
            binding.userLayout.setVisibility(View.GONE);
        }
        // The wallet id label and the plain txnId field both show trans_user_id, while the order
        // id shows the nested transaction id.
        binding.addTxnId.setText(Localizer.getLocalizerString("k_r14_s7_wallet_txn_id") + transactionList.getTrans_user_id());
        binding.amt.setText(controller.formatAmmountWithCurrencyUnit(transactionList.getAmount(), ""));
        binding.date.setText(Utils.convertServerDateToAppLocalDate(transactionList.getCreated()));
        binding.orderId.setText(Localizer.getLocalizerString("k_r15_s7_ordr_id") + transactionList.getUserTransactions().getTransaction_id());//Order Id :
        binding.txnId.setText(transactionList.getTrans_user_id());
        binding.recancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


}
