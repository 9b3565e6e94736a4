package net.drarimex.sdk.tpe.terminalmethods;

/**
 * Interface commune utilisée pour typer les méthodes de terminal
 */
public interface TerminalMethod {

}
