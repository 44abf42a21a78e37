/*
 * Robolectric tests of the home tab of MainActivity, run against a test server that TestSupport
 * starts or stops. The first test waits for the banner gallery and headline list to load. It then
 * checks that the dot row follows the banner's timed advance, and that the advance resumes after a
 * tab switch. It also checks that tapping a headline or a banner starts Detail_TopActivity with a
 * page URL and a title. The second test clicks each shortcut button and checks which screen it
 * starts, and the third stops the server and expects a toast and no spinner left showing.
 */
package com.example.traffic.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.traffic.TestSupport;
import com.example.traffic.controller.MainActivity;
import com.example.traffic.controller.adapter.TopLineListAdapter;
import com.example.traffic.controller.exam.ActivityExam;
import com.example.traffic.controller.kuaidi.KuaidiActivity;
import com.example.traffic.controller.lukuang.ActivitySSLK;
import com.example.traffic.controller.top.Detail_TopActivity;
import com.example.traffic.controller.train.TrainActivity;
import com.example.traffic.model.widget.MyAdGallery;
import com.melnebex.traffic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The Home tab: banner with dots, headline list, the five shortcut buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Prefix of the "url" extra the tests expect; an item id is appended, for example "11" for the
	 * first headline and "2" for the second banner.
	 */
	static final String PAGE = "http://appapi.traffic.example:8080/sinot/toplineHtml?id=";

	@Test
	public void homeShowsBannerAndHeadlinesAndOpensThem() throws Exception {
		TestSupport.startServer();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final MyAdGallery banner = (MyAdGallery) activity.findViewById(R.id.viewpager_main);
		final ListView list = (ListView) activity.findViewById(R.id.home_listView);
		// The ListView wraps its adapter in a HeaderViewListAdapter because it has header views;
		// unwrapping gives the TopLineListAdapter, whose positions count headlines only.
		final TopLineListAdapter adapter = (TopLineListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// Both loads finish asynchronously, so the test polls until the banner has an adapter and
		// the list has at least one row before asserting anything.
		TestSupport.waitFor("banner and list", () -> banner.getAdapter() != null && adapter.getCount() > 0);

		assertEquals(3, banner.getAdapter().getCount());
		LinearLayout dots = (LinearLayout) activity.findViewById(R.id.dot_layout);
		assertEquals(3, dots.getChildCount());
		assertEquals(R.drawable.point_yellow_lighted, dotRes(dots, 0));
		// Advancing the main looper's clock by 3000 ms runs the banner's posted auto-scroll; the
		// assertions expect a move from page 0 to page 1, with the lit dot moving from child 0 to
		// child 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(1, banner.getSelectedItemPosition());
		assertEquals(R.drawable.point_yellow_normal, dotRes(dots, 0));
		assertEquals(R.drawable.point_yellow_lighted, dotRes(dots, 1));
		// it turns on after a visit to 头条
		activity.findViewById(R.id.mainToplinesRb).performClick();
		activity.findViewById(R.id.mainHomeRb).performClick();
		// isShown is true only once the home tab is visible again, so the next 3000 ms idle
		// measures the resumed timer, which is expected to step from page 1 to page 2.
		TestSupport.waitFor("home again", () -> banner.isShown());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals(2, banner.getSelectedItemPosition());

		// all 25 list headlines, newest first; one without a picture shows no icon
		assertEquals(25, adapter.getCount());
		assertEquals("多地高速公路启用新版收费标准", adapter.getItem(0).getTitle());
		// Passing a null convertView inflates a fresh row each time, so each visibility check sees
		// only that item's own binding and not one left on a reused view.
		assertEquals(View.VISIBLE, adapter.getView(0, null, list).findViewById(R.id.home_list_item_icon).getVisibility());
		assertEquals(View.GONE, adapter.getView(1, null, list).findViewById(R.id.home_list_item_icon).getVisibility());

		// Position 2 counts the ListView's header views; the asserted title equals adapter item
		// 0's, so this click is expected to land on the first headline, whose id is 11.
		list.performItemClick(null, 2, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Detail_TopActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(PAGE + "11", intent.getStringExtra("url"));
		assertEquals("多地高速公路启用新版收费标准", intent.getStringExtra("title"));

		// the second banner is a 0702 item: a path on the app server
		banner.performItemClick(null, 1, 1);
		// getNextStartedActivity removes the intent it returns, so this reads the intent the
		// banner click started and not the one from the list click.
		intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(PAGE + "2", intent.getStringExtra("url"));
		assertEquals("中国交通", intent.getStringExtra("title"));
	}

	@Test
	public void homeButtonsOpenTheirScreens() throws Exception {
		TestSupport.startServer();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// buttons and screens are parallel arrays read by index. Train and flight both open
		// TrainActivity and differ only in the "value" extra, which for those two equals the loop
		// index, 0 and 1.
		int[] buttons = { R.id.home_train, R.id.home_flight, R.id.home_traffic, R.id.home_drive, R.id.home_express };
		Class<?>[] screens = { TrainActivity.class, TrainActivity.class, ActivitySSLK.class, ActivityExam.class,
				KuaidiActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			// Each click records one started intent, and taking it here leaves the queue empty for
			// the next iteration.
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			if (i < 2) {
				assertEquals(i, intent.getIntExtra("value", -1));
			}
		}
	}

	@Test
	public void withoutNetworkHomeSaysSoAndClosesItsSpinners() throws Exception {
		// The server is stopped before the activity is built, so its first loads fail.
		TestSupport.stopServer();
		try {
			Robolectric.buildActivity(MainActivity.class).setup();
			TestSupport.waitFor("the failure", () -> ShadowToast.showedToast("网络异常"));
			// Passes only when every dialog shown so far has been dismissed.
			TestSupport.waitFor("spinners closed", () -> {
				for (Dialog d : ShadowDialog.getShownDialogs()) {
					if (d.isShowing()) {
						return false;
					}
				}
				return true;
			});
			// Makes sure the previous wait did not pass on an empty list: at least one spinner
			// must have been shown.
			assertFalse(ShadowDialog.getShownDialogs().isEmpty());
		} finally {
			// Restarted in finally so that later tests find the server running even when an
			// assertion here fails.
			TestSupport.startServer();
		}
	}

	/**
	 * Reads the drawable resource id that the i-th dot ImageView was created from, through
	 * Robolectric's drawable shadow, so lit and normal dots can be compared as resource ids.
	 */
	private static int dotRes(ViewGroup dots, int i) {
		return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
	}
}
