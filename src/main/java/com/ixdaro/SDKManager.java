/*
 * Gives the game one lazily made singleton, always an SDKManagerImpl. Its public calls hand the
 * matching abstract do… step to Activity.runOnUiThread, which runs it at once when already on the
 * UI thread and posts it otherwise. init must come first, because it builds the SDKCallback that
 * results are sent through, and every call needs UnityPlayer.currentActivity to be set. Results
 * therefore reach the game later as messages, not as return values, while logined, configMap and
 * supportMethod hold state for the getters to read.
 */
package com.ixdaro;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;

/** The game's entry. Unity calls from its own thread; the do… calls run on the activity's UI thread. */
public abstract class SDKManager {
	private static SDKManager instance;

	protected HashMap<String, String> configMap = new HashMap<String, String>();
	protected ArrayList<String> supportMethod;
	protected SDKCallback userCallback;
	protected boolean logined = false;

	/**
	 * synchronized so that first calls arriving together from the Unity thread and the UI thread
	 * cannot build two instances.
	 */
	public static synchronized SDKManager getInstance() {
		if(instance == null){
			instance = new SDKManagerImpl();
		}
		return instance;
	}

	public abstract String getChannelID();
	public abstract String getChannelName();
	protected abstract boolean doInit();
	protected abstract void doLogin();
	protected abstract void doLogout();
	protected abstract void doQuit();
	protected abstract void doOrder(String orderInfoStr);
	protected abstract void onLoginServer(String infoStr);

	/** Results reach the game through UnitySendMessage(gameObject, method, ...). */
	public void init(String gameObject, String method) {
		// Replaced on every init, so a second init sends all later results to the new object and
		// method.
		userCallback = new SDKCallback(gameObject, method);
		runOnUi(() -> doInit());
	}

	public boolean isLogined() { return logined; }
	public void login() { runOnUi(() -> doLogin()); }
	public void logout() { runOnUi(() -> doLogout()); }
	public void quit() { runOnUi(() -> doQuit()); }
	public void order(String orderInfoStr) { runOnUi(() -> doOrder(orderInfoStr)); }
	/** The game's OnLoginServer. */
	public void loginServer(String infoStr) { runOnUi(() -> onLoginServer(infoStr)); }
	public String getConfig(String key) { return configMap.get(key); }
	/**
	 * supportMethod is never assigned in this class, so this throws NullPointerException unless
	 * the subclass has filled it.
	 */
	public boolean isSupportMethod(String methodName) { return supportMethod.contains(methodName); }

	protected void onLogout() {
		// Cleared before the callback, so isLogined already reads false by the time LogoutSuccess
		// is sent.
		logined = false;
		userCallback.invokeWithMsg(SDKCallback.UserResultCode.LogoutSuccess, "Logout Success!");
	}

	private void runOnUi(Runnable call) {
		UnityPlayer.currentActivity.runOnUiThread(call);
	}
}
