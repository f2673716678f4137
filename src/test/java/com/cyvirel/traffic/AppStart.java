package com.cyvirel.traffic;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start here: `mvn -q test -Dtest=AppStart` starts the stand-in web service, launches
 * WelcomePageActivity as the launcher does, plays the host's part past the 3 s splash and prints
 * the screen it reached. A later run by default; `-Dfirst.run=true` for the first run (the guide).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		Host.server();
		// A later run needs the guide marked as seen; with -Dfirst.run=true the flag is left
		// unwritten.
		if (!Boolean.getBoolean("first.run")) {
			RuntimeEnvironment.getApplication().getSharedPreferences("first_pref", Context.MODE_PRIVATE)
					.edit().putBoolean("isFirstIn", false).commit();
		}
		Host host = new Host();
		host.launch(WelcomePageActivity.class, null);
		// The 3 s pass on the main looper's clock, not the wall clock, so the splash's delayed
		// step runs at once.
		host.idleFor(3000);
		// 启动界面等版本检查的回复（机器忙时可能超过 settle 的 300 ms），再打印到达的界面
		host.until(() -> !(host.top() instanceof FirstActivity));
		host.settle();
		System.out.println(host.screen());
	}
}
