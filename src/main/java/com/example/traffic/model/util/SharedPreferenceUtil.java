/*
 * Reads and writes strings in the private "traffic" preferences file; a missing key reads as an
 * empty string.
 */
package com.example.traffic.model.util;

import android.content.Context;

public class SharedPreferenceUtil {

	private static final String NAME = "traffic";

	public static String getString(Context context, String key) {
		return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void saveString(Context context, String key, String value) {
		// commit writes before returning.
		context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit()
				.putString(key, value).commit();
	}
}
