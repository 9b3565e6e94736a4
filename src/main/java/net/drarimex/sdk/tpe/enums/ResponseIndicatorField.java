package net.drarimex.sdk.tpe.enums;

/**
 * Indicateur de réponse de la trame Concert : réponse courte ou avec le champ réponse de 55 caractères.
 */
public enum ResponseIndicatorField {
	/**
	 * WITH_RESPONSE_FIELD makes YomaniPaymentResponse skip 55 characters before it reads the
	 * currency.
	 */
	SHORT_RESPONSE("0"), WITH_RESPONSE_FIELD("1");

	private final String value;

	ResponseIndicatorField(String value) {
		this.value = value;
	}

	/**
	 * @return la valeur du champ dans la trame Concert
	 */
	public String getValue() {
		return value;
	}
}
