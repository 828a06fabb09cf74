// Stand-in for the channel SDK's settings: keeps the notifiers, so tests can play the SDK's account menu.
package com.quicksdk;

import com.quicksdk.notifier.*;

public class QuickSDK {
	private static final QuickSDK instance = new QuickSDK();
	public InitNotifier init;
	public LoginNotifier login;
	public LogoutNotifier logout;
	public SwitchAccountNotifier switchAccount;
	public PayNotifier pay;
	public ExitNotifier exit;
	public boolean showExitDialog, landScape;

	public static QuickSDK getInstance() { return instance; }
	public QuickSDK setInitNotifier(InitNotifier n) { init = n; return this; }
	public QuickSDK setLoginNotifier(LoginNotifier n) { login = n; return this; }
	public QuickSDK setLogoutNotifier(LogoutNotifier n) { logout = n; return this; }
	public QuickSDK setSwitchAccountNotifier(SwitchAccountNotifier n) { switchAccount = n; return this; }
	public QuickSDK setPayNotifier(PayNotifier n) { pay = n; return this; }
	public QuickSDK setExitNotifier(ExitNotifier n) { exit = n; return this; }
	public boolean isShowExitDialog() { return showExitDialog; }
	public void setIsLandScape(boolean isLandScape) { landScape = isLandScape; }
}
