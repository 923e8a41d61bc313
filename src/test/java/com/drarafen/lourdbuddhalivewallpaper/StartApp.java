/*
 * Launches the app's launcher activity under Robolectric and prints its content view tree to
 * standard output. It prints one line per view, indented two spaces per level of depth. Each line
 * holds the view's class, its resource entry name if it has an id, its text if it is a TextView,
 * and "(hidden)" if it is not visible.
 */
package com.drarafen.lourdbuddhalivewallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric: launches the manifest's launcher activity and prints its
 * screen. Not part of the suite; run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The package manager resolves the manifest's launcher activity. Its class is then loaded
		// by name and narrowed to Activity so that buildActivity accepts it.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, launch).setup().get();
		System.out.println("Started " + main.getSimpleName() + " (" + activity.getTitle() + ")");
		print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
	}

	static void print(View v, String indent) {
		// Views with NO_ID are skipped here, because asking the resources for the entry name of
		// NO_ID throws.
		String id = v.getId() == View.NO_ID ? "" : " id/" + v.getResources().getResourceEntryName(v.getId());
		String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
		System.out.println(indent + v.getClass().getName() + id + text
				+ (v.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
		// Children are printed depth-first, each one under its parent with a deeper indent.
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
			}
		}
	}
}
