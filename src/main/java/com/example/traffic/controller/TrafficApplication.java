/*
 * Sets up process-wide values once in onCreate: a Volley request queue, the device's ANDROID_ID
 * and the version name. It also holds a key-value map that pages use to pass objects to each other
 * in memory. The static fields and getInstance stay null until this onCreate runs.
 */
package com.example.traffic.controller;

import android.app.Application;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用入口：共享的请求队列、设备编号、版本号，以及页面之间传递数据用的内存表。
 */
public class TrafficApplication extends Application {

	public static RequestQueue requestQueue;
	/** 设备编号，拼在每个接口路径里 */
	public static String sUniquelyCode;
	/** 清单里的 versionName */
	public static String VERSION;

	private static TrafficApplication instance;

	/**
	 * Lives as long as the process. saveMap on an existing key replaces the value, getMap returns
	 * null for a missing key, and clearMap removes the entry.
	 */
	private Map<String, Object> map = new HashMap<String, Object>();

	public static TrafficApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		requestQueue = Volley.newRequestQueue(this);
		sUniquelyCode = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);
		try {
			// If the lookup fails, VERSION stays null.
			VERSION = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	public void saveMap(String key, Object value) {
		map.put(key, value);
	}

	public Object getMap(String key) {
		return map.get(key);
	}

	public void clearMap(String key) {
		map.remove(key);
	}
}
