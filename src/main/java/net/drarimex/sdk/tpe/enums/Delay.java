package net.drarimex.sdk.tpe.enums;

/**
 * Délai de la réponse : à la fin de la transaction ou immédiate.
 */
public enum Delay {
	/**
	 * Each value is four characters, placed just before the authorization call.
	 */
	END_OF_TRANSACTION("A010"), IMMEDIATE("A011");

	private final String value;

	Delay(String value) {
		this.value = value;
	}

	/**
	 * @return la valeur du champ dans la trame Concert
	 */
	public String getValue() {
		return value;
	}
}
