/*
 * Stand-in for the Fluence API of the Xengo Bluetooth card reader (a device that cannot be had
 * here): hands out a new stand-in Fluence for the calling Activity.
 */
package net.awl.bfi.fluence.api;

import android.app.Activity;

import java.util.Properties;

public class FluenceFactory {

	public static Fluence getInstance(Activity activity, Credentials credentials,
			Properties properties) {
		return new Fluence();
	}
}
