/*
 * Keeps the target object and method fixed from construction. invokeWithMsg puts the enum
 * constant's name under code beside msg, turns the map into JSON text through SDKUtil.mapToStr and
 * hands it to UnitySendMessage, so onLogout's call sends code LogoutSuccess with msg Logout
 * Success!.
 */
package com.ixdaro;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

/** Sends a result code and its message to the game's object as one JSON text. */
public class SDKCallback {
	public enum UserResultCode {
		InitSuccess, InitFailed, LoginSuccess, LoginFailed, LogoutSuccess
	}

	private final String gameObject;
	private final String method;

	public SDKCallback(String gameObject, String method) {
		this.gameObject = gameObject;
		this.method = method;
	}

	public void invokeWithMsg(UserResultCode code, String msg) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("code", code.name());
		map.put("msg", msg);
		UnityPlayer.UnitySendMessage(gameObject, method, SDKUtil.mapToStr(map));
	}
}
