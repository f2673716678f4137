package com.cyvirel.traffic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part for the activities the app embeds (robolectric.properties registers these).
 * Robolectric's own TabHost keeps tabs in a list and never shows their content, and it cannot
 * launch an embedded activity through the framework's ActivityThread; these let the framework's
 * TabHost run and start embedded activities as a device's LocalActivityManager does.
 */
public class HostShadows {
	/** The framework's TabHost runs as it is. */
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	/** The framework's TabSpec runs as it is, so its indicator and content reach the TabHost. */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/**
	 * A LocalActivityManager as on a device: each id holds one embedded activity whose parent is
	 * the containing activity, brought to the manager's state: created after dispatchCreate,
	 * resumed after dispatchResume (in single mode only the current one, the last started; the one
	 * it replaces is paused), paused after dispatchPause, destroyed by dispatchDestroy.
	 */
	@Implements(LocalActivityManager.class)
	public static class HostLocalActivityManager {
		/** Every manager of the run, so that the host can finish a parent whose embedded activity finished. */
		static final List<HostLocalActivityManager> managers = new ArrayList<HostLocalActivityManager>();
		Activity parent;
		boolean singleMode;
		boolean created;
		boolean resumed;
		/**
		 * A LinkedHashMap keeps start order, so dispatches reach the children in the order they
		 * were started.
		 */
		final Map<String, ActivityController<? extends Activity>> children = new LinkedHashMap<String, ActivityController<? extends Activity>>();
		/**
		 * Absent: never started; false: paused; true: resumed.
		 */
		final Map<Activity, Boolean> running = new HashMap<Activity, Boolean>();
		ActivityController<? extends Activity> current;

		@Implementation
		protected void __constructor__(Activity parent, boolean singleMode) {
			this.parent = parent;
			this.singleMode = singleMode;
			// Managers stay in the list for the whole run, including those whose parent is gone.
			managers.add(this);
		}

		@Implementation
		protected void dispatchCreate(Bundle state) {
			created = true;
		}

		@Implementation
		protected void dispatchResume() {
			resumed = true;
			for (ActivityController<? extends Activity> child : children.values()) {
				if (!singleMode || child == current) {
					resume(child);
				}
			}
		}

		@Implementation
		protected void dispatchPause(boolean finishing) {
			// Every child is paused, in either mode, since pause skips those not running.
			resumed = false;
			for (ActivityController<? extends Activity> child : children.values()) {
				pause(child);
			}
		}

		@Implementation
		protected void dispatchDestroy(boolean finishing) {
			for (ActivityController<? extends Activity> child : children.values()) {
				pause(child);
				child.stop().destroy();
			}
			children.clear();
			current = null;
		}

		@Implementation
		protected Window startActivity(String id, Intent intent) throws Exception {
			if (!created) {
				// Children can only be added to a created container.
				throw new IllegalStateException("Activities can't be added until the containing group has been created.");
			}
			ActivityController<? extends Activity> child = children.get(id);
			// filterEquals compares action, data, type, class and categories but not extras, so
			// the same id with only new extras keeps the running child.
			if (child == null || !child.getIntent().filterEquals(intent)) {
				Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				child = Robolectric.buildActivity(type, intent);
				// Parent and embedded id are set before create, so the child is embedded from
				// onCreate on.
				ReflectionHelpers.setField(child.get(), "mParent", parent);
				ReflectionHelpers.setField(child.get(), "mEmbeddedID", id);
				shadowOf(child.get()).setParent(parent);
				child.create();
				children.put(id, child);
			}
			// In single mode the old current child pauses before the new one resumes.
			if (singleMode && current != null && current != child) {
				pause(current);
			}
			// While the manager is not resumed the child is only created; the next dispatchResume
			// resumes it.
			if (resumed) {
				resume(child);
			}
			if (singleMode) {
				current = child;
			}
			return child.get().getWindow();
		}

		@Implementation
		protected Activity getActivity(String id) {
			ActivityController<? extends Activity> child = children.get(id);
			return child == null ? null : child.get();
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return current == null ? null : current.get();
		}

		void resume(ActivityController<? extends Activity> child) {
			// A child's first resume also runs start and postCreate; a paused child only resumes.
			if (running.get(child.get()) == null) {
				child.start().postCreate(null);
			}
			// An already resumed child is left alone, so resuming twice has no effect.
			if (!Boolean.TRUE.equals(running.get(child.get()))) {
				child.resume();
				running.put(child.get(), true);
			}
		}

		void pause(ActivityController<? extends Activity> child) {
			// Only a resumed child pauses, so pausing twice or pausing a never-started child does
			// nothing.
			if (Boolean.TRUE.equals(running.get(child.get()))) {
				child.pause();
				running.put(child.get(), false);
			}
		}

		/** A finished embedded activity finishes its parent, as Activity.finish does through finishFromChild. */
		static boolean finishParents() {
			boolean changed = false;
			for (HostLocalActivityManager manager : managers) {
				for (ActivityController<? extends Activity> child : manager.children.values()) {
					// The isFinishing check finishes each parent once; true only for a newly
					// finished parent, which keeps settle going another round.
					if (child.get().isFinishing() && !manager.parent.isFinishing()) {
						manager.parent.finish();
						changed = true;
					}
				}
			}
			return changed;
		}
	}
}
