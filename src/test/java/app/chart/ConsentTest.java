/*
 * Checks MainActivity's consent and ad banner start-up, moving the main looper's clock forward
 * instead of waiting in real time. One test follows a loaded activity to consent status 1, a PG
 * content rating and a banner in the top strip. The other opens two dialogs and checks that the
 * banner waits for both to close and is attached only once.
 */
package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.keuwl.pressuresensorcounter.MainActivity;

import f2.e2_2;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ConsentTest extends AppTestBase {
	/**
	 * Runs the main looper's tasks that fall due within ms of fake time.
	 */
	private static void idleLooper(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void consentLeadsToPgRatingAndTheBannerInTheTopStrip() {
		start(true);
		waitFor(() -> activity.resourcesLoaded);
		assertFalse(MainActivity.consentCheckPending);
		assertFalse(MainActivity.overlayAttached);
		// Three seconds let the delayed consent request and ad set-up run.
		idleLooper(3000);
		assertTrue(MainActivity.consentResolved);
		assertEquals(1, MainActivity.consentStatus);
		assertEquals("PG", e2_2.a().b.c);
		assertTrue(MainActivity.overlayAttached);
		assertEquals(1, MainActivity.overlayContainer.getChildCount());
		assertSame(activity.overlayView, MainActivity.overlayContainer.getChildAt(0));
		assertEquals((int) activity.adBannerHeight, activity.overlayView.getLayoutParams().height);
		// The chart's top edge leaves room for the banner.
		assertTrue(activity.areaTop >= activity.adBannerHeight);
	}

	@Test
	public void bannerWaitsForTheLastDialogToCloseAndIsAttachedOnce() {
		startLoaded();
		press(activity.settingsButtonX, activity.settingsButtonY, activity.settingsButtonWidth, activity.settingsButtonHeight);
		AlertDialog settings = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		press(activity.infoButtonX, activity.infoButtonY, activity.infoButtonWidth, activity.infoButtonHeight);
		AlertDialog about = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		idleLooper(3000);
		assertTrue(MainActivity.adConfigurationDone);
		assertFalse(MainActivity.overlayAttached);
		settings.dismiss();
		idleLooper(10);
		assertFalse(MainActivity.overlayAttached);
		about.dismiss();
		idleLooper(10);
		assertTrue(MainActivity.overlayAttached);
		// Running the init task again must not add a second banner view.
		activity.adInitTask.run();
		assertEquals(1, MainActivity.overlayContainer.getChildCount());
	}
}
