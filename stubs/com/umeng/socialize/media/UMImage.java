/*
 * Stand-in for the Umeng share SDK's com.umeng.socialize.media.UMImage (the SDK is on no registry
 * here): the image of a share, a bitmap or an image URL.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

	/**
	 * Both constructors drop the image, unlike Umeng's UMImage, which keeps it for the share.
	 */
	public UMImage(Context context, Bitmap bitmap) {
	}

	public UMImage(Context context, String url) {
	}
}
