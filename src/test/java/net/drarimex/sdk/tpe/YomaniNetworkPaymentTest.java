/*
 * Starts a YomaniTerminal on a free port before each test and registers it with the response-field
 * indicator set. The tests then check PaymentManager's results and a ClientSocket exchange made by
 * hand.
 */
package net.drarimex.sdk.tpe;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.drarimex.sdk.tpe.datas.PaymentResponse;
import net.drarimex.sdk.tpe.enums.AuthorizationCall;
import net.drarimex.sdk.tpe.enums.Delay;
import net.drarimex.sdk.tpe.enums.PaymentMethod;
import net.drarimex.sdk.tpe.enums.PaymentResponseCode;
import net.drarimex.sdk.tpe.enums.ResponseIndicatorField;
import net.drarimex.sdk.tpe.enums.TransactionStatus;
import net.drarimex.sdk.tpe.enums.TransactionType;
import net.drarimex.sdk.tpe.terminalmethods.YomaniNetworkTerminalMethod;
import standins.YomaniTerminal;

@RunWith(RobolectricTestRunner.class)
public class YomaniNetworkPaymentTest {

	private int port;

	@Before
	public void addTerminal() throws Exception {
		port = YomaniTerminal.start(0).getPort();
		PaymentManager.getInstance().addTerminalMethod(new YomaniNetworkTerminalMethod("localhost",
				port, ResponseIndicatorField.WITH_RESPONSE_FIELD,
				PaymentMethod.CARD, "REF", Delay.END_OF_TRANSACTION, AuthorizationCall.TERMINAL_DECISION));
	}

	@Test
	public void debitEndsOkWithTheTerminalsAnswer() throws Exception {
		PaymentResponse response = RecordedPayment.pay(TransactionType.DEBIT, 12.50).response;
		assertEquals(PaymentResponseCode.OK, response.getPaymentResponseCode());
		assertEquals(TransactionStatus.SUCCESS, response.getTransactionStatus());
		// The terminal's answer is expected to carry back the amount, 12.50 as 12.5, and the
		// currency 978.
		assertEquals(12.5f, response.getAmount(), 0f);
		assertEquals("978", response.getCurrencyCode());
	}

	@Test
	public void zeroIsRefusedAndAnOversizedAmountFailsTheMethod() throws Exception {
		PaymentResponse refused = RecordedPayment.pay(TransactionType.DEBIT, 0).response;
		assertEquals(PaymentResponseCode.OK, refused.getPaymentResponseCode());
		assertEquals(TransactionStatus.REFUSED, refused.getTransactionStatus());

		// 1000000.00 is 100000000 cents, one digit too many for the frame. The request cannot be
		// built, so this method is expected to count as failed.
		assertEquals(PaymentResponseCode.ALL_METHODS_FAILED,
				RecordedPayment.pay(TransactionType.DEBIT, 1000000.00).response.getPaymentResponseCode());
	}

	@Test
	public void oneClientSocketSendsAgainAfterAReply() throws Exception {
		ClientSocket clientSocket = new ClientSocket("localhost", port);
		// Sending twice on one ClientSocket checks that the connection can be used again after a
		// reply.
		for (int i = 0; i < 2; i++) {
			// Position 01, 00001250 cents, indicator 0, method 1, type 0, currency 978, EXAMPLE
			// padded to ten, then A010 and B010.
			clientSocket.sendDataWithString("0100001250010978EXAMPLE   A010B010");
			// Position 01, status 0, 00001250 cents, method 1, currency 978 and the private data
			// echoed back. There is no 55-character field, since the indicator sent was 0.
			assertEquals("010000012501978EXAMPLE   ", clientSocket.receiveDataFromServer());
		}
	}
}
