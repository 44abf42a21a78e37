/*
 * Robolectric tests of the train search flow. It covers the station and date pickers, the search
 * by stations through SearchResultActivity and DetailsActivity, and the search by train number
 * through SearchResultActivityZZ and CCDetailsActivity. Robolectric only records started
 * activities, so open checks each recorded intent's target and builds that activity. pick does the
 * same for pickers started for a result and then hands the picker's result code and intent back to
 * the form. rowsOf polls for an exact row count, because results come from the test server
 * asynchronously.
 */
package com.example.traffic.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.traffic.TestSupport;
import com.example.traffic.controller.train.CCDetailsActivity;
import com.example.traffic.controller.train.DetailsActivity;
import com.example.traffic.controller.train.SearchResultActivity;
import com.example.traffic.controller.train.SearchResultActivityZZ;
import com.example.traffic.controller.train.SelectCityActivity;
import com.example.traffic.controller.train.SelectDateActivity;
import com.example.traffic.controller.train.TrainActivity;
import com.melnebex.traffic.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Trains from TrainActivity in train mode (value 0, as Home's train button starts it). */
@RunWith(RobolectricTestRunner.class)
public class TrainSearchTest {

	private TrainActivity form;

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		// The "value" extra selects the mode, and 0 is train mode.
		form = Robolectric.buildActivity(TrainActivity.class, new Intent().putExtra("value", 0)).setup().get();
	}

	/**
	 * Fails fast when the intent targets a different class than the one the test expects to open
	 * next.
	 */
	private static <T extends Activity> T open(Class<T> cls, Intent intent) {
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Taps a form field, drives the picker it starts, hands the picker's result back to the form. */
	private void pick(int field, String station, int[] date) {
		// A non-null station selects the city picker, otherwise the date picker; date holds year,
		// zero-based month and day, the order DatePicker.updateDate takes.
		form.findViewById(field).performClick();
		IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
		Activity picker;
		if (station != null) {
			picker = open(SelectCityActivity.class, started.intent);
			ListView list = (ListView) picker.findViewById(R.id.list);
			// Every row whose item equals the station is clicked; the loop does not stop at the
			// first match.
			for (int i = 0; i < list.getCount(); i++) {
				if (station.equals(list.getItemAtPosition(i))) {
					list.performItemClick(null, i, i);
				}
			}
		} else {
			picker = open(SelectDateActivity.class, started.intent);
			DatePicker dp = (DatePicker) picker.findViewById(R.id.calendar_view);
			// it opens on the form's date, today
			assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), dp.getDayOfMonth());
			dp.updateDate(date[0], date[1], date[2]);
			picker.findViewById(R.id.submit).performClick();
		}
		// The picker must finish itself after the choice, or there is no result to hand back.
		assertTrue(picker.isFinishing());
		// Passing the original request intent lets the form match the result to the field that
		// started the picker.
		shadowOf(form).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	private static ListAdapter rowsOf(Activity a, int id, final int n) throws Exception {
		final ListView list = (ListView) a.findViewById(id);
		TestSupport.waitFor(n + " rows", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() == n;
			}
		});
		return list.getAdapter();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		// Searching from the window's decor view lets the row helper read any view in the
		// activity.
		return text(a.getWindow().getDecorView(), id);
	}

	@Test
	public void stationsDateSwapListsTrainsAndOpensOne() throws Exception {
		// Three days ahead, formatted yyyy-MM-dd, the way the form and the later screens show
		// dates.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, 3);
		String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
		pick(R.id.start_city_layout, "南京", null);
		pick(R.id.to_city_layout, "北京", null);
		// Calendar.MONTH is zero-based, as DatePicker expects, so it is passed without adjusting
		// it.
		pick(R.id.start_date_layout, null, new int[] { day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH) });
		assertEquals(date, text(form, R.id.start_date));
		// The swap button exchanges the two stations, so the search runs from 北京 to 南京.
		form.findViewById(R.id.changCity).performClick();
		assertEquals("北京", text(form, R.id.start_city));
		assertEquals("南京", text(form, R.id.to_city));

		form.findViewById(R.id.query).performClick();
		SearchResultActivity result = open(SearchResultActivity.class, shadowOf(form).getNextStartedActivity());
		assertEquals(date, text(result, R.id.cur_date));
		ListView list = (ListView) result.findViewById(R.id.search_list);
		ListAdapter rows = rowsOf(result, R.id.search_list, 3);
		String[] codes = { "G1", "T109", "D5" };
		// plus holds the expected arrival-day marker per row; row 0 arrives on the same day, so
		// its marker must be invisible rather than checked for text, while rows 1 and 2 show "+1".
		String[] plus = { "", "+1", "+1" };
		for (int i = 0; i < 3; i++) {
			View row = rows.getView(i, null, list);
			assertEquals(codes[i], text(row, R.id.station_train_code));
			assertEquals("北京", text(row, R.id.start_station_name));
			assertEquals("南京", text(row, R.id.end_station_name));
			assertEquals(i == 0 ? View.INVISIBLE : View.VISIBLE, row.findViewById(R.id.day_difference).getVisibility());
			if (i > 0) {
				assertEquals(plus[i], text(row, R.id.day_difference));
			}
		}
		// The seat summary joins the seat type, three spaces and its availability.
		assertEquals("硬座   有", text(rows.getView(1, null, list), R.id.yesno));

		list.performItemClick(null, 1, 1);
		DetailsActivity detail = open(DetailsActivity.class, shadowOf(result).getNextStartedActivity());
		assertEquals("T109", text(detail, R.id.station_train_code));
		assertEquals("20:05", text(detail, R.id.start_time));
		assertEquals("07:30", text(detail, R.id.arrive_time));
		assertEquals(date, text(detail, R.id.data_start));
		// T109 leaves at 20:05 and arrives at 07:30 the next day, 11 h 25 min, so the arrival date
		// is the start date plus one day, as 耗时11:25 reflects.
		day.add(Calendar.DATE, 1);
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), text(detail, R.id.data_arrive));
		assertEquals("耗时11:25", text(detail, R.id.lishi));
		ListView seats = (ListView) detail.findViewById(R.id.listview_picket);
		String[] seatNames = { "硬座", "硬卧", "软卧", "无座" };
		assertEquals(4, seats.getAdapter().getCount());
		for (int i = 0; i < 4; i++) {
			assertEquals(seatNames[i], text(seats.getAdapter().getView(i, null, seats), R.id.zuowei));
		}
		ListView stops = (ListView) detail.findViewById(R.id.listview);
		// The stops list loads on its own; index 2 of its six stops is 济南, with a 12-minute halt.
		ListAdapter stopRows = rowsOf(detail, R.id.listview, 6);
		View jinan = stopRows.getView(2, null, stops);
		assertEquals("济南", text(jinan, R.id.name));
		assertEquals("12分钟", text(jinan, R.id.tingliu));
	}

	@Test
	public void trainNumberListsStopsAndTwoPickedOpenTheStretch() throws Exception {
		// Switches the form to search by train number; the lower-case "g1" is expected to find G1.
		form.findViewById(R.id.train_num).performClick();
		((EditText) form.findViewById(R.id.input_num)).setText("g1");
		form.findViewById(R.id.query).performClick();
		SearchResultActivityZZ stopsScreen = open(SearchResultActivityZZ.class, shadowOf(form).getNextStartedActivity());
		ListView list = (ListView) stopsScreen.findViewById(R.id.listview_train_zz);
		ListAdapter rows = rowsOf(stopsScreen, R.id.listview_train_zz, 4);
		assertEquals("南京", text(rows.getView(2, null, list), R.id.name));
		View btn = stopsScreen.findViewById(R.id.btn);
		// The button stays disabled until two stops are picked.
		assertFalse(btn.isEnabled());
		// the later stop first: the earlier one still becomes the start
		list.performItemClick(null, 2, 2);
		assertFalse(btn.isEnabled());
		list.performItemClick(null, 0, 0);
		// The second pick, an earlier stop, completes the stretch and enables the button.
		assertTrue(btn.isEnabled());
		// a third stop is refused
		list.performItemClick(null, 3, 3);
		assertTrue(btn.isEnabled());

		btn.performClick();
		final CCDetailsActivity stretch = open(CCDetailsActivity.class, shadowOf(stopsScreen).getNextStartedActivity());
		final ListView seats = (ListView) stretch.findViewById(R.id.listview_picket);
		// Seat data arrives asynchronously, so the test waits for the adapter before reading times
		// and seats.
		TestSupport.waitFor("the stretch", new Callable<Boolean>() {
			public Boolean call() {
				return seats.getAdapter() != null;
			}
		});
		assertEquals("北京", text(stretch, R.id.start_station_name));
		assertEquals("南京", text(stretch, R.id.end_station_name));
		assertEquals("09:00", text(stretch, R.id.start_time));
		assertEquals("12:10", text(stretch, R.id.arrive_time));
		// Name and count pairs are flattened into one array; row i reads entries 2i and 2i+1, so
		// row 1 expects 一等座 and 12.
		String[] seatRows = { "商务座", "3", "一等座", "12", "二等座", "有" };
		assertEquals(3, seats.getAdapter().getCount());
		for (int i = 0; i < 3; i++) {
			View row = seats.getAdapter().getView(i, null, seats);
			assertEquals(seatRows[i * 2], text(row, R.id.zuowei));
			assertEquals(seatRows[i * 2 + 1], text(row, R.id.shuliang));
		}
		// The stretch is also expected to list its four stops.
		rowsOf(stretch, R.id.listview, 4);

		// with the network gone the stretch screen says so and closes its spinner
		TestSupport.stopServer();
		try {
			// The two picked stops are still set, so a second click starts another
			// CCDetailsActivity, this time while the server is down.
			btn.performClick();
			open(CCDetailsActivity.class, shadowOf(stopsScreen).getNextStartedActivity());
			// The newest dialog is the spinner this stretch screen opened while loading.
			final Dialog spinner = ShadowDialog.getLatestDialog();
			TestSupport.waitFor("the spinner to close", new Callable<Boolean>() {
				public Boolean call() {
					return !spinner.isShowing();
				}
			});
			assertTrue(ShadowToast.showedToast("网络异常"));
		} finally {
			// Restarted in finally so that later tests find the server running even when an
			// assertion fails.
			TestSupport.startServer();
		}
	}

	@Test
	public void aRecycledRowShowsOnlyItsOwnTrainsSeats() throws Exception {
		pick(R.id.start_city_layout, "上海", null);
		pick(R.id.to_city_layout, "杭州", null);
		form.findViewById(R.id.query).performClick();
		SearchResultActivity result = open(SearchResultActivity.class, shadowOf(form).getNextStartedActivity());
		ListView list = (ListView) result.findViewById(R.id.search_list);
		ListAdapter rows = rowsOf(result, R.id.search_list, 2);
		// A row inflated for position 0 is passed back as convertView for position 1; the test
		// then reads yesno from that same object, expecting the adapter to have reused it and
		// cleared the previous train's seat text.
		View row = rows.getView(0, null, list);
		assertEquals("无座   无", text(row, R.id.yesno));
		// K47 is not on sale yet: the row it takes over shows no seats
		assertEquals("K47", text(rows.getView(1, row, list), R.id.station_train_code));
		assertEquals("", text(row, R.id.yesno));
	}

	@Test
	public void emptyTrainNumberIsRefused() {
		form.findViewById(R.id.train_num).performClick();
		((EditText) form.findViewById(R.id.input_num)).setText("  ");
		form.findViewById(R.id.query).performClick();
		assertEquals("请输入车次", ShadowToast.getTextOfLatestToast());
		// A refused query starts no activity.
		assertNull(shadowOf(form).getNextStartedActivity());
	}
}
