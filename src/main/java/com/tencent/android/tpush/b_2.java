package com.tencent.android.tpush;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

class b_2 extends Handler {
	final XGDownloadService a;

	b_2(XGDownloadService service) {
		this.a = service;
	}

	@Override
	public void handleMessage(Message message) {
		// arg1 serves as both the notification id and the PendingIntent request code, giving each
		// notification its own intent.
		int notifyId = message.arg1;
		message.getData();
		switch(message.what) {
		case 0:
			Uri apkUri = Uri.fromFile(this.a.e);
			Intent installIntent = new Intent("android.intent.action.VIEW");
			installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
			// Case 0 makes the notification open the file in e as an APK install, then stops the
			// service.
			this.a.i_2 = PendingIntent.getActivity(this.a, notifyId, installIntent, 0);
			this.a.g_3.contentIntent = this.a.i_2;
			this.a.g_3.flags = 16;
			this.a.g_3.defaults = 1;
			this.a.f.notify(notifyId, this.a.g_3);
			this.a.stopSelf();
			break;
		case 1:
			this.a.g_3.flags = 16;
			this.a.f.notify(notifyId, this.a.g_3);
			break;
		default:
			this.a.stopSelf();
		}

	}
}
