// Stand-in for the channel SDK's billing: shows what pay was handed and answers unpaid.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
	private static final Payment instance = new Payment();
	public OrderInfo order;
	public GameRoleInfo role;

	public static Payment getInstance() { return instance; }

	public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
		this.order = order;
		this.role = role;
		Log.i("QuickSDK", "pay " + order.values + " role=" + role.values);
		QuickSDK.getInstance().pay.onFailed((String) order.values.get("CpOrderID"), "unpaid", "");
	}
}
