/*
 * Bridges a Unity game to the QuickSDK channel SDK: calls from the game's shared SDKManager layer
 * (init, login, logout, quit, order, role reporting) are turned into QuickSDK calls, and SDK
 * results come back through userCallback as result codes plus strings. doInit must run first,
 * because it registers every notifier and then starts the SDK with the product credentials. Order
 * and role data arrive as strings that SDKUtil.strToMap turns into key maps, then are copied into
 * GameRoleInfo and OrderInfo objects. Login results travel the other way as a map serialized by
 * SDKUtil.mapToStr.
 */
package com.ixdaro;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.HashMap;

public class SDKManagerImpl extends SDKManager {	
    /**
     * CHANNEL_ID and CHANNEL_NAME are what getChannelID and getChannelName return; CHANNEL_ID and
     * CHANNEL_SDK are also put into every login payload as "channel" and "user_sdk".
     */
    protected final static String CHANNEL_NAME = "珍玩专服";
    protected final static String CHANNEL_ID = "900061";
    protected final static String CHANNEL_SDK = "zhenwan";
    
    //配置appid和appsecret
    protected static final String PRODUCT_CODE = "YOUR_PRODUCT_CODE";
    protected static final String PRODUCT_KEY = "YOUR_PRODUCT_KEY";
    
    //是否横屏
    protected static boolean isLandScape = true;
    
    /**
     * Sets ShowAgreement to "false" in configMap and lists the six method names this channel
     * handles in supportMethod.
     */
    public SDKManagerImpl(){
    	configMap.put("ShowAgreement", "false");
    	
    	supportMethod = new ArrayList<String>();
   
    	supportMethod.add("IsLogined");
		supportMethod.add("Login");
		supportMethod.add("Logout");
		supportMethod.add("Quit");
		supportMethod.add("Order");
		supportMethod.add("OnLoginServer");
    }
    
	@Override
	public String getChannelID() {
        return CHANNEL_ID;
	}

	@Override
	public String getChannelName() {
		return CHANNEL_NAME;
	}

	@Override
	protected boolean doInit() {		
		// Notifiers are chained onto the QuickSDK singleton before Sdk init runs, so the init
		// outcome and later login, switch and exit events already have listeners.
		QuickSDK.getInstance().setInitNotifier(new InitNotifier(){
			@Override
			public void onSuccess() {
				userCallback.invokeWithMsg(SDKCallback.UserResultCode.InitSuccess, "Init Success!");
			}
			
			@Override
			public void onFailed(String message, String trace) {
				userCallback.invokeWithMsg(SDKCallback.UserResultCode.InitFailed, "Init failed!");
			}
		}).setLoginNotifier(new LoginNotifier(){
			@Override
			public void onSuccess(UserInfo userInfo) {
				// A null userInfo sends no callback at all, so the game hears neither success nor
				// failure.
				if(userInfo != null){
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("channel", CHANNEL_ID);
					map.put("user_sdk", CHANNEL_SDK);
					map.put("uid", userInfo.getUID());
					map.put("token", userInfo.getToken());
					map.put("username", userInfo.getUserName());
					
					// logined is set before the callback so the flag already holds when the game
					// handles LoginSuccess.
					logined = true;
					userCallback.invokeWithMsg(SDKCallback.UserResultCode.LoginSuccess, SDKUtil.mapToStr(map));
				}
			}
			
			@Override
			public void onFailed(String message, String trace) {
				userCallback.invokeWithMsg(SDKCallback.UserResultCode.LoginFailed, "Login Failed! Message="+message+" Trace="+trace);
			}

			@Override
			public void onCancel() {
				userCallback.invokeWithMsg(SDKCallback.UserResultCode.LoginFailed, "Login Cancel!");
			}
		}).setLogoutNotifier(new LogoutNotifier(){
			@Override
			public void onFailed(String message, String trace) {
			}
			
			@Override
			public void onSuccess() {
				 onLogout();
			}
		}).setSwitchAccountNotifier(new SwitchAccountNotifier(){
			@Override
			public void onFailed(String message, String trace) {

			}
			
			@Override
			public void onSuccess(final UserInfo userInfo) {
				if(userInfo != null){
					// The old account is logged out first, then the new one's login is reported,
					// so the game sees a logout followed by a login.
					onLogout();	
										
					// 延迟3秒后再发送新账号的登录成功事件
					new Handler().postDelayed(new Runnable() {
						public void run() {
							HashMap<String, String> map = new HashMap<String, String>();
							map.put("channel", CHANNEL_ID);
							map.put("user_sdk", CHANNEL_SDK);
							map.put("uid", userInfo.getUID());
							map.put("token", userInfo.getToken());
							map.put("username", userInfo.getUserName());
							
							logined = true;
							userCallback.invokeWithMsg(SDKCallback.UserResultCode.LoginSuccess, SDKUtil.mapToStr(map));
						}
					}, 3000);
				}
			}
			
			@Override
			public void onCancel() {
				
			}
		}).setPayNotifier(new PayNotifier(){
			@Override
			public void onFailed(String cpOrderID, String message, String trace) {
			}

			@Override
			public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
			}

			@Override
			public void onCancel(String cpOrderID) {
			}
		}).setExitNotifier(new ExitNotifier(){
			@Override
			public void onFailed(String message, String trace) {
				
			}
			
			@Override
			public void onSuccess() {
				// Exit success closes the current Unity activity.
				UnityPlayer.currentActivity.finish();
			}
		});
		QuickSDK.getInstance().setIsLandScape(isLandScape);
		Sdk.getInstance().init(UnityPlayer.currentActivity, PRODUCT_CODE, PRODUCT_KEY);
		return true;
	}

	@Override
	protected void doLogin() {
		User.getInstance().login(UnityPlayer.currentActivity);
	}

	@Override
	protected void doLogout() {
		User.getInstance().logout(UnityPlayer.currentActivity);
	}

	@Override
	protected void doQuit() {
		// If QuickSDK shows its own exit dialog, exit is called directly; otherwise a local
		// confirm dialog asks first, and Cancel just dismisses it.
		if(QuickSDK.getInstance().isShowExitDialog()){
			Sdk.getInstance().exit(UnityPlayer.currentActivity);
		}
		else
		{
			new AlertDialog.Builder(UnityPlayer.currentActivity)
			.setTitle("退出")
			.setMessage("是否退出游戏?")
			.setPositiveButton("确定",new DialogInterface.OnClickListener()
			{
				// 点击"确认"按钮之后的操作
				@Override
				public void onClick(
						DialogInterface dialog, int which) {
					// Exit runs only after the player confirms; its result arrives through the
					// ExitNotifier set in doInit.
					Sdk.getInstance().exit(UnityPlayer.currentActivity);
				}
			})
			.setNegativeButton("取消",null)
			.show();
		}
	}

	@Override
	protected void doOrder(String orderInfoStr) {
		HashMap<String, String> info = SDKUtil.strToMap(orderInfoStr);
		String productName = info.get("Product_Name");
		
		// Count comes from the leading digits of the product name, for example "60钻石" gives 60 and
		// "钻石" gives 1.
		int count = getNumbers(productName);		
		// Every occurrence of the count's digits is removed from the name, so "60钻石" becomes "钻石";
		// with count 1 the name is kept, so "1钻石" stays "1钻石".
		String goodsName = count == 1 ? productName : productName.replace(count+"", "");
		
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID(info.get("Server_Id"));
		gameRoleInfo.setServerName(info.get("Server_Name"));
		gameRoleInfo.setGameRoleName(info.get("Role_Name"));
		gameRoleInfo.setGameRoleID(info.get("Role_Id"));
		gameRoleInfo.setGameUserLevel(info.get("Role_Level"));
		gameRoleInfo.setVipLevel(info.get("Role_VIP"));
		gameRoleInfo.setGameBalance(info.get("Role_Balance"));
		gameRoleInfo.setPartyName(info.get("Role_Guild"));
		
		OrderInfo orderInfo = new OrderInfo();
		orderInfo.setCpOrderID(info.get("CpOrder_Id"));
		orderInfo.setGoodsName(goodsName);
		orderInfo.setCount(count);
		// Product_Price must be a plain integer string, or parseInt throws NumberFormatException
		// before pay is reached.
		orderInfo.setAmount(Integer.parseInt(info.get("Product_Price")));
		orderInfo.setGoodsID(info.get("Product_Id"));
		// The CP order id is sent twice, as the order id and as the extras string.
		orderInfo.setExtrasParams(info.get("CpOrder_Id"));
			
		Payment.getInstance().pay(UnityPlayer.currentActivity, orderInfo, gameRoleInfo);
	}

	@Override
	protected void onLoginServer(String infoStr) {
		HashMap<String, String> info = SDKUtil.strToMap(infoStr);
		// Type must be present and numeric, or parseInt throws before any role data is sent.
		int type = Integer.parseInt(info.get("Type"));
		
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		gameRoleInfo.setServerID(info.get("Server_Id"));
		gameRoleInfo.setServerName(info.get("Server_Name"));
		gameRoleInfo.setGameRoleName(info.get("Role_Name"));
		gameRoleInfo.setGameRoleID(info.get("Role_Id"));
		gameRoleInfo.setGameUserLevel(info.get("Role_Level"));
		gameRoleInfo.setVipLevel(info.get("Role_VIP"));
		gameRoleInfo.setGameBalance(info.get("Role_Balance"));
		gameRoleInfo.setPartyName(info.get("Role_Guild"));
		gameRoleInfo.setRoleCreateTime(info.get("Role_CreateTime"));
		// Apart from Role_Power, the game sends none of the fields from here on, so fixed filler values are used.
		gameRoleInfo.setPartyId("0");
		gameRoleInfo.setGameRoleGender("无");
		gameRoleInfo.setGameRolePower(info.get("Role_Power"));
		gameRoleInfo.setPartyRoleId("0");
		gameRoleInfo.setPartyRoleName("无");
		gameRoleInfo.setProfessionId("0");
		gameRoleInfo.setProfession("无");
		gameRoleInfo.setFriendlist("无");
		// The flag passed is true only when Type is 1.
		User.getInstance().setGameRoleInfo(UnityPlayer.currentActivity, gameRoleInfo, type == 1);
	}
	
	/**
	 * Reads the digits at the start of the trimmed string and returns them as an int, or 1 when
	 * there are none, including for null or empty input.
	 */
	public static int getNumbers(String content) { 
		String num = "";
		if(content != null && !content.isEmpty()){
			content = content.trim();
			for (int i = 0; i < content.length(); i++) { 
				char n = content.charAt(i);
				// Digits after the first non-digit are ignored, so "3x5" gives 3.
				if(n < '0' || n > '9'){
					break;
				}
				num += n;
			} 
		}
		if(num.isEmpty()){
			num = "1";
		}
		// A run of digits too large for an int, such as "9999999999", makes parseInt throw
		// NumberFormatException.
		return Integer.parseInt(num); 
	} 
}
