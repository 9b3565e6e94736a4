/*
 * Carries what a Xengo payment needs: the context, the Fluence server URL, three credentials, and
 * optional customer and merchant details. All are fixed at construction and read back only through
 * getters.
 */
package net.drarimex.sdk.tpe.terminalmethods;

import android.content.Context;

/**
 * Lecteur Xengo utilisé par l'API Fluence ; le contexte doit être une Activity.
 */
public class XengoTerminalMethod implements TerminalMethod {

	private Context context;
	private String serverUrl;
	private String userId;
	private String terminalId;
	private String authenticationCode;
	/**
	 * phoneNumber, mail and merchantRef may be null, as the tests pass them.
	 */
	private String phoneNumber;
	private String mail;
	private String merchantRef;

	public XengoTerminalMethod(Context context, String serverUrl, String userId,
			String terminalId, String authenticationCode, String phoneNumber, String mail,
			String merchantRef) {
		this.context = context;
		this.serverUrl = serverUrl;
		this.userId = userId;
		this.terminalId = terminalId;
		this.authenticationCode = authenticationCode;
		this.phoneNumber = phoneNumber;
		this.mail = mail;
		this.merchantRef = merchantRef;
	}

	public Context getContext() {
		return context;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public String getUserId() {
		return userId;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public String getAuthenticationCode() {
		return authenticationCode;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getMail() {
		return mail;
	}

	public String getMerchantRef() {
		return merchantRef;
	}
}
