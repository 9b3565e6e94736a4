/*
 * Stages a payment reports, through onTransactionStatusChange and in its final response.
 */
package net.drarimex.sdk.tpe.enums;

public enum TransactionStatus {
	STARTED, RUNNING, SUCCESS, REFUSED
}
