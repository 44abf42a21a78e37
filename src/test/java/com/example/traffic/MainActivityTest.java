package com.example.traffic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.traffic.controller.MainActivity;
import com.melnebex.traffic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher opens on Home, and each bottom tab shows its own fragment. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherShowsHomeAndTabsSwitchFragments() throws Exception {
		TestSupport.startServer();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		int home = R.id.home_listView, headlines = R.id.viewpagerLayout, fines = R.id.wz_num;
		assertTrue(activity.findViewById(home).isShown());
		assertFalse(activity.findViewById(headlines).isShown());
		assertFalse(activity.findViewById(fines).isShown());

		activity.findViewById(R.id.mainToplinesRb).performClick();
		TestSupport.waitFor("headlines tab", () -> activity.findViewById(headlines).isShown());
		assertFalse(activity.findViewById(home).isShown());

		activity.findViewById(R.id.mainWeizhangRb).performClick();
		TestSupport.waitFor("fines tab", () -> activity.findViewById(fines).isShown());
		assertFalse(activity.findViewById(headlines).isShown());

		activity.findViewById(R.id.mainHomeRb).performClick();
		TestSupport.waitFor("home tab", () -> activity.findViewById(home).isShown());
		assertFalse(activity.findViewById(fines).isShown());
	}
}
