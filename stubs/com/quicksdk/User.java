// Stand-in for the channel SDK's sign-in: login makes up a guest with a new uid and random token.
package com.quicksdk;

import android.app.Activity;
import android.util.Log;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import java.util.UUID;

public class User {
	private static final User instance = new User();
	public UserInfo user;
	public GameRoleInfo roleInfo;
	public boolean roleCreated;

	public static User getInstance() { return instance; }

	public void login(Activity activity) {
		String uid = UUID.randomUUID().toString();
		user = new UserInfo(uid, UUID.randomUUID().toString(), "guest-" + uid.substring(0, 4));
		QuickSDK.getInstance().login.onSuccess(user);
	}

	public void logout(Activity activity) { QuickSDK.getInstance().logout.onSuccess(); }

	public void setGameRoleInfo(Activity activity, GameRoleInfo info, boolean create) {
		roleInfo = info;
		roleCreated = create;
		Log.i("QuickSDK", "setGameRoleInfo " + info.values + " create=" + create);
	}
}
