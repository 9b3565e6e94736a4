package net.drarimex.sdk.tpe.enums;

/**
 * Moyen de paiement de la trame Concert.
 */
public enum PaymentMethod {
	/**
	 * Values must stay one character to keep later fields aligned.
	 */
	CARD("1"), CHEQUE("C");

	private final String value;

	PaymentMethod(String value) {
		this.value = value;
	}

	/**
	 * @return la valeur du champ dans la trame Concert
	 */
	public String getValue() {
		return value;
	}
}
