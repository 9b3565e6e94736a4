package net.drarimex.sdk.tpe.terminalmethods;

import net.drarimex.sdk.tpe.enums.AuthorizationCall;
import net.drarimex.sdk.tpe.enums.Delay;
import net.drarimex.sdk.tpe.enums.PaymentMethod;
import net.drarimex.sdk.tpe.enums.ResponseIndicatorField;

/**
 * Classe qui possède les paramètres de paiement du TPE Yomani
 */
public class YomaniTerminalMethod implements TerminalMethod {
	
	/**
	 * Fields are package-private, so classes in this package may read or change them without the
	 * setters.
	 */
	ResponseIndicatorField reponseIndicatorField;
	PaymentMethod emittor;
	/**
	 * Free text passed through unchanged; no length or format is enforced in this class.
	 */
	String privateData;
	Delay delay;
	AuthorizationCall authorizationCall;
	
	/**
	 * Values are stored as given, with no null check, so any parameter may be left null here.
	 */
	public YomaniTerminalMethod(ResponseIndicatorField reponseIndicatorField, PaymentMethod emittor,
			String privateData, Delay delay, AuthorizationCall authorizationCall) {
		this.reponseIndicatorField = reponseIndicatorField;
		this.emittor = emittor;
		this.privateData = privateData;
		this.delay = delay;
		this.authorizationCall = authorizationCall;
	}
	
	/**
	 * @return the reponseIndicatorField
	 */
	public ResponseIndicatorField getReponseIndicatorField() {
		return reponseIndicatorField;
	}
	/**
	 * @param reponseIndicatorField the reponseIndicatorField to set
	 */
	public void setReponseIndicatorField(ResponseIndicatorField reponseIndicatorField) {
		this.reponseIndicatorField = reponseIndicatorField;
	}
	/**
	 * @return the emittor
	 */
	public PaymentMethod getEmittor() {
		return emittor;
	}
	/**
	 * @param emittor the emittor to set
	 */
	public void setEmittor(PaymentMethod emittor) {
		this.emittor = emittor;
	}
	/**
	 * @return the privateData
	 */
	public String getPrivateData() {
		return privateData;
	}
	/**
	 * @param privateData the privateData to set
	 */
	public void setPrivateData(String privateData) {
		this.privateData = privateData;
	}
	/**
	 * @return the delay
	 */
	public Delay getDelay() {
		return delay;
	}
	/**
	 * @param delay the delay to set
	 */
	public void setDelay(Delay delay) {
		this.delay = delay;
	}
	/**
	 * @return the authorizationCall
	 */
	public AuthorizationCall getAuthorizationCall() {
		return authorizationCall;
	}
	/**
	 * @param authorizationCall the authorizationCall to set
	 */
	public void setAuthorizationCall(AuthorizationCall authorizationCall) {
		this.authorizationCall = authorizationCall;
	}
	
}
