/*
 * Starts DownloadService for a URL unless that service is already running, after making sure the
 * target folder exists. Each outcome is reported with a toast, or with the installer when the file
 * is already there.
 */
package com.garreza.download;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.garreza.funstion.FileFuns;

import java.io.File;

public class StartDownload {
	public StartDownload() {
	}

	public void startDownload(Activity mActivity, String mUrl, String mPath, String mClassName) {
		File folder = new File(mPath); 
		folder.mkdirs();

		String fileName = mUrl.substring(mUrl.lastIndexOf("/") + 1, mUrl.length());
		LbService lbService = new LbService(mActivity);
		if (!lbService.isRunning(DownloadService.class.getName())) {
			if (FileFuns.isPresent()) {
				// Here the name is appended to mPath with no separator, while DownloadService
				// inserts "/". mPath therefore needs a trailing "/" for this check to see the
				// downloaded file.
				if (!FileFuns.isExistingFile(mPath + fileName)) {
					Intent i = new Intent();
					i.putExtra(LbCommon.FILE_NAME, fileName);
					i.putExtra(LbCommon.FOLDER_PATH, mPath);
					i.putExtra(LbCommon.URL, mUrl);
					i.putExtra(LbCommon.TITLE, fileName);
					i.putExtra(LbCommon.CLASS_NAME, mClassName);
					i.setClass(mActivity, DownloadService.class);
					mActivity.startService(i);
					Toast.makeText(mActivity, "Connecting! please wait a moment.", Toast.LENGTH_LONG).show();
				} else {
					// An existing file skips the download and goes straight to the installer.
					Intent intent = new Intent();
				    intent.setAction(android.content.Intent.ACTION_VIEW);
				    File file = new File(mPath + fileName);
				    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
				    mActivity.startActivity(intent);
				}
			} else {
				Toast.makeText(mActivity, "not enough space to store the downloaded file", Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(mActivity, "Downloading! Please wait a moment...", Toast.LENGTH_LONG).show();
		}
		
	}
}
