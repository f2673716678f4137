package com.cyvirel.traffic;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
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
	 * the containing activity, brought to the manager's state (created once dispatchCreate ran;
	 * the app never dispatches resume); in single mode the last started one is the current one.
	 */
	@Implements(LocalActivityManager.class)
	public static class HostLocalActivityManager {
		Activity parent;
		boolean singleMode;
		boolean created;
		final Map<String, ActivityController<? extends Activity>> children = new HashMap<String, ActivityController<? extends Activity>>();
		Activity current;

		@Implementation
		protected void __constructor__(Activity parent, boolean singleMode) {
			this.parent = parent;
			this.singleMode = singleMode;
		}

		@Implementation
		protected void dispatchCreate(Bundle state) {
			created = true;
		}

		@Implementation
		protected Window startActivity(String id, Intent intent) throws Exception {
			if (!created) {
				throw new IllegalStateException("Activities can't be added until the containing group has been created.");
			}
			ActivityController<? extends Activity> child = children.get(id);
			if (child == null || !child.getIntent().filterEquals(intent)) {
				Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				child = Robolectric.buildActivity(type, intent);
				ReflectionHelpers.setField(child.get(), "mParent", parent);
				ReflectionHelpers.setField(child.get(), "mEmbeddedID", id);
				child.create();
				children.put(id, child);
			}
			if (singleMode) {
				current = child.get();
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
			return current;
		}
	}
}
