/*
 * Kinds of payment a caller passes to proceedPayment: debit, credit or cancel.
 */
package net.drarimex.sdk.tpe.enums;

public enum TransactionType {
	DEBIT, CREDIT, CANCEL
}
