package net.drarimex.sdk.tpe.handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

import net.drarimex.sdk.tpe.PaymentManager;

/**
 * Remet sur le thread principal chaque statut de transaction lu sur le serveur Fluence.
 */
public class CheckoutMessageHandler extends Handler {

	private PaymentManager paymentManager;

	public CheckoutMessageHandler(PaymentManager paymentManager) {
		// The main looper makes updateFluenceStatus run on the main thread, whatever thread posts.
		super(Looper.getMainLooper());
		this.paymentManager = paymentManager;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		// Assumes obj is the HashMap from GetTransactionTask; any other object throws
		// ClassCastException.
		paymentManager.updateFluenceStatus((HashMap<String, String>) msg.obj);
	}
}
