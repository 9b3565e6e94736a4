package net.drarimex.sdk.tpe.asynctasks;

import android.os.AsyncTask;

import net.drarimex.sdk.tpe.PaymentAsyncTaskActions;

/**
 * Tâche de paiement qui remet le résultat de doInBackground à processResult sur le thread
 * principal.
 */
public abstract class BaseAsyncTask extends AsyncTask<Object, Void, String> {

	protected PaymentAsyncTaskActions asyncTaskAction;

	public BaseAsyncTask(PaymentAsyncTaskActions asyncTaskAction) {
		this.asyncTaskAction = asyncTaskAction;
	}

	/**
	 * AsyncTask calls onPostExecute on the main thread, so processResult and the callbacks it
	 * reaches run there too.
	 */
	@Override
	protected void onPostExecute(String result) {
		processResult(result);
	}

	protected abstract void processResult(String result);
}
