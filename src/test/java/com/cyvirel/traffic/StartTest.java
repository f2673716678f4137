/*
 * Checks where the splash screen leads after 3000 ms of idle time: to the guide when no first-run
 * preference is stored, to the main screen and its five tabs when "isFirstIn" is false, and
 * nowhere if back was pressed on the splash.
 */
package com.cyvirel.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.TabHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	Host host = new Host();

	@Before
	public void service() throws Exception {
		Host.server();
	}

	@Test
	public void firstRunShowsTheGuide() {
		host.launch(WelcomePageActivity.class, null);
		host.idleFor(3000);
		assertTrue(host.top() instanceof GuidePageActivity);
	}

	@Test
	public void laterRunPassesStartupToTheMainScreen() {
		// The splash reads the "isFirstIn" flag from this preferences file, so storing false marks
		// the app as already run.
		RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", Context.MODE_PRIVATE)
				.edit().putBoolean("isFirstIn", false).commit();
		host.launch(WelcomePageActivity.class, null);
		host.idleFor(3000);
		assertTrue(host.until(() -> host.top() instanceof MainActivity));
		TabHost tabs = (TabHost) host.top().findViewById(R.id.main_tab);
		assertEquals(5, tabs.getTabWidget().getTabCount());
		assertEquals(0, tabs.getCurrentTab());
	}

	// 闪屏期间按返回键离开：3 秒后不再打开下一界面
	@Test
	public void backOnTheSplashOpensNothingLater() {
		WelcomePageActivity splash = host.launch(WelcomePageActivity.class, null);
		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		host.settle();
		host.idleFor(3000);
		// Back finished the splash, and its delayed start must not open anything.
		assertEquals(null, host.top());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
