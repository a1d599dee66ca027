package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Unity engine's UnityPlayer (the host engine, not in this repository): only what
 * the game's Android code uses. The engine sets {@link #currentActivity} to the activity it runs
 * in; {@link #UnitySendMessage} records and logs each message instead of calling into the scripts.
 */
public class UnityPlayer {
	public static Activity currentActivity;

	/** The messages sent, each as {object, method, text}, oldest first. */
	public static final List<String[]> sent = new ArrayList<>();

	public static void UnitySendMessage(String object, String method, String text) {
		sent.add(new String[] {object, method, text});
		Log.i("Unity", object + "." + method + "(" + text + ")");
	}
}
