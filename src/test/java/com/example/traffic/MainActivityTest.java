/*
 * Checks that the launcher entry resolves to MainActivity and that Home shows first. It then
 * checks that clicking each tab shows that tab's own view and hides the previous one.
 */
package com.example.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.example.traffic.controller.MainActivity;
import com.melnebex.traffic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher opens on Home, and each bottom tab shows its own fragment. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherShowsHomeAndTabsSwitchFragments() throws Exception {
		TestSupport.startServer();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.melnebex.traffic");
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launch, 0).get(0);
		assertEquals(MainActivity.class.getName(), launcher.activityInfo.name);
		// setup drives the activity through create, start and resume so its views can be checked.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		// Each tab is recognised by a view that only its own fragment holds.
		int home = R.id.home_listView, headlines = R.id.viewpagerLayout, fines = R.id.wz_num;
		assertTrue(activity.findViewById(home).isShown());
		assertFalse(activity.findViewById(headlines).isShown());
		assertFalse(activity.findViewById(fines).isShown());

		activity.findViewById(R.id.mainToplinesRb).performClick();
		// Fragment changes run on the main looper, so waitFor idles it until the new view shows.
		TestSupport.waitFor("headlines tab", () -> activity.findViewById(headlines).isShown());
		assertFalse(activity.findViewById(home).isShown());

		activity.findViewById(R.id.mainWeizhangRb).performClick();
		TestSupport.waitFor("fines tab", () -> activity.findViewById(fines).isShown());
		assertFalse(activity.findViewById(headlines).isShown());

		// Returning to Home checks that the first tab can be shown again after the others.
		activity.findViewById(R.id.mainHomeRb).performClick();
		TestSupport.waitFor("home tab", () -> activity.findViewById(home).isShown());
		assertFalse(activity.findViewById(fines).isShown());
	}
}
