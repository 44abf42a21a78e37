/*
 * Robolectric tests of the courier flow: the sticky-header courier list in KuaidiActivity with its
 * letter side bar and filter box, one courier's KuaidiDetailsActivity, and the tracking events in
 * KuaidiStateActivity. setUp starts the test server, deletes the cached database copy, builds the
 * list and polls until its adapter exists, and each test relies on that state. Robolectric only
 * records started activities, so tap and query each click a view, take the recorded intent, check
 * its target class and build that activity by hand. The QR test feeds preview frames built by nv21
 * to the capture screen through the camera shadow.
 */
package com.example.traffic.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.mysticklisttest.SortAndStickAdapter;
import com.example.traffic.TestSupport;
import com.example.traffic.controller.kuaidi.KuaidiActivity;
import com.example.traffic.controller.kuaidi.KuaidiDetailsActivity;
import com.example.traffic.controller.kuaidi.KuaidiStateActivity;
import com.example.zxing.MipcaActivityCapture;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.melnebex.traffic.R;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

	/**
	 * The courier list activity, built anew in setUp for each test.
	 */
	private KuaidiActivity list;

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		// ReadCityFromDb copies the bundled db once to this fixed path; drop a copy left by an older build
		new File("/data/data/com.melnebex.traffic/databases/chinatransport.db").delete();
		list = Robolectric.buildActivity(KuaidiActivity.class, new Intent()).setup().get();
		// The list's adapter is set asynchronously; polling for it keeps tests from reading a list
		// that has not loaded yet.
		TestSupport.waitFor("couriers", new Callable<Boolean>() {
			public Boolean call() {
				return adapter() != null;
			}
		});
	}

	private StickyListHeadersListView listView() {
		return (StickyListHeadersListView) list.findViewById(R.id.list);
	}

	private SortAndStickAdapter adapter() {
		return (SortAndStickAdapter) listView().getAdapter();
	}

	/**
	 * Joins the names of the adapter's current items with commas in display order, so a full list
	 * or a filtered result can be compared as one string.
	 */
	private String shown() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < adapter().getCount(); i++) {
			sb.append(i > 0 ? "," : "").append(adapter().getItem(i).getName());
		}
		return sb.toString();
	}

	/**
	 * Sends one MotionEvent at view-local x and y, with down time and event time equal; tests pair
	 * DOWN and UP calls to form a tap or a press and release.
	 */
	private static void touch(View v, int action, float x, float y) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
	}

	/**
	 * Idling the main looper first lets pending layout finish so the wrapped list has children.
	 * The child index is position minus the first visible position, because a ListView holds only
	 * its visible rows; for example, position 2 with first visible 0 uses child 2.
	 */
	private KuaidiDetailsActivity tap(int position) {
		shadowOf(Looper.getMainLooper()).idle();
		ListView w = listView().getWrappedList();
		w.performItemClick(w.getChildAt(position - w.getFirstVisiblePosition()), position, position);
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(KuaidiDetailsActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(KuaidiDetailsActivity.class, started).setup().get();
	}

	/**
	 * Types the number, presses the query button and builds the KuaidiStateActivity that the press
	 * started, after checking the intent's target.
	 */
	private KuaidiStateActivity query(KuaidiDetailsActivity details, String number) {
		((EditText) details.findViewById(R.id.editText)).setText(number);
		details.findViewById(R.id.button1).performClick();
		Intent started = shadowOf(details).getNextStartedActivity();
		assertEquals(KuaidiStateActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(KuaidiStateActivity.class, started).setup().get();
	}

	@Test
	public void listShowsTenPinnedThenLetterGroups() {
		// Thirty entries: ten pinned couriers, then every courier again sorted by letter, so each
		// pinned name appears twice.
		assertEquals("顺丰速运,EMS,中通快递,圆通速递,申通快递,韵达快递,天天快递,百世汇通,邮政包裹,宅急送,"
				+ "百世汇通,德邦物流,DHL,EMS,国通快递,京东快递,快捷速递,联邦快递,全峰快递,如风达,"
				+ "申通快递,顺丰速运,天地华宇,天天快递,UPS,邮政包裹,圆通速递,韵达快递,宅急送,中通快递", shown());
		ListView w = listView().getWrappedList();
		assertEquals("常用快递", ((TextView) adapter().getHeaderView(0, null, w)).getText().toString());
		// Position 10 is the first alphabetic entry, 百世汇通, so its header reads "B"; positions 11
		// and 12, 德邦物流 and DHL, are expected to share one header id.
		assertEquals("B", ((TextView) adapter().getHeaderView(10, null, w)).getText().toString());
		assertEquals(adapter().getHeaderId(11), adapter().getHeaderId(12));
	}

	@Test
	public void sideBarLetterJumpsToItsGroup() {
		View sideBar = list.findViewById(R.id.sidrbar);
		TextView dialog = (TextView) list.findViewById(R.id.dialog);
		// The bar is taken as 27 equal cells; the point is the centre of cell index 18, so y =
		// height × 18.5 / 27, and that cell is expected to be "S".
		float y = sideBar.getHeight() * (18 + 0.5f) / 27;
		touch(sideBar, MotionEvent.ACTION_DOWN, 5, y);
		assertEquals("S", dialog.getText().toString());
		assertEquals(View.VISIBLE, dialog.getVisibility());
		// The jump is applied on a later looper pass, so the test idles before reading the first
		// visible position; 20 is the first S entry, 申通快递.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(20, listView().getFirstVisiblePosition());
		assertEquals("申通快递", adapter().getItem(20).getName());
		// Lifting the finger is expected to hide the letter overlay again.
		touch(sideBar, MotionEvent.ACTION_UP, 5, y);
		assertEquals(View.INVISIBLE, dialog.getVisibility());
	}

	@Test
	public void typingFiltersAndTapOpensTheCourierTapped() {
		EditText filter = (EditText) list.findViewById(R.id.filter_edit);
		// The filter matches pinyin as well, and the result holds 宅急送 only once, though it appears
		// both in the pinned group and among the letters.
		filter.setText("zhai");
		assertEquals("宅急送", shown());
		assertEquals("宅急送", ((TextView) tap(0).findViewById(R.id.textView1)).getText().toString());
		// the clear icon empties the box and brings the whole list back
		touch(filter, MotionEvent.ACTION_DOWN, filter.getWidth() - 4, filter.getHeight() / 2);
		touch(filter, MotionEvent.ACTION_UP, filter.getWidth() - 4, filter.getHeight() / 2);
		assertEquals("", filter.getText().toString());
		assertEquals(30, adapter().getCount());
		// "通" matches five couriers, each shown once in letter order.
		filter.setText("通");
		assertEquals("百世汇通,国通快递,申通快递,圆通速递,中通快递", shown());
		// Position 2 in the filtered list is 申通快递, the courier whose name, phone number and logo
		// the next asserts check.
		KuaidiDetailsActivity details = tap(2);
		assertEquals("申通快递", ((TextView) details.findViewById(R.id.textView1)).getText().toString());
		assertEquals("95543", ((TextView) details.findViewById(R.id.textView2)).getText().toString());
		BitmapDrawable logo = (BitmapDrawable) ((ImageView) details.findViewById(R.id.imageView1)).getDrawable();
		// The logo must have been loaded into a real bitmap, not just an empty drawable.
		assertNotNull(logo.getBitmap());
	}

	@Test
	public void emptyNumberIsRefused() {
		// Position 3 of the unfiltered list is the pinned 圆通速递; pressing query with the number box
		// left empty is expected to be refused.
		KuaidiDetailsActivity details = tap(3);
		details.findViewById(R.id.button1).performClick();
		assertEquals("请输入快递号", ShadowToast.getTextOfLatestToast());
		// Refusal means no activity was started, so there is no intent to take.
		assertNull(shadowOf(details).getNextStartedActivity());
	}

	@Test
	public void callButtonDialsTheCourier() {
		KuaidiDetailsActivity details = tap(3);
		details.findViewById(R.id.imageView2).performClick();
		Intent call = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The details screen is expected to dial the courier's number directly with ACTION_CALL
		// rather than only opening the dialler.
		assertEquals("tel:95554", call.getDataString());
	}

	@Test
	public void typedNumberShowsItsTrackingEvents() throws Exception {
		final KuaidiStateActivity state = query(tap(3), "880012345678");
		final ListView events = (ListView) state.findViewById(R.id.listview);
		// Events arrive from the server asynchronously; the wait ends when exactly four are
		// listed.
		TestSupport.waitFor("events", new Callable<Boolean>() {
			public Boolean call() {
				return events.getAdapter().getCount() == 4;
			}
		});
		View first = events.getAdapter().getView(0, null, events);
		assertEquals("客户 签收人: 门卫 已签收", ((TextView) first.findViewById(R.id.title_state)).getText().toString());
		assertEquals("2016-05-04 11:30:00", ((TextView) first.findViewById(R.id.time_state)).getText().toString());
		// The empty-state view is expected to be hidden once events are listed.
		assertEquals(View.GONE, state.findViewById(R.id.empty).getVisibility());
	}

	@Test
	public void scannedQrCodeFillsTheNumber() throws Exception {
		KuaidiDetailsActivity details = tap(3);
		// The scan button starts MipcaActivityCapture for a result, which is why the test reads
		// getNextStartedActivityForResult.
		details.findViewById(R.id.camera_sao).performClick();
		ShadowActivity.IntentForResult started = shadowOf(details).getNextStartedActivityForResult();
		assertEquals(MipcaActivityCapture.class.getName(), started.intent.getComponent().getClassName());
		MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class, started.intent).setup().get();
		// The capture activity keeps its Camera in a private field named "camera"; reading it by
		// reflection gives the shadow that injects preview frames and the preview size that frames
		// must match.
		Camera camera = ReflectionHelpers.getField(capture, "camera");
		Camera.Size size = camera.getParameters().getPreviewSize();
		// a frame with no code in it is skipped
		shadowOf(camera).invokePreviewCallback(nv21(null, size.width, size.height));
		// A blank frame must not end the capture.
		assertFalse(capture.isFinishing());
		shadowOf(camera).invokePreviewCallback(nv21("880012345678", size.width, size.height));
		// A readable code makes the capture finish itself with RESULT_OK.
		assertTrue(capture.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
		// Robolectric does not deliver activity results by itself, so the capture's result intent
		// is passed back to the details screen together with the original request intent.
		shadowOf(details).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
		assertEquals("880012345678", ((EditText) details.findViewById(R.id.editText)).getText().toString());
	}

	/** A preview frame (NV21: luminance plane, then grey chroma) showing text as a QR code, or blank. */
	private static byte[] nv21(String text, int width, int height) throws Exception {
		// NV21 is width × height luma bytes followed by half as many interleaved chroma bytes; a
		// 640 × 480 frame is 460800 bytes. Filling every byte with 128 leaves the chroma neutral
		// grey before the luma is overwritten.
		byte[] frame = new byte[width * height * 3 / 2];
		Arrays.fill(frame, (byte) 128);
		BitMatrix code = text == null ? null
				: new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, height, height);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// cx centres the square across the frame; with width 640 and height 480, the
				// offset is 80, so frame columns 80 to 559 map to code columns 0 to 479 and the
				// rest stay white.
				int cx = x - (width - height) / 2;
				boolean dark = code != null && cx >= 0 && cx < height && code.get(cx, y);
				// Dark modules get luma 0 and all other pixels 255, so a null text gives a plain
				// white frame.
				frame[y * width + x] = (byte) (dark ? 0 : 255);
			}
		}
		return frame;
	}
}
