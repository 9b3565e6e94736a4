package net.drarimex.sdk.tpe.enums;

/**
 * Statut de la réponse Concert.
 */
public enum YomaniTransactionStatus {
	/**
	 * setFrame matches the status character against these; any other character leaves the status
	 * unset.
	 */
	OPERATION_PERFORMED("0"), OPERATION_NOT_PERFORMED("7"), REQUEST_CONSIDERED("9");

	private final String value;

	YomaniTransactionStatus(String value) {
		this.value = value;
	}

	/**
	 * @return la valeur du champ dans la trame Concert
	 */
	public String getValue() {
		return value;
	}
}
