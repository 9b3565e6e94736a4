/*
 * Checks how PaymentManager treats terminal methods. Unsupported kinds are refused at
 * registration. At payment time the result is NO_METHOD_ADDED_FAILED with none registered and
 * ALL_METHODS_FAILED when every registered one fails. The first assertion holds only if the
 * singleton has no method registered when the test starts.
 */
package net.drarimex.sdk.tpe;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.drarimex.sdk.tpe.enums.AuthorizationCall;
import net.drarimex.sdk.tpe.enums.Delay;
import net.drarimex.sdk.tpe.enums.PaymentMethod;
import net.drarimex.sdk.tpe.enums.PaymentResponseCode;
import net.drarimex.sdk.tpe.enums.ResponseIndicatorField;
import net.drarimex.sdk.tpe.enums.TransactionType;
import net.drarimex.sdk.tpe.exceptions.IncompatibleTerminalMethodException;
import net.drarimex.sdk.tpe.terminalmethods.TerminalMethod;
import net.drarimex.sdk.tpe.terminalmethods.XengoTerminalMethod;
import net.drarimex.sdk.tpe.terminalmethods.YomaniNetworkTerminalMethod;
import net.drarimex.sdk.tpe.terminalmethods.YomaniUSBPowaTerminalMethod;

@RunWith(RobolectricTestRunner.class)
public class MethodSearchTest {

	@Test(expected = IncompatibleTerminalMethodException.class)
	public void unknownTerminalMethodIsRefused() throws Exception {
		// An anonymous TerminalMethod is none of the known kinds, so addTerminalMethod is expected
		// to throw.
		PaymentManager.getInstance().addTerminalMethod(new TerminalMethod() {
		});
	}

	@Test(expected = IncompatibleTerminalMethodException.class)
	public void xengoReaderWithoutAnActivityIsRefused() throws Exception {
		// The Application context is not an Activity, so the Xengo reader is expected to be
		// refused.
		PaymentManager.getInstance().addTerminalMethod(new XengoTerminalMethod(
				RuntimeEnvironment.getApplication(), "http://localhost/", "user", "terminal", "code",
				null, null, null));
	}

	@Test
	public void everyFailedMethodHandsOnToTheNext() throws Exception {
		PaymentManager manager = PaymentManager.getInstance();
		assertEquals(PaymentResponseCode.NO_METHOD_ADDED_FAILED, payDebit());

		manager.addTerminalMethod(new YomaniUSBPowaTerminalMethod(ResponseIndicatorField.SHORT_RESPONSE,
				PaymentMethod.CARD, "", Delay.END_OF_TRANSACTION, AuthorizationCall.TERMINAL_DECISION));
		assertEquals(PaymentResponseCode.ALL_METHODS_FAILED, payDebit());

		// Binding port 0 takes a free port. Closing the socket at once leaves that port with
		// nothing listening, so connections to it fail.
		int closedPort;
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		manager.addTerminalMethod(new YomaniNetworkTerminalMethod("localhost", closedPort,
				ResponseIndicatorField.SHORT_RESPONSE, PaymentMethod.CARD, "",
				Delay.END_OF_TRANSACTION, AuthorizationCall.TERMINAL_DECISION));
		assertEquals(PaymentResponseCode.ALL_METHODS_FAILED, payDebit());

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The Fluence URL uses the same closed port, so the Xengo method's server request is
		// expected to fail too.
		manager.addTerminalMethod(new XengoTerminalMethod(activity, "http://localhost:" + closedPort + "/",
				"user", "terminal", "code", null, null, null));
		assertEquals(PaymentResponseCode.ALL_METHODS_FAILED, payDebit());
	}

	private static PaymentResponseCode payDebit() throws InterruptedException {
		// Only the response code is used; the recorded statuses are ignored. If onPostPayment did
		// not arrive within RecordedPayment's wait, response is null and this call throws.
		return RecordedPayment.pay(TransactionType.DEBIT, 12.5).response.getPaymentResponseCode();
	}
}
