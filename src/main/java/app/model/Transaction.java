/*
 * Parses a transaction from a JSON object. Type 1 reads creation date, note, category, amount and
 * currency, and type 2 also reads username. parseList builds a new list with type 1, while
 * appendList extends a list the caller already holds.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Transaction {
	// data
	public long amount;
	public String creationDate;
	public int category;
	public String note;

	// extra
	public String currency;
	public String username;
	
	/**
	 * All keys are optional. amount is read with getLong, so values beyond int range fit, and it
	 * defaults to 0. Types other than 1 and 2 leave every field unset.
	 */
	public Transaction(JSONObject jsonObject, int type) {
		if (type == 1) {
			try {
				creationDate = !jsonObject.isNull("creation_date") ? jsonObject.getString("creation_date") : null;
				note = !jsonObject.isNull("note") ? jsonObject.getString("note") : null;
				category = !jsonObject.isNull("category") ? jsonObject.getInt("category") : 0;
				amount = !jsonObject.isNull("amount") ? jsonObject.getLong("amount") : 0;
				currency = !jsonObject.isNull("currency") ? jsonObject.getString("currency") : null;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (type == 2) {
			try {
				creationDate = !jsonObject.isNull("creation_date") ? jsonObject.getString("creation_date") : null;
				note = !jsonObject.isNull("note") ? jsonObject.getString("note") : null;
				category = !jsonObject.isNull("category") ? jsonObject.getInt("category") : 0;
				amount = !jsonObject.isNull("amount") ? jsonObject.getLong("amount") : 0;
				currency = !jsonObject.isNull("currency") ? jsonObject.getString("currency") : null;
				username = !jsonObject.isNull("username") ? jsonObject.getString("username") : null;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Keeps array order and skips elements that are not JSON objects; an empty array gives an
	 * empty list.
	 */
	public static ArrayList<Transaction> parseList(JSONArray jsonArray) {
		ArrayList<Transaction> transactionList = new ArrayList<Transaction>();
		for(int i = 0, size = jsonArray.length(); i < size; i++) {
			try {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				transactionList.add(new Transaction(jsonObject, 1));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return transactionList;
	}
	
	/**
	 * Adds to the given list in place and returns that same list. Entries are parsed with type 2,
	 * so they carry username, unlike those from parseList. A null transactionList throws
	 * NullPointerException on the first add.
	 */
	public static ArrayList<Transaction> appendList(JSONArray jsonArray, ArrayList<Transaction> transactionList) {
		// Entries already in the list stay first; parsed ones follow in array order.
		for(int i = 0, size = jsonArray.length(); i < size; i++) {
			try {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				transactionList.add(new Transaction(jsonObject, 2));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return transactionList;
	}
}
