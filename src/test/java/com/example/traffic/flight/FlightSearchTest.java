/*
 * Tests the flight search that starts in TrainActivity with extra "value" set to 1. Airports come
 * from SelectFlightActivity through for-result starts whose results are delivered by hand. A query
 * starts FlightListActivity, and a tapped row leads to FlightDetailActivity. A flight number query
 * goes straight to the detail, and an international route loads a WebView. Every activity built
 * through open() is recorded and destroyed after the test.
 */
package com.example.traffic.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.traffic.TestSupport;
import com.example.traffic.controller.flight.FlightDetailActivity;
import com.example.traffic.controller.flight.FlightListActivity;
import com.example.traffic.controller.flight.SelectFlightActivity;
import com.example.traffic.controller.train.TrainActivity;
import com.melnebex.traffic.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Flights from TrainActivity in flight mode (value 1, as Home's flight button starts it). */
@RunWith(RobolectricTestRunner.class)
public class FlightSearchTest {

	/**
	 * Every controller built by open(), kept so tearDown can take each one through pause, stop and
	 * destroy.
	 */
	private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
	private TrainActivity form;

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		form = open(TrainActivity.class, new Intent().putExtra("value", 1));
	}

	@After
	public void tearDown() {
		// FlightDetailActivity leaves the shared EventBus only in onDestroy
		for (ActivityController<?> c : opened) {
			c.pause().stop().destroy();
		}
	}

	/**
	 * Builds and sets up the activity and records its controller for tearDown.
	 */
	private <T extends Activity> T open(Class<T> cls, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		opened.add(c);
		return c.get();
	}

	private String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Taps the airport picker's row (on the page shown) whose text starts with name. */
	private void pickAirport(int layoutId, String name) {
		form.findViewById(layoutId).performClick();
		IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
		assertEquals(SelectFlightActivity.class.getName(), started.intent.getComponent().getClassName());
		SelectFlightActivity picker = open(SelectFlightActivity.class, started.intent);
		// Idles the main looper so the picker's list is filled before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) picker.findViewById(R.id.flight);
		ListAdapter adapter = list.getAdapter();
		// No break: every row starting with name is tapped. The finishing check below then
		// confirms that a tap ended the picker.
		for (int i = 0; i < adapter.getCount(); i++) {
			if (adapter.getItem(i).toString().startsWith(name)) {
				list.performItemClick(adapter.getView(i, null, list), i, i);
			}
		}
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		// RESULT_OK is passed explicitly, after checking the picker set that same code.
		shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
	}

	@Test
	public void internationalRouteShowsAWebPage() throws Exception {
		form.findViewById(R.id.to_city_layout).performClick();
		IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
		SelectFlightActivity picker = open(SelectFlightActivity.class, started.intent);
		// Switches the picker to its international airports. The loop then looks for the pager
		// page whose first row starts with 东京 and taps row 4 there.
		picker.findViewById(R.id.International_flight).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup pager = (ViewGroup) picker.findViewById(R.id.select_viewpager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			ListView list = (ListView) pager.getChildAt(i).findViewById(R.id.flight);
			if (list.getAdapter().getItem(0).toString().startsWith("东京")) {
				list.performItemClick(list.getAdapter().getView(4, null, list), 4, 4);
			}
		}
		Intent picked = shadowOf(picker).getResultIntent();
		// Row 4 of that page carries the code LHR in its result.
		assertEquals("LHR", picked.getStringExtra("name_code"));
		shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, picked);
		assertEquals("伦敦希思罗", text(form, R.id.to_city));

		form.findViewById(R.id.query).performClick();
		FlightListActivity list = open(FlightListActivity.class, shadowOf(form).getNextStartedActivity());
		WebView page = (WebView) list.findViewById(R.id.flight_list_webview);
		TestSupport.waitFor("web page", () -> page.getVisibility() == View.VISIBLE);
		// The departure is PEK without any start airport being picked. The international query
		// loads the server's page with dep and arr codes, and the native bottom bar is hidden.
		assertTrue(shadowOf(page).getLastLoadedUrl().contains("/sinot/flightPage?dep=PEK&arr=LHR&date="));
		assertEquals(View.GONE, list.findViewById(R.id.flight_bottom_layout).getVisibility());
	}

	private FlightDetailActivity queryNumber(String number) {
		form.findViewById(R.id.train_num).performClick();
		((EditText) form.findViewById(R.id.input_num)).setText(number);
		form.findViewById(R.id.query).performClick();
		Intent started = shadowOf(form).getNextStartedActivity();
		// Returns null when the query started no activity, as happens for a refused number.
		return started == null ? null : open(FlightDetailActivity.class, started);
	}

	@Test
	public void pickedAirportsSwappedAndDateListFlightsAndOneOpensItsDetail() throws Exception {
		pickAirport(R.id.start_city_layout, "广州白云");
		pickAirport(R.id.to_city_layout, "北京首都");
		// The swap turns 广州白云 → 北京首都 into 北京首都 → 广州白云, as the list title later shows.
		form.findViewById(R.id.changCity).performClick();
		form.findViewById(R.id.start_date_layout).performClick();
		IntentForResult date = shadowOf(form).getNextStartedActivityForResult();
		// The date screen itself is never built; its result is faked with a "date" extra.
		shadowOf(form).receiveResult(date.intent, Activity.RESULT_OK, new Intent().putExtra("date", "2030-05-01"));
		form.findViewById(R.id.query).performClick();

		Intent started = shadowOf(form).getNextStartedActivity();
		assertEquals(FlightListActivity.class.getName(), started.getComponent().getClassName());
		FlightListActivity list = open(FlightListActivity.class, started);
		final ListView lv = (ListView) list.findViewById(R.id.flight_listView);
		// Three rows: the list's header plus the two flights.
		TestSupport.waitFor("flights", () -> lv.getAdapter() != null && lv.getAdapter().getCount() == 3);
		assertEquals("北京首都-广州白云", text(list, R.id.top_title));
		assertEquals("2030-05-01", text(list, R.id.flight_list_date));
		// the pull list's own header is row 0 and its footer is off: rows 1 and 2 are the two PEK-CAN flights
		View row = lv.getAdapter().getView(1, null, lv);
		assertEquals("CZ3100", ((TextView) row.findViewById(R.id.flight_item_end_conpany)).getText().toString());
		assertEquals("07:40", ((TextView) row.findViewById(R.id.flight_item_start_time)).getText().toString());
		assertEquals("HU7801", ((TextView) lv.getAdapter().getView(2, null, lv)
				.findViewById(R.id.flight_item_end_conpany)).getText().toString());

		// Tapping position 1 opens the detail of CZ3100.
		lv.performItemClick(row, 1, 1);
		FlightDetailActivity detail = open(FlightDetailActivity.class, shadowOf(list).getNextStartedActivity());
		TestSupport.waitFor("detail", () -> text(detail, R.id.qifeiTime).length() > 0);
		assertEquals("-CZ3100-", text(detail, R.id.top_title));
		assertEquals("2030-05-01", text(detail, R.id.startDate));
		assertEquals("07:40", text(detail, R.id.startTime));
		// Here the labels read 实际 (actual); in the FM9108 detail they read 预计 (expected).
		assertEquals("实际起飞", text(detail, R.id.dep_time_text));
		assertEquals("07:48", text(detail, R.id.qifeiTime));
		assertEquals("实际到达", text(detail, R.id.arr_time_text));
		assertEquals("11:02", text(detail, R.id.arrTime));
		assertEquals("D08", text(detail, R.id.dengjiKou));
		assertEquals("D01-D16", text(detail, R.id.guitaiNum));
		assertEquals("1967公里", text(detail, R.id.flightDistance));
		assertEquals("200分", text(detail, R.id.flightTime));
	}

	@Test
	public void flightNumberOpensItsDetail() throws Exception {
		FlightDetailActivity detail = queryNumber("FM9108");
		TestSupport.waitFor("detail", () -> text(detail, R.id.qifeiTime).length() > 0);
		assertEquals("上海虹桥", text(detail, R.id.startCity));
		assertEquals("预计起飞", text(detail, R.id.dep_time_text));
		assertEquals("09:40", text(detail, R.id.qifeiTime));
		assertEquals("预计到达", text(detail, R.id.arr_time_text));
		// The gate shows "-- --" for this flight.
		assertEquals("-- --", text(detail, R.id.dengjiKou));
		assertEquals("140分", text(detail, R.id.flightTime));
	}

	@Test
	public void emptyNumberIsRefusedAndUnknownNumberShowsTheAnswer() throws Exception {
		// A whitespace-only number counts as empty: no activity starts and a toast asks for a
		// number.
		assertNull(queryNumber("  "));
		assertEquals("请输入航班号", ShadowToast.getTextOfLatestToast());

		// An unknown number still opens the detail screen. The answer comes as a toast, and the
		// take-off time stays empty.
		FlightDetailActivity detail = queryNumber("XX0000");
		TestSupport.waitFor("answer", () -> "没有查到今天的相关航班".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", text(detail, R.id.qifeiTime));
	}
}
