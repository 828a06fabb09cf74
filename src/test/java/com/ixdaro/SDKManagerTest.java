/*
 * Checks SDKManagerImpl against the QuickSDK classes under stubs. Each test sets a fresh activity,
 * turns off the SDK's exit dialog and calls init, then drives the manager or fires the notifiers
 * it registered on QuickSDK. Whatever was sent to the game is read back from the log, where each
 * message is stored as JSON text under the tag Game.OnResult.
 */
package com.ixdaro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import com.quicksdk.*;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;
import com.unity3d.player.UnityPlayer;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SDKManagerTest {
	private Activity activity;
	private SDKManager sdk = SDKManager.getInstance();

	@Before
	public void setUp() {
		activity = UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		// With this false, quit shows the manager's own confirmation dialog;
		// quitWithSdkDialogExitsDirectly sets it to true.
		QuickSDK.getInstance().showExitDialog = false;
		// init already runs Sdk.init, which answers success at once, so every test starts with
		// InitSuccess logged.
		sdk.init("Game", "OnResult");
	}

	/**
	 * Returns the messages in the order they were sent, oldest first.
	 */
	private List<ShadowLog.LogItem> sent() { return ShadowLog.getLogsForTag("Game.OnResult"); }
	/**
	 * Decodes only the newest message and returns one of its fields; when msg is itself JSON, the
	 * caller must decode it again.
	 */
	private String last(String key) { return SDKUtil.strToMap(sent().get(sent().size() - 1).msg).get(key); }
	/**
	 * Advances the main looper's clock by ms, running any posts whose delay falls due.
	 */
	private void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

	private AlertDialog quitDialog() {
		sdk.quit();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void initReportsSuccessOrFailure() {
		assertEquals("InitSuccess", last("code"));
		assertEquals("Init Success!", last("msg"));
		assertTrue(QuickSDK.getInstance().landScape);
		// Calls the registered notifier directly to play an SDK init failure, which must send
		// InitFailed.
		QuickSDK.getInstance().init.onFailed("m", "t");
		assertEquals("InitFailed", last("code"));
	}

	@Test
	public void loginSendsUserAndSetsLogined() {
		sdk.login();
		UserInfo user = User.getInstance().user;
		// The msg of a LoginSuccess is itself JSON holding channel, user_sdk, uid, token and
		// username.
		HashMap<String, String> map = SDKUtil.strToMap(last("msg"));
		assertEquals("LoginSuccess", last("code"));
		assertEquals("900061", map.get("channel"));
		assertEquals("zhenwan", map.get("user_sdk"));
		assertEquals(user.getUID(), map.get("uid"));
		assertEquals(user.getToken(), map.get("token"));
		assertEquals(user.getUserName(), map.get("username"));
		assertTrue(sdk.isLogined());
	}

	@Test
	public void loginFailedCancelledOrNullUser() {
		LoginNotifier notifier = QuickSDK.getInstance().login;
		notifier.onFailed("m", "t");
		assertEquals("LoginFailed", last("code"));
		assertEquals("Login Failed! Message=m Trace=t", last("msg"));
		notifier.onCancel();
		assertEquals("Login Cancel!", last("msg"));
		int count = sent().size();
		// A null user sends nothing, so the message count stays unchanged.
		notifier.onSuccess(null);
		assertEquals(count, sent().size());
	}

	@Test
	public void logoutClearsLogined() {
		sdk.login();
		sdk.logout();
		assertEquals("LogoutSuccess", last("code"));
		assertFalse(sdk.isLogined());
	}

	@Test
	public void switchAccountLogsOutThenInAfter3000ms() {
		// The logout is reported at once, but the login for the new user comes only after 3000 ms:
		// the last message is still LogoutSuccess at 2999 ms and becomes LoginSuccess at 3000 ms.
		QuickSDK.getInstance().switchAccount.onSuccess(new UserInfo("u2", "t2", "n2"));
		assertEquals("LogoutSuccess", last("code"));
		idle(2999);
		assertEquals("LogoutSuccess", last("code"));
		idle(1);
		assertEquals("LoginSuccess", last("code"));
		assertEquals("u2", SDKUtil.strToMap(last("msg")).get("uid"));
		assertTrue(sdk.isLogined());
	}

	@Test
	public void quitAsksFirstAndCancelOnlyCloses() {
		AlertDialog dialog = quitDialog();
		assertEquals("退出", shadowOf(dialog).getTitle());
		assertEquals("是否退出游戏?", shadowOf(dialog).getMessage());
		// The negative button only dismisses the dialog; idle(0) runs any posted work before the
		// check that the activity keeps running.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertFalse(dialog.isShowing() || activity.isFinishing());
		quitDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void quitWithSdkDialogExitsDirectly() {
		QuickSDK.getInstance().showExitDialog = true;
		// When the SDK shows its own dialog, the manager shows none, and the exit answers success,
		// which finishes the activity.
		assertNull(quitDialog());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void orderSplitsCountFromNameAndNeedsPrice() {
		sdk.order("{Product_Name:'10gems',Product_Price:'60',Product_Id:'p',CpOrder_Id:'o',Role_Id:'r'}");
		Map<String, Object> order = Payment.getInstance().order.values;
		// '10gems' splits into Count 10 and GoodsName gems, the price '60' becomes Amount 60, and
		// CpOrder_Id fills both CpOrderID and ExtrasParams; the keys appear in setter order.
		assertEquals("{CpOrderID=o, GoodsName=gems, Count=10, Amount=60, GoodsID=p, ExtrasParams=o}", order.toString());
		assertEquals("r", Payment.getInstance().role.values.get("GameRoleID"));
		// A count of 1 leaves the name whole: '1gems' stays GoodsName 1gems with Count 1.
		sdk.order("{Product_Name:'1gems',Product_Price:'6'}");
		assertEquals("1gems", Payment.getInstance().order.values.get("GoodsName"));
		assertEquals(1, Payment.getInstance().order.values.get("Count"));
		// Without a Product_Price, the order throws NumberFormatException.
		assertThrows(NumberFormatException.class, () -> sdk.order("{Product_Name:'gems'}"));
	}

	@Test
	public void loginServerHandsRoleCreatedOnlyForType1() {
		// Type 1 hands over the role with create set to true, and fields the game leaves out get
		// defaults such as gender 无; Type 2 passes create as false.
		sdk.loginServer("{Type:'1',Role_Id:'r',Role_CreateTime:'123',Role_Power:'99'}");
		Map<String, String> role = User.getInstance().roleInfo.values;
		assertTrue(User.getInstance().roleCreated);
		assertEquals("r", role.get("GameRoleID"));
		assertEquals("123", role.get("RoleCreateTime"));
		assertEquals("99", role.get("GameRolePower"));
		assertEquals("无", role.get("GameRoleGender"));
		sdk.loginServer("{Type:'2'}");
		assertFalse(User.getInstance().roleCreated);
	}

	@Test
	public void channelInfo() {
		// The channel ID, name, config and supported methods are fixed by SDKManagerImpl, and Pay
		// is not among the supported methods.
		assertEquals("900061", sdk.getChannelID());
		assertEquals("珍玩专服", sdk.getChannelName());
		assertEquals("false", sdk.getConfig("ShowAgreement"));
		assertTrue(sdk.isSupportMethod("OnLoginServer"));
		assertFalse(sdk.isSupportMethod("Pay"));
	}

	@Test
	public void getNumbersReadsLeadingDigits() {
		// Reads the digits that start the text after any leading spaces: ' 10 gems' gives 10, text
		// without leading digits or null gives 1, and eleven digits overflow int and throw
		// NumberFormatException.
		assertEquals(10, SDKManagerImpl.getNumbers(" 10 gems"));
		assertEquals(1, SDKManagerImpl.getNumbers("gems5"));
		assertEquals(1, SDKManagerImpl.getNumbers(null));
		assertThrows(NumberFormatException.class, () -> SDKManagerImpl.getNumbers("99999999999"));
	}

	@Test
	public void mapAndStrAreInverseAndNonJsonIsEmpty() {
		HashMap<String, String> map = new HashMap<String, String>();
		// A quote and a non-ASCII character survive the round trip through JSON escaping.
		map.put("a", "1\"中");
		assertEquals(map, SDKUtil.strToMap(SDKUtil.mapToStr(map)));
		assertTrue(SDKUtil.strToMap("not json").isEmpty());
	}
}
