/*
 * Robolectric tests for Activity1's options menu, its help dialog, the VehiclesPrefs preferences
 * screen and the key handling that the disableKeys preference switches. Menu items are clicked
 * through the activity's shadow, and each started intent is read with getNextStartedActivity, so
 * an intent is taken before the next click queues another. Preferences are built from the intent
 * the menu started, and their choices reach the book through the default SharedPreferences.
 * Whether the options menu is open is read from the window's panel state by reflection, and keys
 * are sent straight to onKeyDown.
 */
package com.selnerio.ThingsThatRoarFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The options menu of Activity1, its help dialog, the preferences screen and the keys. */
@RunWith(RobolectricTestRunner.class)
public class MenuPrefsTest {

	@Test
	public void selectingAnAnimalShowsItInItsChild() {
		Activity1 book = Support.open().get();
		ViewFlipper flipper = Support.flipper(book);

		// Picking an animal both shows its picture and flips to its page: the lion replaces the
		// tiger in child 0, the kitten is in child 3.
		shadowOf(book).clickMenuItem(R.id.selectLion);
		assertEquals(R.drawable.lion, Support.shown(book, R.id.iv_0));
		assertEquals(0, flipper.getDisplayedChild());
		shadowOf(book).clickMenuItem(R.id.selectCat);
		assertEquals(R.drawable.kitten, Support.shown(book, R.id.iv_3));
		assertEquals(3, flipper.getDisplayedChild());
	}

	@Test
	public void buyAndOtherAppsOpenTheMarket() {
		Activity1 book = Support.open().get();

		// The menu's buy searches the market by the paid package name, unlike the welcome's
		// details link for the free package.
		shadowOf(book).clickMenuItem(R.id.buy);
		Intent buy = shadowOf(book).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, buy.getAction());
		assertEquals("http://market.android.com/search?q=pname:com.selnerio.ThingsThatRoar",
				buy.getDataString());
		shadowOf(book).clickMenuItem(R.id.other_apps);
		assertEquals("http://market.android.com/search?q=pub:exampledev",
				shadowOf(book).getNextStartedActivity().getDataString());
	}

	@Test
	public void helpShowsHelpTextUntilOk() {
		Activity1 book = Support.open().get();

		// Help shows a dialog whose text view holds help_text, and OK closes it.
		shadowOf(book).clickMenuItem(R.id.help);
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		assertEquals(book.getString(R.string.help_text),
				((TextView) help.findViewById(R.id.tv_help)).getText().toString());
		help.findViewById(R.id.ok_help).performClick();
		assertFalse(help.isShowing());
	}

	/**
	 * Robolectric records the intent instead of starting the screen, so the helper checks its
	 * target and builds VehiclesPrefs from it itself.
	 */
	static VehiclesPrefs openPrefs(Activity1 book) {
		shadowOf(book).clickMenuItem(R.id.prefs);
		Intent intent = shadowOf(book).getNextStartedActivity();
		assertEquals(VehiclesPrefs.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(VehiclesPrefs.class, intent).setup().get();
	}

	/** Clicks the preference at this row: 0 Sound Effects, 1 Disable Menu Key. */
	static void click(VehiclesPrefs prefs, int row) {
		// The list view stands in for a touch on that row; the null view and the row as ID are
		// enough to reach the preference's click handling.
		prefs.getListView().performItemClick(null, row, row);
	}

	@Test
	public void disableMenuKeyPromptAndSoundEffects() throws Exception {
		ActivityController<Activity1> book = Support.open();
		VehiclesPrefs prefs = openPrefs(book.get());
		// The book is paused while the preferences are in front, as on a real switch between
		// screens.
		book.pause();
		CheckBoxPreference disableKeys = (CheckBoxPreference) prefs.findPreference("disableKeys");

		// Checking Disable Menu Key first asks; answering no leaves it unchecked.
		click(prefs, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.no_disable_keys).performClick();
		assertFalse(disableKeys.isChecked());
		// The second try hides future prompts, then says yes, which checks the box.
		click(prefs, 1);
		Dialog prompt = ShadowDialog.getLatestDialog();
		prompt.findViewById(R.id.hide_disable_keys_msg).performClick();
		prompt.findViewById(R.id.yes_disable_keys).performClick();
		assertTrue(disableKeys.isChecked());
		// Row 0 turns Sound Effects off, which the tap after the resume confirms.
		click(prefs, 0);

		// Back to the book, which must keep the choice, then on to the preferences again.
		book.resume();
		// With sound effects off, a tap on the tiger page plays nothing.
		Support.touch(Support.flipper(book.get()), 100, 100);
		assertFalse(shadowOf(Support.pool()).wasResourcePlayed(R.raw.tiger));
		// The reopened screen holds the checked box: one click unchecks it, and the count is taken
		// before the second click checks it again.
		prefs = openPrefs(book.get());
		book.pause();
		click(prefs, 1);
		int shown = ShadowDialog.getShownDialogs().size();
		click(prefs, 1);
		// No new dialog on re-checking means the hidden prompt stays hidden.
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	/**
	 * The window's class must declare getPanelState(int, boolean) and its panel state an isOpen
	 * field; passing true asks for the options panel's state object.
	 */
	static boolean menuOpen(Activity activity) throws Exception {
		Window window = activity.getWindow();
		Method state = window.getClass().getDeclaredMethod("getPanelState", int.class, boolean.class);
		state.setAccessible(true);
		Object panel = state.invoke(window, Window.FEATURE_OPTIONS_PANEL, true);
		Field open = panel.getClass().getDeclaredField("isOpen");
		open.setAccessible(true);
		return open.getBoolean(panel);
	}

	static boolean press(Activity1 book, int keyCode) {
		// Calls onKeyDown directly, so the result is only the activity's own answer of whether it
		// handled the key.
		return book.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	@Test
	public void keysFollowDisableMenuKey() throws Exception {
		Activity1 book = Support.open().get();
		// Back, search and home are consumed while menu keys are enabled.
		for (int key : new int[] {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_SEARCH, KeyEvent.KEYCODE_HOME})
			assertTrue(press(book, key));
		// Camera and volume up are left unhandled, and so far no menu is open.
		assertFalse(press(book, KeyEvent.KEYCODE_CAMERA));
		assertFalse(press(book, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse(menuOpen(book));
		assertTrue(press(book, KeyEvent.KEYCODE_MENU));
		assertTrue(menuOpen(book));

		// commit writes disableKeys at once, so the next open reads it.
		PreferenceManager.getDefaultSharedPreferences(book).edit().putBoolean("disableKeys", true).commit();
		book = Support.open().get();
		// With keys disabled, menu is consumed but opens nothing, and camera opens the menu
		// instead.
		assertTrue(press(book, KeyEvent.KEYCODE_MENU));
		assertFalse(menuOpen(book));
		assertTrue(press(book, KeyEvent.KEYCODE_CAMERA));
		assertTrue(menuOpen(book));
	}
}
