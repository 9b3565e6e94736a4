/*
 * Builds a URL-encoded form from the params and POSTs it to the Fluence server on a background
 * thread. The outcome reaches the caller only through the Handler, never through the return value.
 * A 200 answer's whole body is taken as the transaction id. Any other code, or an I/O failure,
 * becomes an error text.
 */
package net.drarimex.sdk.tpe.asynctasks;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Envoie le paiement au serveur Fluence, avec les paramètres (terminalId, amount, phoneNumber,
 * email, merchantRef, refund), et transmet au Handler le message 0 avec l'identifiant de la
 * transaction ou le message 1 avec l'erreur.
 */
public class FluenceProcessAsyncTask extends AsyncTask<Object, Void, Void> {

	/**
	 * Field names matched by position to the params of doInBackground. params must hold at least
	 * six entries, in this order.
	 */
	private static final String[] FIELDS = { "terminalId", "amount", "phoneNumber", "email",
			"merchantRef", "refund" };

	private Handler handler;
	private String serverUrl;

	public FluenceProcessAsyncTask(Handler handler, String serverUrl) {
		this.handler = handler;
		this.serverUrl = serverUrl;
	}

	@Override
	protected Void doInBackground(Object... params) {
		StringBuilder form = new StringBuilder();
		// A null param is left out of the form entirely. For example, with phoneNumber and email
		// null, the body carries only the other four fields.
		for (int i = 0; i < FIELDS.length; i++) {
			if (params[i] != null) {
				// The ampersand is added only once the form already holds a field, so the body
				// never starts with one, even when the first params are null.
				form.append(form.length() == 0 ? "" : "&").append(FIELDS[i]).append('=')
						.append(URLEncoder.encode(params[i].toString(), StandardCharsets.UTF_8));
			}
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.toString().getBytes(StandardCharsets.UTF_8));
			}
			// Any code other than 200 sends message 1 with text such as "HTTP 500", and the body
			// is not read.
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				try (InputStream in = connection.getInputStream()) {
					String transactionId = new String(in.readAllBytes(), StandardCharsets.UTF_8);
					handler.obtainMessage(0, transactionId).sendToTarget();
				}
			} else {
				handler.obtainMessage(1, "HTTP " + connection.getResponseCode()).sendToTarget();
			}
		} catch (IOException e) {
			Log.e("FluenceProcessAsyncTask", "doInBackground() : " + e);
			handler.obtainMessage(1, e.toString()).sendToTarget();
		}
		return null;
	}
}
