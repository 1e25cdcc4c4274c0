/*
 * Presses each main-screen button through real touch events on a started activity, which has a
 * sensor and no intro delay, and checks the fields they change. Steps on the level and the recount
 * time, hold-to-repeat, the clamps at the ends of each range, the direction buttons and the copy
 * of the count to the clipboard are all covered.
 */
package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.MotionEvent;

import com.keuwl.pressuresensorcounter.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ButtonsTest extends AppTestBase {
	@Before
	public void open() {
		// Each test gets a laid-out screen, so the button rectangles are set before any press.
		startLoaded();
	}

	@Test
	public void zeroResetsTheCountAndTheClock() {
		activity.count = 5;
		// The clock is moved back a minute, so a reset shows up as a start time within the last
		// second.
		activity.elapsedStartTime -= 60000;
		press(activity.zeroButtonX, activity.zeroButtonY, activity.zeroButtonWidth, activity.zeroButtonHeight);
		assertEquals(0, activity.count);
		assertTrue(System.currentTimeMillis() - activity.elapsedStartTime < 1000);
		assertTrue(activity.zeroPressed);
	}

	@Test
	public void levelUpStepsOnEachPressAndRepeatsWhileHeld() {
		float level = activity.detectionLevel;
		// Three taps add 3 × 10 Pa.
		for (int i = 0; i < 3; i++) pressIncrease();
		assertEquals(level + 30, activity.detectionLevel, 0.01f);
		assertTrue(activity.increasePressed);

		float x = activity.increaseButtonX + 5, y = activity.increaseButtonY + 5;
		// Held with no release; the repeat task is posted on the main looper, which idle runs.
		// Over 350 ms it adds 40 Pa beyond the first step, for 30 + 10 + 40 = 70 in all.
		touch(MotionEvent.ACTION_DOWN, x, y);
		idle(350);
		assertEquals(level + 70, activity.detectionLevel, 0.01f);
		touch(MotionEvent.ACTION_UP, x, y);
		// Release removes the posted repeats, so a further 300 ms of idling leaves the level
		// unchanged.
		assertFalse(activity.increaseRepeating);
		idle(300);
		assertEquals(level + 70, activity.detectionLevel, 0.01f);
	}

	@Test
	public void levelStopsAtItsLimitsWithTheLimitSound() {
		// 5 Pa minus a 10 Pa step ends at the lower bound 0, without the limit sound. Pressing
		// again at 0 plays it.
		activity.detectionLevel = 5;
		press(activity.decreaseButtonX, activity.decreaseButtonY, activity.decreaseButtonWidth, activity.decreaseButtonHeight);
		assertEquals(0, activity.detectionLevel, 0);
		assertFalse(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.limit));
		press(activity.decreaseButtonX, activity.decreaseButtonY, activity.decreaseButtonWidth, activity.decreaseButtonHeight);
		assertEquals(0, activity.detectionLevel, 0);
		assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.limit));

		// Three below the top, one 10 Pa step ends at exactly 1.0E7 Pa.
		activity.detectionLevel = 1.0E7f - 3;
		pressIncrease();
		assertEquals(1.0E7f, activity.detectionLevel, 0);
	}

	@Test
	public void timeStepsByRecountStepWithinItsRange() {
		// The delay starts at 0, so two steps up give 2 × recountStep and one step down gives
		// recountStep.
		press(activity.rightButtonX, activity.rightButtonY, activity.rightButtonWidth, activity.rightButtonHeight);
		press(activity.rightButtonX, activity.rightButtonY, activity.rightButtonWidth, activity.rightButtonHeight);
		assertEquals(2 * activity.recountStep, activity.recountDelay);
		press(activity.leftButtonX, activity.leftButtonY, activity.leftButtonWidth, activity.leftButtonHeight);
		assertEquals(activity.recountStep, activity.recountDelay);
		// One ms under the maximum, a step up stops at maxRecountTime rather than going past it.
		activity.recountDelay = activity.maxRecountTime - 1;
		press(activity.rightButtonX, activity.rightButtonY, activity.rightButtonWidth, activity.rightButtonHeight);
		assertEquals(activity.maxRecountTime, activity.recountDelay);
	}

	@Test
	public void riseAndFallChooseTheDirection() {
		press(activity.fallButtonX, activity.fallButtonY, activity.fallButtonWidth, activity.fallButtonHeight);
		assertFalse(activity.countRising);
		press(activity.riseButtonX, activity.riseButtonY, activity.riseButtonWidth, activity.riseButtonHeight);
		assertTrue(activity.countRising);
	}

	@Test
	public void pressOnTheDigitsCopiesTheCount() {
		activity.count = 2;
		// Presses the rightmost digit cell, which lies inside the 8-digit band that ends at
		// digitsX.
		press(activity.digitsX - activity.digitWidth, activity.digitsY, activity.digitWidth, activity.digitHeight);
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("Count = 2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("\"Count = 2\" copied to clipboard", ShadowToast.getTextOfLatestToast());
	}

	private void pressIncrease() {
		press(activity.increaseButtonX, activity.increaseButtonY, activity.increaseButtonWidth, activity.increaseButtonHeight);
	}
}
