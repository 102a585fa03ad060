/*
 * Drives the payment, wallet and referral screens under Robolectric against the backend that the
 * inherited server and store expose, and checks results both in the views and in the store's rows.
 * Each test signs in, builds an activity from an explicit intent, taps views, then uses waitFor
 * until an adapter count, dialog message or toast shows the outcome. Screens that would be started
 * for a result are built from the recorded intent, and their result is handed back with
 * receiveResult, as a device would deliver it. The dialog and toast helpers read Robolectric's
 * static latest-dialog and latest-toast state, so each test reads it right after the step that
 * should raise it.
 */
package com.fenlaza.toncab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenlaza.toncab.activities.TripDetailsActivity;
import com.fenlaza.toncab.model.User;
import com.fenlaza.toncab.modules.paymentModule.PreTransResponse;
import com.fenlaza.toncab.modules.paymentModule.cinetPayModule.MyCinetPayActivity;
import com.fenlaza.toncab.modules.paymentModule.cryptoPayModule.CryptoPaymentActivity;
import com.fenlaza.toncab.modules.paymentModule.flexPayModule.FlexPaymentActivity;
import com.fenlaza.toncab.modules.paymentModule.hubtelModule.HubtelPaymentActivity;
import com.fenlaza.toncab.modules.paymentModule.mpesaModule.MpesaPaymentActivity;
import com.fenlaza.toncab.modules.paymentModule.payWayModule.PayWayPaymentActivity;
import com.fenlaza.toncab.modules.paymentModule.stripeModule.PaymentMethodsActivity;
import com.fenlaza.toncab.modules.referralModule.ReferEarnActivity;
import com.fenlaza.toncab.modules.walletModule.TransactionList;
import com.fenlaza.toncab.modules.walletModule.WalletActivity;
import com.fenlaza.toncab.modules.walletModule.WalletDetails;
import com.fenlaza.toncab.modules.walletNewModule.AddMoneyActivityNew;
import com.fenlaza.toncab.modules.walletNewModule.TransferMoneyActivity;
import com.fenlaza.toncab.modules.walletNewModule.WalletActivityNew;
import com.fenlaza.toncab.modules.walletNewModule.WalletDetailsActivityNew;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Payments, wallet and refer-and-earn: P1-P3, W1-W5, F1 (wallet screens sit behind the "ewl" licence gate: started as its drawer item would). */
public class PayJobsTest extends JobTestBase {

    /**
     * With isFromRide set the list works as a picker: Continue returns RESULT_OK with the chosen
     * card's id in the "paymentMethod" extra. Opened again without that extra it is a plain menu
     * where Continue is GONE and each row offers delete, and deleting also empties store.cards.
     */
    @Test
    public void P1_savedCardIsPickedForAPaymentAndRemovedFromTheMenu() {
        signIn();
        PaymentMethodsActivity picker = Robolectric.buildActivity(PaymentMethodsActivity.class,
                intent(PaymentMethodsActivity.class).putExtra("isFromRide", true)).setup().get();
        RecyclerView cards = picker.findViewById(R.id.listPaymentMethods);
        // The seeded account holds one saved card, and the adapter only fills after the screen has
        // loaded it, so the count is awaited rather than read at once.
        waitFor(() -> cards.getAdapter().getItemCount() == 1);
        assertEquals("****4242", text(row(cards, 0), R.id.cardLastDigits));
        picker.findViewById(R.id.btnContinue).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("pm_standin_visa", shadowOf(picker).getResultIntent().getStringExtra("paymentMethod"));

        PaymentMethodsActivity menu = open(PaymentMethodsActivity.class);
        RecyclerView list = menu.findViewById(R.id.listPaymentMethods);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, menu.findViewById(R.id.btnContinue).getVisibility());
        row(list, 0).findViewById(R.id.tvDeleteCard).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, store.cards.size());
    }

    /**
     * The first number is refused on the device: its toast is read right after the click, with no
     * wait. The second number passes that check and is then declined in the remote step, after
     * which the form is still open and store.cards still holds only the seeded card.
     */
    @Test
    public void P1_addCardIsRefusedByTheBillingStandIn() {
        signIn();
        PaymentMethodsActivity menu = open(PaymentMethodsActivity.class);
        menu.findViewById(R.id.btnAdd).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form.isShowing());
        ViewGroup card = form.findViewById(R.id.cardInputWidget);
        enterCard(card, "4242 4242 4242 4241", "12/40", "123"); // fails the number check
        form.findViewById(R.id.btnAdd).performClick();
        assertEquals("Your card's number is invalid.", ShadowToast.getTextOfLatestToast());

        enterCard(card, "4242 4242 4242 4242", "12/40", "123");
        form.findViewById(R.id.btnAdd).performClick();
        waitFor(() -> "Your card was declined.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isShowing());
        assertEquals(1, store.cards.size());
    }

    /** Types a card into the card widget's number, expiry and CVC fields. */
    private static void enterCard(ViewGroup widget, String number, String expiry, String cvc) {
        // Relies on the widget's first three children being EditTexts in number, expiry and CVC
        // order; any other child at those positions makes the cast throw a ClassCastException.
        String[] values = {number, expiry, cvc};
        for (int i = 0; i < values.length; i++) ((EditText) widget.getChildAt(i)).setText(values[i]);
    }

    /**
     * A pre-transaction is recorded through the server first, and its response goes in as the
     * "preTrans" extra, as the recharge screen would pass it. After Pay, the decline shows as a
     * dialog, the progress layout is GONE again and the screen stays open for another try.
     */
    @Test
    public void P2_flexPayScreenRunsToTheGatewaysDecline() {
        User rider = signIn();
        PreTransResponse pre = new Gson().fromJson(server.call("commonapi/addpretrans", preTrans(rider)), PreTransResponse.class);
        FlexPaymentActivity flex = Robolectric.buildActivity(FlexPaymentActivity.class, intent(FlexPaymentActivity.class)
                .putExtra("payAmount", "1000.0").putExtra("currency", "XAF").putExtra("preTrans", pre.getResponse())).setup().get();
        ((TextInputLayout) flex.findViewById(R.id.tilMobile)).getEditText().setText("670000001");
        flex.findViewById(R.id.btnPay).performClick();
        waitFor(() -> "Transaction declined".equals(dialogMessage()));
        assertEquals(View.GONE, flex.findViewById(R.id.layoutHubtelPaymentProcess).getVisibility());
        assertTrue(!flex.isFinishing());
    }

    /**
     * Each gateway is checked only for how it reports a refusal. The first two screens show
     * "Payment declined" after Pay. Two order types fail before their screens start, so no start
     * intent is recorded for them. The last screen gets empty keys and finishes with no
     * "payment_info" extra in its result.
     */
    @Test
    public void P3_otherGatewaysShowTheDeclineOfTheirStandIns() throws Exception {
        User rider = signIn();
        // Hubtel and M-Pesa screens, with the extras their launchers (payWithHubtel, payWithSafariCom) pass
        HubtelPaymentActivity hubtel = Robolectric.buildActivity(HubtelPaymentActivity.class, intent(HubtelPaymentActivity.class)
                .putExtra("payAmount", "1000.0").putExtra("clientReference", "1_REF_ABCDEFGHIJ").putExtra("payDescriptor", "Wallet Recharge")).setup().get();
        // The phone field starts hidden, so a network logo is tapped before the number is typed.
        assertEquals(View.GONE, hubtel.findViewById(R.id.layoutPhoneNumber).getVisibility());
        hubtel.findViewById(R.id.ivMTN).performClick();
        ((TextInputLayout) hubtel.findViewById(R.id.tilMobile)).getEditText().setText("241234567");
        hubtel.findViewById(R.id.btnPay).performClick();
        awaitDialog("Payment declined");
        MpesaPaymentActivity mpesa = Robolectric.buildActivity(MpesaPaymentActivity.class, intent(MpesaPaymentActivity.class)
                .putExtra("payAmount", 1000L)).setup().get();
        ((TextInputLayout) mpesa.findViewById(R.id.tilMobile)).getEditText().setText("712345678");
        mpesa.findViewById(R.id.btnPay).performClick();
        awaitDialog("Payment declined");
        // PayWay and uTrust orders are refused before their screens open; CinetPay opens no payment
        AddMoneyActivityNew add = open(AddMoneyActivityNew.class);
        // Called directly on the recharge screen instead of through its buttons. awaitDialog
        // dismisses each dialog, so the next order's message is read from a fresh dialog.
        add.payWithPayWay();
        awaitDialog("Payment declined");
        // startedForResult drains every recorded start, so this check also empties the queue
        // before the next order is tried.
        assertEquals(null, startedForResult(add, PayWayPaymentActivity.class));
        add.processCryptoCreateOrder(new Gson().fromJson(server.call("commonapi/addpretrans", preTrans(rider)), PreTransResponse.class), "REF123456789012");
        awaitDialog("Order declined");
        assertEquals(null, startedForResult(add, CryptoPaymentActivity.class));
        MyCinetPayActivity cinet = Robolectric.buildActivity(MyCinetPayActivity.class, intent(MyCinetPayActivity.class)
                .putExtra("api_key", "").putExtra("site_id", "").putExtra("notify_url", "").putExtra("trans_id", "1700000000000")
                .putExtra("amount", 1000L).putExtra("currency", "CFA").putExtra("designation", "TonCab").putExtra("custom", "")).setup().get();
        // The screen finishes by itself, so the wait is on isFinishing; its result intent is then
        // read for the missing extra.
        waitFor(cinet::isFinishing);
        assertTrue(!shadowOf(cinet).getResultIntent().hasExtra("payment_info"));
    }

    /**
     * The balance is shown with the currency prefix and two decimals. The adapter's count of three
     * is a header, one transaction and a footer, so position 1 is the seeded transaction with id
     * "#1".
     */
    @Test
    public void W1_walletShowsBalanceAndHistory() {
        signIn();
        WalletActivityNew wallet = open(WalletActivityNew.class);
        ListView list = wallet.findViewById(R.id.listtransaction);
        waitFor(() -> list.getAdapter().getCount() > 2); // rows besides the list's header and footer
        assertEquals("XAF5000.00", text(wallet, R.id.wallet_balance));
        assertEquals(1 + 2, list.getAdapter().getCount());
        assertEquals("XAF1995.00", text(listRow(list, 1), R.id.tvTransAmount));
        assertEquals("#1", text(listRow(list, 1), R.id.tvTransId));
    }

    /**
     * The Add click starts the card picker for a result. The test builds that picker from the very
     * intent recorded, taps Continue and hands the picker's code and intent back with
     * receiveResult; that handoff is what makes the recharge screen charge the card. The decline
     * appears under the "Payment failed" title, and store.transactions keeps its single seeded
     * row.
     */
    @Test
    public void W2_addingMoneyByCardIsDeclinedByTheBillingStandIn() {
        signIn();
        AddMoneyActivityNew add = open(AddMoneyActivityNew.class);
        ((EditText) add.findViewById(R.id.amount)).setText("1000");
        add.findViewById(R.id.add_money).performClick();
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it found, since a lambda may only
        // read effectively final locals. startedForResult drains the queue on every poll, so a
        // match has to be kept the first time it is seen.
        waitFor(() -> (started[0] = startedForResult(add, PaymentMethodsActivity.class)) != null);
        Intent pick = started[0];
        PaymentMethodsActivity picker = Robolectric.buildActivity(PaymentMethodsActivity.class, pick).setup().get();
        waitFor(() -> ((RecyclerView) picker.findViewById(R.id.listPaymentMethods)).getAdapter().getItemCount() == 1);
        picker.findViewById(R.id.btnContinue).performClick();
        shadowOf(add).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitFor(() -> "Your card was declined.".equals(dialogMessage()));
        assertEquals("Payment failed", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(1, store.transactions.size()); // nothing credited
        assertTrue(!add.isFinishing());
    }

    /**
     * Worked example: the rider starts at 5000 and sends 1000 to the driver code, which leaves
     * 4000.00 in the rider's wallet, while driver 1's wallet then reads 1000.00. The wallet's
     * transfer button is hidden behind its licence gate, so the transfer screen is opened
     * directly.
     */
    @Test
    public void W3_transferToADriversReferralCodeMovesBothBalances() {
        signIn();
        WalletActivityNew wallet = open(WalletActivityNew.class);
        assertEquals(View.GONE, wallet.findViewById(R.id.transfer_money).getVisibility()); // licence gate "etm"
        TransferMoneyActivity transfer = open(TransferMoneyActivity.class);
        ((EditText) transfer.findViewById(R.id.toRefId)).setText("TCD1");
        ((EditText) transfer.findViewById(R.id.amount)).setText("1000");
        transfer.findViewById(R.id.transfer_money).performClick();
        waitFor(transfer::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(transfer).getResultCode());
        assertEquals("Transfer successful", ShadowToast.getTextOfLatestToast());
        assertEquals("4000.00", store.userWithPhone(RIDER_PHONE).get("u_wallet").getAsString());
        assertEquals("1000.00", driver("1").get("d_wallet").getAsString());
    }

    /**
     * Worked example: the other rider is set to 2000 and sends 1500, which this rider sees as the
     * first history row at XAF1500.00. The row is new, so the details screen offers a refund.
     * Using it moves the 1500 back, so this rider returns to 5000.00 and the sender to 2000.00.
     */
    @Test
    public void W4_receivedTransferIsShownAndRefundedWithinTheDay() {
        receiveTransferFromOtherRider();
        signIn();
        WalletActivityNew wallet = open(WalletActivityNew.class);
        ListView list = wallet.findViewById(R.id.listtransaction);
        waitFor(() -> list.getAdapter().getCount() > 2);
        View received = listRow(list, 1);
        assertEquals("XAF1500.00", text(received, R.id.tvTransAmount));
        received.performClick();
        // A row click starts the details screen for a result, with the transaction in the intent,
        // so building the screen from that intent shows what the wallet passed.
        Intent details = shadowOf(wallet).getNextStartedActivityForResult().intent;
        WalletDetailsActivityNew detail = Robolectric.buildActivity(WalletDetailsActivityNew.class, details).setup().get();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layoutRefund).getVisibility());
        detail.findViewById(R.id.layoutRefund).performClick();
        waitFor(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals("5000.00", store.userWithPhone(RIDER_PHONE).get("u_wallet").getAsString());
        assertEquals("2000.00", store.userWithPhone("670000002").get("u_wallet").getAsString());
    }

    /**
     * The old wallet labels each amount with its payment kind, such as "Cash: ". A row click
     * starts the trip details screen. The receipt screen is built from the adapter's item at
     * position 1, passed as the "transaction" extra, and shows its id "1".
     */
    @Test
    public void W5_oldWalletShowsBalanceHistoryTripAndReceipt() {
        signIn();
        WalletActivity wallet = open(WalletActivity.class);
        ListView list = wallet.findViewById(R.id.listtransaction);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        assertEquals("XAF5000.00", text(wallet, R.id.wallet_balance));
        View row = listRow(list, 1);
        assertEquals("Cash: XAF1995.00", text(row, R.id.card_amount));
        row.performClick();
        waitFor(() -> shadowOf(wallet).peekNextStartedActivity() != null);
        assertEquals(TripDetailsActivity.class.getName(), shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());

        TransactionList tx = (TransactionList) list.getAdapter().getItem(1);
        WalletDetails receipt = Robolectric.buildActivity(WalletDetails.class, intent(WalletDetails.class).putExtra("transaction", tx)).setup().get();
        assertEquals("1", text(receipt, R.id.txn_id));
    }

    /**
     * Registers a second account whose ref_id is the rider's own code, TCR1, so the rider's
     * referrals list holds one person. The code and list views are awaited because they only exist
     * once the pager's pages are created. Page 1 is selected without smooth scrolling so it is
     * shown at once.
     */
    @Test
    public void F1_referralCodeIsShownAndReferredPeopleAreListed() {
        Map<String, String> p = new HashMap<>();
        p.put("u_fname", "Nadia");
        p.put("u_lname", "Friend");
        p.put("u_email", "nadia@toncab.example");
        p.put("u_phone", "670000009");
        p.put("c_code", "237");
        p.put("u_password", "secret9");
        p.put("ref_id", "TCR1");
        server.call("userapi/registration", p);
        signIn();
        ReferEarnActivity refer = Robolectric.buildActivity(ReferEarnActivity.class, intent(ReferEarnActivity.class)).setup().visible().get();
        waitFor(() -> refer.findViewById(R.id.tvRefCode) != null);
        assertEquals("TCR1", text(refer, R.id.tvRefCode));
        ((ViewPager2) refer.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        waitFor(() -> refer.findViewById(R.id.lvReferrals) != null
                && ((ListView) refer.findViewById(R.id.lvReferrals)).getAdapter().getCount() > 2);
        ListView referrals = refer.findViewById(R.id.lvReferrals);
        assertTrue(text(listRow(referrals, 1), R.id.tvName).contains("Nadia"));
    }

    /**
     * A zero amount is refused with a dialog before any card picker starts. Each transfer case
     * clears the toast first and reads its own refusal: the rider's own code, a code that is not a
     * driver's, 6000 against a balance of 5000, and an unknown code. The balance then still reads
     * "5000", the seeded string, where after a real transfer it has two decimals.
     */
    @Test
    public void rules_zeroAmountIsRefusedAndTransfersGoOnlyToDriversWithinTheBalance() {
        signIn();
        AddMoneyActivityNew add = open(AddMoneyActivityNew.class);
        ((EditText) add.findViewById(R.id.amount)).setText("0");
        add.findViewById(R.id.add_money).performClick();
        awaitDialog("Please enter an amount");
        assertEquals(null, startedForResult(add, PaymentMethodsActivity.class));

        TransferMoneyActivity transfer = open(TransferMoneyActivity.class);
        assertEquals("You cannot transfer money to yourself", transferToast(transfer, "TCR1", "100"));
        assertEquals("Transfers can only be made to drivers", transferToast(transfer, "tcr2", "100"));
        assertEquals("Not enough money in the wallet", transferToast(transfer, "TCD1", "6000"));
        assertEquals("Invalid referral code", transferToast(transfer, "TCD99", "100"));
        assertEquals("5000", store.userWithPhone(RIDER_PHONE).get("u_wallet").getAsString());
    }

    /**
     * The returned row is changed in place through the element the store holds. The wallet
     * therefore lists the transfer with a date far older than a day, and the details screen hides
     * the refund.
     */
    @Test
    public void rules_receivedTransferOlderThanADayOffersNoRefund() {
        receiveTransferFromOtherRider().addProperty("trans_date", "2020-01-01 10:00:00");
        signIn();
        WalletActivityNew wallet = open(WalletActivityNew.class);
        ListView list = wallet.findViewById(R.id.listtransaction);
        waitFor(() -> list.getAdapter().getCount() > 2);
        listRow(list, 1).performClick();
        WalletDetailsActivityNew detail = Robolectric.buildActivity(WalletDetailsActivityNew.class,
                shadowOf(wallet).getNextStartedActivityForResult().intent).setup().get();
        assertEquals(View.GONE, detail.findViewById(R.id.layoutRefund).getVisibility());
    }

    // ---- helpers ----

    /** The other seeded rider sends 1500 to this rider's code through the backend; returns the row the receiver sees. */
    private JsonObject receiveTransferFromOtherRider() {
        // Worked example: the sender's balance is set to 2000 so that 1500 fits, leaving 500 until
        // a refund. user_id "2" and that account's api_key identify the sender. The newest store
        // transaction is returned as the row the receiver sees.
        JsonObject other = store.userWithPhone("670000002");
        other.addProperty("u_wallet", "2000");
        Map<String, String> p = new HashMap<>();
        p.put("api_key", other.get("api_key").getAsString());
        p.put("user_id", "2");
        p.put("ref_id", "TCR1");
        p.put("amount", "1500");
        p.put("r_curr", "XAF");
        server.call("tronsactionapi/transferamount", p);
        return store.transactions.get(store.transactions.size() - 1).getAsJsonObject();
    }

    private static String transferToast(TransferMoneyActivity transfer, String refId, String amount) {
        // Clearing the toast first stops the wait from returning the previous case's message at
        // once.
        ShadowToast.reset();
        ((EditText) transfer.findViewById(R.id.toRefId)).setText(refId);
        ((EditText) transfer.findViewById(R.id.amount)).setText(amount);
        transfer.findViewById(R.id.transfer_money).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The screen of this type the activity started for a result, if any (it also asks for the location permission). */
    private static Intent startedForResult(Activity a, Class<?> type) {
        Intent found = null;
        // Drains every recorded start-for-result and keeps the last one whose component class
        // matches. Intents with no component are skipped. Once the queue is drained, later calls
        // see only starts made after this one.
        for (ShadowActivity.IntentForResult i; (i = shadowOf(a).getNextStartedActivityForResult()) != null; ) {
            if (i.intent.getComponent() != null && i.intent.getComponent().getClassName().equals(type.getName())) found = i.intent;
        }
        return found;
    }

    /** A pre-transaction as the recharge screen records it before a gateway payment. */
    private static Map<String, String> preTrans(User rider) {
        // The reference string matches the one passed to the crypto order elsewhere in this class,
        // and the total is the 1000.0 used by the gateway screens.
        Map<String, String> p = new HashMap<>();
        p.put("api_key", rider.getApiKey());
        p.put("user_id", rider.getUserId());
        p.put("unqiue_identifier", "REF123456789012");
        p.put("trans_json", "{\"total_amt\":\"1000.0\"}");
        p.put("end_point_url", "https://api.taxi-service.example/api/v1/tronsactionapi/addtranswithouttrip");
        return p;
    }

    /** Waits for a dialog with this message, then closes it as the user's Ok would. */
    private static void awaitDialog(String message) {
        // Dismissing matters because dialogMessage reads the latest dialog. If it stayed showing,
        // an equal message from this step would satisfy the next wait at once.
        waitFor(() -> message.equals(dialogMessage()));
        ShadowDialog.getLatestDialog().dismiss();
    }

    private JsonObject driver(String id) {
        // A linear search of the seeded drivers by id. It returns null when none matches, so a
        // caller that reads a field from the result fails with a NullPointerException.
        for (JsonElement d : store.drivers) if (d.getAsJsonObject().get("driver_id").getAsString().equals(id)) return d.getAsJsonObject();
        return null;
    }

    private static Intent intent(Class<?> type) {
        // An explicit intent from the application context, so any activity can be built without a
        // launching activity.
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private static <T extends Activity> T open(Class<T> type) {
        // setup drives the activity through its lifecycle up to resumed before it is returned.
        return Robolectric.buildActivity(type, intent(type)).setup().get();
    }

    /** The message of the latest dialog, if one shows. */
    private static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null both when no dialog exists and when the latest one has been dismissed, so a
        // wait for a message never matches a dialog that is already closed.
        TextView m = d == null || !d.isShowing() ? null : d.findViewById(android.R.id.message);
        return m == null ? null : m.getText().toString();
    }

    private static View listRow(ListView list, int position) {
        // getView with a null convertView inflates a new row bound to that position, whatever the
        // ListView has laid out, so rows not yet on screen can still be read. Header and footer
        // count as positions.
        return list.getAdapter().getView(position, null, list);
    }

}
