/*
 * Plays one session as Unity would under Robolectric and prints the outcomes instead of asserting
 * them. The activity is set first, then the game's calls run in order. ShadowLog writes to
 * standard output, so each message sent to the game shows up as a log line tagged
 * SDKObject.OnSDKResult.
 */
package com.ixdaro;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.os.Looper;
import com.unity3d.player.UnityPlayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

/** Does Unity's part: the game's calls, in order. */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() {
		ShadowLog.stream = System.out;
		// Must be set before init, since every call is posted through this activity.
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		SDKManager sdk = SDKManager.getInstance();
		sdk.init("SDKObject", "OnSDKResult");
		sdk.login();
		// Already prints true: on Robolectric's main thread runOnUiThread runs the login at once,
		// and the User class under stubs logs in synchronously.
		System.out.println("IsLogined: " + sdk.isLogined());
		sdk.loginServer("{Type:'1',Server_Id:'1',Role_Id:'r1',Role_Name:'Hero',Role_Level:'5'}");
		sdk.order("{Product_Name:'10gems',Product_Price:'60',Product_Id:'p1',CpOrder_Id:'o1',Role_Id:'r1'}");
		sdk.logout();
		System.out.println("IsLogined: " + sdk.isLogined());
		sdk.quit();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage() + " -> 确定");
		// Confirming quit and then idling the main looper lets queued work finish before
		// isFinishing is read.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("activity finishing: " + UnityPlayer.currentActivity.isFinishing());
	}
}
