/*
 * Reports whether the active network is available, in one variant that also shows an alert and one
 * that stays silent.
 */
package com.example.traffic.model.util;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络类
 * 
 * 
 */

public class NetWorkUtil {
	/**
	 * 1.检测网络的状态
	 * 
	 * 
	 */
	public static boolean getNetWorkStatus(Context ctx) {
		boolean netWorkState = false;
		// 得到连接管理器对象
		ConnectivityManager connectiveManager = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = connectiveManager.getActiveNetworkInfo();
		// With no active network, netWorkState stays false and the alert below is shown.
		if (networkinfo != null) {
			netWorkState = connectiveManager.getActiveNetworkInfo().isAvailable();
		}
			// The alert is built from ctx, so the context passed in must be able to show a dialog,
			// such as an Activity.
			if (!netWorkState) {
				// 用dialog 给出提示
				new AlertDialog.Builder(ctx).setTitle("没有可用的网络")
						.setMessage("请您设置网络").show();
			}
		return netWorkState;
	}

	public static boolean hasNetWork(Context ctx) {
		// 得到连接管理器对象
		ConnectivityManager connectiveManager = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkinfo = connectiveManager.getActiveNetworkInfo();
		// Same test as getNetWorkStatus but with no dialog, so it suits contexts that cannot host
		// one.
		if (networkinfo != null)
			return networkinfo.isAvailable();
		return false;

	}

}
