/*
 * Stand-in for the Fluence API of the Xengo Bluetooth card reader (a device that cannot be had
 * here): the POS and EPOS link statuses are 0 until startPOS and startEPOS set them to 4
 * (connected). No Bluetooth link exists, so there is no event to process.
 */
package net.awl.bfi.fluence.api;

import android.content.Intent;

public class Fluence {

	private static final int CONNECTED = 4;

	private int posStatus;
	private int eposStatus;
	private String sessionId;

	public void startPOS() {
		posStatus = CONNECTED;
	}

	public void startEPOS() {
		eposStatus = CONNECTED;
	}

	public int getPOSStatus() {
		return posStatus;
	}

	public int getEPOSStatus() {
		return eposStatus;
	}

	public void processBTEvent(Intent intent) {
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
