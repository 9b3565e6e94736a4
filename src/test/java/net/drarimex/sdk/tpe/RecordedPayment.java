/*
 * Test helper that records callbacks. statuses grows in arrival order with each
 * onTransactionStatusChange, and response is set by onPostPayment, which also ends the wait in
 * pay.
 */
package net.drarimex.sdk.tpe;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import net.drarimex.sdk.tpe.datas.PaymentResponse;
import net.drarimex.sdk.tpe.enums.TransactionStatus;
import net.drarimex.sdk.tpe.enums.TransactionType;

/**
 * Runs a payment through PaymentManager as an app does, idling the main looper until
 * onPostPayment, and records what it reported.
 */
class RecordedPayment implements PaymentAsyncTaskActions {

	final List<TransactionStatus> statuses = new ArrayList<TransactionStatus>();
	PaymentResponse response;

	static RecordedPayment pay(TransactionType transactionType, double amount) throws InterruptedException {
		RecordedPayment payment = new RecordedPayment();
		// Every recorded payment uses position 1 and currency 978.
		PaymentManager.getInstance().proceedPayment(1, transactionType, amount, "978", payment);
		// Waits at most 30 seconds; if onPostPayment never comes, response stays null and the
		// caller gets the payment without a response.
		long end = System.currentTimeMillis() + 30000;
		while (payment.response == null && System.currentTimeMillis() < end) {
			// The callbacks run only when this thread idles the main looper here.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		return payment;
	}

	@Override
	public void onPrePayment() {
	}

	@Override
	public void onTransactionStatusChange(TransactionStatus transactionStatus) {
		statuses.add(transactionStatus);
	}

	@Override
	public void onPostPayment(PaymentResponse paymentResponse) {
		response = paymentResponse;
	}
}
