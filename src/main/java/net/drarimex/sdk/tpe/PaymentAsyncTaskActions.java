package net.drarimex.sdk.tpe;

import net.drarimex.sdk.tpe.datas.PaymentResponse;
import net.drarimex.sdk.tpe.enums.TransactionStatus;

/**
 * Callbacks through which a payment reports to its caller.
 */
public interface PaymentAsyncTaskActions {

	/**
	 * Runs first, before any status change or result is reported.
	 */
	void onPrePayment();

	/**
	 * The Xengo tests expect STARTED, RUNNING, then SUCCESS, each reported once.
	 */
	void onTransactionStatusChange(TransactionStatus transactionStatus);

	void onPostPayment(PaymentResponse paymentResponse);
}
