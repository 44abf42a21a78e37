/*
 * Stand-in for the Umeng share SDK's com.umeng.socialize.ShareContent (the SDK is on no registry
 * here): what is shared to one platform.
 */
package com.umeng.socialize;

import com.umeng.socialize.media.UMImage;

public class ShareContent {

	public UMImage mMedia;

	public String mText;

	public String mTitle;

	public String mTargetUrl;
}
