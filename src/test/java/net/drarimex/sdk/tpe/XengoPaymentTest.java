/*
 * Registers a Xengo reader against a fresh FluenceServer before each test, then pays through
 * PaymentManager. The server answers mainStatus 0, then 50, then 100 with the amount, or -1 for a
 * zero amount. The tests expect these to surface as STARTED, RUNNING, SUCCESS or REFUSED.
 */
package net.drarimex.sdk.tpe;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.drarimex.sdk.tpe.datas.PaymentResponse;
import net.drarimex.sdk.tpe.enums.PaymentResponseCode;
import net.drarimex.sdk.tpe.enums.TransactionStatus;
import net.drarimex.sdk.tpe.enums.TransactionType;
import net.drarimex.sdk.tpe.terminalmethods.XengoTerminalMethod;
import standins.FluenceServer;

@RunWith(RobolectricTestRunner.class)
public class XengoPaymentTest {

	@Before
	public void addReader() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Each test starts a new server on a free port, so its transaction ids and poll counts
		// begin fresh.
		PaymentManager.getInstance().addTerminalMethod(new XengoTerminalMethod(activity,
				FluenceServer.start(0).getUrl(), "user", "terminal", "code", null, null, "REF"));
	}

	@Test
	public void debitReportsEachStatusOnceThenOk() throws Exception {
		RecordedPayment payment = RecordedPayment.pay(TransactionType.DEBIT, 12.50);
		// Each status is expected exactly once and in order, even though the server keeps
		// answering 100 on every poll after the second.
		assertEquals(Arrays.asList(TransactionStatus.STARTED, TransactionStatus.RUNNING,
				TransactionStatus.SUCCESS), payment.statuses);
		assertEquals(PaymentResponseCode.OK, payment.response.getPaymentResponseCode());
		assertEquals(TransactionStatus.SUCCESS, payment.response.getTransactionStatus());
		// The server reports 1250 cents; the response is expected to hold 12.5 in currency units.
		assertEquals(12.5f, payment.response.getAmount(), 0f);
	}

	@Test
	public void zeroIsRefusedWithCodeOk() throws Exception {
		// A zero amount still reaches the server, which answers -1 from the third poll on.
		PaymentResponse response = RecordedPayment.pay(TransactionType.DEBIT, 0).response;
		// A refusal is expected to finish with code OK and status REFUSED, not as a failed method.
		assertEquals(PaymentResponseCode.OK, response.getPaymentResponseCode());
		assertEquals(TransactionStatus.REFUSED, response.getTransactionStatus());
	}
}
