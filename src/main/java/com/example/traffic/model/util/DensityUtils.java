/*
 * Converts sizes between dp or sp and pixels using the context's display metrics.
 */
package com.example.traffic.model.util;

import android.content.Context;
import android.util.TypedValue;

public class DensityUtils {

	private DensityUtils() {
		
		// Throwing here also blocks instantiation through reflection.
		throw new UnsupportedOperationException("can't be instantiated");
	}
	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 * 
	 * 
	 */
	public static int dp2px(Context mContext, int dpValue) {

		// The float from applyDimension is truncated, not rounded: 10dp at density 1.5 gives 15,
		// at density 1.33 gives 13.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dpValue, mContext.getResources().getDisplayMetrics());
	}

	/**
	 * 根据手机的分辨率从 sp 的单位 成为 px(像素)
	 * 
	 * 
	 */
	public static int sp2px(Context mContext, int spValue) {

		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				spValue, mContext.getResources().getDisplayMetrics());
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 成为 dp
	 * 
	 * 
	 */
	public static float px2dp(Context mContext, int pxValue) {

		// Float division with no rounding: 30px at density 1.5 gives 20.0dp.
		final float scale = mContext.getResources().getDisplayMetrics().density;
		return pxValue / scale;
	}

	/**
	 * 根据手机的分辨率从 px(像素) 的单位 成为 sp
	 * 
	 * 
	 */
	public static float px2sp(Context mContext, int pxValue) {

		final float scale = mContext.getResources().getDisplayMetrics().scaledDensity;
		return pxValue / scale;
	}

}
