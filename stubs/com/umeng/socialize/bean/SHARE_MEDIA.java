/*
 * Stand-in for the Umeng share SDK's com.umeng.socialize.bean.SHARE_MEDIA (the SDK is on no
 * registry here): the share platforms the app offers.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	/**
	 * Umeng's SHARE_MEDIA has more platforms, such as SINA; only these five exist here.
	 */
	WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SMS
}
