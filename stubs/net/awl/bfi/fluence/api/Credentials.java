/*
 * Stand-in for the Fluence API of the Xengo Bluetooth card reader (a device that cannot be had
 * here): the identifiers the reader's API is opened with. The stand-in has no server to check
 * them against.
 */
package net.awl.bfi.fluence.api;

public class Credentials {

	public Credentials(String userId, String terminalId, String authenticationCode) {
	}
}
