/*
 * Starts XGDownloadService with a URL as its intent data, waits until it stops itself, then
 * inspects the notifications it left. One test serves a 20,000-byte body from a local HTTP server
 * and expects a finished notification whose intent installs the file; the other points at a port
 * with no listener and expects no notification.
 */
package com.tencent.android.tpush;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;
import com.valrovan.standin.StandInTesting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

/** The push download: the service fetches the file, its handler b_2 notifies and stops it. */
@RunWith(RobolectricTestRunner.class)
public class XGDownloadServiceTest {
	private static XGDownloadService download(String url) {
		XGDownloadService service = Robolectric.buildService(XGDownloadService.class,
				new Intent().setData(Uri.parse(url))).create().startCommand(0, 5).get();
		// The service stops itself when done, so the test polls for that instead of asserting
		// right after the start.
		StandInTesting.waitFor(() -> shadowOf(service).isStoppedBySelf());
		return service;
	}

	private static ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	@Test
	public void servedApkEndsInTheInstallNotification() throws Exception {
		byte[] apk = new byte[20_000];
		// "PK" opens every ZIP archive, which an APK is; the remaining bytes stay zero.
		apk[0] = 'P';
		apk[1] = 'K';
		// Port 0 lets the system pick a free port, which is read back through getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/game.apk", exchange -> {
			exchange.sendResponseHeaders(200, apk.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(apk);
			}
		});
		server.start();
		try {
			XGDownloadService service = download("http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk");
			assertArrayEquals(apk, Files.readAllBytes(service.e.toPath()));
			Notification done = notifications().getNotification(5);
			// The flags must equal auto-cancel exactly, so the notification goes away when tapped.
			assertEquals(Notification.FLAG_AUTO_CANCEL, done.flags);
			Intent install = shadowOf(done.contentIntent).getSavedIntent();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals(Uri.fromFile(service.e), install.getData());
			assertEquals("application/vnd.android.package-archive", install.getType());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void unreachableServerStopsWithoutNotification() throws Exception {
		int port;
		// Binding a free port and closing it at once leaves a port that nothing listens on.
		try (ServerSocket closed = new ServerSocket(0)) {
			port = closed.getLocalPort();
		}
		XGDownloadService service = download("http://127.0.0.1:" + port + "/game.apk");
		assertTrue(notifications().getAllNotifications().isEmpty());
		assertTrue(!service.e.exists());
	}
}
