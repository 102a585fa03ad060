/*
 * Turns server JSON responses into model objects: category lists, wallet transactions and trip
 * records. Trip parsing goes through parseTripData, which maps one JSON object to TripHistory and
 * rejects it unless the trip id and status are present. Callers then expand the stops field into
 * BookingStopLocation models. JSON errors are printed and yield the entries collected so far, or
 * null for a single trip.
 */
package com.fenlaza.toncab.utils;

import com.google.gson.Gson;
import com.fenlaza.toncab.model.BaseModel;
import com.fenlaza.toncab.model.BookingStopLocation;
import com.fenlaza.toncab.model.CategoryActor;
import com.fenlaza.toncab.model.TripHistory;
import com.fenlaza.toncab.modules.walletModule.TransactionList;
import com.fenlaza.toncab.modules.walletModule.UserTransactions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseJson {

	private final static String TAG = ParseJson.class.getSimpleName();


	public static List<CategoryActor> getCatgory(String aResponse){

		return CategoryActor.parseResponseModelList(aResponse, CategoryActor.class);
	}

	public static ArrayList<TransactionList> getTransactions(String response) {
		// The list keeps the entries parsed before any JSONException. If entry 3 lacks a required
		// field, entries 0 to 2 are returned and the rest are dropped.
		ArrayList<TransactionList> transactionListArrayList = new ArrayList<TransactionList>();
		try {
			JSONObject jsonObject = new JSONObject(response);
			// Expects {"response": [...]}. Each element needs every string field read below plus a
			// nested Transaction object, because getString and getJSONObject throw on an absent
			// key.
			JSONArray jsonArray = jsonObject.getJSONArray("response");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject2 = jsonArray.getJSONObject(i);
				TransactionList responce = new TransactionList();
				responce.setCurrent_bal(jsonObject2.getString("current_bal"));
				responce.setTrans_user_id(jsonObject2.getString("trans_user_id"));
				responce.setTransaction_id(jsonObject2.getString("transaction_id"));
				responce.setTrans_type(jsonObject2.getString("trans_type"));
				responce.setUser_id(jsonObject2.getString("user_id"));
				responce.setAmount(jsonObject2.getString("amount"));
				responce.setRemarks(jsonObject2.getString("remarks"));
				responce.setCreated(jsonObject2.getString("created"));
				responce.setModified(jsonObject2.getString("modified"));

				// card_amt and wallet_amt are optional; when absent, their setters are not called.
				if(jsonObject2.has("card_amt")) {
					responce.setCardAmt(jsonObject2.getString("card_amt"));
				}
				if(jsonObject2.has("wallet_amt")){
					responce.setWalletAmt(jsonObject2.getString("wallet_amt"));
				}

				JSONObject transactionJsonObject = jsonObject2.getJSONObject("Transaction");
				UserTransactions transactions = new UserTransactions();
				transactions.setTransaction_id(transactionJsonObject.getString("transaction_id"));
				transactions.setTrip_id(transactionJsonObject.getString("trip_id"));
				transactions.setTrans_date(transactionJsonObject.getString("trans_date"));
				transactions.setTrans_type(transactionJsonObject.getString("trans_type"));
				transactions.setTrans_description(transactionJsonObject.getString("trans_description"));
				transactions.setTotal_amt(transactionJsonObject.getString("total_amt"));
				transactions.setCommission_amt(transactionJsonObject.getString("commission_amt"));
				transactions.setTax_amt(transactionJsonObject.getString("tax_amt"));
				transactions.setOther_amt(transactionJsonObject.getString("other_amt"));
				transactions.setNet_amt(transactionJsonObject.getString("net_amt"));
				transactions.setTrans_status(transactionJsonObject.getString("trans_status"));
				transactions.setCreated(transactionJsonObject.getString("created"));
				transactions.setModified(transactionJsonObject.getString("modified"));
				transactions.setTrans_pay_mode(transactionJsonObject.getString("trans_pay_mode"));
				// Only exc_dt uses optString, so a missing value becomes null instead of ending
				// the loop.
				transactions.setExc_dt(transactionJsonObject.optString("exc_dt",null));
				responce.setUserTransactions(transactions);
				transactionListArrayList.add(responce);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return transactionListArrayList;

	}



	/**
	 * Entries that parseTripData rejects are skipped without aborting the loop.
	 */
	public static ArrayList<TripHistory> getTripHistory(String response, final String userId) {

		ArrayList<TripHistory> catagoriesArrayList = new ArrayList<TripHistory>();
		try {
			JSONObject jsonObject = new JSONObject(response);
			JSONArray jsonArray = jsonObject.getJSONArray("response");

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject2 = jsonArray.getJSONObject(i);
				TripHistory responce = parseTripData(jsonObject2);
				if(responce!=null) {
					// send is true only on an exact string match, so a null trip user id or a null
					// userId gives false.
					if (responce.getUserId() != null && responce.getUserId().equals(userId)) {
						responce.setSend(true);
					} else {
						responce.setSend(false);
					}
					catagoriesArrayList.add(responce);

					// Stops are parsed after the add, but the list holds this same object, so
					// callers still see them.
					responce.setStopsList(BaseModel.parseModelList(responce.getStops(), BookingStopLocation.class));
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return catagoriesArrayList;
	}

	/**
	 * Accepts a top-level object or an array and uses the array's first element. Null input, empty
	 * input, an empty array, a JSON null response, or a trip missing its id or status all give
	 * null.
	 */
	public static TripHistory getTripDetails(String response) {

		if(response == null || response.isEmpty()){
			return null;
		}
		TripHistory responce = null;
		try {
			JSONObject mainObj = null;
			if (response.startsWith("[")) {
				JSONArray jsonList = new JSONArray(response);
				if(jsonList.length() > 0){
					mainObj = jsonList.getJSONObject(0);
				}
			} else {
				mainObj = new JSONObject(response);
			}

			JSONObject jsonObject2 = null;
			// With a response key, the trip is read from it as an object or as the array's first
			// element. An empty array leaves jsonObject2 null, so parseTripData returns null.
			if (mainObj!=null && mainObj.has("response")) {
				if (mainObj.isNull("response")) {
					return null;
				}
				if (mainObj.get("response") instanceof JSONObject) {
					jsonObject2 = mainObj.getJSONObject("response");
				} else if(mainObj.get("response") instanceof JSONArray){
					if(mainObj.getJSONArray("response").length() > 0){
						JSONArray responseArray = mainObj.getJSONArray("response");
						jsonObject2 = responseArray.getJSONObject(0);
					}
				}
				responce = parseTripData(jsonObject2);
				if (responce != null) {
					responce.setStopsList(BaseModel.parseModelList(responce.getStops(), BookingStopLocation.class));
				}

			} else if (mainObj != null){
				Gson gson = new Gson();
				responce = gson.fromJson(mainObj.toString(), TripHistory.class);
			}

			// Holds the Gson path to the same id and status rule that parseTripData applies.
			if (responce == null || Utils.isNullOrEmpty(responce.getTripId()) || Utils.isNullOrEmpty(responce.getTripStatus())) {
				return null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return responce;
	}

	/**
	 * Callers need only a null check, since a null model, a missing trip id and a missing status
	 * all come back as null.
	 */
	private static TripHistory parseTripData(JSONObject jsonObject2) {
		if(jsonObject2 == null)
			return null;
		TripHistory responce = TripHistory.parseModel(jsonObject2.toString(), TripHistory.class);
		if (responce == null || Utils.isNullOrEmpty(responce.getTripId()) || Utils.isNullOrEmpty(responce.getTripStatus())) {
			return null;
		}
		return responce;
	}

}
