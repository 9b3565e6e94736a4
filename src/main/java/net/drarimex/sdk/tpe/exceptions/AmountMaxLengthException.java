package net.drarimex.sdk.tpe.exceptions;

/**
 * Levée quand le montant en centimes dépasse les 8 chiffres de la trame Concert.
 */
public class AmountMaxLengthException extends Exception {
}
