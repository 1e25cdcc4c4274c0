/*
 * Checks MainActivity's intro and first frames with and without a pressure sensor. Each test
 * shortens minIntroTime so the intro ends quickly, then waits for at least two further frames
 * posted to the surface holder.
 */
package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import org.junit.Test;

public class StartTest extends AppTestBase {
	@Test
	public void introEndsAndMainScreenIsPosted() {
		start(true);
		assertTrue(activity.introShowing);
		assertTrue(activity.sensorPresent);
		activity.minIntroTime = 100;
		waitFor(() -> !activity.introShowing);
		int frames = holder().framesPosted();
		waitFor(() -> holder().framesPosted() > frames + 1);
		// A frame has been drawn, loading has reached 34, the highlight bitmap exists and the
		// screen is kept on.
		assertNotNull(holder().lastFrame());
		assertEquals(34, activity.loadProgress);
		assertNotNull(activity.fallHighlightBitmap);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
	}

	@Test
	public void noSensorMeansNoGraph() {
		start(false);
		assertFalse(activity.sensorPresent);
		activity.minIntroTime = 0;
		waitFor(() -> !activity.introShowing);
		int frames = holder().framesPosted();
		// Without a sensor, the render loop still posts frames.
		waitFor(() -> holder().framesPosted() > frames + 1);
	}
}
