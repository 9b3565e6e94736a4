/*
 * Adds the network address to the frame settings held by YomaniTerminalMethod. The parent receives
 * every constructor argument except host and port.
 */
package net.drarimex.sdk.tpe.terminalmethods;

import net.drarimex.sdk.tpe.enums.AuthorizationCall;
import net.drarimex.sdk.tpe.enums.Delay;
import net.drarimex.sdk.tpe.enums.PaymentMethod;
import net.drarimex.sdk.tpe.enums.ResponseIndicatorField;

/**
 * Terminal Yomani joint par le réseau à l'adresse host:port.
 */
public class YomaniNetworkTerminalMethod extends YomaniTerminalMethod {

	private String host;
	/**
	 * Port the terminal listens on; a test points it at a port with nothing listening so that the
	 * method fails.
	 */
	private int port;

	public YomaniNetworkTerminalMethod(String host, int port,
			ResponseIndicatorField reponseIndicatorField, PaymentMethod emittor,
			String privateData, Delay delay, AuthorizationCall authorizationCall) {
		super(reponseIndicatorField, emittor, privateData, delay, authorizationCall);
		this.host = host;
		this.port = port;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}
}
