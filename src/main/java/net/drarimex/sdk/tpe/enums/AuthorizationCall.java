package net.drarimex.sdk.tpe.enums;

/**
 * Demande d'autorisation : selon le terminal ou forcée.
 */
public enum AuthorizationCall {
	/**
	 * Each value is four characters and fills the last four characters of the request frame.
	 */
	TERMINAL_DECISION("B010"), FORCED("B011");

	private final String value;

	AuthorizationCall(String value) {
		this.value = value;
	}

	/**
	 * @return la valeur du champ dans la trame Concert
	 */
	public String getValue() {
		return value;
	}
}
