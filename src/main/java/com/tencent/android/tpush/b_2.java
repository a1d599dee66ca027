/*
 * Handles messages posted for an XGDownloadService, using message.arg1 as the notification id. On
 * what 0 it points the service's notification g_3 at a package-installer view of the file in e,
 * reposts it and stops the service. On what 1 it only reposts g_3 as auto-cancel. On any other
 * value it just stops the service.
 */
package com.tencent.android.tpush;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

class b_2 extends Handler {
	final XGDownloadService service;

	b_2(XGDownloadService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message message) {
		int notifyId = message.arg1;
		switch(message.what) {
		case 0:
			Uri apkUri = Uri.fromFile(this.service.e);
			Intent installIntent = new Intent(Intent.ACTION_VIEW);
			installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
			// arg1 doubles as the PendingIntent request code, so each notification id gets its own
			// pending intent instead of sharing one.
			this.service.i_2 = PendingIntent.getActivity(this.service, notifyId, installIntent, 0);
			this.service.g_3.contentIntent = this.service.i_2;
			// Assigning flags replaces any earlier flags with auto-cancel alone, so a tap
			// dismisses the notification.
			this.service.g_3.flags = Notification.FLAG_AUTO_CANCEL;
			this.service.g_3.defaults = Notification.DEFAULT_SOUND;
			this.service.f.notify(notifyId, this.service.g_3);
			this.service.stopSelf();
			break;
		case 1:
			this.service.g_3.flags = Notification.FLAG_AUTO_CANCEL;
			this.service.f.notify(notifyId, this.service.g_3);
			break;
		default:
			this.service.stopSelf();
		}

	}
}
