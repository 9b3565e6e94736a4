package net.drarimex.sdk.tpe.exceptions;

/**
 * Levée par addTerminalMethod pour un type de méthode de terminal non supporté.
 */
public class IncompatibleTerminalMethodException extends Exception {
}
