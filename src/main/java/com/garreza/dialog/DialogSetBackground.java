/*
 * Shows a dialog whose progress bar and percentage text are filled from 0 to 100 by a short timed
 * background task. When the task ends, the dialog closes itself and calls the ReadyListener.
 * show() starts a fresh DownloadFileAsync each time before the dialog appears. The first show
 * builds the layout through onCreate, which finds the views and starts the banner ad. cancel()
 * stops the task and marks it cancelled so the listener is not called.
 */
package com.garreza.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garreza.ads.Admobbanner;
import com.garreza.ads.MCManager;
import com.garreza.bwlib.R;

public class DialogSetBackground extends Dialog {
	private ProgressBar prdLoader;
	private TextView tvwLoader;
	private Activity mActivity;
	DownloadFileAsync async;
	private ReadyListener readyListener;
	public DialogSetBackground(final Activity macti) {
		super(macti, R.style.DialogTheme);
		mActivity = macti;
	}
	public void setReadyListener(ReadyListener readyListener) {
		this.readyListener = readyListener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_setbackground);
		startDownload();
		initAds();
	}
	
	public void initAds() {
		MCManager.init(mActivity);
		Admobbanner admobbanner = (Admobbanner) findViewById(R.id.admob);
		admobbanner.show();
	}

	private void startDownload() {
		prdLoader = (ProgressBar) findViewById(R.id.prbLoader);
		tvwLoader = (TextView) findViewById(R.id.tvwLoader);
		prdLoader.setMax(100);
	}

	@Override
	public void show() {
		// On the first show the views are not found yet, so the null checks below skip them. The
		// task's updates reach the main thread only after super.show() has built the layout.
		async = new DownloadFileAsync();
		async.setCancel(false);
		async.execute(0);
		if (prdLoader != null) {
			prdLoader.setProgress(0);
		}
		if (tvwLoader != null) {
			tvwLoader.setText(mActivity.getString(R.string.Initializing) + " " + 1 + "%");
		}
		super.show();
	}

	@Override
	public void cancel() {
		if (async != null) {
			// cancel(false) does not interrupt the sleep, so the isCancel flag is what ends the
			// loop; a cancelled AsyncTask also skips onPostExecute.
			async.cancel(false);
			async.setCancel(true);
			async = null;
		}
		super.cancel();
	}

	class DownloadFileAsync extends AsyncTask<Integer, Integer, Integer> {
		boolean isCancel = false;

		@Override
		protected void onPreExecute() {
		}

		public void setCancel(boolean isCancel) {
			this.isCancel = isCancel;
		}

		public boolean isCancel() {
			return isCancel;
		}

		@Override
		protected Integer doInBackground(Integer... id) {
			try {
				// 33 steps of 20 ms publish 3, 6, ... 99, about 0.66 s in all, and onPostExecute
				// then sets 100.
				for (int i = 1; i <= 33; i++) {
					Thread.sleep(20);
					publishProgress(i * 3);
					if (isCancel) {
						break;
					}
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			prdLoader.setProgress(progress[0]);
			tvwLoader.setText(mActivity.getString(R.string.Initializing)+ " " + progress[0] + "%");
		}

		@Override
		protected void onPostExecute(Integer unused) {
			prdLoader.setProgress(100);
			tvwLoader.setText("100%");
			dismiss();
			// readyListener must be set before a task that was not cancelled ends.
			if (!isCancel) {
				readyListener.onOk();
			}
		}
	}

	public interface ReadyListener {
		void onOk();
	}
}
