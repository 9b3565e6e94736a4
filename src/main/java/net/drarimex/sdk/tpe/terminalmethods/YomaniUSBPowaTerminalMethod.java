/*
 * A Yomani terminal method that adds nothing to its parent: the constructor passes all five
 * payment parameters straight to YomaniTerminalMethod, so it differs only in its type.
 */
package net.drarimex.sdk.tpe.terminalmethods;

import net.drarimex.sdk.tpe.enums.AuthorizationCall;
import net.drarimex.sdk.tpe.enums.Delay;
import net.drarimex.sdk.tpe.enums.PaymentMethod;
import net.drarimex.sdk.tpe.enums.ResponseIndicatorField;

public class YomaniUSBPowaTerminalMethod extends YomaniTerminalMethod{

	public YomaniUSBPowaTerminalMethod(ResponseIndicatorField reponseIndicatorField, PaymentMethod emittor,
									   String privateData, Delay delay, AuthorizationCall authorizationCall) {
		super(reponseIndicatorField, emittor, privateData, delay, authorizationCall);
	}


}
