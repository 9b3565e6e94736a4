package net.drarimex.sdk.tpe.enums;

/**
 * Type de transaction de la trame Concert.
 */
public enum YomaniTransactionType {
	/**
	 * Values must stay one character, the type field after the payment method.
	 */
	DEBIT("0"), CREDIT("1"), CANCEL("2");

	private final String value;

	YomaniTransactionType(String value) {
		this.value = value;
	}

	/**
	 * @return la valeur du champ dans la trame Concert
	 */
	public String getValue() {
		return value;
	}
}
