// Stand-in for the channel SDK's entry: init and exit answer their notifiers with success.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

public class Sdk {
	private static final Sdk instance = new Sdk();

	public static Sdk getInstance() { return instance; }

	public void init(Activity activity, String productCode, String productKey) {
		Log.i("QuickSDK", "init " + productCode);
		QuickSDK.getInstance().init.onSuccess();
	}

	public void exit(Activity activity) { QuickSDK.getInstance().exit.onSuccess(); }
}
