package net.drarimex.sdk.tpe;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Timer;

import net.drarimex.sdk.tpe.asynctasks.FluenceProcessAsyncTask;
import net.drarimex.sdk.tpe.asynctasks.YomaniNetworkAsyncTask;
import net.drarimex.sdk.tpe.datas.PaymentResponse;
import net.drarimex.sdk.tpe.datas.YomaniPaymentRequest;
import net.drarimex.sdk.tpe.datas.YomaniPaymentResponse;
import net.drarimex.sdk.tpe.enums.AuthorizationCall;
import net.drarimex.sdk.tpe.enums.Delay;
import net.drarimex.sdk.tpe.enums.PaymentMethod;
import net.drarimex.sdk.tpe.enums.PaymentResponseCode;
import net.drarimex.sdk.tpe.enums.ResponseIndicatorField;
import net.drarimex.sdk.tpe.enums.TransactionStatus;
import net.drarimex.sdk.tpe.enums.TransactionType;
import net.drarimex.sdk.tpe.enums.YomaniTransactionStatus;
import net.drarimex.sdk.tpe.enums.YomaniTransactionType;
import net.drarimex.sdk.tpe.exceptions.AmountMaxLengthException;
import net.drarimex.sdk.tpe.exceptions.IncompatibleTerminalMethodException;
import net.drarimex.sdk.tpe.handlers.CheckoutMessageHandler;
import net.drarimex.sdk.tpe.terminalmethods.TerminalMethod;
import net.drarimex.sdk.tpe.terminalmethods.XengoTerminalMethod;
import net.drarimex.sdk.tpe.terminalmethods.YomaniNetworkTerminalMethod;
import net.drarimex.sdk.tpe.terminalmethods.YomaniUSBPowaTerminalMethod;
import net.drarimex.sdk.tpe.timertasks.GetTransactionTask;
import net.awl.bfi.fluence.api.Credentials;
import net.awl.bfi.fluence.api.Fluence;
import net.awl.bfi.fluence.api.FluenceFactory;

/**
 * Singleton that tries the registered terminal methods in order until one answers OK, and receives
 * the Fluence server replies as a Handler callback.
 */
public class PaymentManager implements Handler.Callback {

	protected static final long POLLING_TIMER = 2000;
	
	private static PaymentManager INSTANCE = new PaymentManager();

	private ArrayList<TerminalMethod> terminalMethodList = new ArrayList<TerminalMethod>();

	private Iterator<TerminalMethod> terminalMethodListIterator;

	private boolean initFinished;

	private PaymentResponse paymentResponse;

	protected YomaniPaymentResponse yomaniResponse;

	private String fluenceServerUrl;

	private Fluence fluence;
	
	private Timer getTransactionTimer;

	private CheckoutMessageHandler messageHandler;
	
	private PaymentAsyncTaskActions asyncTaskAction;
	
	private int previousStatus = -1;
	

	/**
	 * INSTANCE is assigned at class load and never cleared here, so the existing instance is
	 * always returned.
	 */
	public static PaymentManager getInstance() {
		if (INSTANCE == null)
			return new PaymentManager();
		else
			return INSTANCE;
	}

	public void addTerminalMethod(TerminalMethod terminalMethod)
			throws IncompatibleTerminalMethodException {
		// Only the three supported terminal kinds are accepted; anything else throws before the
		// list is touched.
		if (terminalMethod instanceof YomaniNetworkTerminalMethod
				|| terminalMethod instanceof YomaniUSBPowaTerminalMethod
				|| terminalMethod instanceof XengoTerminalMethod) {
			terminalMethodList.add(terminalMethod);
		} else {
			throw new IncompatibleTerminalMethodException();
		}

		if (terminalMethod instanceof XengoTerminalMethod) {
			try {
				XengoTerminalMethod xengoTerminalMethod = (XengoTerminalMethod) terminalMethod;
				Credentials credentials = new Credentials(
						xengoTerminalMethod.getUserId(),
						xengoTerminalMethod.getTerminalId(),
						xengoTerminalMethod.getAuthenticationCode());
				Log.d("PaymentManager",
						"proceedFluencePaymentinitialiseFluence():Creating API");

				// The context is cast to Activity, so a Xengo method built with any other Context
				// fails here and is refused below.
				this.fluence = FluenceFactory.getInstance(
						(Activity) xengoTerminalMethod.getContext(),
						credentials, new Properties());

				Log.d("PaymentManager",
						"proceedFluencePaymentinitialiseFluence():Fluence API created ["
								+ this.fluence + "]");

				// Registered below for the reader's Bluetooth link events.
				BroadcastReceiver bcReceiver = new BroadcastReceiver() {
					@Override
					public void onReceive(Context context, Intent intent) {
						// intent returned by Fluence API

						// Once processPayment has been called, all intent
						// received are transmitted to API for processing.
						PaymentManager.this.fluence.processBTEvent(intent);
						// transaction process starts and status updates are
						// received asynchronously.
					}
				};
				IntentFilter btFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
				btFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
				xengoTerminalMethod.getContext().registerReceiver(bcReceiver, btFilter);

				Log.d("PaymentManager",
						"proceedFluencePaymentinitialiseFluence():Fluence API ready");
			} catch (Exception e) {
				Log.e("PaymentManager",
						"proceedFluencePaymentinitialiseFluence():Error ["
								+ e + "]");
				terminalMethodList.remove(terminalMethod);
				throw new IncompatibleTerminalMethodException();
			}

			this.fluence.startPOS();
			this.fluence.startEPOS();
		}

	}

	public void proceedPayment(int posNumber,
			TransactionType transactionType, double amount,
			String currencyCode,
			PaymentAsyncTaskActions asyncTaskAction) {
		// Resetting the flag makes the next call rebuild the iterator, so every payment starts
		// again from the first terminal method.
		this.initFinished = false;
		proceedPaymentWithTerminalMethodSearch(posNumber,
				transactionType, amount, currencyCode,
				asyncTaskAction);
	}

	private void proceedPaymentWithTerminalMethodSearch(
			final int posNumber,
			final TransactionType transactionType,
			final double amount, final String currencyCode,
			final PaymentAsyncTaskActions asyncTaskAction) {
		if (!initFinished) {
			asyncTaskAction.onPrePayment();
			if (terminalMethodList.size() == 0) {
				Log.d("PaymentManager", "No terminal method added");
				paymentResponse = new PaymentResponse();
				paymentResponse
						.setPaymentResponseCode(PaymentResponseCode.NO_METHOD_ADDED_FAILED);
				asyncTaskAction.onPostPayment(paymentResponse);
			} else {
				// The iterator is kept in a field and advanced by each failed attempt; adding a
				// method during a payment makes the next call fail on it.
				this.terminalMethodListIterator = terminalMethodList.iterator();
				initFinished = true;
				proceedPaymentWithTerminalMethodSearch(posNumber,
						transactionType, amount, currencyCode,
						asyncTaskAction);
			}
			return;
		}

		if (terminalMethodListIterator.hasNext()) {
			TerminalMethod terminalMethod = terminalMethodListIterator.next();
			if (terminalMethod instanceof YomaniNetworkTerminalMethod) {
				Log.d("PaymentManager",
						"Try with YomaniNetworkTerminalMethod");
				YomaniNetworkTerminalMethod yomaniNetworkTerminalMethod = (YomaniNetworkTerminalMethod) terminalMethod;
				YomaniTransactionType yomaniTransactionType = null;
				// Any TransactionType outside these three leaves yomaniTransactionType null in the
				// request.
				switch (transactionType) {
				case DEBIT:
					yomaniTransactionType = YomaniTransactionType.DEBIT;
					break;
				case CREDIT:
					yomaniTransactionType = YomaniTransactionType.CREDIT;
					break;
				case CANCEL:
					yomaniTransactionType = YomaniTransactionType.CANCEL;
					break;
				}
				proceedYomaniNetworkPayment(
						yomaniNetworkTerminalMethod.getHost(),
						yomaniNetworkTerminalMethod.getPort(), posNumber, amount,
						yomaniNetworkTerminalMethod.getReponseIndicatorField(),
						yomaniNetworkTerminalMethod.getEmittor(),
						yomaniTransactionType, currencyCode,
						yomaniNetworkTerminalMethod.getPrivateData(),
						yomaniNetworkTerminalMethod.getDelay(),
						yomaniNetworkTerminalMethod.getAuthorizationCall(),
						new PaymentAsyncTaskActions() {

							@Override
							public void onPrePayment() {
							}

							@Override
							public void onTransactionStatusChange(
									TransactionStatus transactionStatus) {
								asyncTaskAction.onTransactionStatusChange(transactionStatus);
							}
							
							@Override
							public void onPostPayment(
									PaymentResponse paymentResponse) {
								Log.d("PaymentManager",
										"YomaniNetworkTerminalMethod response "
												+ paymentResponse);
								// Only response code OK ends the search; any other code moves on
								// to the next terminal method.
								if (paymentResponse.getPaymentResponseCode() == PaymentResponseCode.OK) {
									asyncTaskAction
											.onPostPayment(paymentResponse);
								} else {
									proceedPaymentWithTerminalMethodSearch(
											posNumber, transactionType, amount,
											currencyCode, asyncTaskAction);
								}
							}
						});
			} else if (terminalMethod instanceof YomaniUSBPowaTerminalMethod) {
				// No USB transport here: the attempt fails and the search goes on to the next
				// terminal method.
				Log.d("PaymentManager",
						"Try with YomaniUSBPowaTerminalMethod");
				proceedPaymentWithTerminalMethodSearch(posNumber,
						transactionType, amount, currencyCode,
						asyncTaskAction);
			} else if (terminalMethod instanceof XengoTerminalMethod) {
				Log.d("PaymentManager", "Try with XengoTerminalMethod");
				XengoTerminalMethod xengoTerminalMethod = (XengoTerminalMethod) terminalMethod;

				boolean refund = false;
				switch (transactionType) {
				case DEBIT:
					refund = false;
					break;
				// CANCEL is sent to Fluence as a refund like CREDIT.
				case CREDIT:
					refund = true;
					break;
				case CANCEL:
					refund = true;
					break;
				}

				proceedFluencePayment(xengoTerminalMethod
						.getContext(), xengoTerminalMethod.getServerUrl(),
						amount, refund, currencyCode, xengoTerminalMethod
								.getUserId(), xengoTerminalMethod
								.getTerminalId(), xengoTerminalMethod
								.getAuthenticationCode(), xengoTerminalMethod
								.getPhoneNumber(), xengoTerminalMethod
								.getMail(), xengoTerminalMethod
								.getMerchantRef(), new PaymentAsyncTaskActions() {

							@Override
							public void onPrePayment() {
							}

							@Override
							public void onTransactionStatusChange(
									TransactionStatus transactionStatus) {
								asyncTaskAction.onTransactionStatusChange(transactionStatus);
							}
							
							@Override
							public void onPostPayment(
									PaymentResponse paymentResponse) {
								Log.d("PaymentManager",
										"XengoTerminalMethod response "
												+ paymentResponse);
								if (paymentResponse.getPaymentResponseCode() == PaymentResponseCode.OK) {
									asyncTaskAction
											.onPostPayment(paymentResponse);
								} else {
									proceedPaymentWithTerminalMethodSearch(
											posNumber, transactionType, amount,
											currencyCode, asyncTaskAction);
								}
							}
						});
			}
		} else {
			// Reached when every method has been tried without an OK response.
			Log.d("PaymentManager", "All TerminalMethod failed");
			paymentResponse = new PaymentResponse();
			paymentResponse
					.setPaymentResponseCode(PaymentResponseCode.ALL_METHODS_FAILED);
			asyncTaskAction.onPostPayment(paymentResponse);
		}
	}

	/**
	 * Permet de lancer une opération sur un terminal Yomani via le réseau.
	 * 
	 * @param posNumber
	 *            numéro du TPE (Terminal de paiement)
	 * @param amount
	 *            montant de la transaction
	 * @param reponseIndicatorField
	 *            réponse souhaité
	 * @param emittor
	 *            moyen de paiement
	 * @param transactionType
	 *            Type de transaction
	 * @param currencyCode
	 *            Code monnaie
	 * @param privateData
	 *            Information privée
	 * @param delay
	 *            délai de la requête
	 * @param authorizationCall
	 *            Demande d'autorisation
	 */
	private void proceedYomaniNetworkPayment(final String host, final int port,
			final int posNumber, final double amount,
			final ResponseIndicatorField reponseIndicatorField,
			final PaymentMethod emittor,
			final YomaniTransactionType transactionType,
			final String currencyCode, final String privateData,
			final Delay delay,
			final AuthorizationCall authorizationCall,
			final PaymentAsyncTaskActions asyncTaskAction) {
		paymentResponse = new PaymentResponse();
		yomaniResponse = new YomaniPaymentResponse();
		yomaniResponse.setReponseIndicatorField(reponseIndicatorField);
		YomaniPaymentRequest yomaniPaymentRequest = new YomaniPaymentRequest(
				posNumber, amount, reponseIndicatorField, emittor,
				transactionType, currencyCode, privateData, delay,
				authorizationCall);

		try {
			// Built once only to log the frame; the same frame is rebuilt for the task, where an
			// AmountMaxLengthException is reported to the caller.
			System.out.println("frame = " + yomaniPaymentRequest.getFrame());
		} catch (AmountMaxLengthException e1) {
			e1.printStackTrace();
		}

		try {
			new YomaniNetworkAsyncTask(
					yomaniPaymentRequest.getFrame(),
					asyncTaskAction,
					host, port
					) {

				@Override
				protected void processResult(String responseFrame) {
					if (responseFrame == null) {
						PaymentManager.this.paymentResponse
								.setPaymentResponseCode(PaymentResponseCode.NETWORK_ERROR);
					} else {
						PaymentManager.this.paymentResponse
								.setPaymentResponseCode(PaymentResponseCode.OK);
						PaymentManager.this.yomaniResponse
								.setFrame(responseFrame);
						PaymentManager.this.paymentResponse
								.setAmount((float) PaymentManager.this.yomaniResponse
										.getAmount());
						PaymentManager.this.paymentResponse
								.setCurrencyCode(PaymentManager.this.yomaniResponse
										.getCurrencyCode());
						// Both OPERATION_PERFORMED and REQUEST_CONSIDERED count as success; every
						// other status is REFUSED, while the response code stays OK.
						if (PaymentManager.this.yomaniResponse
								.getTransactionStatus() == YomaniTransactionStatus.OPERATION_PERFORMED
								|| PaymentManager.this.yomaniResponse
										.getTransactionStatus() == YomaniTransactionStatus.REQUEST_CONSIDERED) {
							PaymentManager.this.paymentResponse
									.setTransactionStatus(TransactionStatus.SUCCESS);
						} else {
							PaymentManager.this.paymentResponse
									.setTransactionStatus(TransactionStatus.REFUSED);
						}
					}
					this.asyncTaskAction
							.onPostPayment(PaymentManager.this.paymentResponse);
				}
			}.execute();
		} catch (AmountMaxLengthException e) {
			paymentResponse
					.setPaymentResponseCode(PaymentResponseCode.AMOUNT_MAX_LENGHT_ERROR);
			asyncTaskAction.onPostPayment(paymentResponse);
		}
	}

	/**
	 * Permet de lancer un paiement sur un terminal Xengo utilisant l'API
	 * Fluence. Attend jusqu'à 20 secondes la connexion du POS et de l'EPOS.
	 * 
	 * @param context le contexte ayant lancé le paiement par CB.
	 * @param serverUrl URL du serveur de paiement.
	 * @param amount    montant du paiement.
	 * @param refund    indicateur de transaction de remboursement.
	 * @param userId    USERID du paiement.
	 * @param terminalId      TERMINALID du paiement.
	 * @param authenticationCode AUTHENTICATIONCODE du paiement.
	 * @param phoneNumber      PHONENUMBER du paiement.
	 * @param email     MAIL du paiement.
	 * @param merchantRef MERCHANTREF du paiement.
	 * @param xengoCallback une instance de PaymentAsyncTaskActions 
	 *  permettant de renseigner la classe d'entrée permettant de 
	 *  traiter les retour du paiement par CB.
	 */
	private void proceedFluencePayment(Context context, String serverUrl,
			double amount, boolean refund, String currencyCode, String userId,
			String terminalId		, String authenticationCode,
			String phoneNumber, String email, String merchantRef,
			PaymentAsyncTaskActions xengoCallback) {
		
		// Stored so that handleMessage and updateFluenceStatus can report to this callback later.
		this.asyncTaskAction = xengoCallback;
		this.fluenceServerUrl = serverUrl;
		xengoCallback.onPrePayment();

		this.paymentResponse = new PaymentResponse();

		// Polls once a second, up to 20 times, until both the POS and the EPOS report status 4.
		// The loop sleeps on a pool thread and the results come back on the main looper.
		final Handler mainHandler = new Handler(Looper.getMainLooper(), this);
		AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
			int cpt = 0;
			// On tombe dans la boucle lorsqu'on a pas toutes les connexions
			// (statut 4 = connecté).
			while (((fluence.getEPOSStatus() != 4) || (fluence
					.getPOSStatus() != 4))
					&& (cpt < 20)) {
				try {
					// on boucle sur une attente de 1s
					Thread.sleep(1000);

					Log.d("PaymentManager",
							"proceedFluencePaymentprocessPayment() : fluence.getPOSStatus() : "
									+ fluence.getPOSStatus());

					Log.d("PaymentManager",
							"proceedFluencePaymentprocessPayment() : fluence.getEPOSStatus() : "
									+ fluence.getEPOSStatus());
					Log.d("PaymentManager",
							"proceedFluencePaymentprocessPayment() : cpt : " + cpt);

					// Skipped when the sleep is interrupted, so an interrupted wait adds another round
					// to the loop.
					cpt++;
				} catch (InterruptedException ie) {
					ie.printStackTrace();
				}
			}

			// On traite la transaction uniquement si on à réussi à récupérer les 2
			// connexions.
			if (this.fluence.getEPOSStatus() == 4
					&& this.fluence.getPOSStatus() == 4) {
				// Complète le montant à 2 chiffres après la virgule
				String montantStr = Double.toString(amount);
				// Pads to two decimals and uses a comma as the decimal separator, e.g. 12.5 gives
				// "12,50" and 7.0 gives "7,00". A value that Double prints in exponent form, such as
				// 1.0E7, is not padded this way.
				if (montantStr.indexOf('.') > 0) {
					if (montantStr.indexOf('.') == montantStr.length() - 2) {
						montantStr += "0";
					}
				} else {
					montantStr += ".00";
				}
				montantStr = montantStr.replace('.', ',');

				// Lancement du paiement dans un AsyncTask
				FluenceProcessAsyncTask fluenceAsyncTask = new FluenceProcessAsyncTask(
						mainHandler, this.fluenceServerUrl);

				Log.d("PaymentManager",
						"proceedFluencePaymentprocessPayment() : [" + terminalId
								+ ", " + montantStr + ", "
								+ (phoneNumber == null ? "" : phoneNumber + ", ")
								+ (email == null ? "" : email + ", ")
								+ (merchantRef == null ? "" : merchantRef)
								+ "]");

				fluenceAsyncTask
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, terminalId, montantStr,
								phoneNumber, email, merchantRef, refund);
			} else {
				if (this.fluence.getPOSStatus() != 4 && this.fluence.getEPOSStatus() == 4) {
					this.paymentResponse
							.setPaymentResponseCode(PaymentResponseCode.FLUENCE_POS_CONNECTION_ERROR);
				} else if (this.fluence.getEPOSStatus() != 4 && this.fluence.getPOSStatus() == 4) {
					this.paymentResponse
							.setPaymentResponseCode(PaymentResponseCode.FLUENCE_EPOS_CONNECTION_ERROR);
				} else {
					this.paymentResponse
							.setPaymentResponseCode(PaymentResponseCode.FLUENCE_POS_AND_EPOS_CONNECTION_ERROR);
				}
				mainHandler.post(() -> xengoCallback.onPostPayment(this.paymentResponse));
			}
		});
	}

	/**
	 * Traite la réponse du serveur Fluence : lance le suivi de la transaction
	 * ou signale l'échec du paiement via l'onPostPayment.
	 */
	
	@Override
	public boolean handleMessage(Message msg) {
		String serverResponse = (String) msg.obj;
		Log.v("PaymentManager:", "handleMessage() : Server response = "+ serverResponse);
		switch (msg.what) {
		// what 0 starts polling the transaction every POLLING_TIMER ms (2 s) through a new timer,
		// in place of any earlier one; the server response is passed to GetTransactionTask.
		case 0:
			if (getTransactionTimer != null)
				getTransactionTimer.cancel();
			previousStatus = -1;
			getTransactionTimer = new Timer();
			messageHandler = new CheckoutMessageHandler(this);
			GetTransactionTask transactionTask = new GetTransactionTask(
					messageHandler, serverResponse,
					fluenceServerUrl);
			getTransactionTimer.schedule(transactionTask, 0, POLLING_TIMER);
			System.out.println(serverResponse);
			break;
		case 1: // Error.
			System.out.println("KO (" + serverResponse + ")");
			this.paymentResponse = new PaymentResponse();
			this.paymentResponse.setTransactionStatus(TransactionStatus.REFUSED);
			this.paymentResponse.setPaymentResponseCode(PaymentResponseCode.NETWORK_ERROR);
			this.asyncTaskAction.onPostPayment(this.paymentResponse);
			break;
		// Stores the session id and then reports a refused payment with NETWORK_ERROR.
		case 100: // Get Session Id.
			this.fluence.setSessionId(serverResponse);
			this.paymentResponse = new PaymentResponse();
			this.paymentResponse.setTransactionStatus(TransactionStatus.REFUSED);
			this.paymentResponse.setPaymentResponseCode(PaymentResponseCode.NETWORK_ERROR);
			this.asyncTaskAction.onPostPayment(this.paymentResponse);
			break;

		default:
			break;
		}

		// Returning false leaves the message unhandled for the Handler's own handleMessage.
		return false;
	}
	
	
    public void updateFluenceStatus(HashMap<String, String> status)
    {
    	int statusCode = -99;
    	try{
    		// A missing or non-numeric mainStatus becomes -99 and ends up in the refused branch
    		// below.
    		statusCode= Integer.valueOf(status.get("mainStatus"));
    	}catch(Exception e)
    	{
    		statusCode = -99;
    	}
    	Log.d("PaymentManager:", "updateFluenceStatus : "+statusCode);
    	
    	// Repeated polls with the same status produce no callbacks; previousStatus starts again at -1
    	// with each payment's polling.
    	if (statusCode != this.previousStatus) { // Ne faire l'update que si le status a changé.           
    		if (statusCode == 0) 
    		{ // transaction start         	
                this.asyncTaskAction.onTransactionStatusChange(TransactionStatus.STARTED);
            } 
    		else if (statusCode > 0 && statusCode < 100) 
            {     
    			this.asyncTaskAction.onTransactionStatusChange(TransactionStatus.RUNNING);
            } 
    		else if (statusCode == 100) 
            { // transaction end
                this.asyncTaskAction.onTransactionStatusChange(TransactionStatus.SUCCESS);
                this.paymentResponse = new PaymentResponse();
                this.paymentResponse.setTransactionStatus(TransactionStatus.SUCCESS);
                this.paymentResponse.setPaymentResponseCode(PaymentResponseCode.OK);
                String amountStr = status.get("amount");
                if (amountStr != null && amountStr.length() > 0) {
                	float amount = Float.parseFloat(amountStr); 
					// The amount is divided by 100, e.g. "1250" gives 12.5.
					this.paymentResponse.setAmount(amount/100F);
                }
                this.asyncTaskAction.onPostPayment(this.paymentResponse);
                // Polling stops only on 100 or on a status outside 0 to 100; progress statuses
                // keep the timer running.
                this.getTransactionTimer.cancel();
            }else 
            { // transaction ended KO.
                this.asyncTaskAction.onTransactionStatusChange(TransactionStatus.REFUSED);
                this.paymentResponse = new PaymentResponse();
                this.paymentResponse.setTransactionStatus(TransactionStatus.REFUSED);
                // A refused transaction still carries response code OK, so the method search does
                // not move on to another terminal method.
                this.paymentResponse.setPaymentResponseCode(PaymentResponseCode.OK);
                this.asyncTaskAction.onPostPayment(this.paymentResponse);                              
                this.getTransactionTimer.cancel();
            }
    	}
		this.previousStatus = statusCode;
    }

}
