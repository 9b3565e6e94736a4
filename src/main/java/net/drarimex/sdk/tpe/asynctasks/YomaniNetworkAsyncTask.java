/*
 * Sends a frame string to a host and port through a ClientSocket as a background task, and yields
 * what receiveDataFromServer returns as the String result. The socket is created in onPreExecute
 * and used in doInBackground, so onPreExecute must run first.
 */
package net.drarimex.sdk.tpe.asynctasks;

import java.io.IOException;

import net.drarimex.sdk.tpe.ClientSocket;
import net.drarimex.sdk.tpe.PaymentAsyncTaskActions;

public abstract class YomaniNetworkAsyncTask extends BaseAsyncTask {


	/**
	 * Stays null until onPreExecute builds it from host and port.
	 */
	private ClientSocket clientSocket;

	// Data var
	private String host;
	private int port;
	private String frame;


	//*********************************
	//*********************************
	//*********************************
	//*** CONSTRUCTOR


	public YomaniNetworkAsyncTask(String frame, PaymentAsyncTaskActions asyncTaskListener, String host, int port) {
		super(asyncTaskListener);
		this.frame = frame;
		this.host = host;
		this.port = port;
	}

	//*********************************
	//*********************************
	//*********************************
	//*** ON PRE EXCECUTE

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		//*** CLIENT INITIALISATION
		clientSocket = new ClientSocket(host,port);
		System.out.println("Sent frame : " + frame);
	}


	//*********************************
	//*********************************
	//*********************************
	//*** DO IN BACKGROUND
	@Override
	protected String doInBackground(Object... params) {

		try {
			clientSocket.sendDataWithString(frame);
		} catch (IOException e) {
			e.printStackTrace();
			// A failed send yields null and skips the receive step, with the error only printed.
			return null;
		}

		return clientSocket.receiveDataFromServer();
	}

}
