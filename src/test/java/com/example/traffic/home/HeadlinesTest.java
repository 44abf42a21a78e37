/*
 * Exercises the Headlines tab of MainActivity against the test server, reading each category page
 * through its TopChildFragment. The helpers unwrap each ListView's header-wrapped adapter down to
 * TopLineListAdapter. Counts come back as -1 while a page has no view, so waitFor keeps polling.
 * The tests cover paging, pull-to-refresh, tab switching, the banner and a failed load-more. They
 * also check that pages survive recreation and that CheckUtils.days formats "ago" times.
 */
package com.example.traffic.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.traffic.TestSupport;
import com.example.traffic.controller.MainActivity;
import com.example.traffic.controller.adapter.TopLineListAdapter;
import com.example.traffic.controller.customview.CustomGallery;
import com.example.traffic.controller.fragment.TopChildFragment;
import com.example.traffic.controller.top.Detail_TopActivity;
import com.example.traffic.model.util.CheckUtils;
import com.melnebex.traffic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** The Headlines tab: six category tabs, each its own banner and paged list. */
@RunWith(RobolectricTestRunner.class)
public class HeadlinesTest {

	@Test
	public void tabsShowTheirCategoryRefreshAndLoadMore() throws Exception {
		TestSupport.startServer();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.mainToplinesRb).performClick();
		final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpagerLayout);
		// Page 1 of the first tab holds 20 headlines; the second tab holds 5.
		TestSupport.waitFor("first two tabs", () -> count(pager, 0) == 20 && count(pager, 1) == 5);
		assertOnly(list(pager, 1), "中国公路网");

		// load-more appends page 2 (the last 5), refresh goes back to page 1
		ListView all = list(pager, 0);
		// the banner row above the list is no headline
		all.performItemClick(null, 1, 1);
		// null means the tap at position 1 started no activity.
		assertNull(shadowOf(activity).getNextStartedActivity());
		// The footer is the wrapped adapter's last position, after all headline rows.
		View footer = all.getAdapter().getView(all.getAdapter().getCount() - 1, null, all);
		footer.performClick();
		// 20 from page 1 plus 5 from page 2.
		TestSupport.waitFor("page 2", () -> count(pager, 0) == 25);
		// Advances the clock one second so pending main-looper work settles before the drag.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		long t = SystemClock.uptimeMillis();
		int[] drag = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < drag.length; i++) {
			// All four events share down time t. The y values are 250, 350, 450 and 450, because
			// min caps i at 2: a 200-pixel pull down, then release.
			all.dispatchTouchEvent(MotionEvent.obtain(t, t, drag[i], 10, 250 + 100 * Math.min(i, 2), 0));
		}
		// The refresh replaces the 25 rows with page 1's 20.
		TestSupport.waitFor("refreshed", () -> count(pager, 0) == 20);
		assertEquals("多地高速公路启用新版收费标准", adapter(all).getItem(0).getTitle());

		// tapping the 铁路 tab turns the pager there and highlights it
		ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.horizontalScrollView)).getChildAt(0);
		// Six category tabs in the strip; child 3 is 铁路.
		assertEquals(6, strip.getChildCount());
		assertEquals("铁路", ((TextView) strip.getChildAt(3)).getText().toString());
		strip.getChildAt(3).performClick();
		assertEquals(3, pager.getCurrentItem());
		assertTrue(strip.getChildAt(3).isSelected());
		assertFalse(strip.getChildAt(0).isSelected());
		// Pages 2 and 4 next to 铁路 are loaded along with it.
		TestSupport.waitFor("铁路 tab", () -> count(pager, 3) == 5 && count(pager, 2) == 5 && count(pager, 4) == 5);
		assertOnly(list(pager, 3), "人民铁道");
		// its second banner entry has no picture
		final CustomGallery banner = (CustomGallery) fragment(pager, 3).getView().findViewById(R.id.lunbo_Viewpager);
		TestSupport.waitFor("铁路 banner", () -> banner.getAdapter() != null);
		// Two banner entries for this category.
		assertEquals(2, banner.getAdapter().getCount());
		TextView title = (TextView) fragment(pager, 3).getView().findViewById(R.id.lunbo_title);
		assertEquals("新线高铁正式开通运营", title.getText().toString());
		// a banner tap opens its page under its title
		banner.performItemClick(null, 0, 0);
		// The banner tap's started intent is replayed to build the page.
		Intent page = shadowOf(activity).getNextStartedActivity();
		Detail_TopActivity detail = Robolectric.buildActivity(Detail_TopActivity.class, page).setup().get();
		assertEquals("新线高铁正式开通运营", ((TextView) detail.findViewById(R.id.top_title)).getText().toString());

		// a load-more that fails says so and stops its indicator
		ListView rail = list(pager, 3);
		// The footer view is fetched while the server is still up; the click goes to this same
		// view after the stop.
		View railFooter = rail.getAdapter().getView(rail.getAdapter().getCount() - 1, null, rail);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		// Stops the server so the next load-more fails. The finally block starts it again even if
		// an assertion throws.
		TestSupport.stopServer();
		try {
			railFooter.performClick();
			// The footer switches to its loading text on the click itself, before any reply.
			assertEquals("正在加载...", ((TextView) railFooter).getText().toString());
			TestSupport.waitFor("the failure", () -> ShadowToast.showedToast("网络异常"));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
			// After the failure and one more second, the footer is back to its idle text.
			assertEquals("加载更多", ((TextView) railFooter).getText().toString());
		} finally {
			TestSupport.startServer();
		}
	}

	@Test
	public void tabsComeBackWithTheirCategoryWhenTheSystemRecreatesTheApp() throws Exception {
		TestSupport.startServer();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		controller.get().findViewById(R.id.mainToplinesRb).performClick();
		final ViewPager pager = (ViewPager) controller.get().findViewById(R.id.viewpagerLayout);
		TestSupport.waitFor("公路 tab", () -> count(pager, 1) == 5);
		// Recreates MainActivity as the system would, keeping saved fragment state.
		controller.recreate();
		final FragmentManager fm = controller.get().getSupportFragmentManager();
		// FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this
		// finds the restored page for position 1.
		Fragment roads = fm.findFragmentByTag("android:switcher:" + R.id.viewpagerLayout + ":1");
		final ListView list = (ListView) roads.getView().findViewById(R.id.home_listView);
		TestSupport.waitFor("公路 tab again", () -> count(list) == 5);
		assertOnly(list, "中国公路网");
		// tab0 and tab1 are the main tab fragments. After recreation the Headlines fragment is the
		// visible one, and the home tab shows again once tapped.
		assertTrue(fm.findFragmentByTag("tab1").isVisible());
		assertFalse(fm.findFragmentByTag("tab0").isVisible());
		controller.get().findViewById(R.id.mainHomeRb).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(fm.findFragmentByTag("tab0").isVisible());
		assertFalse(fm.findFragmentByTag("tab1").isVisible());
	}

	@Test
	public void headlineTimesReadAsAgo() throws Exception {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long now = System.currentTimeMillis();
		// 20 seconds back reads 刚刚; 5 minutes, 3 hours and 2 days back read as minutes, hours and
		// days ago.
		assertEquals("刚刚", CheckUtils.days(df.format(new Date(now - 20 * 1000L))));
		assertEquals("5分钟前", CheckUtils.days(df.format(new Date(now - 5 * 60 * 1000L - 500))));
		assertEquals("3小时前", CheckUtils.days(df.format(new Date(now - 3 * 3600 * 1000L - 500))));
		assertEquals("2天前", CheckUtils.days(df.format(new Date(now - 2 * 24 * 3600 * 1000L - 500))));
		// An old timestamp comes back unchanged, and text that does not parse as a date gives "".
		assertEquals("2016-06-20 10:00:00", CheckUtils.days("2016-06-20 10:00:00"));
		assertEquals("", CheckUtils.days("昨天"));
	}

	private static TopChildFragment fragment(ViewPager pager, int i) {
		// Reads item i from the pager's FragmentPagerAdapter and casts it to TopChildFragment.
		return (TopChildFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
	}

	private static ListView list(ViewPager pager, int i) {
		View root = fragment(pager, i).getView();
		// null while that fragment has no view yet.
		return root == null ? null : (ListView) root.findViewById(R.id.home_listView);
	}

	private static TopLineListAdapter adapter(ListView list) {
		// Unwraps the HeaderViewListAdapter so counts and items cover headlines only, without the
		// header and footer rows.
		return (TopLineListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private static int count(ListView list) {
		// -1 stands for a page without a view, which no waitFor condition accepts.
		return list == null ? -1 : adapter(list).getCount();
	}

	private static int count(ViewPager pager, int i) {
		return count(list(pager, i));
	}

	/**
	 * Every headline's source must equal source; an empty list passes.
	 */
	private static void assertOnly(ListView list, String source) {
		TopLineListAdapter adapter = adapter(list);
		for (int k = 0; k < adapter.getCount(); k++) {
			assertEquals(source, adapter.getItem(k).getSource());
		}
	}
}
