/*
 * Robolectric tests of ActivitySSLK, which lists road conditions for one province from the test
 * server through SSLKAdapter, paged by Fragment2_sslk. Each test first calls openRoad, which
 * builds the screen and waits for the first ten rows. The tests then page with the fragment's
 * callbacks, pick a place in ActivityCity, or stop the server during a load. backWith replays a
 * return from the picker by pausing and stopping the screen, delivering the result, then
 * restarting and resuming it. Row checks go through the adapter with fresh views, not the list's
 * on-screen children.
 */
package com.example.traffic.road;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.traffic.TestSupport;
import com.example.traffic.controller.adapter.SSLKAdapter;
import com.example.traffic.controller.fragment.Fragment2_sslk;
import com.example.traffic.controller.lukuang.ActivityCity;
import com.example.traffic.controller.lukuang.ActivitySSLK;
import com.melnebex.traffic.R;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RoadConditionTest {

	/**
	 * Kept so backWith can drive the screen's lifecycle around a returned result.
	 */
	private ActivityController<ActivitySSLK> controller;
	private ActivitySSLK activity;

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		// ReadCityFromDb copies the bundled db once to this fixed path; drop a copy left by an older build
		new File("/data/data/com.melnebex.traffic/databases/chinatransport.db").delete();
	}

	private void openRoad() throws Exception {
		controller = Robolectric.buildActivity(ActivitySSLK.class, new Intent()).setup();
		activity = controller.get();
		// The first page is expected to hold ten rows.
		waitForRows(10);
	}

	private SSLKAdapter adapter() {
		ListAdapter a = ((ListView) activity.findViewById(R.id.listview1_sslk)).getAdapter();
		// The adapter arrives wrapped when the list has header or footer views; unwrapping covers
		// both cases.
		if (a instanceof HeaderViewListAdapter) {
			a = ((HeaderViewListAdapter) a).getWrappedAdapter();
		}
		return (SSLKAdapter) a;
	}

	private void waitForRows(final int n) throws Exception {
		TestSupport.waitFor(n + " rows", new Callable<Boolean>() {
			public Boolean call() {
				// Exact equality makes the wait target one page state, for example 13 after a
				// load-more, not merely a non-empty list.
				return adapter() != null && adapter().getCount() == n;
			}
		});
	}

	private String rowText(int position, int id) {
		ListView lv = (ListView) activity.findViewById(R.id.listview1_sslk);
		return ((TextView) adapter().getView(position, null, lv).findViewById(id)).getText().toString();
	}

	private Fragment2_sslk fragment() {
		// The paging fragment is found by the id of its container in the screen.
		return (Fragment2_sslk) activity.getSupportFragmentManager().findFragmentById(R.id.SSLK_pager);
	}

	private ActivityCity openCity() throws Exception {
		activity.findViewById(R.id.tv_city).performClick();
		// Tapping the city label starts ActivityCity for a result.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(ActivityCity.class.getName(), started.intent.getComponent().getClassName());
		final ActivityCity city = Robolectric.buildActivity(ActivityCity.class, started.intent).setup().get();
		// The province list loads asynchronously, so the test waits for its adapter before anyone
		// reads it.
		TestSupport.waitFor("provinces", new Callable<Boolean>() {
			public Boolean call() {
				return list(city, R.id.province).getAdapter() != null;
			}
		});
		return city;
	}

	private static ListView list(Activity a, int id) {
		return (ListView) a.findViewById(id);
	}

	private static String names(ListView lv) {
		// Joins the city_item text of every row with single spaces, trimming the trailing one.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			TextView tv = (TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.city_item);
			sb.append(tv.getText()).append(' ');
		}
		return sb.toString().trim();
	}

	@Test
	public void listsDefaultProvinceWithStatusTexts() throws Exception {
		openRoad();
		assertEquals("北京", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
		assertEquals("事故路段", rowText(0, R.id.textView1));
		ListView lv = (ListView) activity.findViewById(R.id.listview1_sslk);
		ImageView icon = (ImageView) adapter().getView(0, null, lv).findViewById(R.id.imageView1);
		// The first row is an accident, so its icon is expected to come from the sg_sslk drawable.
		assertEquals(R.drawable.sg_sslk, shadowOf(icon.getDrawable()).getCreatedFromResId());
		assertEquals("高速", rowText(0, R.id.textView2));
		assertEquals("2016-05-20 09:40", rowText(0, R.id.textView3));
		assertEquals("京藏高速进京方向回龙观段发生追尾事故，占用一条车道", rowText(0, R.id.textView4));
		assertEquals("交通拥堵", rowText(1, R.id.textView1));
		assertEquals("缓慢通行", rowText(2, R.id.textView1));
		assertEquals("交通畅通", rowText(3, R.id.textView1));
	}

	@Test
	public void loadMoreAppendsNextPageAndRefreshReloads() throws Exception {
		openRoad();
		// Calling the fragment's callback directly loads the next page, which adds three rows,
		// from 10 to 13; onRefresh then replaces everything with the first page again.
		fragment().onLoadMore();
		waitForRows(13);
		assertEquals("京礼高速双向通行正常", adapter().getItem(12).getContent());
		fragment().onRefresh();
		waitForRows(10);
		assertEquals("京藏高速进京方向回龙观段发生追尾事故，占用一条车道", adapter().getItem(0).getContent());
	}

	@Test
	public void pickingAnotherProvinceShowsOnlyItsConditions() throws Exception {
		openRoad();
		ActivityCity city = openCity();
		assertEquals("北京 上海 江苏 浙江 广东", names(list(city, R.id.province)));
		assertEquals("北京市", names(list(city, R.id.city)));
		// Province position 4 is 广东, whose cities are 广州, 深圳 and 珠海; city position 1 picks 深圳.
		list(city, R.id.province).performItemClick(null, 4, 4);
		assertEquals("广州 深圳 珠海", names(list(city, R.id.city)));
		list(city, R.id.city).performItemClick(null, 1, 1);
		assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());
		backWith(shadowOf(city).getResultIntent());
		assertEquals("深圳", ((TextView) activity.findViewById(R.id.tv_city)).getText().toString());
		// The 深圳 choice reloads the list with that province's three conditions only.
		waitForRows(3);
		assertEquals("广深高速深圳方向火村段发生事故", adapter().getItem(0).getContent());
		assertEquals("京珠高速珠海段通行正常", adapter().getItem(2).getContent());
	}

	@Test
	public void pickingACityOfTheUntappedFirstProvinceKeepsItsProvince() throws Exception {
		openRoad();
		fragment().onLoadMore();
		waitForRows(13);
		ActivityCity city = openCity();
		// The province list is never tapped, so the result must still carry the first province,
		// 北京, whose id is expected to be "110000"; the list drops from 13 rows back to a first
		// page of 10.
		list(city, R.id.city).performItemClick(null, 0, 0);
		backWith(shadowOf(city).getResultIntent());
		assertEquals("110000", activity.provinceId);
		waitForRows(10);
	}

	@Test
	public void aFailedLoadMoreStopsItsIndicator() throws Exception {
		openRoad();
		ListView lv = (ListView) activity.findViewById(R.id.listview1_sslk);
		// The last position of the list's own adapter, wrappers included, is the footer, a
		// TextView that acts as the load-more button.
		TextView footer = (TextView) lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
		// The server is stopped only after the first page has loaded, so only the load-more
		// request fails.
		TestSupport.stopServer();
		try {
			footer.performClick();
			// The loading text is set at once on click, before the request completes.
			assertEquals("正在加载...", footer.getText().toString());
			TestSupport.waitFor("the failure", new Callable<Boolean>() {
				public Boolean call() {
					return ShadowToast.showedToast("网络异常");
				}
			});
			// After the failure the footer is expected to return to its idle text rather than keep
			// showing the loading text.
			assertEquals("加载更多", footer.getText().toString());
		} finally {
			TestSupport.startServer();
		}
	}

	private void backWith(Intent result) {
		// Pausing and stopping, then delivering the result before restart and resume, matches the
		// order the system uses when returning from an activity started for a result.
		controller.pause().stop();
		shadowOf(activity).receiveResult(new Intent(activity, ActivityCity.class), Activity.RESULT_OK, result);
		controller.restart().resume();
	}
}
