// Stand-in for the app's backend: trip payments, wallet (recharge, transfer, refund, history), pre-transactions, Hubtel proxy.
package com.fenlaza.toncab.stub;

import static com.fenlaza.toncab.stub.Store.*;

import com.fenlaza.toncab.stub.BackendServer.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.Comparator;
import java.util.List;

class PayApi {
    static JsonElement handle(Store s, String name, JsonObject p, String body) {
        switch (name) {
            case "tripapi/updatetripwithtrans": {
                // the payer is the caller: the rider, or the receiver of a delivery
                JsonObject user = find(s.users, "api_key", Store.s(p, "api_key")), t = TripApi.trip(s, p);
                if (user == null || !(Store.s(user, "user_id").equals(Store.s(t, "user_id")) || Store.s(user, "user_id").equals(Store.s(t, "receiver_id")))) {
                    throw new ApiError(400, "Trip not found");
                }
                if (Store.s(t, "trip_pay_status").equalsIgnoreCase("Paid")) throw new ApiError(400, "Trip already paid");
                double amount = p.has("rider_amt") ? d(p, "rider_amt") : d(t, "trip_pay_amount");
                JsonObject tx = payTrip(s, user, t, amount, p);
                TripApi.update(s, t, JsonParser.parseString(Store.s(p, "updateTrip")).getAsJsonObject());
                return txOut(s, tx);
            }
            case "tronsactionapi/addmultitriptrans": {
                JsonObject user = UserApi.owner(s, p);
                JsonArray out = new JsonArray();
                for (String id : Store.s(p, "trip_ids").split(",")) {
                    JsonObject t = s.trip(id.trim());
                    if (t == null || Store.s(t, "trip_pay_status").equalsIgnoreCase("Paid")) continue;
                    JsonObject tx = payTrip(s, user, t, d(t, "trip_pay_amount"), p);
                    t.addProperty("trip_pay_status", "Paid");
                    t.addProperty("trip_pay_mode", Store.s(p, "pay_mode"));
                    t.addProperty("trip_pay_date", now());
                    out.add(txOut(s, tx));
                }
                return out;
            }
            case "tronsactionapi/validatetranswithouttrip": {
                UserApi.owner(s, p);
                double min = d(s.city(Store.s(p, "city_id")), "min_online_pay_amt");
                if (d(p, "total_amt") <= 0 || d(p, "total_amt") < min) throw new ApiError(400, "Minimum amount is " + money(min));
                return new JsonPrimitive(true);
            }
            case "tronsactionapi/addtranswithouttrip": {
                // a recharge (or a debt paid off): paid by card, credited to the wallet
                JsonObject user = UserApi.owner(s, p);
                double amount = d(p, "total_amt");
                if (amount <= 0) throw new ApiError(400, "Invalid amount");
                user.addProperty("u_wallet", money(d(user, "u_wallet") + amount));
                JsonObject tx = tx(s, user, "Recharge", Store.s(p, "trans_desc"), "Card", Store.s(p, "r_curr"));
                tx.addProperty("r_card", money(d(p, "rider_amt") > 0 ? d(p, "rider_amt") : amount));
                return txOut(s, tx);
            }
            case "tronsactionapi/transferamount": {
                JsonObject user = UserApi.owner(s, p), to = UserApi.referrer(s, Store.s(p, "ref_id"));
                if (to == null || to == user) throw new ApiError(400, "k_30_s2_invalid_refrel");
                double amount = d(p, "amount");
                if (amount <= 0) throw new ApiError(400, "k_r1_s6_please_enter_amount");
                if (d(user, "u_wallet") < amount) throw new ApiError(400, "k_r16_s7_nt_engh_wallet");
                boolean driver = to.has("driver_id") && !to.has("user_id");
                user.addProperty("u_wallet", money(d(user, "u_wallet") - amount));
                String wallet = driver ? "d_wallet" : "u_wallet";
                to.addProperty(wallet, money(d(to, wallet) + amount));
                JsonObject tx = tx(s, user, "Transfer", "Transfer", "Wallet", Store.s(p, "r_curr"));
                tx.addProperty("r_wallet", money(-amount));
                tx.addProperty("ref_id", Store.s(p, "ref_id"));
                if (driver) {
                    tx.addProperty("driver_id", Store.s(to, "driver_id"));
                } else {
                    // the receiver may send it back within a day (refundtransferamount)
                    JsonObject in = tx(s, to, "Transfer", "Transfer", "Wallet", Store.s(p, "r_curr"));
                    in.addProperty("r_wallet", money(amount));
                    in.addProperty("ref_id", s.constant("u_app_prefix") + Store.s(user, "user_id"));
                    in.addProperty("from_user_id", Store.s(user, "user_id"));
                    in.addProperty("is_refund", "1");
                }
                return txOut(s, tx);
            }
            case "tronsactionapi/refundtransferamount": {
                // a received transfer sent back to its sender, within a day
                JsonObject tx = find(s.transactions, "transaction_id", Store.s(p, "transaction_id"));
                JsonObject user = tx == null ? null : s.user(Store.s(tx, "user_id")), from = tx == null ? null : s.user(Store.s(tx, "from_user_id"));
                if (user == null || !Store.s(user, "api_key").equals(Store.s(p, "api_key"))) throw new ApiError(400, "Transaction not found");
                if (from == null || !Store.s(tx, "trans_type").equals("Transfer") || !Store.s(tx, "is_refund").equals("1")
                        || parse(Store.s(tx, "trans_date")).getTime() < System.currentTimeMillis() - 86_400_000L) throw new ApiError(400, "Not refundable");
                double amount = d(tx, "r_wallet");
                if (d(user, "u_wallet") < amount) throw new ApiError(400, "k_r16_s7_nt_engh_wallet");
                user.addProperty("u_wallet", money(d(user, "u_wallet") - amount));
                from.addProperty("u_wallet", money(d(from, "u_wallet") + amount));
                tx.addProperty("is_refund", "0");
                JsonObject back = tx(s, user, "Refund Transfer", "Refund Transfer", "Wallet", Store.s(tx, "r_curr"));
                back.addProperty("r_wallet", money(-amount));
                back.addProperty("ref_id", Store.s(tx, "ref_id"));
                JsonObject in = tx(s, from, "Refund Transfer", "Refund Transfer", "Wallet", Store.s(tx, "r_curr"));
                in.addProperty("r_wallet", money(amount));
                in.addProperty("ref_id", s.constant("u_app_prefix") + Store.s(user, "user_id"));
                return txOut(s, back);
            }
            case "tronsactionapi/gettransactions": {
                JsonObject user = UserApi.owner(s, p);
                JsonArray out = new JsonArray();
                for (JsonObject tx : UserApi.page(history(s, user, Store.s(p, "trip_id")), p)) out.add(txOut(s, tx));
                return out;
            }
            case "transusrapi/getusrtrans": {
                JsonObject user = UserApi.owner(s, p);
                JsonArray out = new JsonArray();
                for (JsonObject tx : UserApi.page(history(s, user, ""), p)) out.add(oldTxOut(tx));
                return out;
            }
            case "commonapi/addpretrans": {
                UserApi.owner(s, p);
                JsonObject pre = new JsonObject();
                pre.addProperty("pre_trans_id", nextId(s.pretrans, "pre_trans_id"));
                for (String k : new String[]{"unqiue_identifier", "trans_json", "end_point_url", "updateTrip"}) pre.addProperty(k, Store.s(p, k));
                pre.addProperty("is_trip", Store.s(p, "is_trip").isEmpty() ? "0" : Store.s(p, "is_trip"));
                pre.addProperty("user_id", Store.s(p, "user_id"));
                pre.addProperty("is_completed", "0");
                pre.addProperty("is_delete", "0");
                pre.addProperty("created", now());
                pre.addProperty("modified", now());
                s.pretrans.add(pre);
                return pre;
            }
            case "commonapi/getpretrans":
                return array(all(s.pretrans, x -> Store.s(x, "pre_trans_id").equals(Store.s(p, "pre_trans_id"))
                        && Store.s(x, "unqiue_identifier").equals(Store.s(p, "unqiue_identifier"))));
            case "commonapi/updatepretrans": {
                JsonObject pre = find(s.pretrans, "pre_trans_id", Store.s(p, "pre_trans_id"));
                if (pre == null || !Store.s(pre, "unqiue_identifier").equals(Store.s(p, "unqiue_identifier"))) throw new ApiError(400, "Not found");
                for (String k : new String[]{"payment_gateway_json", "idFromGU"}) if (p.has(k)) pre.addProperty(k, Store.s(p, k));
                pre.addProperty("modified", now());
                return pre;
            }
            case "commonapi/callback": {
                // a gateway's webhook: kept on the pre-transaction it names (our reference or the gateway's order id)
                JsonObject res = p.has("resource") && p.get("resource").isJsonObject() ? p.getAsJsonObject("resource") : p;
                for (JsonObject pre : all(s.pretrans, x -> true)) {
                    if (Store.s(pre, "unqiue_identifier").equals(Store.s(res, "reference")) || (!Store.s(pre, "idFromGU").isEmpty()
                            && Store.s(pre, "idFromGU").equals(Store.s(p, "orderNumber")))) {
                        pre.addProperty("callback_response", body);
                        pre.addProperty("modified", now());
                    }
                }
                return new JsonPrimitive(true);
            }
            case "push/hubtel-payment.php":
            case "push/hubtel-payment-status.php": {
                // the backend's proxy to Hubtel mobile money: as a billing stand-in, every request is declined
                JsonObject r = new JsonObject();
                r.addProperty("responseCode", "4000");
                r.addProperty("message", "Payment declined");
                JsonObject data = new JsonObject();
                data.addProperty("clientReference", Store.s(p, "ClientReference"));
                data.addProperty("status", "Unpaid");
                r.add("data", data);
                return r;
            }
            case "push/mpesa-payment.php": {
                // the backend's proxy to M-Pesa's STK push: declined as well
                JsonObject r = new JsonObject();
                r.addProperty("requestId", Store.s(p, "AccountReference"));
                r.addProperty("errorCode", "500.001.1001");
                r.addProperty("errorMessage", "Payment declined");
                return r;
            }
            case "push/mpesa-payment-status.php": {
                JsonObject r = new JsonObject();
                r.addProperty("CheckoutRequestID", Store.s(p, "CheckoutRequestID"));
                r.addProperty("ResultCode", "1");
                r.addProperty("ResultDesc", "Payment declined");
                return r;
            }
            default:
                return null;
        }
    }

    /**
     * A trip paid by the rider: the wallet part comes off the rider's wallet (a hybrid payment splits each amount between
     * wallet and card as user_wallet_amt : user_card_amt); the driver is credited the trip's earnings, less the fare
     * when the driver took it in cash.
     */
    private static JsonObject payTrip(Store s, JsonObject user, JsonObject t, double amount, JsonObject p) {
        String mode = Store.s(p, "pay_mode");
        double share = d(p, "user_wallet_amt") / Math.max(0.01, d(p, "user_wallet_amt") + d(p, "user_card_amt"));
        boolean hybrid = Store.s(p, "is_hybrid").equals("1");
        double wallet = hybrid ? amount * share : mode.equalsIgnoreCase("Wallet") ? amount : 0;
        double card = hybrid ? amount - wallet : mode.equalsIgnoreCase("Card") ? amount : 0;
        double cash = hybrid ? 0 : mode.equalsIgnoreCase("Cash") ? amount : 0;
        if (wallet > 0 && d(user, "u_wallet") < wallet) throw new ApiError(400, "k_r16_s7_nt_engh_wallet");
        user.addProperty("u_wallet", money(d(user, "u_wallet") - wallet));
        JsonObject driver = s.driver(Store.s(t, "driver_id"));
        double earned = d(t, "trip_driver_commision") + d(t, "trip_tip") + d(t, "toll_charges");
        double change = mode.equalsIgnoreCase("Cash") ? earned - d(t, "trip_pay_amount") : earned;
        String currency = Store.s(p, "r_curr").isEmpty() ? Store.s(s.city(Store.s(t, "city_id")), "city_cur") : Store.s(p, "r_curr");
        JsonObject tx = tx(s, user, "Trip", Store.s(p, "trans_desc"), mode, currency);
        tx.addProperty("trip_id", Store.s(t, "trip_id"));
        tx.addProperty("r_wallet", money(-wallet));
        tx.addProperty("r_card", money(-card));
        tx.addProperty("r_cash", money(-cash));
        tx.addProperty("total_amt", money(amount));
        if (driver != null) {
            driver.addProperty("d_wallet", money(d(driver, "d_wallet") + change));
            tx.addProperty("driver_id", Store.s(driver, "driver_id"));
            tx.addProperty("d_wallet", money(change));
            tx.addProperty("d_cur_bal", Store.s(driver, "d_wallet"));
        }
        return tx;
    }

    /** A new row of the user's wallet history (amounts set by the caller; the balance is the wallet after it). */
    private static JsonObject tx(Store s, JsonObject user, String type, String desc, String mode, String currency) {
        JsonObject tx = new JsonObject();
        tx.addProperty("transaction_id", nextId(s.transactions, "transaction_id"));
        tx.addProperty("user_id", Store.s(user, "user_id").isEmpty() ? Store.s(user, "driver_id") : Store.s(user, "user_id"));
        tx.addProperty("trip_id", "");
        tx.addProperty("trans_type", type);
        tx.addProperty("trans_desc", desc.isEmpty() ? type : desc);
        tx.addProperty("trans_date", now());
        tx.addProperty("trans_pay_mode", mode);
        tx.addProperty("ref_id", "");
        for (String k : new String[]{"r_wallet", "r_cash", "r_card", "d_wallet", "d_cur_bal"}) tx.addProperty(k, "0");
        tx.addProperty("r_curr", currency);
        tx.addProperty("is_refund", "0");
        tx.addProperty("current_bal", Store.s(user, "u_wallet"));
        tx.addProperty("created", now());
        s.transactions.add(tx);
        return tx;
    }

    private static List<JsonObject> history(Store s, JsonObject user, String tripId) {
        List<JsonObject> list = all(s.transactions, tx -> Store.s(tx, "user_id").equals(Store.s(user, "user_id"))
                && (tripId.isEmpty() || tripId.equals(Store.s(tx, "trip_id"))));
        list.sort(Comparator.comparingDouble((JsonObject tx) -> d(tx, "transaction_id")).reversed());
        return list;
    }

    /** As NewTransaction reads it, with the driver. */
    private static JsonObject txOut(Store s, JsonObject tx) {
        JsonObject o = tx.deepCopy();
        JsonObject driver = without(publicDriver(s.driver(Store.s(tx, "driver_id"))), "api_key", "d_device_token");
        if (driver != null) o.add("Driver", driver);
        return o;
    }

    /** As the older wallet screen reads it (ParseJson.getTransactions): a user row around its Transaction. */
    private static JsonObject oldTxOut(JsonObject tx) {
        double total = d(tx, "r_wallet") + d(tx, "r_cash") + d(tx, "r_card");
        JsonObject o = new JsonObject(), t = new JsonObject();
        o.addProperty("current_bal", Store.s(tx, "current_bal"));
        o.addProperty("trans_user_id", Store.s(tx, "transaction_id"));
        o.addProperty("transaction_id", Store.s(tx, "transaction_id"));
        o.addProperty("trans_type", total >= 0 ? "CR" : "DR");
        o.addProperty("user_id", Store.s(tx, "user_id"));
        o.addProperty("amount", money(Math.abs(total)));
        o.addProperty("remarks", Store.s(tx, "trans_desc"));
        o.addProperty("created", Store.s(tx, "created"));
        o.addProperty("modified", Store.s(tx, "created"));
        // the parts paid by card and wallet, "0" when unused
        o.addProperty("card_amt", d(tx, "r_card") == 0 ? "0" : money(Math.abs(d(tx, "r_card"))));
        o.addProperty("wallet_amt", d(tx, "r_wallet") == 0 ? "0" : money(Math.abs(d(tx, "r_wallet"))));
        t.addProperty("transaction_id", Store.s(tx, "transaction_id"));
        t.addProperty("trip_id", Store.s(tx, "trip_id"));
        t.addProperty("trans_date", Store.s(tx, "trans_date"));
        t.addProperty("trans_type", Store.s(tx, "trans_type"));
        t.addProperty("trans_description", Store.s(tx, "trans_desc"));
        t.addProperty("total_amt", money(Math.abs(total)));
        for (String k : new String[]{"commission_amt", "tax_amt", "other_amt"}) t.addProperty(k, "0");
        t.addProperty("net_amt", money(Math.abs(total)));
        t.addProperty("trans_status", "Success");
        t.addProperty("created", Store.s(tx, "created"));
        t.addProperty("modified", Store.s(tx, "created"));
        t.addProperty("trans_pay_mode", Store.s(tx, "trans_pay_mode"));
        o.add("Transaction", t);
        return o;
    }
}
