/*
 * Plain holder filled through setters and read by the onPostPayment receiver. Nothing checks the
 * values, so a field never set stays null, or 0 for amount.
 */
package net.drarimex.sdk.tpe.datas;

import net.drarimex.sdk.tpe.enums.PaymentResponseCode;
import net.drarimex.sdk.tpe.enums.TransactionStatus;

/**
 * Résultat d'un paiement remis à l'appelant par onPostPayment.
 */
public class PaymentResponse {

	private PaymentResponseCode paymentResponseCode;
	private TransactionStatus transactionStatus;
	/**
	 * Amount in currency units, as a float; the tests compare it with 12.5f exactly.
	 */
	private float amount;
	/**
	 * Currency code as text, such as "978" in the tests.
	 */
	private String currencyCode;

	public PaymentResponseCode getPaymentResponseCode() {
		return paymentResponseCode;
	}

	public void setPaymentResponseCode(PaymentResponseCode paymentResponseCode) {
		this.paymentResponseCode = paymentResponseCode;
	}

	public TransactionStatus getTransactionStatus() {
		return transactionStatus;
	}

	public void setTransactionStatus(TransactionStatus transactionStatus) {
		this.transactionStatus = transactionStatus;
	}

	public float getAmount() {
		return amount;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}
}
