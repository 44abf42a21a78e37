/*
 * Stand-in for the Umeng share SDK's com.umeng.socialize.Config (the SDK is on no registry here):
 * global share settings, kept as given (ShareAction always shows the content for confirmation,
 * and has no upload to show dialog for).
 */
package com.umeng.socialize;

import android.app.ProgressDialog;

public class Config {

	public static ProgressDialog dialog;

	public static boolean OpenEditor;
}
