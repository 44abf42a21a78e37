/*
 * Stand-in for the Umeng share SDK's com.umeng.socialize.Config (the SDK is on no registry here):
 * global share settings. OpenEditor makes ShareAction show the content for confirmation after a
 * platform is picked; dialog is kept as given (this stand-in has no upload to show it for).
 */
package com.umeng.socialize;

import android.app.ProgressDialog;

public class Config {

	public static ProgressDialog dialog;

	public static boolean OpenEditor;
}
