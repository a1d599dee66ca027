/*
 * Downloads the URL of each start intent on a new thread into the app's external downloads folder,
 * then sends the handler, with the start id as arg1, message 1 once the server answers OK, then 0
 * on success or 2 on any failure.
 */
package com.tencent.android.tpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the Xinge push SDK's download service (served by no registry): downloads the file
 * at the URL it is started with (the intent's data) into {@link #e}, then hands its handler
 * {@link b_2} message 0 (done: install notification), 1 (running) or 2 (failed).
 */
public class XGDownloadService extends Service {
	static final String CHANNEL = "xg_download";

	File e;
	NotificationManager f;
	Notification g_3;
	PendingIntent i_2;
	private b_2 handler;

	@Override
	public void onCreate() {
		super.onCreate();
		f = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		f.createNotificationChannel(new NotificationChannel(CHANNEL, "Downloads", NotificationManager.IMPORTANCE_LOW));
		handler = new b_2(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final String url = intent.getDataString();
		String name = intent.getData().getLastPathSegment();
		e = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name == null ? "download.apk" : name);
		g_3 = notification(android.R.drawable.stat_sys_download, e.getName());
		new Thread(new Runnable() {
			@Override
			public void run() {
				handler.sendMessage(Message.obtain(handler, download(url, startId) ? 0 : 2, startId, 0));
			}
		}).start();
		return START_NOT_STICKY;
	}

	private boolean download(String url, int notifyId) {
		try {
			e.getParentFile().mkdirs();
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return false;
			}
			handler.sendMessage(Message.obtain(handler, 1, notifyId, 0));
			try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(e)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1; ) {
					out.write(buffer, 0, n);
				}
			}
			g_3 = notification(android.R.drawable.stat_sys_download_done, e.getName());
			return true;
		} catch (Exception ex) {
			e.delete();
			return false;
		}
	}

	private Notification notification(int icon, String title) {
		return new Notification.Builder(this, CHANNEL).setSmallIcon(icon).setContentTitle(title).build();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
