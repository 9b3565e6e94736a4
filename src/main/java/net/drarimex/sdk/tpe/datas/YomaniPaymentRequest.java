/*
 * Holds one payment's fields and turns them into the fixed-width frame sent to the terminal, so
 * each value lands at a fixed position. getFrame is the only method that reads the fields.
 */
package net.drarimex.sdk.tpe.datas;

import net.drarimex.sdk.tpe.enums.AuthorizationCall;
import net.drarimex.sdk.tpe.enums.Delay;
import net.drarimex.sdk.tpe.enums.PaymentMethod;
import net.drarimex.sdk.tpe.enums.ResponseIndicatorField;
import net.drarimex.sdk.tpe.enums.YomaniTransactionType;
import net.drarimex.sdk.tpe.exceptions.AmountMaxLengthException;

/**
 * Requête Concert envoyée au terminal Yomani (34 caractères).
 */
public class YomaniPaymentRequest {

	/**
	 * Largest value that fits the eight-digit amount field: 99999999 cents, which is 999999.99 in
	 * currency units.
	 */
	private static final long MAX_AMOUNT_IN_CENTS = 99999999L;

	private int posNumber;
	private double amount;
	private ResponseIndicatorField reponseIndicatorField;
	private PaymentMethod emittor;
	private YomaniTransactionType transactionType;
	private String currencyCode;
	private String privateData;
	private Delay delay;
	private AuthorizationCall authorizationCall;

	public YomaniPaymentRequest(int posNumber, double amount,
			ResponseIndicatorField reponseIndicatorField, PaymentMethod emittor,
			YomaniTransactionType transactionType, String currencyCode,
			String privateData, Delay delay, AuthorizationCall authorizationCall) {
		this.posNumber = posNumber;
		this.amount = amount;
		this.reponseIndicatorField = reponseIndicatorField;
		this.emittor = emittor;
		this.transactionType = transactionType;
		this.currencyCode = currencyCode;
		this.privateData = privateData;
		this.delay = delay;
		this.authorizationCall = authorizationCall;
	}

	/**
	 * @return la trame : numéro de caisse (2), montant en centimes (8), indicateur de réponse (1),
	 *         moyen de paiement (1), type de transaction (1), devise (3), données privées (10),
	 *         délai (4), demande d'autorisation (4)
	 * @throws AmountMaxLengthException si le montant en centimes dépasse 8 chiffres
	 */
	public String getFrame() throws AmountMaxLengthException {
		// Rounding instead of truncating keeps a binary fraction from losing a cent, since 0.29 *
		// 100 is slightly below 29. For example, 12.50 gives 1250, 999999.99 gives 99999999, and
		// 1000000.00 gives 100000000, which is refused.
		long amountInCents = Math.round(amount * 100);
		if (amountInCents > MAX_AMOUNT_IN_CENTS) {
			throw new AmountMaxLengthException();
		}
		// %02d%08d zero-pads both numbers, so position 7 and 1250 cents give 0700001250. %-10.10s
		// left-aligns privateData and pads or cuts it to exactly ten characters, with null taken
		// as empty; REF becomes REF plus seven spaces.
		return String.format("%02d%08d", posNumber, amountInCents)
				+ reponseIndicatorField.getValue() + emittor.getValue()
				+ transactionType.getValue() + currencyCode
				+ String.format("%-10.10s", privateData == null ? "" : privateData)
				+ delay.getValue() + authorizationCall.getValue();
	}
}
