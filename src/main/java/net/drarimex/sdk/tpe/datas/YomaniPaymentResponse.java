package net.drarimex.sdk.tpe.datas;

import net.drarimex.sdk.tpe.enums.ResponseIndicatorField;
import net.drarimex.sdk.tpe.enums.YomaniTransactionStatus;

/**
 * Réponse Concert du terminal Yomani : numéro de caisse (2), statut (1), montant en centimes (8),
 * moyen de paiement (1), champ réponse (55, seulement avec l'indicateur WITH_RESPONSE_FIELD),
 * devise (3), données privées (10).
 */
public class YomaniPaymentResponse {

	/**
	 * The currency starts at 12, after POS (2), status (1), amount (8) and payment method (1); the
	 * response field moves it to 67.
	 */
	private static final int RESPONSE_FIELD_LENGTH = 55;

	private ResponseIndicatorField reponseIndicatorField;
	private YomaniTransactionStatus transactionStatus;
	private double amount;
	private String currencyCode;

	/**
	 * Must be set before setFrame, which reads it to find the currency.
	 */
	public void setReponseIndicatorField(ResponseIndicatorField reponseIndicatorField) {
		this.reponseIndicatorField = reponseIndicatorField;
	}

	/**
	 * Lit la trame reçue selon la position de ses champs.
	 */
	public void setFrame(String frame) {
		String status = frame.substring(2, 3);
		// A status character that matches no value leaves the previous status in place (null on a
		// new object).
		for (YomaniTransactionStatus value : YomaniTransactionStatus.values()) {
			if (value.getValue().equals(status)) {
				transactionStatus = value;
			}
		}
		// "00001250" gives 12.5.
		amount = Long.parseLong(frame.substring(3, 11)) / 100.0;
		int currencyStart = 12;
		if (reponseIndicatorField == ResponseIndicatorField.WITH_RESPONSE_FIELD) {
			currencyStart += RESPONSE_FIELD_LENGTH;
		}
		// A frame shorter than the end of the currency throws StringIndexOutOfBoundsException; the
		// private data is never read.
		currencyCode = frame.substring(currencyStart, currencyStart + 3);
	}

	/**
	 * @return le montant en unités de la devise
	 */
	public double getAmount() {
		return amount;
	}

	public YomaniTransactionStatus getTransactionStatus() {
		return transactionStatus;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}
}
