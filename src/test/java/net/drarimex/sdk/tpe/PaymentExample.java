/*
 * The test thread both starts the payment and runs its callbacks, by idling the main looper in a
 * loop until onPostPayment sets done. done is the only exit and no timeout applies, so a payment
 * that never reports keeps the example running.
 */
package net.drarimex.sdk.tpe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.drarimex.sdk.tpe.datas.PaymentResponse;
import net.drarimex.sdk.tpe.enums.AuthorizationCall;
import net.drarimex.sdk.tpe.enums.Delay;
import net.drarimex.sdk.tpe.enums.PaymentMethod;
import net.drarimex.sdk.tpe.enums.ResponseIndicatorField;
import net.drarimex.sdk.tpe.enums.TransactionStatus;
import net.drarimex.sdk.tpe.enums.TransactionType;
import net.drarimex.sdk.tpe.terminalmethods.XengoTerminalMethod;
import net.drarimex.sdk.tpe.terminalmethods.YomaniNetworkTerminalMethod;
import standins.FluenceServer;
import standins.YomaniTerminal;

/**
 * Example app, run under Robolectric: starts the Yomani terminal and Fluence server stand-ins on
 * free ports, registers the methods named by -Dmethods (yomani, xengo) in that order, pays
 * -Damount with -Dtype in currency 978 and prints what the payment reports.
 * mvn -B test -Dtest=PaymentExample -Dmethods=yomani,xengo -Dtype=DEBIT -Damount=12.50
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentExample implements PaymentAsyncTaskActions {

	/**
	 * Only onPostPayment sets it; the loop at the end of pay polls it.
	 */
	private boolean done;

	@Test
	public void pay() throws Exception {
		int yomaniPort = YomaniTerminal.start(0).getPort();
		String fluenceServerUrl = FluenceServer.start(0).getUrl();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PaymentManager manager = PaymentManager.getInstance();
		// Defaults to yomani alone. The list order is the registration order, so yomani,xengo
		// registers the Yomani terminal before the Xengo reader.
		for (String method : System.getProperty("methods", "yomani").split(",")) {
			if (method.equals("yomani")) {
				manager.addTerminalMethod(new YomaniNetworkTerminalMethod("localhost", yomaniPort,
						ResponseIndicatorField.SHORT_RESPONSE, PaymentMethod.CARD, "EXAMPLE",
						Delay.END_OF_TRANSACTION, AuthorizationCall.TERMINAL_DECISION));
			} else if (method.equals("xengo")) {
				manager.addTerminalMethod(new XengoTerminalMethod(activity, fluenceServerUrl,
						"user", "terminal", "code", null, null, "EXAMPLE"));
			} else {
				// An unknown name stops the example before any payment starts.
				throw new IllegalArgumentException("Unknown method " + method);
			}
		}
		// Position 1 and currency 978 are fixed. -Dtype must match a TransactionType name exactly,
		// such as DEBIT, or valueOf throws IllegalArgumentException. -Damount is parsed as a
		// double, 12.50 by default.
		manager.proceedPayment(1, TransactionType.valueOf(System.getProperty("type", "DEBIT")),
				Double.parseDouble(System.getProperty("amount", "12.50")), "978", this);
		while (!done) {
			// idle() runs the messages waiting on the main looper, where the callbacks are posted.
			// The short sleep keeps the loop from spinning while background work is still pending.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	@Override
	public void onPrePayment() {
		System.out.println("onPrePayment");
	}

	@Override
	public void onTransactionStatusChange(TransactionStatus transactionStatus) {
		System.out.println("onTransactionStatusChange " + transactionStatus);
	}

	@Override
	public void onPostPayment(PaymentResponse paymentResponse) {
		System.out.println("onPostPayment code " + paymentResponse.getPaymentResponseCode()
				+ ", status " + paymentResponse.getTransactionStatus() + ", amount "
				+ paymentResponse.getAmount() + ", currency " + paymentResponse.getCurrencyCode());
		done = true;
	}
}
