/*
 * Robolectric tests for the book screen, each opening a fresh Activity1 through Support.open and
 * acting on it with Support.touch, menu-free swipes and taps on the flipper. Results are read back
 * from the drawable each ImageView was built from, the shadowed ad load counts, and SoundManager's
 * static pool and stream ID, reached by reflection. Because that sound state is static, a test
 * reads it after the action that sets it and before the next open replaces it. Dialog checks rely
 * on ShadowDialog's latest dialog, so each lookup follows straight after the action that shows
 * one.
 */
package com.selnerio.ThingsThatRoarFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The book screen, Activity1, as the title page starts it. */
@RunWith(RobolectricTestRunner.class)
public class BookTest {

	@Test
	public void startShowsTigerLoadsAdAndSoundsAndWelcomes() throws Exception {
		Activity1 book = Support.open().get();

		// The first page, child 0, holds the tiger, and only its ad, ad_1, is loaded at start.
		assertEquals(R.drawable.tiger, Support.shown(book, R.id.iv_0));
		assertEquals(1, Support.adLoads(book, R.id.ad_1));
		// Start fills SoundManager's map with sixteen sounds, one entry per key.
		assertEquals(16, ((Map<?, ?>) Support.soundManager("mSoundPoolMap")).size());
		// The start writes versionNumber 1; the default 0 here would mean it was never stored.
		assertEquals(1, book.getSharedPreferences("myAppPrefs", 0).getInt("versionNumber", 0));
		// Nothing else has shown a dialog yet, so the latest one is the welcome.
		Dialog welcome = ShadowDialog.getLatestDialog();
		assertTrue(welcome.isShowing());
		assertEquals(book.getString(R.string.welcome_text),
				((TextView) welcome.findViewById(R.id.tv_welcome)).getText().toString());
	}

	@Test
	public void welcomeOkBuyAndDontShowAgain() {
		Support.open();
		Dialog welcome = ShadowDialog.getLatestDialog();
		// OK only closes the welcome; it does not stop the next open from showing it again.
		welcome.findViewById(R.id.ok_welcome).performClick();
		assertFalse(welcome.isShowing());

		Activity1 book = Support.open().get();
		welcome = ShadowDialog.getLatestDialog();
		welcome.findViewById(R.id.buy_welcome).performClick();
		assertFalse(welcome.isShowing());
		// Buy on the welcome closes it and starts a market VIEW intent for the free package's
		// details page.
		Intent market = shadowOf(book).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("http://market.android.com/details?id=com.selnerio.ThingsThatRoarFree",
				market.getDataString());

		ActivityController<Activity1> controller = Support.open();
		// The activity is paused after hide_welcome, before the next open, so the choice is in
		// place when that open checks it.
		ShadowDialog.getLatestDialog().findViewById(R.id.hide_welcome).performClick();
		controller.pause();
		int shown = ShadowDialog.getShownDialogs().size();
		Support.open();
		// An unchanged count of shown dialogs means the new open showed no welcome.
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void swipesTurnPagesBothWaysAndWrap() throws Exception {
		Activity1 book = Support.open().get();
		ViewFlipper flipper = Support.flipper(book);
		// Down and up at the same x is a tap, which starts the tiger's sound so its stream ID can
		// be caught.
		Support.touch(flipper, 100, 100);
		int playing = SoundManager.currentStreamID;

		// Down at 300 and up at 150 is a 150 px move to the left, which turns forward to child 1.
		Support.touch(flipper, 300, 150);
		assertEquals(R.drawable.brownbear, Support.shown(book, R.id.iv_1));
		assertEquals(1, flipper.getDisplayedChild());
		assertEquals(1, Support.adLoads(book, R.id.ad_2));
		// Turning the page pauses the stream the tap started.
		assertTrue(Support.shadowPool().paused.contains(playing));

		// Rightward moves turn back: from child 1 to 0, then from 0 round to the last child, 3.
		Support.touch(flipper, 150, 300);
		Support.touch(flipper, 150, 300);
		assertEquals(R.drawable.kitten, Support.shown(book, R.id.iv_3));
		assertEquals(3, flipper.getDisplayedChild());
		assertEquals(1, Support.adLoads(book, R.id.ad_4));

		// Forward from the last child, 3, wraps to child 0 and the tiger.
		Support.touch(flipper, 300, 150);
		assertEquals(R.drawable.tiger, Support.shown(book, R.id.iv_0));
		assertEquals(0, flipper.getDisplayedChild());
	}

	@Test
	public void tapPlaysTheAnimalShown() throws Exception {
		Activity1 book = Support.open().get();
		View flipper = Support.flipper(book);

		// A 90 px move from 100 to 190 still counts as a tap and plays the tiger.
		Support.touch(flipper, 100, 190);
		assertTrue(shadowOf(Support.pool()).wasResourcePlayed(R.raw.tiger));
		Support.touch(flipper, 300, 150);
		// A swipe turns to the bear without playing it; only the tap after it does.
		assertFalse(shadowOf(Support.pool()).wasResourcePlayed(R.raw.brownbear));
		Support.touch(flipper, 100, 100);
		assertTrue(shadowOf(Support.pool()).wasResourcePlayed(R.raw.brownbear));
	}

	@Test
	public void leavingStopsSoundAndDestroyReleasesIt() throws Exception {
		ActivityController<Activity1> controller = Support.open();
		Support.touch(Support.flipper(controller.get()), 100, 100);
		Support.PausingSoundPool pool = Support.shadowPool();

		// Pausing the activity pauses the stream the tap started.
		controller.pause();
		assertTrue(pool.paused.contains(SoundManager.currentStreamID));
		controller.stop().destroy();
		// Destroy leaves SoundManager's pool field null.
		assertNull(Support.pool());

		// A new open builds a fresh pool, so a tap plays the tiger again.
		Support.touch(Support.flipper(Support.open().get()), 100, 100);
		assertTrue(shadowOf(Support.pool()).wasResourcePlayed(R.raw.tiger));
	}
}
