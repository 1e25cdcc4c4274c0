/*
 * Opens MainActivity's edit, settings, reset and about dialogs by pressing their on-screen
 * buttons, then works their views directly. Each test starts from a loaded main screen with
 * default settings, which the assertions rely on: a detection level of 100000 Pa, no recount
 * delay, the Pa unit and the middle range. Positive clicks go through ok, which idles the main
 * looper so that posted work runs before the checks.
 */
package app.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.keuwl.pressuresensorcounter.MainActivity;
import com.keuwl.pressuresensorcounter.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class DialogsTest extends AppTestBase {
	@Before
	public void open() {
		startLoaded();
	}

	/**
	 * The dialog shown most recently, which after a button press is the one that press opened.
	 */
	private static AlertDialog latest() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static void ok(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Opens the edit dialog and fills its level and time fields without confirming, so the caller
	 * can still choose a direction.
	 */
	private AlertDialog openEdit(String level, String time) {
		press(activity.editButtonX, activity.editButtonY, activity.editButtonWidth, activity.editButtonHeight);
		AlertDialog dialog = latest();
		((EditText) dialog.findViewById(R.id.level_field)).setText(level);
		((EditText) dialog.findViewById(R.id.time_field)).setText(time);
		return dialog;
	}

	@Test
	public void editSetsDirectionLevelInTheChosenUnitAndTime() {
		// Mode 2 shows levels in mbar, so the default 100000 Pa appears as 1000.00.
		activity.detectionMode = 2; // mbar
		activity.applyDetectionMode();
		press(activity.editButtonX, activity.editButtonY, activity.editButtonWidth, activity.editButtonHeight);
		assertTrue(activity.editOpen);
		assertEquals("1000.00", ((EditText) latest().findViewById(R.id.level_field)).getText().toString());
		// A second dialog is opened for the input; 1005 mbar is 100500 Pa and 2.5 seconds is 2500.
		AlertDialog dialog = openEdit("1005", "2.5");
		dialog.findViewById(R.id.fall_radio).performClick();
		ok(dialog);
		assertEquals(100500f, activity.detectionLevel, 0.01f);
		assertEquals(2500, activity.recountDelay);
		assertFalse(activity.countRising);
		assertFalse(activity.editOpen);
	}

	@Test
	public void editRejectsTextThatIsNoNumberOrOutOfRange() {
		// Both fields fail here, and the latest toast is the one for the time. The level messages
		// are checked at the end with showedToast, which searches every toast shown.
		ok(openEdit("abc", "-1"));
		assertEquals("no re-count time value can not be negative!", ShadowToast.getTextOfLatestToast());
		// A rejected entry leaves both values at their defaults.
		assertEquals(100000f, activity.detectionLevel, 0);
		assertEquals(0, activity.recountDelay);
		ok(openEdit("20000000", "601"));
		assertEquals("no re-count time value too high!", ShadowToast.getTextOfLatestToast());
		assertEquals(100000f, activity.detectionLevel, 0);
		assertEquals(0, activity.recountDelay);
		assertTrue(ShadowToast.showedToast("Could not covert detection level to a number!"));
		assertTrue(ShadowToast.showedToast("Count detection level too high"));
	}

	@Test
	public void settingsShowTheFieldsAndApplyUnitRangeAndKeepAwake() {
		press(activity.settingsButtonX, activity.settingsButtonY, activity.settingsButtonWidth, activity.settingsButtonHeight);
		assertTrue(activity.settingsOpen);
		AlertDialog dialog = latest();
		CheckBox keepAwake = dialog.findViewById(R.id.keep_awake_check), vibrate = dialog.findViewById(R.id.vibrate_check);
		assertTrue(keepAwake.isChecked());
		assertFalse(vibrate.isEnabled());
		// The vibrate box stays disabled until invert is ticked.
		dialog.findViewById(R.id.invert_check).performClick();
		assertTrue(vibrate.isEnabled());
		dialog.findViewById(R.id.unit_psi).performClick();
		// Choosing psi sets levelScale to one over 6894.757, so the 100000 Pa level shows as
		// 14.5038 psi.
		assertEquals(1 / 6894.757, MainActivity.levelScale, 1e-9);
		assertEquals("Detection level = 14.5038 psi", ((TextView) dialog.findViewById(R.id.mode_label)).getText().toString());
		dialog.findViewById(R.id.range_high).performClick();
		keepAwake.performClick();
		// Unticking keep awake clears FLAG_KEEP_SCREEN_ON at once, before OK is pressed.
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		ok(dialog);
		// After OK, the high range gives sampleRate 15, psi is detection mode 3, and invert and
		// keep awake are stored.
		assertEquals(15, activity.sampleRate);
		assertEquals(3, activity.detectionMode);
		assertTrue(activity.inverted);
		assertFalse(activity.keepAwake);
		assertFalse(activity.settingsOpen);
	}

	@Test
	public void resetYesPutsEverySettingBackAndZeroesTheCount() {
		// Non-default values are set first so that each reset is visible.
		activity.count = 7;
		activity.soundOn = false;
		activity.rangeIndex = 2;
		activity.detectionMode = 5;
		activity.applyDetectionMode();
		activity.detectionLevel = 5000;
		activity.recountDelay = 3000;
		press(activity.settingsButtonX, activity.settingsButtonY, activity.settingsButtonWidth, activity.settingsButtonHeight);
		AlertDialog settings = latest();
		settings.findViewById(R.id.reset_button).performClick();
		AlertDialog sure = latest();
		// Reset asks for confirmation in a separate dialog.
		assertTrue(sure != settings);
		ok(sure);
		assertEquals(0, activity.count);
		assertTrue(activity.soundOn);
		// The settings dialog stays open, and its widgets are updated to the defaults.
		assertTrue(((CheckBox) settings.findViewById(R.id.sound_check)).isChecked());
		assertTrue(((CompoundButton) settings.findViewById(R.id.unit_pa)).isChecked());
		assertTrue(((CompoundButton) settings.findViewById(R.id.range_mid)).isChecked());
		assertEquals(1, MainActivity.levelScale, 0);
		assertEquals(50, activity.sampleRate);
		assertEquals(100000f, activity.detectionLevel, 0);
		assertEquals(0, activity.recountDelay);
	}

	@Test
	public void aboutLinksStartViewIntents() {
		press(activity.infoButtonX, activity.infoButtonY, activity.infoButtonWidth, activity.infoButtonHeight);
		assertTrue(activity.aboutOpen);
		AlertDialog dialog = latest();
		dialog.findViewById(R.id.market_link).performClick();
		// getNextStartedActivity returns the intents the links started, in order.
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market", market.getData().getScheme());
		dialog.findViewById(R.id.privacy_link).performClick();
		assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().contains("privacy_policy"));
		ok(dialog);
		assertFalse(activity.aboutOpen);
	}
}
