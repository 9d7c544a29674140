/*
 * Downloads one URL per queued intent to a "temp_" file in the given folder and shows its progress
 * in a custom notification. When the copy completes, the file is renamed to its real name, and a
 * name containing ".apk" opens the package installer. onHandleIntent copies the intent extras into
 * fields that download() reads, so the two run in that order on the IntentService worker thread.
 * isRunning is shared with onDestroy and setRunning: clearing it stops the copy loop at the next
 * chunk. On any exception the notification shows the failure and the temp file is deleted.
 */
package com.garreza.download;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.garreza.bwlib.R;
import com.garreza.funstion.FileFuns;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadService extends IntentService {

	private static final String tag = DownloadService.class.getName();
	public static String mFileName;
	protected String mFolderPath;
	private String mUrl;
	private String mClassName;
	protected boolean isRunning = true;
	private String mTitle;
	private NotificationManager mNotifyManager;
	private Notification mNotify;
	private String mUnzip_ClassName;
	private String mPrefix = "temp_";
	protected int mNotifyID = 10;

	public DownloadService() {
		super("Downloader");
		mUnzip_ClassName = "";
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// The keys come from LbCommon, and StartDownload fills them in.
		mFileName = intent.getStringExtra(LbCommon.FILE_NAME);
		mFolderPath = intent.getStringExtra(LbCommon.FOLDER_PATH);
		mUrl = intent.getStringExtra(LbCommon.URL);
		mTitle = intent.getStringExtra(LbCommon.TITLE);
		mClassName = intent.getStringExtra(LbCommon.CLASS_NAME);
		mUnzip_ClassName = intent.getStringExtra(LbCommon.UNZIP_CLASS_NAME);
		download();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		isRunning = false;
	}

	public void download() {
		InputStream input = null;
		OutputStream output = null;
		try {
			// mClassName must name a loadable class, which a tap on the notification opens. A
			// failed lookup goes straight to the catch with mNotify still null.
			Intent intent1 = new Intent(this, Class.forName(mClassName));
			PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent1, 0);

			mNotify = new Notification(R.drawable.ico_download_white, mTitle,
					System.currentTimeMillis());
			mNotify.flags |= Notification.FLAG_AUTO_CANCEL;
			mNotify.flags |= Notification.FLAG_ONGOING_EVENT;
			mNotify.contentView = new RemoteViews(
					getApplicationContext().getPackageName(),
					R.layout.notification_download);
			mNotify.contentIntent = pendingIntent;
			mNotify.contentView.setTextViewText(R.id.notification_title, mTitle);
			mNotifyManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
			mNotifyManager.notify(mNotifyID, mNotify);
			// For example, folder "/sdcard/app" and name "a.apk" give "/sdcard/app/temp_a.apk";
			// the final name is taken only after a complete copy.
			String path = mFolderPath + "/" + mPrefix + mFileName;
			URL url = new URL(mUrl);
			URLConnection conexion = url.openConnection();
			conexion.setConnectTimeout(6000000);
			conexion.connect();
			// getContentLength gives -1 when the server sends no length.
			int lenghtOfFile = conexion.getContentLength();
			input = new BufferedInputStream(url.openStream());
			output = new FileOutputStream(path);

			byte data[] = new byte[1024];

			long total = 0;
			int progress1 = 0;
			int count;
			while (isRunning && (count = input.read(data)) != -1) {
				total += count;
				// Without a content length there is no share to show.
				int progress = lenghtOfFile > 0 ? (int) (((total) * 100) / lenghtOfFile) : 0;
				// The notification is sent only when the whole percent changes. A 2048-byte file
				// read in 1 KB chunks gives 50 and then 100, so there are at most about 101
				// redraws rather than one per chunk.
				if (progress != progress1) {
					mNotify.contentView.setProgressBar(R.id.status_progress, 100,
							progress, false);
					mNotifyManager.notify(mNotifyID, mNotify);
					progress1 = progress;
				}
				output.write(data, 0, count);
			}
			output.flush();
			output.close();
			input.close();
			// A stop ends the loop early: what came so far is no file to install.
			if (!isRunning) {
				throw new IOException("Download stopped");
			}
			mNotifyManager.cancel(mNotifyID);
			FileFuns.renameFile(path, mFolderPath + "/" + mFileName);
			
			if(mFileName.contains(".apk")){
				Intent intent = new Intent();
				intent.setAction(android.content.Intent.ACTION_VIEW);
				// The activity is started from a service rather than an activity, so it needs a
				// new task.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
				File file = new File(mFolderPath + "/" + mFileName);
				intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The notification stops being ongoing and tells of the failure; the part file goes.
			if (mNotify != null) {
				mNotify.flags &= ~Notification.FLAG_ONGOING_EVENT;
				mNotify.contentView.setTextViewText(R.id.notification_title, "Download failed: " + mTitle);
				mNotifyManager.notify(mNotifyID, mNotify);
			}
			new File(mFolderPath + "/" + mPrefix + mFileName).delete();
		} finally {
			// After a success these closes repeat harmlessly; after an exception they release
			// streams the earlier closes never reached.
			try {
				if (output != null) output.close();
				if (input != null) input.close();
			} catch (IOException e) {
			}
		}
	}

	public boolean isRunning() {
		return isRunning;
	}

	public void setRunning(boolean isRunning) {
		this.isRunning = isRunning;
	}
}
