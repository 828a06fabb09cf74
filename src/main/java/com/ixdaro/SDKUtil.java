/*
 * Converts between flat string maps and JSON object text, the form of every message sent to the
 * game and every info string received from it.
 */
package com.ixdaro;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class SDKUtil {
	public static String mapToStr(HashMap<String, String> map) {
		return new JSONObject(map).toString();
	}

	/** Text that is not a JSON object gives an empty map. */
	public static HashMap<String, String> strToMap(String str) {
		HashMap<String, String> map = new HashMap<String, String>();
		try {
			JSONObject json = new JSONObject(str);
			for (Iterator<String> keys = json.keys(); keys.hasNext();) {
				String key = keys.next();
				// If getString fails on a later key, the catch still returns the keys copied so
				// far rather than an empty map.
				map.put(key, json.getString(key));
			}
		} catch (JSONException e) {
		}
		return map;
	}
}
