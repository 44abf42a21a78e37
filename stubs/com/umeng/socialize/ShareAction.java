/*
 * Stand-in for the Umeng share SDK's com.umeng.socialize.ShareAction (the SDK is on no registry
 * here, and no share platform exists). open() shows a dialog listing the display platforms;
 * picking one shows a second dialog with that platform's content; 分享 tells the listener
 * onResult(platform), 取消 onCancel(platform).
 * Closing the list without a pick tells nothing. The content and listener of a platform are the
 * ones at its index in the lists (the last one when a list is shorter).
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {

	private final Activity activity;
	private SHARE_MEDIA[] platforms;
	private ShareContent[] contents;
	private UMShareListener[] listeners;

	public ShareAction(Activity activity) {
		this.activity = activity;
	}

	public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
		this.platforms = platforms;
		return this;
	}

	public ShareAction setContentList(ShareContent... contents) {
		this.contents = contents;
		return this;
	}

	public ShareAction setListenerList(UMShareListener... listeners) {
		this.listeners = listeners;
		return this;
	}

	public void open() {
		String[] names = new String[platforms.length];
		for (int i = 0; i < platforms.length; i++) {
			names[i] = label(platforms[i]);
		}
		new AlertDialog.Builder(activity).setTitle("分享到").setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				pick(which);
			}
		}).show();
	}

	private void pick(int index) {
		final SHARE_MEDIA platform = platforms[index];
		final UMShareListener listener = listeners[Math.min(index, listeners.length - 1)];
		ShareContent content = contents[Math.min(index, contents.length - 1)];
		StringBuilder text = new StringBuilder();
		for (String part : new String[] { content.mTitle, content.mText, content.mTargetUrl }) {
			if (part != null) {
				text.append(text.length() > 0 ? "\n" : "").append(part);
			}
		}
		// This stub never calls onError; the Umeng SDK calls it when a share fails.
		new AlertDialog.Builder(activity).setTitle(label(platform)).setMessage(text.toString())
				.setPositiveButton("分享", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onResult(platform);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onCancel(platform);
					}
				}).show();
	}

	private static String label(SHARE_MEDIA platform) {
		switch (platform) {
		case WEIXIN:
			return "微信";
		case WEIXIN_CIRCLE:
			return "微信朋友圈";
		case QQ:
			return "QQ";
		case QZONE:
			return "QQ空间";
		default:
			return "短信";
		}
	}
}
