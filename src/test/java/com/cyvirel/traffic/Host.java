package com.cyvirel.traffic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import webserver.TrafficServer;

/**
 * The host's part for the app under Robolectric: the stand-in web service on this machine, a
 * stack of the activities the app starts (started, finished and cleared as a device would), and
 * the main looper run while background threads work.
 */
public class Host {
	static TrafficServer server;

	/** Starts the stand-in service once and points the app at it; makes the device storage (mounted). */
	public static TrafficServer server() throws Exception {
		// Started once and kept in a static field, so every test in the run shares one server and
		// the data earlier tests left in it.
		if (server == null) {
			// Starts on port 0 and publishes the port the server reports under traffic.host.
			server = TrafficServer.start(0);
			System.setProperty("traffic.host", "127.0.0.1:" + server.port());
		}
		// Runs on every call; mkdirs leaves an existing folder as it is.
		new File("/sdcard/Traffic").mkdirs();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // 设备上SD卡已挂载
		MainActivity.uiHandler.getLooper();
		return server;
	}

	/**
	 * Bottom first: the last entry is the top activity.
	 */
	final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	/** Intents for activities outside the app (installer, camera), in the order they came. */
	public final List<Intent> outside = new ArrayList<Intent>();
	/** The request code each stacked activity was started with (-1: not for a result). */
	final Map<Activity, Integer> requests = new HashMap<Activity, Integer>();

	/** Launches the activity as the launcher would and runs the app until it settles; returns the launched one. */
	public <T extends Activity> T launch(Class<T> type, Intent intent) {
		// Request code -1: no onActivityResult reaches anyone when this activity finishes.
		start(intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent.setClass(RuntimeEnvironment.getApplication(), type), -1);
		// Read before settling, since settling can start or finish activities and change the top.
		T launched = type.cast(top());
		settle();
		return launched;
	}

	/** The activity on top of the stack. */
	public Activity top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** Runs the main looper and the app's background threads until nothing happens for 300 ms. */
	public void settle() {
		// Only activity starts and finishes reset the quiet time; messages run by idle() do not.
		// The loop ends after 300 ms without such a change, or after 20 s in all.
		long quiet = System.currentTimeMillis();
		long end = quiet + 20000;
		while (System.currentTimeMillis() - quiet < 300 && System.currentTimeMillis() < end) {
			if (step()) {
				quiet = System.currentTimeMillis();
			}
			// Sleeping 20 ms a round gives the app's background threads time to post their
			// results.
			sleep();
		}
	}

	/** Runs the app until the condition holds (20 s at most). */
	public boolean until(BooleanSupplier condition) {
		// Returns false after 20 s without the condition holding. The condition is checked only
		// after a step, so one step always runs first.
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			step();
			if (condition.getAsBoolean()) {
				return true;
			}
			sleep();
		}
		return false;
	}

	/** Moves the app's clock on, as the time passes on a device. */
	public void idleFor(long millis) {
		// Runs the messages that fall due within the span, then settles what they started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		settle();
	}

	/** One round: due messages, then the activities started and finished meanwhile. */
	boolean step() {
		boolean changed = false;
		// Messages first, so activities they start are picked up in the same round.
		shadowOf(Looper.getMainLooper()).idle();
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric 把每次启动记在两个全局列表里：按请求码的那份取来启动，另一份同时丢掉
		for (ShadowActivity.IntentForResult next; !stack.isEmpty() && (next = shadowOf(top()).getNextStartedActivityForResult()) != null;) {
			shadowOf(app).getNextStartedActivity();
			start(next.intent, next.requestCode);
			changed = true;
		}
		changed |= HostShadows.HostLocalActivityManager.finishParents();
		// Walks from the top down, so removing entry i leaves the lower indices valid.
		for (int i = stack.size() - 1; i >= 0; i--) {
			if (stack.get(i).get().isFinishing()) {
				// This is decided before the removal: only losing the top brings the one below to
				// the front.
				boolean wasTop = i == stack.size() - 1;
				ActivityController<? extends Activity> done = stack.remove(i);
				Integer request = requests.remove(done.get());
				// The result is delivered before the activity below restarts and resumes, the
				// order a device keeps.
				done.pause().stop().destroy();
				// A finished bottom activity has no caller to take its result; -1 marks a start
				// that wanted none.
				if (request != null && request >= 0 && i > 0) {
					// 结果交给启动它的活动（其下一层），如同设备
					ReflectionHelpers.callInstanceMethod(stack.get(i - 1).get(), "onActivityResult",
							ClassParameter.from(int.class, request),
							ClassParameter.from(int.class, shadowOf(done.get()).getResultCode()),
							ClassParameter.from(Intent.class, shadowOf(done.get()).getResultIntent()));
				}
				if (wasTop && !stack.isEmpty()) {
					stack.get(stack.size() - 1).restart().resume();
				}
				changed = true;
			}
		}
		return changed;
	}

	void start(Intent intent, int requestCode) {
		Class<? extends Activity> type;
		try {
			// An intent with no component, a class that does not load and a non-activity class all
			// throw here and go to outside.
			type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (Exception e) {
			outside.add(intent); // 本应用之外的活动（安装程序、相机等）不在宿主中运行
			return;
		}
		// The lowest activity of this type and everything above it are destroyed, top first, with
		// no results delivered; a new instance is then started.
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			for (int i = 0; i < stack.size(); i++) {
				if (stack.get(i).get().getClass() == type) {
					while (stack.size() > i) {
						stack.remove(stack.size() - 1).pause().stop().destroy();
					}
					break;
				}
			}
		}
		// The previous top pauses and stops before the new one is created.
		if (!stack.isEmpty()) {
			stack.get(stack.size() - 1).pause().stop();
		}
		ActivityController<? extends Activity> started = Robolectric.buildActivity(type, intent);
		// Keyed by the instance; setup takes the activity through to resumed and visible.
		requests.put(started.get(), requestCode);
		stack.add(started.setup());
	}

	/** The screen as a user sees it: the top activity's name and its visible texts, then any dialog. */
	public String screen() {
		StringBuilder out = new StringBuilder(top() == null ? "(no screen)" : top().getClass().getSimpleName());
		if (top() != null) {
			texts(top().getWindow().getDecorView(), out);
		}
		// The latest dialog of the whole run; it counts only while it is still showing.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			out.append("\n[dialog]");
			texts(dialog.getWindow().getDecorView(), out);
		}
		return out.toString();
	}

	static void texts(View view, StringBuilder out) {
		// Hidden views are skipped with their children, as are laid-out views of zero width or
		// height; views not laid out yet are kept.
		if (view.getVisibility() != View.VISIBLE || view.isLaidOut() && (view.getWidth() == 0 || view.getHeight() == 0)) {
			return;
		}
		// Empty texts add nothing; each text goes on its own line, indented two spaces.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append("\n  ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/** The word laid over a placeholder button: the TextView beside it aligned to its edges. */
	public static TextView word(View button) {
		ViewGroup parent = (ViewGroup) button.getParent();
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			// The parent must be a RelativeLayout. The ALIGN_TOP rule holds the anchor's id; the
			// first match is returned, and null when none matches.
			if (child instanceof TextView && ((RelativeLayout.LayoutParams) child.getLayoutParams()).getRules()[RelativeLayout.ALIGN_TOP] == button.getId()) {
				return (TextView) child;
			}
		}
		return null;
	}

	/** A finger tapping the middle of a view, the touch going to its parent: what lies under it gets the touch unless it takes it. */
	public void tap(View view) {
		ViewGroup parent = (ViewGroup) view.getParent();
		// Coordinates are in the parent's frame: left 10 and width 100 give x = 60.
		float x = view.getLeft() + view.getWidth() / 2f, y = view.getTop() + view.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		// Down and up go to the parent, which hands them to whatever lies under the point, as with
		// a real tap.
		parent.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		parent.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		settle();
	}

	static void sleep() {
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			// Restores the interrupt flag; the waiting loops keep running.
			Thread.currentThread().interrupt();
		}
	}
}
