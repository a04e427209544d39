package com.selnerio.ThingsThatRoarFree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: Robolectric is the app's host here, so main runs start() in its sandbox.
 * It starts the activity of the package's launch intent and prints which one started and what it
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Launch.class);
		if (!result.wasSuccessful())
			System.out.println(result.getFailures().get(0).getTrace());
		// Robolectric's main looper thread would keep the JVM alive.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> start =
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(start, launch).setup().get();
		int shown = Support.shown(activity, R.id.iv_title);
		System.out.println("Started " + activity.getClass().getName() + ", showing picture "
				+ context.getResources().getResourceEntryName(shown));
	}
}
