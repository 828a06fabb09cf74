// Stand-in for the channel SDK's signed-in user.
package com.quicksdk.entity;

public class UserInfo {
	private final String uid, token, userName;

	public UserInfo(String uid, String token, String userName) { this.uid = uid; this.token = token; this.userName = userName; }
	public String getUID() { return uid; }
	public String getToken() { return token; }
	public String getUserName() { return userName; }
}
