/*
 * Runs the Fines tab of MainActivity against the test server that TestSupport starts. openFines
 * switches to the tab and waits until the captcha image is drawn. pickCity walks WZCityActivity
 * for a result, tapping a province and then a city by name, and delivers the result to main.
 * AsyncTasks run inline, so the captcha cookie in WZFragment.cookieStore matches the image on
 * screen. shownCode uses that cookie to type the right code. The last test rebuilds MainActivity
 * to check the form comes back filled.
 */
package com.example.traffic.fines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.traffic.TestSupport;
import com.example.traffic.controller.MainActivity;
import com.example.traffic.controller.fragment.WZFragment;
import com.example.traffic.controller.wz.WZCityActivity;
import com.example.traffic.controller.wz.WZInfoActivity;
import com.example.traffic.model.bean.WZAllCityVo;
import com.melnebex.traffic.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import trafficserver.FineRoutes;

/** The Fines tab: city picker, captcha, the checks before the query, the fines list. */
@RunWith(RobolectricTestRunner.class)
public class FinesTest {

	/**
	 * Replaced on every openFines call. text, type and pickCity all read from it, so openFines
	 * must run first.
	 */
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		// Started before anything else, so the tab's first captcha load reaches a live server.
		TestSupport.startServer();
		// ReadCityFromDb copies the bundled db once to this fixed path; drop a copy left by an older build
		new File("/data/data/com.melnebex.traffic/databases/chinatransport.db").delete();
		// captchas load in turn, so the cookie the query sends belongs to the image on screen
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private void openFines() throws Exception {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.mainWeizhangRb).performClick();
		// The tab counts as ready only once the plate field is shown and the captcha ImageView
		// holds a drawable.
		TestSupport.waitFor("fines tab", () -> main.findViewById(R.id.wz_num).isShown()
				&& ((ImageView) main.findViewById(R.id.code)).getDrawable() != null);
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private void type(int id, String s) {
		((EditText) main.findViewById(id)).setText(s);
	}

	/** The code the captcha on screen shows (read off the server, as a user reads the image). */
	private static String shownCode() {
		// Takes the first cookie in the shared store and has FineRoutes compute the code the
		// server expects for it. This assumes a captcha has already set a cookie; get(0) on an
		// empty list throws.
		return FineRoutes.codeFor(WZFragment.cookieStore.getCookies().get(0).getValue());
	}

	/**
	 * Space-joined item names with the trailing space trimmed; an empty adapter gives "".
	 */
	private static String names(ListView lv) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			sb.append(((WZAllCityVo) lv.getAdapter().getItem(i)).getName()).append(' ');
		}
		return sb.toString().trim();
	}

	/**
	 * Taps the first row whose name matches exactly and stops. With no match it fails and lists
	 * the names it saw.
	 */
	private static void tap(ListView lv, String name) {
		ListAdapter a = lv.getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			if (((WZAllCityVo) a.getItem(i)).getName().equals(name)) {
				lv.performItemClick(a.getView(i, null, lv), i, i);
				return;
			}
		}
		throw new AssertionError("no " + name + " in " + names(lv));
	}

	private WZCityActivity openPicker(ShadowActivity.IntentForResult[] started) throws Exception {
		main.findViewById(R.id.wz_city_layout).performClick();
		started[0] = shadowOf(main).getNextStartedActivityForResult();
		final WZCityActivity pick = Robolectric.buildActivity(WZCityActivity.class, started[0].intent).setup().get();
		// The city list gets its adapter only after the cities are read, so the helper waits for
		// that.
		TestSupport.waitFor("cities", () -> ((ListView) pick.findViewById(R.id.city)).getAdapter() != null);
		return pick;
	}

	private void pickCity(String province, String city) throws Exception {
		ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
		WZCityActivity pick = openPicker(started);
		// the bundled db's provinces; a tapped province lists its cities, or tap() fails
		assertEquals("北京 天津 河北 上海 江苏 浙江 广东 四川 西藏", names((ListView) pick.findViewById(R.id.province)));
		tap((ListView) pick.findViewById(R.id.province), province);
		tap((ListView) pick.findViewById(R.id.city), city);
		// Delivers the picker's own result code and intent to main, because Robolectric does not
		// route them.
		shadowOf(main).receiveResult(started[0].intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
		// the picker's intent stays on the started list; clear it so the next start read is the app's
		shadowOf(main).clearNextStartedActivities();
	}

	@Test
	public void pickedCitySetsPrefixAndAskedNumbers() throws Exception {
		openFines();
		// Before any pick the tab shows its default city and prefix.
		assertEquals("北京", text(R.id.wz_city));
		assertEquals("京", text(R.id.wzcitySort));

		pickCity("河北", "石家庄");
		// The prefix updates after the result is handled, so it is polled rather than read
		// straight away.
		TestSupport.waitFor("冀", () -> text(R.id.wzcitySort).equals("冀"));
		assertEquals("石家庄", text(R.id.wz_city));
		// For this city the engine row is hidden and the frame row is asked for; the 上海 pick below
		// flips both.
		assertEquals(View.GONE, main.findViewById(R.id.wz_engine_layout).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.wz_jijia_layout).getVisibility());
		assertEquals("请输入6位机架号", ((EditText) main.findViewById(R.id.wz_jijia_num)).getHint().toString());

		pickCity("上海", "上海");
		TestSupport.waitFor("沪", () -> text(R.id.wzcitySort).equals("沪"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.wz_engine_layout).getVisibility());
		assertEquals("请输入6位发动机号", ((EditText) main.findViewById(R.id.wz_egnine_num)).getHint().toString());
		assertEquals(View.GONE, main.findViewById(R.id.wz_jijia_layout).getVisibility());
	}

	@Test
	public void emptyPlateEmptyCodeAndWrongCodeAreRefused() throws Exception {
		openFines();
		// With every field empty, the plate is the first thing checked.
		main.findViewById(R.id.query).performClick();
		assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());

		type(R.id.wz_num, "A12345");
		type(R.id.wz_egnine_num, "FD123456");
		main.findViewById(R.id.query).performClick();
		// With plate and engine number filled but no code, the code check comes next.
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

		type(R.id.code_input, "0000");
		main.findViewById(R.id.query).performClick();
		// A typed code the server rejects. The refusal arrives asynchronously, so the toast is
		// polled.
		TestSupport.waitFor("refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		// Nothing was started, so a refused code never reaches the fines list.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void rightCodeListsFinesAndFormRemembersTheCar() throws Exception {
		openFines();
		pickCity("广东", "深圳");
		TestSupport.waitFor("粤", () -> text(R.id.wzcitySort).equals("粤"));
		type(R.id.wz_num, "B88888");
		type(R.id.wz_egnine_num, "778899");
		type(R.id.wz_jijia_num, "654321");
		// The right code, read off the cookie of the image now on screen.
		type(R.id.code_input, shownCode());
		main.findViewById(R.id.query).performClick();
		// One-element holder, so the lambda can keep the intent it pops; a lambda can only capture
		// effectively final locals.
		Intent[] next = new Intent[1];
		TestSupport.waitFor("fines list", () -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);

		WZInfoActivity info = Robolectric.buildActivity(WZInfoActivity.class, next[0]).setup().get();
		// The car line joins the city prefix and the plate.
		assertEquals("粤B88888", ((TextView) info.findViewById(R.id.carInfo)).getText().toString());
		ListView list = (ListView) info.findViewById(R.id.car_wz_list);
		// The server answers two fines for this car; row 0 is checked field by field.
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("驾驶机动车不按导向车道行驶的", ((TextView) row.findViewById(R.id.wzbehave)).getText().toString());
		assertEquals("深南大道车公庙路口", ((TextView) row.findViewById(R.id.wzaddress)).getText().toString());
		assertEquals("2016-06-01 09:15:27", ((TextView) row.findViewById(R.id.wztime)).getText().toString());
		assertEquals("2", ((TextView) row.findViewById(R.id.score)).getText().toString());
		assertEquals("100", ((TextView) row.findViewById(R.id.money)).getText().toString());
		assertEquals("深圳市公安局交通警察局福田大队", ((TextView) row.findViewById(R.id.department)).getText().toString());

		// A fresh MainActivity: the city, prefix, plate and engine number must come back without
		// being typed again.
		openFines();
		assertEquals("深圳", text(R.id.wz_city));
		assertEquals("粤", text(R.id.wzcitySort));
		assertEquals("B88888", text(R.id.wz_num));
		assertEquals("778899", text(R.id.wz_egnine_num));
		// and asks 深圳's own fields: its frame number row too
		TestSupport.waitFor("深圳's frame row", () -> main.findViewById(R.id.wz_jijia_layout).getVisibility() == View.VISIBLE);
	}
}
