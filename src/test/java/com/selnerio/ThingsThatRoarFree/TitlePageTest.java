/*
 * One Robolectric test: the title page shows its picture, and a tap on it starts Activity1 and
 * finishes the title page.
 */
package com.selnerio.ThingsThatRoarFree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitlePageTest {

	@Test
	public void showsTitleAndTouchOpensBook() {
		TitlePage title = Robolectric.buildActivity(TitlePage.class).setup().get();
		assertEquals(R.drawable.title, Support.shown(title, R.id.iv_title));

		// Down and up at x 50 is a tap, not a swipe.
		Support.touch(title.findViewById(R.id.iv_title), 50, 50);
		assertEquals(Activity1.class.getName(),
				shadowOf(title).getNextStartedActivity().getComponent().getClassName());
		assertTrue(title.isFinishing());
	}
}
