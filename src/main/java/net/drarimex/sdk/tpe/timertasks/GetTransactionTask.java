/*
 * Each run, driven by a Timer, polls once for one transaction's status. It GETs the server URL
 * with the id as the query. It flattens the JSON object answered into a map of strings and posts
 * it as message 0 to a handler bound to the main looper.
 */
package net.drarimex.sdk.tpe.timertasks;

import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimerTask;

import org.json.JSONObject;

import net.drarimex.sdk.tpe.handlers.CheckoutMessageHandler;

/**
 * Demande au serveur Fluence le statut de la transaction et l'envoie au handler ; une demande qui
 * échoue n'envoie rien, la suivante redemande.
 */
public class GetTransactionTask extends TimerTask {

	private CheckoutMessageHandler handler;
	private String transactionId;
	private String serverUrl;

	public GetTransactionTask(CheckoutMessageHandler handler, String transactionId, String serverUrl) {
		this.handler = handler;
		this.transactionId = transactionId;
		this.serverUrl = serverUrl;
	}

	@Override
	public void run() {
		try {
			// Encoding the id keeps characters such as & or spaces from splitting the query.
			HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl + "?transactionId="
					+ URLEncoder.encode(transactionId, StandardCharsets.UTF_8)).openConnection();
			try (InputStream in = connection.getInputStream()) {
				JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
				HashMap<String, String> status = new HashMap<String, String>();
				for (Iterator<String> keys = json.keys(); keys.hasNext();) {
					String key = keys.next();
					// For example, {"mainStatus":"100","amount":"1250"} becomes a map with
					// mainStatus 100 and amount 1250.
					status.put(key, json.getString(key));
				}
				handler.obtainMessage(0, status).sendToTarget();
			}
		} catch (Exception e) {
			// For instance, a 404 for an unknown id makes getInputStream throw, and the catch only
			// logs it.
			Log.e("GetTransactionTask", "run() : " + e);
		}
	}
}
