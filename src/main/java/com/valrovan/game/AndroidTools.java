package com.valrovan.game;

import android.app.Activity;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

/** Calls between the game's Android code and the Unity side. */
public class AndroidTools {
	/** The Unity game object that receives the Android messages. */
	public static final String UNITY_OBJECT = "AndroidTools";

	/** Shows the text as a toast on the Unity player's UI thread. */
	public static void ShowErrorMsg(final String text) {
		final Activity activity = UnityPlayer.currentActivity;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** Calls the method of the receiving Unity game object with the text. */
	public static void sendUnityMessage(String method, String text) {
		UnityPlayer.UnitySendMessage(UNITY_OBJECT, method, text);
	}
}
