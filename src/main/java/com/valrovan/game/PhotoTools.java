package com.valrovan.game;

import android.content.pm.PackageManager;

import com.unity3d.player.UnityPlayer;

/** Device checks for the photo screen. */
public class PhotoTools {
	/** Whether the device the Unity player runs on has any camera. */
	public static boolean hasCamera() {
		return UnityPlayer.currentActivity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
	}
}
