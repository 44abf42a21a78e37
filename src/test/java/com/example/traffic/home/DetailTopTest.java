/*
 * Builds Detail_TopActivity with url and title extras, then checks the title bar and the url its
 * WebView loaded. It then walks the share panel: entry 4 opens an editor dialog whose message is
 * the title, a space and the url. Confirming that dialog shows a success toast.
 */
package com.example.traffic.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.traffic.TestSupport;
import com.example.traffic.controller.top.Detail_TopActivity;
import com.melnebex.traffic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The headline page: its url in a WebView under its title, shared through the share panel. */
@RunWith(RobolectricTestRunner.class)
public class DetailTopTest {

	@Test
	public void showsThePageAndSharesIt() throws Exception {
		TestSupport.startServer();
		String url = "http://appapi.traffic.example:8080/sinot/toplineHtml?id=11";
		Intent intent = new Intent().putExtra("url", url).putExtra("title", "多地高速公路启用新版收费标准");
		// Sets the component explicitly, so the intent names the app's package and this activity
		// class.
		intent.setClassName("com.melnebex.traffic", Detail_TopActivity.class.getName());
		Detail_TopActivity activity = Robolectric.buildActivity(Detail_TopActivity.class, intent).setup().get();
		assertEquals("多地高速公路启用新版收费标准", ((TextView) activity.findViewById(R.id.top_title)).getText().toString());
		assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.webView_home)).getLastLoadedUrl());

		activity.findViewById(R.id.share).performClick();
		AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
		// Entry 4 of the share panel's list, the one that leads to the SMS editor checked below.
		shadowOf(panel.getListView()).performItemClick(4);
		// Lets the dialog posted by the tap show before getLatestAlertDialog reads it.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog editor = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("多地高速公路启用新版收费标准 " + url, shadowOf(editor).getMessage().toString());
		editor.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("SMS 分享成功啦", ShadowToast.getTextOfLatestToast());
	}
}
