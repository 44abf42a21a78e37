/*
 * Thin wrappers over android.util.Log that share one tag and print only when FLAG is true.
 */
package com.example.traffic.model.util;

import android.util.Log;

public class LogUtil {
	/**
	 * As a false compile-time constant, every method here returns without logging; String.valueOf
	 * turns a null argument into "null".
	 */
	public static final boolean FLAG = false;//false	true



	private static final String KEY = "--Main--";


	public static void i(Object object) {
		if (FLAG)
			Log.i(KEY, String.valueOf(object));
	}

	public static void e(Object object) {
		if (FLAG)

			Log.e(KEY, String.valueOf(object));
	}

	public static void d(Object object) {
		if (FLAG)

			Log.d(KEY, String.valueOf(object));
	}

	public static void w(Object object) {
		if (FLAG)

			Log.w(KEY, String.valueOf(object));
	}

	public static void w(Object object, Throwable throwable) {
		if (FLAG)

			Log.w(KEY, String.valueOf(object), throwable);
	}

}
