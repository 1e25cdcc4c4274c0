/*
 * Keeps one pressure-counting screen: onSensorChanged stores each sensor reading in Pa, and
 * update() samples that reading into five parallel rings and counts each time it crosses
 * detectionLevel in the chosen direction. Several threads read and write the public fields: the
 * sampling and startup threads started in onCreate, the PressureGraphView thread started in
 * onResume and joined in onPause, and the main looper, where touches and the repeat tasks run.
 * onTouchEvent hit-tests the first finger against the button rectangles and chart area that the
 * layout fields hold, and pinch or drag on the chart is left in touch and settled fields for the
 * graph view. The settings, about and edit dialogs are rebuilt from the fields on each opening,
 * and their listeners write the results back.
 */
package com.keuwl.pressuresensorcounter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import app.chart.DetectionModeListener;
import app.chart.DialogDismissListener;
import app.chart.KeepScreenOnListener;
import app.chart.LinkClickListener;
import app.chart.MainActivityTask;
import app.chart.PressureGraphView;
import app.chart.ResetDialogOpener;
import app.chart.SettingsApplyListener;
import app.chart.SettingsSaveListener;
import app.chart.ToggleEnableListener;

import i3.u0_2;

import java.util.Locale;

/**
 * The one screen of the app: PressureGraphView draws it from the fields below on its own thread,
 * MainActivityTask runs its numbered actions on them, and the listeners serve the dialogs.
 */
public class MainActivity extends Activity implements SensorEventListener {
	/**
	 * Capacity of every ring below; writeIndex wraps modulo this, so once 10000 samples are stored
	 * each new one overwrites the oldest.
	 */
	public static final int RING = 10000; // samples kept in the rings
	/**
	 * The three unit arrays run in parallel, and detectionMode picks one entry from each: a level
	 * in Pa times UNIT_SCALES[i] is shown with UNIT_DECIMALS[i] places and suffix UNIT_NAMES[i].
	 * For example 101325 Pa in mode 5 is 1.00000 atm.
	 */
	static final String[] UNIT_NAMES = {" Pa", " Bar", " mbar", " psi", " Torr", " atm"};
	static final int[] UNIT_DECIMALS = {1, 5, 2, 4, 2, 5};
	static final double[] UNIT_SCALES = {1, 1E-5, 0.01, 1 / 6894.757, 1 / 133.322368, 1 / 101325.0};

	// screen, layout area and intro
	public float screenWidth, screenHeight, adBannerHeight;
	public float areaLeft, areaTop, areaWidth, areaHeight;
	/**
	 * Volatile fields like this one are written on one thread and polled on another, and volatile
	 * makes each write visible to the reader without locking.
	 */
	public volatile int loadProgress;
	public int loadSteps = 34; // loadProgress steps in initLayout
	public volatile boolean resourcesLoaded, splashReady;
	public volatile boolean introShowing = true;
	/**
	 * The intro stays for at least minIntroTime ms after introStartTime, which onCreate sets.
	 */
	public long introStartTime, minIntroTime = 2000; // ms
	public long frameStartTime, lastFrameStartTime;
	public Canvas canvas;
	public boolean adsEnabled = true;
	public Path plotPath;

	// sizes and positions set by initLayout
	public int panelLeft, panelTop, panelWidth, panelHeight, legendTextSize;
	public float labelTextSize, titleTextSize, valueTextSize, noteTextSize, headingTextSize, axisTextSize, axisLabelSize, axisLabelX;
	public float titleX, titleY, statusX, statusY, noteX, noteY, headingX, headingY;
	public float chartLeft, chartWidth, chartTop, chartHeight, scaleTop, scaleHeight;
	public float splashX, splashY, splashWidth, splashHeight;
	public int digitWidth, digitHeight, digitsX, digitsY;
	public int settingsButtonWidth, settingsButtonHeight, infoButtonWidth, infoButtonHeight, zeroButtonWidth, zeroButtonHeight;
	public int pauseButtonWidth, pauseButtonHeight, leftIconWidth, leftIconHeight, rightIconWidth, rightIconHeight;
	public int leftButtonWidth, leftButtonHeight, rightButtonWidth, rightButtonHeight, editButtonWidth, editButtonHeight;
	public int decreaseButtonWidth, decreaseButtonHeight, increaseButtonWidth, increaseButtonHeight;
	public int riseButtonWidth, riseButtonHeight, fallButtonWidth, fallButtonHeight;
	public float settingsButtonX, settingsButtonY, infoButtonX, infoButtonY, zeroButtonX, zeroButtonY, pauseButtonX, pauseButtonY;
	public float leftButtonX, leftButtonY, rightButtonX, rightButtonY, editButtonX, editButtonY;
	public float decreaseButtonX, decreaseButtonY, increaseButtonX, increaseButtonY;
	public float riseButtonX, riseButtonY, fallButtonX, fallButtonY;

	public Paint titlePaint, subtitlePaint, headingPaint, headingHighlightPaint, headingSmallPaint, framePaint, smallLabelPaint;
	public Paint overlayPaint, valuePaint, notePaint, whiteLinePaint, cyanLinePaint, goldLinePaint, darkGoldLinePaint;
	public Paint greenLinePaint, darkGreenLinePaint, blueLinePaint, darkBlueLinePaint, yellowLinePaint, darkYellowLinePaint;
	public Paint redFillPaint, greyFillPaint, blackFillPaint, borderPaint, translucentGreenLinePaint, blackLinePaint, tealLinePaint;
	public Paint greyLinePaint, paleGreenLinePaint, labelPaint, labelHighlightPaint, axisTextPaint, redAxisTextPaint;
	public Paint greenAxisTextPaint, blueAxisTextPaint, yellowAxisTextPaint, redLegendPaint, greenLegendPaint, blueLegendPaint;
	public Paint yellowLegendPaint, redLegendLargePaint, greenLegendLargePaint, blueLegendLargePaint, yellowLegendLargePaint;
	public Paint darkLegendPaint, darkLegendLargePaint, redSeriesPaint, greenSeriesPaint, blueSeriesPaint, yellowSeriesPaint;
	public Paint magentaSeriesPaint, cyanSeriesPaint, gridPaint, markerPaint, axisLinePaint, tickLabelPaint, valueLabelPaint, pinkLabelPaint;

	public Bitmap splashBitmap, backgroundBitmap, digitBlankBitmap, digit0Bitmap, digit1Bitmap, digit2Bitmap, digit3Bitmap;
	public Bitmap digit4Bitmap, digit5Bitmap, digit6Bitmap, digit7Bitmap, digit8Bitmap, digit9Bitmap;
	public Bitmap settingsBitmap, settingsHighlightBitmap, infoBitmap, infoHighlightBitmap, zeroBitmap, zeroHighlightBitmap;
	public Bitmap pauseBitmap, pauseHighlightBitmap, leftBitmap, leftHighlightBitmap, rightBitmap, rightHighlightBitmap;
	public Bitmap editBitmap, editHighlightBitmap, riseBitmap, riseHighlightBitmap, fallBitmap, fallHighlightBitmap;

	// main screen
	public boolean sensorPresent;
	/**
	 * Written by onSensorChanged and copied once per sample by update(), so one sample never mixes
	 * two readings.
	 */
	public volatile float pressure; // latest reading, Pa
	public volatile boolean readingReceived; // no sample is taken before the sensor's first reading
	public long elapsedStartTime, pausedTime;
	public float elapsedSeconds;
	public volatile long count;
	public volatile boolean countRising = true;
	/**
	 * 100000 Pa is 1000 hPa.
	 */
	public volatile float detectionLevel = 100000; // Pa
	/**
	 * 0 by default, so every crossing counts; otherwise a crossing within this many ms of the last
	 * count is stored but not counted.
	 */
	public volatile int recountDelay; // ms
	/**
	 * The recount delay moves in recountStep ms steps and is bounded by maxRecountTime (10
	 * minutes).
	 */
	public int maxRecountTime = 600000, recountStep = 100; // ms
	public long lastCountTime;
	/**
	 * Must stay within 0..5, because it indexes the UNIT_* arrays and the unit radio buttons
	 * directly.
	 */
	public int detectionMode; // 0..5: Pa, Bar, mbar, psi, Torr, atm
	/**
	 * Static, so it is shared by every instance; applyDetectionMode must run after detectionMode
	 * changes or levels are shown in the old unit.
	 */
	public static double levelScale = 1; // Pa -> unit factor
	public String clipboardText;

	// pressed highlight flags and press times of the buttons
	public boolean settingsPressed, infoPressed, zeroPressed, decreasePressed, increasePressed, leftPressed, rightPressed, editPressed;
	/**
	 * Press times let the highlight of a pressed button be timed from the moment it was touched.
	 */
	public long settingsPressTime, infoPressTime, zeroPressTime, decreasePressTime, increasePressTime, leftPressTime, rightPressTime, editPressTime;

	// samples, written by update(): the reading twice (scanned for the scale, drawn), whether a count
	// happened there, whether it is past the level, and the run it belongs to
	public final float[] scaleSamples = new float[RING], plotSamples = new float[RING];
	/**
	 * Slot i of every ring describes the same sample, so readers must use one index across all
	 * five arrays.
	 */
	public final boolean[] countMarks = new boolean[RING], pastLevel = new boolean[RING];
	public final int[] sampleRuns = new int[RING];
	/**
	 * Slot writeIndex-1 (wrapped) holds the newest sample.
	 */
	public volatile int writeIndex; // next to write
	/**
	 * Counts every sample ever stored and does not wrap, unlike writeIndex, so waiting for it to
	 * grow shows that new samples arrived.
	 */
	public volatile long samplesStored;
	/**
	 * False until the first sample, which keeps update() from comparing against an unwritten
	 * previous slot.
	 */
	public volatile boolean hasSamples;
	/**
	 * Copied into sampleRuns, so samples from before and after a pause can be kept apart.
	 */
	public int runNumber; // raised whenever sampling restarts

	// graph view and touch on the plot: samples across the plot and samples back from the newest while
	// paused, as zoomed or dragged now and as settled on the last release
	public float plotTop, plotHeight;
	/**
	 * samplesAcross and scrollBack change during a gesture; the settled copies are taken when
	 * fingers go down or lift, so a gesture can be measured from where the previous one left off.
	 */
	public int settledSamplesAcross = 500, samplesAcross = 500, scrollBack, settledScrollBack;
	public boolean autoscale = true, drawingGraph;
	public float dataLow, dataHigh, shownLow, shownHigh;
	public int pointersDown; // 1 drag, 2 pinch
	public float downX0, downY0, downX1, downY1, touchX0, touchY0, touchX1, touchY1;

	// sampling
	public volatile boolean updateThreadStarted, updateThreadRunning, updatesPaused, updating;
	public volatile long nextUpdateTime;
	public long pausedAt;
	/**
	 * rangeIndex must be 0..2 to mark a range button in openSettings.
	 */
	public int sampleRate = 50, rangeIndex = 1; // ms between samples, and which of 120/50/15
	/**
	 * Each task is built with an action number (0, 3, 5–8) and runs that action on this activity;
	 * the repeat tasks are posted on repeatHandler while a button is held.
	 */
	public MainActivityTask consentCheckTask, adInitTask, decreaseRepeat, increaseRepeat, recountDownRepeat, recountUpRepeat;
	public Handler startupHandler, repeatHandler;
	public long decreaseRepeatStart, increaseRepeatStart, recountDownRepeatStart, recountUpRepeatStart;
	public boolean decreaseRepeating, increaseRepeating, recountDownRepeating, recountUpRepeating;

	// sound and vibration
	public SoundPool soundPool;
	public int clickSoundId, limitSoundId;
	public float clickVolume = 0.6f, limitVolume = 0.8f;
	public Vibrator vibrator;

	// settings
	public boolean soundOn = true, keepAwake = true, inverted, vibratorPresent, vibrate, ledOn = true, lockOn, resumeOn = true;
	public int displayMin = 200, displayMax = 200;
	public boolean marketAvailable = true;
	public volatile boolean active;
	public boolean settingsOpen, aboutOpen, editOpen; // settings, about, edit dialog showing
	public TextView modeLabel;

	// consent and banner
	public static volatile boolean consentCheckPending, consentResolved, adConfigurationDone;
	public static volatile int consentStatus;
	public u0_2 consentInformation;
	public static FrameLayout overlayContainer;
	public static boolean overlayReady, overlayAttached;
	public AdView overlayView;

	public PressureGraphView graphView;
	private SensorManager sensorManager;
	private Sensor pressureSensor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		FrameLayout root = new FrameLayout(this);
		graphView = new PressureGraphView(this, this);
		root.addView(graphView);
		// The strip sits over the top of graphView in the same FrameLayout, so the banner covers
		// the graph rather than pushing it down.
		overlayContainer = new FrameLayout(this); // top strip for the banner
		root.addView(overlayContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));
		setContentView(root);
		overlayReady = false;
		overlayAttached = false;
		// Sets levelScale for the current detectionMode before any thread or dialog formats a
		// level.
		applyDetectionMode();

		// Handlers and tasks are created before the threads start and before anything is posted,
		// so no task finds them null.
		startupHandler = new Handler(Looper.getMainLooper());
		repeatHandler = new Handler(Looper.getMainLooper());
		consentCheckTask = new MainActivityTask(this, 0);
		adInitTask = new MainActivityTask(this, 3);
		decreaseRepeat = new MainActivityTask(this, 5);
		increaseRepeat = new MainActivityTask(this, 6);
		recountDownRepeat = new MainActivityTask(this, 7);
		recountUpRepeat = new MainActivityTask(this, 8);

		soundPool = new SoundPool.Builder().setMaxStreams(4).build();
		clickSoundId = soundPool.load(this, R.raw.click, 1);
		limitSoundId = soundPool.load(this, R.raw.limit, 1);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// The check for a null vibrator comes first, so hasVibrator is never called on a device
		// that has none.
		vibratorPresent = vibrator != null && vibrator.hasVibrator();
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
		// With no pressure sensor, onResume and onPause skip registering, and no reading ever
		// arrives, so update() stores nothing.
		sensorPresent = pressureSensor != null;
		consentInformation = new u0_2(this);

		// The intro clock and the elapsed-time clock start at the same instant.
		introStartTime = elapsedStartTime = System.currentTimeMillis();
		new Thread(new MainActivityTask(this, 1)).start();
		// Set before the action 2 thread starts, and cleared only in onDestroy, so a loop that
		// tests it keeps running across pause and resume.
		updateThreadRunning = true;
		new Thread(new MainActivityTask(this, 2)).start();
		// Raised before the check task is posted, so the pending state is already visible when
		// that task runs.
		consentCheckPending = true;
		startupHandler.post(consentCheckTask);
	}

	@Override
	protected void onResume() {
		super.onResume();
		active = true;
		refreshDisplay();
		// Readings are requested as fast as the sensor delivers; update() samples the newest one
		// at its own interval.
		if (sensorPresent) sensorManager.registerListener(this, pressureSensor, SensorManager.SENSOR_DELAY_FASTEST);
		graphView.running = true;
		// A Java Thread cannot be started twice, so every resume makes a new drawing thread after
		// onPause has let the old one finish.
		graphView.thread = new Thread(graphView);
		graphView.thread.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		active = false;
		if (sensorPresent) sensorManager.unregisterListener(this);
		// Clearing running lets the drawing thread's loop end, and join waits for it, so nothing
		// draws after the activity is paused. If interrupted, the interrupt flag is set again
		// rather than lost.
		graphView.running = false;
		try {
			graphView.thread.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the sampling loop and drops every pending post on both handlers, so no repeat or
		// startup task runs on a destroyed activity. The sound pool is released last.
		updateThreadRunning = false;
		startupHandler.removeCallbacksAndMessages(null);
		repeatHandler.removeCallbacksAndMessages(null);
		soundPool.release();
		super.onDestroy();
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Android reports TYPE_PRESSURE in hPa; for example 1013.25 hPa becomes 101325 Pa.
		pressure = event.values[0] * 100f; // hPa -> Pa
		readingReceived = true;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/** Takes one sample of the reading into the rings and counts a crossing of the detection level. */
	public void update(int interval) {
		// updating is true while a sample is being taken, so another thread can see that one is in
		// progress. nextUpdateTime is set even when no reading exists yet, so the next attempt is
		// scheduled either way.
		updating = true;
		long now = System.currentTimeMillis();
		nextUpdateTime = now + interval;
		if (!readingReceived) {
			updating = false;
			return;
		}
		float value = pressure;
		// The slot before writeIndex, wrapping: at writeIndex 0 it is (0 + 10000 - 1) % 10000 =
		// 9999.
		int previous = (writeIndex + RING - 1) % RING;
		boolean past = countRising ? value >= detectionLevel : value <= detectionLevel;
		// A crossing needs the previous sample strictly on the near side and this one on or past
		// the level. Rising with level 100000, the sequence 99990, 100000, 100010 counts once: the
		// third sample's predecessor is no longer below the level.
		boolean crossed = hasSamples && (countRising ? scaleSamples[previous] < detectionLevel : scaleSamples[previous] > detectionLevel) && past;
		// lastCountTime starts at 0, so the first crossing passes the gate. With recountDelay 500
		// and a count at t, a crossing at t+300 is stored with countMarks false.
		boolean counted = crossed && now - lastCountTime >= recountDelay;
		if (counted) {
			count++;
			lastCountTime = now;
			if (soundOn && clickSoundId != 0) soundPool.play(clickSoundId, clickVolume, clickVolume, 0, 0, 1f);
			if (vibrate && vibratorPresent) vibrator.vibrate(40);
		}
		// All five rings are written at the same index before writeIndex advances, so a reader
		// that follows writeIndex never sees half a sample.
		scaleSamples[writeIndex] = value;
		plotSamples[writeIndex] = value;
		pastLevel[writeIndex] = past;
		countMarks[writeIndex] = counted;
		sampleRuns[writeIndex] = runNumber;
		writeIndex = (writeIndex + 1) % RING;
		samplesStored++;
		hasSamples = true;
		updating = false;
	}

	/** Count 0, and the elapsed time starts again. */
	public void resetCount() {
		count = 0;
		// pausedAt is set too, so if sampling is paused, a later resume adds only the time since
		// this reset to pausedTime.
		elapsedStartTime = pausedAt = System.currentTimeMillis();
		pausedTime = 0;
	}

	public void decreaseValue() {
		// No bound is applied here; the caller has to keep the level in range.
		detectionLevel -= 10; // 0.1 hPa
	}

	public void increaseValue() {
		detectionLevel += 10;
	}

	/** Rounds a level to the 0.1 Pa that the Pa display shows. */
	public static float roundValue(float value) {
		// For example 100000.04 becomes 1000000.4, rounds to 1000000, and gives 100000.0. The
		// largest level, 1.0E7, times 10 still fits the int that Math.round returns.
		return Math.round(value * 10) / 10f;
	}

	public float limitValue(float value) {
		// Clamps a level to 0..1.0E7 Pa; -5 becomes 0, and 1.0E7 + 7 becomes 1.0E7.
		return Math.max(0, Math.min(1.0E7f, value));
	}

	public void applyDetectionMode() {
		levelScale = UNIT_SCALES[detectionMode];
	}

	/** The detection level in the chosen unit, as a number. */
	String levelInUnit() {
		// Locale.US keeps the decimal point a dot whatever the device locale. For example, 100000
		// Pa in mode 3 (psi) is 14.503774…, shown as "14.5038".
		return String.format(Locale.US, "%." + UNIT_DECIMALS[detectionMode] + "f", detectionLevel * levelScale);
	}

	public void updateModeLabel() {
		// modeLabel is null until the first openSettings, and the check lets this be called before
		// then.
		if (modeLabel != null) modeLabel.setText("Detection level = " + levelInUnit() + UNIT_NAMES[detectionMode]);
	}

	public void refreshDisplay() {
		if (keepAwake) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		else getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	public void requestConsentUpdate() {
		consentInformation.requestUpdate();
	}

	/** Makes the banner, adBannerHeight tall. */
	public void prepareOverlay() {
		overlayView = new AdView(this);
		// adBannerHeight must be set before this runs; the banner is as wide as the strip.
		overlayView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) adBannerHeight));
		overlayReady = true;
	}

	static boolean inside(float x, float y, float left, float top, float width, float height) {
		// Right and bottom edges are excluded, so rectangles that share an edge never both match
		// one point.
		return x >= left && x < left + width && y >= top && y < top + height;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX(0), y = event.getY(0);
		long now = System.currentTimeMillis();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Touches are ignored until resources are loaded and the intro is gone, so button
				// rectangles still at zero can't match.
				if (!resourcesLoaded || introShowing) break;
				// Only the first pointer is tested, and the first rectangle that matches wins, so
				// the order here settles any overlap. The digits band is 8 digit widths wide and
				// ends at digitsX. A touch in the chart starts a one-finger drag. Pause, rise and
				// fall set no pressed highlight.
				if (inside(x, y, settingsButtonX, settingsButtonY, settingsButtonWidth, settingsButtonHeight)) { settingsPressed = true; settingsPressTime = now; openSettings(); }
				else if (inside(x, y, infoButtonX, infoButtonY, infoButtonWidth, infoButtonHeight)) { infoPressed = true; infoPressTime = now; openAbout(); }
				else if (inside(x, y, zeroButtonX, zeroButtonY, zeroButtonWidth, zeroButtonHeight)) { zeroPressed = true; zeroPressTime = now; resetCount(); }
				else if (inside(x, y, pauseButtonX, pauseButtonY, pauseButtonWidth, pauseButtonHeight)) togglePause(now);
				else if (inside(x, y, decreaseButtonX, decreaseButtonY, decreaseButtonWidth, decreaseButtonHeight)) { decreasePressed = true; decreasePressTime = now; decreaseRepeat.run(); }
				else if (inside(x, y, increaseButtonX, increaseButtonY, increaseButtonWidth, increaseButtonHeight)) { increasePressed = true; increasePressTime = now; increaseRepeat.run(); }
				else if (inside(x, y, leftButtonX, leftButtonY, leftButtonWidth, leftButtonHeight)) { leftPressed = true; leftPressTime = now; recountDownRepeat.run(); }
				else if (inside(x, y, rightButtonX, rightButtonY, rightButtonWidth, rightButtonHeight)) { rightPressed = true; rightPressTime = now; recountUpRepeat.run(); }
				else if (inside(x, y, editButtonX, editButtonY, editButtonWidth, editButtonHeight)) { editPressed = true; editPressTime = now; openEdit(); }
				else if (inside(x, y, riseButtonX, riseButtonY, riseButtonWidth, riseButtonHeight)) countRising = true;
				else if (inside(x, y, fallButtonX, fallButtonY, fallButtonWidth, fallButtonHeight)) countRising = false;
				else if (inside(x, y, digitsX - 8 * digitWidth, digitsY, 8 * digitWidth, digitHeight)) new MainActivityTask(this, 4).run();
				else if (inside(x, y, chartLeft, chartTop, chartWidth, chartHeight)) { pointersDown = 1; downX0 = touchX0 = x; downY0 = touchY0 = y; }
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// A second finger starts a pinch only if the first one began a drag on the chart.
				// The scroll and both start points are taken again, so the pinch is measured from
				// this moment.
				if (pointersDown == 1 && event.getPointerCount() == 2) {
					settledScrollBack = scrollBack;
					downX0 = touchX0 = x; downY0 = touchY0 = y;
					downX1 = touchX1 = event.getX(1); downY1 = touchY1 = event.getY(1);
					pointersDown = 2;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Only the current positions move; the down positions stay as the reference the
				// graph view measures from.
				if (pointersDown > 0) { touchX0 = x; touchY0 = y; }
				if (pointersDown == 2 && event.getPointerCount() > 1) { touchX1 = event.getX(1); touchY1 = event.getY(1); }
				break;
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Any finger lifting ends the whole gesture, even if one finger is still down, and
				// stores the zoom and scroll reached as the settled values.
				if (pointersDown > 0) { settledScrollBack = scrollBack; settledSamplesAcross = samplesAcross; pointersDown = 0; }
				// Removing the posted repeat tasks stops hold-to-repeat on release; the flags are
				// cleared, so the next press starts a fresh repeat.
				repeatHandler.removeCallbacks(decreaseRepeat);
				repeatHandler.removeCallbacks(increaseRepeat);
				repeatHandler.removeCallbacks(recountDownRepeat);
				repeatHandler.removeCallbacks(recountUpRepeat);
				decreaseRepeating = increaseRepeating = recountDownRepeating = recountUpRepeating = false;
				break;
		}
		return true;
	}

	/** Stops or restarts sampling and the elapsed time; a restart begins a new run of the trace. */
	void togglePause(long now) {
		// Paused at 10000 and resumed at 13000 adds 3000 ms to pausedTime. runNumber rises on each
		// resume, so samples taken afterwards carry a new run number.
		if (updatesPaused) {
			pausedTime += now - pausedAt;
			runNumber++;
			updatesPaused = false;
		} else {
			pausedAt = now;
			updatesPaused = true;
		}
	}

	void openSettings() {
		// The view is inflated fresh on every opening and filled from the fields, and the fields
		// change only through the listeners attached below, with SettingsApplyListener on OK.
		View view = getLayoutInflater().inflate(R.layout.settings_dialog, null);
		CheckBox invertCheck = view.findViewById(R.id.invert_check), vibrateCheck = view.findViewById(R.id.vibrate_check);
		CheckBox keepAwakeCheck = view.findViewById(R.id.keep_awake_check), soundCheck = view.findViewById(R.id.sound_check);
		CheckBox ledCheck = view.findViewById(R.id.led_check), lockCheck = view.findViewById(R.id.lock_check), resumeCheck = view.findViewById(R.id.resume_check);
		RadioButton[] units = {view.findViewById(R.id.unit_pa), view.findViewById(R.id.unit_bar), view.findViewById(R.id.unit_mbar),
				view.findViewById(R.id.unit_psi), view.findViewById(R.id.unit_torr), view.findViewById(R.id.unit_atm)};
		RadioButton[] ranges = {view.findViewById(R.id.range_low), view.findViewById(R.id.range_mid), view.findViewById(R.id.range_high)};
		modeLabel = view.findViewById(R.id.mode_label);

		invertCheck.setChecked(inverted);
		vibrateCheck.setChecked(vibrate);
		// Vibration can be chosen only when inverted is set and the device has a vibrator, and
		// ToggleEnableListener is handed this check box.
		vibrateCheck.setEnabled(inverted && vibratorPresent);
		keepAwakeCheck.setChecked(keepAwake);
		soundCheck.setChecked(soundOn);
		ledCheck.setChecked(ledOn);
		lockCheck.setChecked(lockOn);
		resumeCheck.setChecked(resumeOn);
		// The resume option is enabled only while sound is on.
		resumeCheck.setEnabled(soundOn);
		// Requires detectionMode within 0..5, or the array index throws.
		units[detectionMode].setChecked(true);
		if (rangeIndex >= 0 && rangeIndex < 3) ranges[rangeIndex].setChecked(true);
		updateModeLabel();

		keepAwakeCheck.setOnCheckedChangeListener(new KeepScreenOnListener(this));
		invertCheck.setOnCheckedChangeListener(new ToggleEnableListener(this, vibrateCheck));
		DetectionModeListener modeListener = new DetectionModeListener(this, units[0], units[1], units[2], units[3], units[4], units[5]);
		for (RadioButton unit : units) unit.setOnClickListener(modeListener);
		view.findViewById(R.id.reset_button).setOnClickListener(new ResetDialogOpener(this, resumeCheck, invertCheck, vibrateCheck,
				ranges[0], ranges[1], ranges[2], keepAwakeCheck, soundCheck, ledCheck, lockCheck, units[0]));
		// Dismiss action 0 is the settings dialog.
		showDialog(view, new SettingsApplyListener(this, invertCheck, vibrateCheck, keepAwakeCheck, soundCheck, ledCheck, lockCheck, resumeCheck,
				units[0], units[1], units[2], units[3], units[4], units[5], ranges[0], ranges[1], ranges[2]), 0);
		settingsOpen = true;
	}

	void openAbout() {
		View view = getLayoutInflater().inflate(R.layout.about_dialog, null);
		TextView marketLink = view.findViewById(R.id.market_link), privacyLink = view.findViewById(R.id.privacy_link);
		// Both links share one listener class, told apart by the index 0 or 1.
		marketLink.setOnClickListener(new LinkClickListener(this, marketLink, 0));
		privacyLink.setOnClickListener(new LinkClickListener(this, privacyLink, 1));
		showDialog(view, null, 1);
		aboutOpen = true;
	}

	void openEdit() {
		View view = getLayoutInflater().inflate(R.layout.edit_dialog, null);
		RadioButton riseRadio = view.findViewById(R.id.rise_radio), fallRadio = view.findViewById(R.id.fall_radio);
		EditText levelField = view.findViewById(R.id.level_field), timeField = view.findViewById(R.id.time_field);
		(countRising ? riseRadio : fallRadio).setChecked(true);
		// The level appears in the current unit and precision, so SettingsSaveListener reads it
		// back in that unit.
		levelField.setText(levelInUnit());
		// recountDelay is in ms and shown in seconds; 1500 shows as "1.50".
		timeField.setText(String.format(Locale.US, "%.2f", recountDelay / 1000f));
		showDialog(view, new SettingsSaveListener(this, riseRadio, fallRadio, levelField, timeField), 2);
		editOpen = true;
	}

	/** Shows a dialog with the given view and OK button; which picks its DialogDismissListener. */
	void showDialog(View view, DialogInterface.OnClickListener okListener, int which) {
		// which is passed to DialogDismissListener; the callers use 0 for settings, 1 for about
		// and 2 for edit.
		AlertDialog dialog = new AlertDialog.Builder(this).setView(view).setPositiveButton(R.string.ok, okListener).create();
		dialog.setOnDismissListener(new DialogDismissListener(this, which));
		dialog.show();
	}
}
