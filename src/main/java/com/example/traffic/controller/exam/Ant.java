/*
 * Static helpers that write a message to the Android log at verbose, error, info or debug level,
 * all under the tag "ant".
 */
package com.example.traffic.controller.exam;

import android.util.Log;

/**
 * 日志工具类
 */

public class Ant {
	
	public static void logv(String mess){
		Log.v("ant", mess);
	}
	
	public static void loge(String mess){
		Log.e("ant", mess);
	}
	
	public static void logi(String mess){
		Log.i("ant", mess);
	}
	
	public static void logd(String mess){
		Log.d("ant", mess);
	}

}
