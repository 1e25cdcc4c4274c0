/*
 * Drives MainActivity's pressure counter with fed readings and synthetic touches. Readings passed
 * to feed are in hPa and show up in pressure in Pa, so 1010 becomes 101000. A detection level of
 * 100500 therefore sits halfway between 1000 and 1010 hPa. The counting tests check crossings of
 * that level in either direction and the recount hold-off. The touch tests check that pause
 * freezes sampling and the clock, that a drag scrolls back and a pinch zooms the time axis, and
 * that each value stays once the fingers lift.
 */
package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;

import com.keuwl.pressuresensorcounter.MainActivity;
import com.keuwl.pressuresensorcounter.R;

import org.junit.Test;

public class CountingTest extends AppTestBase {
	/**
	 * Counts the true entries of countMarks, which the rising test expects to equal the count.
	 */
	private int marks() {
		int marks = 0;
		for (boolean mark : activity.countMarks) if (mark) marks++;
		return marks;
	}

	@Test
	public void risingCrossingsAreCountedMarkedAndSignalled() {
		start(true);
		activity.detectionLevel = 100500;
		activity.vibrate = true;
		// Each rise from 1000 to 1010 hPa crosses 1005 hPa, so the two rises give count 2, a click
		// sound and a 40 ms vibration.
		for (float hPa : new float[] {1000, 1010, 1000, 1010}) feed(hPa);
		assertEquals(2, activity.count);
		assertEquals(2, marks());
		assertEquals(101000f, activity.pressure, 0);
		assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.click));
		assertEquals(40, shadowOf(activity.vibrator).getMilliseconds());
		// The newest sample sits one slot behind writeIndex in the ring; adding RING before the
		// modulo keeps the index non-negative when writeIndex is 0.
		int newest = (activity.writeIndex + MainActivity.RING - 1) % MainActivity.RING;
		assertTrue(activity.pastLevel[newest]);
		assertEquals(101000f, activity.plotSamples[newest], 0);
	}

	@Test
	public void recountDelayHoldsOffTheNextCount() {
		start(true);
		activity.detectionLevel = 100500;
		// A hold-off of 10000 covers the whole fed run, so the second rise is not counted.
		activity.recountDelay = 10000;
		for (float hPa : new float[] {1000, 1010, 1000, 1010}) feed(hPa);
		assertEquals(1, activity.count);
	}

	@Test
	public void fallingCountsTheDownwardCrossings() {
		start(true);
		activity.detectionLevel = 100500;
		activity.countRising = false;
		activity.soundOn = false;
		// Falling from 1010 to 1000 twice gives two counts, and with sound off no click is played.
		for (float hPa : new float[] {1010, 1000, 1010, 1000, 1010}) feed(hPa);
		assertEquals(2, activity.count);
		assertFalse(shadowOf(activity.soundPool).wasResourcePlayed(R.raw.click));
	}

	@Test
	public void pauseStopsSamplesAndClockAndDragScrollsBack() {
		sampleFast(1500);
		pressPause();
		assertTrue(activity.updatesPaused);
		long stored = activity.samplesStored;
		float elapsed = activity.elapsedSeconds;
		idle(300);
		assertEquals(stored, activity.samplesStored);
		assertEquals(elapsed, activity.elapsedSeconds, 0);

		// Dragging from three quarters to one quarter of the chart width moves half a chart, so
		// scrollBack should reach about half of samplesAcross.
		float y = activity.chartTop + activity.chartHeight / 2;
		touch(MotionEvent.ACTION_DOWN, activity.chartLeft + activity.chartWidth * 0.75f, y);
		touch(MotionEvent.ACTION_MOVE, activity.chartLeft + activity.chartWidth * 0.25f, y);
		waitFor(() -> Math.abs(activity.scrollBack - activity.samplesAcross / 2) <= 1);
		int scrolled = activity.scrollBack;
		// On lift, the scroll that was reached becomes the settled one.
		touch(MotionEvent.ACTION_UP, activity.chartLeft + activity.chartWidth * 0.25f, y);
		assertEquals(scrolled, activity.settledScrollBack);

		pressPause();
		assertFalse(activity.updatesPaused);
		// The 300 ms idled while paused is recorded in pausedTime.
		assertTrue(activity.pausedTime >= 300);
		waitFor(() -> activity.samplesStored > stored + 2);
		// Samples taken after resuming carry run 1, while the last sample stored before the pause
		// carries run 0.
		assertEquals(1, activity.sampleRuns[(activity.writeIndex + MainActivity.RING - 1) % MainActivity.RING]);
		assertEquals(0, activity.sampleRuns[(int) ((stored - 1) % MainActivity.RING)]);
	}

	@Test
	public void pinchZoomsTheTimeAxisAndTheZoomStays() {
		sampleFast(100);
		float y = activity.chartTop + activity.chartHeight / 2, left = activity.chartLeft + activity.chartWidth * 0.1f;
		float step = activity.chartWidth * 0.3f;
		touch(MotionEvent.ACTION_DOWN, left, y);
		// The action carries pointer index 1 in its upper bits, announcing the second finger.
		pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), left, left + step, y);
		// The gap between the fingers doubles from 0.3 to 0.6 of the chart width, after which the
		// test expects about 1000 samples across.
		pinch(MotionEvent.ACTION_MOVE, left, left + 2 * step, y);
		assertEquals(2, activity.pointersDown);
		waitFor(() -> Math.abs(activity.samplesAcross - 1000) <= 1);
		int zoomed = activity.samplesAcross;
		pinch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), left, left + 2 * step, y);
		touch(MotionEvent.ACTION_UP, left, y);
		assertEquals(zoomed, activity.settledSamplesAcross);
		idle(100);
		assertEquals(zoomed, activity.samplesAcross);
	}

	/** Starts on the main screen with samples taken every millisecond, and waits for the first ones. */
	private void sampleFast(long samples) {
		startLoaded();
		activity.sampleRate = 1;
		feed(1000);
		waitFor(() -> activity.samplesStored > samples);
	}

	/**
	 * Dispatches a two-pointer event to the decor view, with pointer ids 0 and 1 at x0 and x1 on
	 * the same height; obtain needs one properties entry and one coords entry per pointer.
	 */
	private void pinch(int action, float x0, float x1, float y) {
		MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
		for (int i = 0; i < 2; i++) {
			properties[i].id = i;
			coords[i].x = i == 0 ? x0 : x1;
			coords[i].y = y;
		}
		activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private void pressPause() {
		press(activity.pauseButtonX, activity.pauseButtonY, activity.pauseButtonWidth, activity.pauseButtonHeight);
	}
}
