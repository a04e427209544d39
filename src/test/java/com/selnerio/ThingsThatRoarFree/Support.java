/*
 * Helpers the tests share, plus two shadows: ShadowAdView counts loadAd calls, and
 * PausingSoundPool records each stream ID passed to pause. The sound helpers read SoundManager's
 * private static fields by reflection, so they return whatever the most recently opened activity
 * left there.
 */
package com.selnerio.ThingsThatRoarFree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowView;

/** What the tests share; robolectric.properties registers the two shadows. */
public final class Support {

	/** Counts the loads asked of an AdView. */
	@Implements(AdView.class)
	public static class ShadowAdView extends ShadowView {
		/**
		 * Starts at zero for each view, so a count of 1 means a single load.
		 */
		int loads;

		@Implementation
		public void loadAd(AdRequest request) {
			loads++;
		}
	}

	/** ShadowSoundPool that also keeps the streams paused. */
	@Implements(SoundPool.class)
	public static class PausingSoundPool extends ShadowSoundPool {
		/**
		 * Kept in call order, repeats included, so tests check membership.
		 */
		final List<Integer> paused = new ArrayList<>();

		@Implementation
		protected void pause(int streamID) {
			// Only records the ID; nothing else happens on pause.
			paused.add(streamID);
		}
	}

	static ActivityController<Activity1> open() {
		// setup runs create, start, post-create, resume and makes the activity visible, so
		// layouts, ads and dialogs exist on return.
		return Robolectric.buildActivity(Activity1.class).setup();
	}

	static ViewFlipper flipper(Activity1 book) {
		return (ViewFlipper) book.findViewById(R.id.viewFlipper);
	}

	static int adLoads(Activity activity, int id) {
		// The cast holds only while ShadowAdView is the shadow registered for AdView.
		return ((ShadowAdView) Shadow.extract(activity.findViewById(id))).loads;
	}

	/** The drawable resource that an ImageView shows. */
	static int shown(Activity activity, int id) {
		// Reads the resource ID the shown drawable was created from, so tests compare it with
		// R.drawable values.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** A finger down at downX and up at upX. */
	static void touch(View view, float downX, float upX) {
		// Both events sit at y 100, 10 ms apart; equal downX and upX make a tap, different ones a
		// horizontal swipe.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, downX, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, upX, 100, 0));
	}

	/** A private static field of SoundManager. */
	static Object soundManager(String name) throws Exception {
		Field field = SoundManager.class.getDeclaredField(name);
		field.setAccessible(true);
		// The fields are static, so no instance is passed.
		return field.get(null);
	}

	static SoundPool pool() throws Exception {
		return (SoundPool) soundManager("mSoundPool");
	}

	static PausingSoundPool shadowPool() throws Exception {
		return (PausingSoundPool) Shadow.extract(pool());
	}
}
