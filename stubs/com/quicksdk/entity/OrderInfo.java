// Stand-in for the channel SDK's order: stores each value under its setter's name.
package com.quicksdk.entity;

import java.util.LinkedHashMap;

public class OrderInfo {
	public final LinkedHashMap<String, Object> values = new LinkedHashMap<String, Object>();

	public void setCpOrderID(String v) { values.put("CpOrderID", v); }
	public void setGoodsName(String v) { values.put("GoodsName", v); }
	public void setCount(int v) { values.put("Count", v); }
	public void setAmount(int v) { values.put("Amount", v); }
	public void setGoodsID(String v) { values.put("GoodsID", v); }
	public void setExtrasParams(String v) { values.put("ExtrasParams", v); }
}
