/*
 * Creates one BitmapUtils on the first call and returns the same one after that; using the
 * application context keeps it from holding an Activity.
 */
package com.example.traffic.model.util;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

public class BitmapHelp {

	private static BitmapUtils bitmapUtils;

	public static BitmapUtils getDefaultBitmapUtils(Context context) {
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(context.getApplicationContext());
		}
		return bitmapUtils;
	}
}
