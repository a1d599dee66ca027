package com.valrovan.game;

import com.unity3d.player.UnityPlayer;

/** Unity's paths on Android, as the player's activity gives them. */
public class PathManager {
	/** Unity's Application.persistentDataPath: the app's external files folder. */
	public final String persistentDataPath;

	private PathManager() {
		persistentDataPath = UnityPlayer.currentActivity.getExternalFilesDir(null).getPath();
	}

	public static PathManager Instance() {
		return new PathManager();
	}
}
