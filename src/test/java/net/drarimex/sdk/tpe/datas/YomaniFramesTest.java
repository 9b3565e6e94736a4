/*
 * Checks the frames directly, with no terminal. It builds the request from fixed fields at and
 * beyond eight digits of cents, and parses answers with and without the 55-character response
 * field.
 */
package net.drarimex.sdk.tpe.datas;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import net.drarimex.sdk.tpe.enums.AuthorizationCall;
import net.drarimex.sdk.tpe.enums.Delay;
import net.drarimex.sdk.tpe.enums.PaymentMethod;
import net.drarimex.sdk.tpe.enums.ResponseIndicatorField;
import net.drarimex.sdk.tpe.enums.YomaniTransactionStatus;
import net.drarimex.sdk.tpe.enums.YomaniTransactionType;
import net.drarimex.sdk.tpe.exceptions.AmountMaxLengthException;

public class YomaniFramesTest {

	private static String requestFrame(double amount) throws AmountMaxLengthException {
		return new YomaniPaymentRequest(7, amount, ResponseIndicatorField.WITH_RESPONSE_FIELD,
				PaymentMethod.CHEQUE, YomaniTransactionType.CANCEL, "978", "REF", Delay.IMMEDIATE,
				AuthorizationCall.FORCED).getFrame();
	}

	@Test
	public void requestIsPaddedToItsFieldsUpToEightDigitsOfCents() throws Exception {
		// Position 7 and 12.50 give 0700001250. Indicator 1, CHEQUE C and CANCEL 2 give 1C2. REF
		// is padded to ten characters, and IMMEDIATE and FORCED add A011B011.
		assertEquals("0700001250" + "1C2" + "978" + "REF       " + "A011B011", requestFrame(12.50));
		// 999999.99 rounds to 99999999 cents, the largest amount that fits.
		assertEquals("0799999999", requestFrame(999999.99).substring(0, 10));
	}

	@Test(expected = AmountMaxLengthException.class)
	public void aNineDigitAmountIsRefused() throws Exception {
		// 100000000 cents has nine digits.
		requestFrame(1000000.00);
	}

	@Test
	public void answerIsReadWithOrWithoutTheResponseField() {
		YomaniPaymentResponse response = new YomaniPaymentResponse();
		response.setReponseIndicatorField(ResponseIndicatorField.SHORT_RESPONSE);
		// Status 7 maps to OPERATION_NOT_PERFORMED and 00001250 to 12.5. The currency is read at
		// offset 12, right after the one-character payment method.
		response.setFrame("07" + "7" + "00001250" + "1" + "840" + "REF       ");
		assertEquals(YomaniTransactionStatus.OPERATION_NOT_PERFORMED, response.getTransactionStatus());
		assertEquals(12.5, response.getAmount(), 0);
		assertEquals("840", response.getCurrencyCode());

		response.setReponseIndicatorField(ResponseIndicatorField.WITH_RESPONSE_FIELD);
		// With the field, 55 characters follow the payment method, so the currency is read at
		// offset 67; 00000005 gives 0.05.
		response.setFrame("07" + "9" + "00000005" + "1" + "1".repeat(55) + "978" + "REF       ");
		assertEquals(YomaniTransactionStatus.REQUEST_CONSIDERED, response.getTransactionStatus());
		assertEquals(0.05, response.getAmount(), 0);
		assertEquals("978", response.getCurrencyCode());

		// Status 0 maps to OPERATION_PERFORMED, replacing the REQUEST_CONSIDERED read from the
		// previous frame.
		response.setFrame("07" + "0" + "00000005" + "1" + "1".repeat(55) + "978" + "REF       ");
		assertEquals(YomaniTransactionStatus.OPERATION_PERFORMED, response.getTransactionStatus());
	}
}
