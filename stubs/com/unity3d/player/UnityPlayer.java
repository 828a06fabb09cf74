// Stand-in for the Unity engine: the game's activity, and a log line (tag gameObject.method) per message to the game.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static Activity currentActivity;

	/**
	 * Unity instead calls the method on that scene object.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) { Log.i(gameObject + "." + method, message); }
}
