/*
 * Downloads a file over HTTP on a background thread into the app's external files folder, shows
 * percent progress in a notification, and on success opens the package installer on it.
 * startDownLoad starts that thread on the shared instance, so init must run first, because
 * download reads the context that init stores. On a failure inside the try, the notification is
 * removed, the partial file is deleted and no installer is started.
 */
package com.telvovex.na.game.downloader;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// Downloads an APK (the game's update or another app) with its progress in a notification,
// then hands it to the system installer.
public class UpdateManager {

	private static final String TAG = "UpdateManager";
	private static UpdateManager instance = null;

	private Context mContext;
	private String mPackageName;

	public static UpdateManager getInstance() {
		if (instance == null) {
			instance = new UpdateManager();
		}
		return instance;
	}

	public void init(Context context, String packageName) {
		// The application context outlives the activity and can be used from the download thread.
		mContext = context.getApplicationContext();
		mPackageName = packageName;
		Log.i(TAG, "init " + mPackageName);
	}

	public static void startDownLoad(final String packageName, final String appVersion, final String downloadUrl,
									 final String desc, final int notifyId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				getInstance().download(packageName, appVersion, downloadUrl, desc, notifyId);
			}
		}, TAG).start();
	}

	private void download(String packageName, String appVersion, String downloadUrl, String desc, int notifyId) {
		// For example, com.example.app and version 2 give com.example.app_2.apk; downloading the
		// same version again overwrites that file.
		File apk = new File(mContext.getExternalFilesDir(null), packageName + "_" + appVersion + ".apk");
		NotificationManager manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(mContext)
				.setSmallIcon(android.R.drawable.stat_sys_download)
				.setContentTitle(packageName + " " + appVersion)
				.setContentText(desc)
				.setOngoing(true);
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(downloadUrl).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			// A 404 or any other non-200 status becomes an IOException, so the catch below cleans
			// up.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			// This is -1 when the server sends no length; percent then stays 0 and the progress
			// bar is indeterminate.
			long total = connection.getContentLength();
			long done = 0;
			int shown = -1;
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(apk);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
				done += n;
				// For example, 8192 of 20000 bytes gives 819200 / 20000 = 40; using long keeps
				// done * 100 from overflowing.
				int percent = total > 0 ? (int) (done * 100 / total) : 0;
				// Posts only when the whole percent changes, so at most 101 updates are posted
				// whatever the file size.
				if (percent != shown) {
					shown = percent;
					manager.notify(notifyId, builder.setProgress(100, percent, total <= 0).build());
				}
			}
			out.close();
			in.close();
			connection.disconnect();
		} catch (Exception e) {
			Log.e(TAG, "download failed: " + downloadUrl, e);
			manager.cancel(notifyId);
			apk.delete();
			return;
		}
		manager.notify(notifyId, builder.setProgress(0, 0, false).setOngoing(false).build());
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		// Required because mContext is the application context, not an activity.
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(install);
		Log.i(TAG, "installer started for " + apk);
	}
}
