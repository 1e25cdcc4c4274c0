/*
 * Runs one of several actions against a shared MainActivity, picked by the code fixed at
 * construction, so an instance can be run more than once and always repeats the same work. The
 * consent action reposts consentCheckTask through startupHandler until a usable status is read,
 * then rewrites the global ad request configuration and schedules adInitTask. initLayout turns
 * screenWidth, screenHeight and adsEnabled into pixel geometry, then builds paints and bitmaps
 * from that geometry, raising loadProgress as it goes. The stepper actions each change one
 * activity value, post a matching repeat runnable on repeatHandler and play a click or limit
 * sound.
 */
package app.chart;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.Toast;

import com.google.android.gms.internal.ads.ts;
import com.keuwl.pressuresensorcounter.MainActivity;
import com.keuwl.pressuresensorcounter.R;

import f2.e2_2;

import i3.u0_2;

import java.util.List;

import z1.o_2;
import z1.p_2;

import g0.f_2;

/**
 * Each instance runs one fixed action: 0 polls consent and then sets up ads, 1 builds the layout,
 * 2 runs the update loop, 3 attaches the ad view, 4 copies the count, 5 and 6 step the value down
 * and up, 7 steps the re-count time down, and any other code steps it up.
 */
public final class MainActivityTask implements Runnable{
	// size of the design layout that is scaled to fit the screen
	private static final float layoutWidth = 960f;
	/**
	 * A design point (x, y) lands on screen at areaLeft + x·areaWidth/960 and areaTop +
	 * y·areaHeight/1600, and the positions in initLayout written as design numbers all use that
	 * form, so changing these sizes moves every one of them.
	 */
	private static final float layoutHeight = 1600f;

	/**
	 * Set once in the constructor and final, so every run of one instance takes the same branch of
	 * the switch.
	 */
	public final int action;
	/**
	 * All reads and writes go through this activity's fields and statics; the task keeps no state
	 * of its own, so instances sharing one activity see each other's changes.
	 */
	public final MainActivity activity;
	
	public MainActivityTask(MainActivity activity, int action){
		this.action = action;
		this.activity = activity;
	}
	
	@Override
	public final void run(){
		switch(action){
			case 0:
				// The static flag is cleared before the consent update is requested, so a run that
				// finds it cleared goes on to read the status instead of asking again;
				// consentCheckTask is then posted to run 2.5 s later.
				if (MainActivity.consentCheckPending) {
					MainActivity.consentCheckPending = false; activity.requestConsentUpdate();
					activity.startupHandler.postDelayed(activity.consentCheckTask, 2500L);
				}
				else {
					// consent status 1 (not required) or 3 (obtained) lets the ads be configured
					u0_2 consentInfo = activity.consentInformation;
					boolean available;
					// Each status read first copies consentInfo.e under the lock on consentInfo.d
					// and reads the stored "consent_status" integer only when that copy is true;
					// otherwise the status counts as 0, which fails the test below like any other
					// unusable value.
					synchronized (consentInfo.d) {
						available = consentInfo.e;
					}
					int status = available ? consentInfo.a.b.getInt("consent_status", 0) : 0;
					// Example: a read of 2 fails the test, is saved to MainActivity.consentStatus,
					// and consentCheckTask is posted again 250 ms later; the configuration below
					// is reached only on a run that reads 1 or 3.
					if (status != 1 && status != 3) {
						synchronized (consentInfo.d) {
							available = consentInfo.e;
						}
						MainActivity.consentStatus = available ? consentInfo.a.b.getInt("consent_status", 0) : 0;
						activity.startupHandler.postDelayed(activity.consentCheckTask, 250L);
					}
					else {
						// Set before the configuration rewrite below, while adConfigurationDone
						// stays false until that rewrite has been stored.
						MainActivity.consentResolved = true;
						synchronized (consentInfo.d) {
							available = consentInfo.e;
						}
						MainActivity.consentStatus = available ? consentInfo.a.b.getInt("consent_status", 0) : 0;

						// copy the current request configuration with the max ad content rating set to "PG"
						p_2 current = e2_2.a().b;
						f_2 builder = new f_2();
						int childDirected = current.a;
						// Only -1, 0 and 1 are copied into the builder; any other value is passed
						// to ts.g in a message and builder.k keeps whatever it held, and the same
						// rule applies to the second value just below.
						if (childDirected != -1 && childDirected != 0 && childDirected != 1) {
							ts.g("Invalid value passed to setTagForChildDirectedTreatment: " + childDirected);
						}
						else {
							builder.k = childDirected;
						}
						int underAgeOfConsent = current.b;
						if (underAgeOfConsent != -1 && underAgeOfConsent != 0 && underAgeOfConsent != 1) {
							ts.g("Invalid value passed to setTagForUnderAgeOfConsent: " + underAgeOfConsent);
						}
						else {
							builder.l = underAgeOfConsent;
						}
						builder.h(current.c);
						((List) builder.m).clear();
						// builder.m is cleared before the current list is added, so it ends with
						// exactly current.d's entries, or none when current.d is null.
						List testDeviceIds = current.d;
						if (testDeviceIds != null) {
							((List) builder.m).addAll(testDeviceIds);
						}
						builder.h("PG");
						// The new p_2 is assembled from the builder fields after both h calls, so
						// whatever those calls left in builder.j is what the new configuration
						// receives.
						p_2 updated = new p_2(builder.k, builder.l, (String) builder.j, (List) builder.m, (o_2) builder.n);
						e2_2 mobileAds = e2_2.a();
						// Only the reference b is replaced, and only while holding mobileAds.a;
						// the old p_2 object itself is left as it was.
						synchronized (mobileAds.a) {
							mobileAds.b = updated;
						}
						// The flag and the delayed post come last, so adInitTask, 20 ms later, is
						// scheduled only after the new configuration has been stored.
						MainActivity.adConfigurationDone = true;
						activity.startupHandler.postDelayed(activity.adInitTask, 20L);
					}
				}
			break;
			case 1:
				initLayout();
			break;
			case 2:
				// Set on entry and never cleared here, so it stays true after the loop below has
				// ended.
				activity.updateThreadStarted = true;
				// run does not return while updateThreadRunning is true, so this action needs a
				// thread that may block; clearing that field elsewhere is the only exit, since an
				// interrupt is caught below and the loop carries on.
				while (activity.updateThreadRunning) {
					long timeNow = System.currentTimeMillis();
	
					if (!activity.updatesPaused){
						// An update starts only when not paused, no update is already in progress
						// and nextUpdateTime has been reached; sampleRate is read fresh on each
						// pass. Example: with nextUpdateTime 1000, a pass at 998 skips, and the
						// first pass at or after 1000 calls update.
						if (!activity.updating && timeNow >= activity.nextUpdateTime) {
							activity.update(activity.sampleRate);
						}
					}
					
					// The 2 ms sleep keeps the poll from spinning; the catch only prints the
					// trace, so an interrupt does not end the loop.
					try {
						Thread.sleep(2);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			break;
			case 3:
				// Ads are loaded and attached only while no dialog, menu or editor is open. The
				// attached flag makes sure the view is added to the container only once; adding a
				// view that already has a parent makes Android throw. The attach test runs after
				// the load attempt, so a load that sets overlayReady at once is attached in the same
				// pass.
				if (!activity.settingsOpen && !activity.aboutOpen && !activity.editOpen) {if (!MainActivity.overlayReady) activity.prepareOverlay(); if (MainActivity.overlayReady && !MainActivity.overlayAttached){MainActivity.overlayContainer.addView(activity.overlayView);MainActivity.overlayAttached = true;}}
			break;
			case 4:
				// Example: a count of 42 gives "Count = 42", which becomes both the clip text and,
				// in quotes, the start of the toast message; the text stays on the activity after
				// the copy.
				activity.clipboardText = "Count = " + String.valueOf(activity.count);
				if (activity.clipboardText.length()<1) activity.clipboardText = " ";
				// The clip is labelled "Counter Value", and setPrimaryClip replaces whatever clip
				// the clipboard held before.
				ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("Counter Value",activity.clipboardText);
				clipboard.setPrimaryClip(clip);
				Toast toast = Toast.makeText(activity, "\"" + activity.clipboardText + "\" copied to clipboard", Toast.LENGTH_SHORT);
				// Gravity.CENTER with zero offsets puts the toast in the middle of the screen
				// rather than at its default place.
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			break;
			case 5:
				
				// Tested before the step: at a level of 0 or below, decreaseValue, rounding and
				// limiting still run, but no repeat is posted and the limit sound plays instead of
				// the click.
				boolean aboveMin = !(activity.detectionLevel <= 0);
				// Rounding comes before limitValue, so limitValue has the last word on the stored
				// level even when rounding moves it.
				activity.decreaseValue();		activity.detectionLevel = MainActivity.roundValue(activity.detectionLevel); 	activity.detectionLevel = activity.limitValue(activity.detectionLevel);
				if (aboveMin) {
					// keep repeating while the button is held
					activity.repeatHandler.postDelayed(activity.decreaseRepeat, 100);
					// The press time and the repeating flag are stored alongside the post of
					// decreaseRepeat, for the code that runs that runnable.
					activity.decreaseRepeatStart = System.currentTimeMillis();
					activity.decreaseRepeating = true;
					// A sound plays only when its ID is nonzero and soundOn is set; the click
					// plays at rate 1.5, higher than the limit sound's 1.0, with equal left and
					// right volume, priority 0 and no loop.
					if (activity.clickSoundId != 0 && activity.soundOn) {
						activity.soundPool.play(activity.clickSoundId, activity.clickVolume, activity.clickVolume, 0, 0, 1.5f);
					}
				} else {
					if (activity.limitSoundId != 0 && activity.soundOn) {
						activity.soundPool.play(activity.limitSoundId, activity.limitVolume, activity.limitVolume, 0, 0, 1.0f);
					}
				}
			break;
			case 6:
				// Mirror of action 5 with an upper bound of 1.0E7 tested before the step: at or
				// above it, increaseValue, rounding and limiting still run, but no repeat is
				// posted and the limit sound plays.
				boolean belowMax = !(activity.detectionLevel >= 1.0E7f);
				activity.increaseValue();		activity.detectionLevel = MainActivity.roundValue(activity.detectionLevel); 	activity.detectionLevel = activity.limitValue(activity.detectionLevel);
				if (belowMax) {
					activity.repeatHandler.postDelayed(activity.increaseRepeat, 100);
					activity.increaseRepeatStart = System.currentTimeMillis();
					activity.increaseRepeating = true;
					if (activity.clickSoundId != 0 && activity.soundOn) {
						activity.soundPool.play(activity.clickSoundId, activity.clickVolume, activity.clickVolume, 0, 0, 1.5f);
					}
				} else {
					if (activity.limitSoundId != 0 && activity.soundOn) {
						activity.soundPool.play(activity.limitSoundId, activity.limitVolume, activity.limitVolume, 0, 0, 1.0f);
					}
				}
			break;
			case 7:{
				// The time is only stepped while it is above 0, and then clamped, so a step
				// larger than the distance left stops exactly at 0 instead of going negative.
				if (activity.recountDelay > 0) {activity.recountDelay-=activity.recountStep;
					// Example: a delay of 3 with a step of 5 gives -2, clamped to 0; the next
					// press then fails the test above, posts no repeat and plays the limit sound.
					if (activity.recountDelay < 0) activity.recountDelay = 0;
	
					// A repeat is posted only on a press that moved the delay, 100 ms ahead, with
					// its start time and flag stored the same way as in the value steppers.
					activity.repeatHandler.postDelayed(activity.recountDownRepeat, 100);
					activity.recountDownRepeatStart = System.currentTimeMillis();
					activity.recountDownRepeating = true;
					if (activity.clickSoundId != 0 && activity.soundOn) {
						activity.soundPool.play(activity.clickSoundId, activity.clickVolume, activity.clickVolume, 0, 0, 1.5f);
					}
				} else {
					if (activity.limitSoundId != 0 && activity.soundOn) {
						activity.soundPool.play(activity.limitSoundId, activity.limitVolume, activity.limitVolume, 0, 0, 1.0f);
					}
				}
			}break;
			default:{
				// This is the mirror of action 7, clamped at maxRecountTime. It is also the
				// branch taken for any action code other than 0 to 7.
				if (activity.recountDelay < activity.maxRecountTime) {activity.recountDelay+=activity.recountStep;
					// Example: maxRecountTime 60, delay 58 and step 5 give 63, clamped to 60; at
					// 60 the test above fails, so no repeat is posted and the limit sound plays.
					if (activity.recountDelay > activity.maxRecountTime) activity.recountDelay = activity.maxRecountTime;
	
					activity.repeatHandler.postDelayed(activity.recountUpRepeat, 100);
					activity.recountUpRepeatStart = System.currentTimeMillis();
					activity.recountUpRepeating = true;
					if (activity.clickSoundId != 0 && activity.soundOn) {
						activity.soundPool.play(activity.clickSoundId, activity.clickVolume, activity.clickVolume, 0, 0, 1.5f);
					}
				} else {
					if (activity.limitSoundId != 0 && activity.soundOn) {
						activity.soundPool.play(activity.limitSoundId, activity.limitVolume, activity.limitVolume, 0, 0, 1.0f);
					}
				}
			}
			break;
		}
	}
	
	/**
	 * Needs screenWidth, screenHeight and adsEnabled set first, since every size derives from
	 * them; geometry comes first because the text and bitmap sizes below reuse it. Calling it
	 * again builds new Path, Paint and Bitmap objects and replaces the old ones on the activity.
	 */
	final private void initLayout(){
		activity.loadProgress++;
		// reserve room for the ad banner, then fit the design layout into the rest of the screen
		float bannerHeight = activity.adBannerHeight = 2f + (float) Math.ceil(50f * (activity.screenWidth / 320f));
		// With ads on, the reserved band is the banner plus half a percent of the width, 171 + 5.4
		// = 176.4 at width 1080; with ads off nothing is reserved.
		float footerHeight = activity.adsEnabled ? bannerHeight + (0.005f * activity.screenWidth) : 0;
		float h = activity.screenHeight - footerHeight;
		// f and g are the scales at which the 960 × 1600 design would exactly fill the free height
		// and the full width; the smaller one wins so the whole design fits.
		float f = h / layoutHeight;
		float g = activity.screenWidth / layoutWidth;

		// Height-limited example: 1080 × 1920 with ads on gives h = 1743.6, f ≈ 1.0898 and g =
		// 1.125, so the area is 1046.16 wide, centred with areaLeft 16.92, and starts 176.4 px
		// from the top, just past the reserved band.
		if (f < g) {
			activity.areaTop = footerHeight;
			activity.areaHeight = h;
			activity.areaWidth = layoutWidth * f;
			activity.areaLeft = (activity.screenWidth - activity.areaWidth) * 0.5f;
		}
		else {
			// Width-limited example: 720 × 1600 with ads off gives f = 1 and g = 0.75, so the area
			// is 720 × 1200 with areaTop (1600 − 1200) / 2 = 200, centred in the free height and
			// shifted down by footerHeight.
			activity.areaLeft = 0;
			activity.areaWidth = activity.screenWidth;
			activity.areaHeight = layoutHeight * g;
			activity.areaTop = (h - activity.areaHeight) * 0.5f + footerHeight;
		}

		// The int casts truncate: with areaLeft 16.92 and scale 1.0898, panelLeft is 16.92 + 159.1
		// = 176.02, stored as 176.
		activity.panelLeft = (int) (activity.areaLeft + (146f * (activity.areaWidth / layoutWidth)));
		activity.panelTop = (int) (activity.areaTop + (488f * (activity.areaHeight / layoutHeight)));
		// 0.6979167 × 960 ≈ 670 and 0.4675 × 1600 = 748, so the panel is a 670 × 748 design-unit
		// box scaled from the area size like everything else.
		activity.panelWidth = (int) (activity.areaWidth * 0.6979167f);
		activity.panelHeight = (int) (activity.areaHeight * 0.4675f);
		// Text sizes scale with the area height only, the same factor used for vertical positions.
		activity.labelTextSize = 34f * (activity.areaHeight / layoutHeight);
		
		activity.titleX = activity.areaLeft + (480f * (activity.areaWidth / layoutWidth));
		activity.titleY = activity.areaTop + (435 * (activity.areaHeight / layoutHeight));
		activity.titleTextSize = 35f * (activity.areaHeight / layoutHeight);
		activity.valueTextSize = activity.labelTextSize;
		activity.statusX = activity.areaLeft + (354f * (activity.areaWidth / layoutWidth));
		activity.statusY = activity.areaTop + (1352f * (activity.areaHeight / layoutHeight));
		activity.noteX = activity.areaLeft + (254f * (activity.areaWidth / layoutWidth));
		activity.noteY = activity.areaTop + (1470f * (activity.areaHeight / layoutHeight));
		activity.noteTextSize = 30f * (activity.areaHeight / layoutHeight);

		// Settings and info buttons are square, both sides taken from this width-based size,
		// unlike the zero button whose height uses the height scale.
		activity.settingsButtonWidth = (int) (100 * (activity.areaWidth / layoutWidth));
		activity.settingsButtonHeight = activity.settingsButtonWidth;
		activity.settingsButtonX = activity.areaLeft + (104f * (activity.areaWidth / layoutWidth));
		activity.settingsButtonY = activity.areaTop + (70f * (activity.areaHeight / layoutHeight));
		activity.infoButtonWidth = activity.settingsButtonWidth;
		activity.infoButtonHeight = activity.settingsButtonWidth;

		activity.infoButtonX = activity.areaLeft + (758f * (activity.areaWidth / layoutWidth));
		activity.infoButtonY = activity.areaTop + (70f * (activity.areaHeight / layoutHeight));

		activity.zeroButtonWidth = (int) (150 * (activity.areaWidth / layoutWidth));
		activity.zeroButtonHeight = (int) (100* (activity.areaHeight / layoutHeight));
		activity.zeroButtonX = activity.areaLeft + (122f * (activity.areaWidth / layoutWidth));
		activity.zeroButtonY = activity.areaTop + (370f * (activity.areaHeight / layoutHeight));
		
		activity.pauseButtonWidth = activity.zeroButtonWidth;
		activity.pauseButtonHeight = activity.zeroButtonHeight;
		activity.pauseButtonX = activity.areaLeft + (690f * (activity.areaWidth / layoutWidth));
		// The pause button shares the zero button's size and row, so moving the zero button's y
		// moves both.
		activity.pauseButtonY = activity.zeroButtonY;

		activity.leftIconWidth = (int) (120 * (activity.areaWidth / layoutWidth));
		activity.leftIconHeight = (int) (90 * (activity.areaHeight / layoutHeight));
		activity.rightIconWidth = activity.leftIconWidth;
		activity.rightIconHeight = activity.leftIconHeight;
		
		activity.leftButtonWidth = activity.leftIconWidth;
		activity.leftButtonHeight = activity.leftIconHeight;
		// Left, right and edit sit in one row at design y 1294, 120 design units apart at 455, 575
		// and 695, all using the left icon size.
		activity.leftButtonX = activity.areaLeft + (455f * (activity.areaWidth / layoutWidth));
		activity.leftButtonY = activity.areaTop + (1294f * (activity.areaHeight / layoutHeight));
		activity.rightButtonWidth = activity.leftIconWidth;
		activity.rightButtonHeight = activity.leftIconHeight;
		activity.rightButtonY = activity.areaTop + (1294f * (activity.areaHeight / layoutHeight));
		activity.rightButtonX = activity.areaLeft + (575f * (activity.areaWidth / layoutWidth));

		activity.editButtonWidth = activity.leftIconWidth;
		activity.editButtonHeight = activity.leftIconHeight;
		activity.editButtonX = activity.areaLeft + (695f * (activity.areaWidth / layoutWidth));
		activity.editButtonY = activity.areaTop + (1294f * (activity.areaHeight / layoutHeight));

		activity.decreaseButtonWidth = activity.leftIconWidth;
		activity.decreaseButtonHeight = activity.leftIconHeight;
		// The second row at design y 1414 holds decrease and increase at 345 and 465, then rise
		// and fall at 595 and 705 with a narrower 110-unit width.
		activity.decreaseButtonX = activity.areaLeft + (345f * (activity.areaWidth / layoutWidth));
		activity.decreaseButtonY = activity.areaTop + (1414f * (activity.areaHeight / layoutHeight));
		activity.increaseButtonWidth = activity.leftIconWidth;
		activity.increaseButtonHeight = activity.leftIconHeight;
		activity.increaseButtonX = activity.areaLeft + (465f * (activity.areaWidth / layoutWidth));
		activity.increaseButtonY = activity.areaTop + (1414f * (activity.areaHeight / layoutHeight));
		
		activity.riseButtonWidth = (int) (110 * (activity.areaWidth / layoutWidth));
		activity.riseButtonHeight = activity.leftIconHeight;
		activity.riseButtonX = activity.areaLeft + (595f * (activity.areaWidth / layoutWidth));
		activity.riseButtonY = activity.areaTop + (1414f * (activity.areaHeight / layoutHeight));

		activity.fallButtonWidth = activity.riseButtonWidth;
		activity.fallButtonHeight = activity.leftIconHeight;
		activity.fallButtonX = activity.areaLeft + (705f * (activity.areaWidth / layoutWidth));
		activity.fallButtonY = activity.areaTop + (1414f * (activity.areaHeight / layoutHeight));
		
		// A fresh, empty Path replaces any earlier one each time the layout is built.
		activity.plotPath = new Path();
		
		// The splash is sized from the screen width alone: a square half the width across, centred
		// horizontally by the 0.25 offset and placed 0.3 widths from the top, independent of the
		// fitted area.
		activity.splashX = activity.screenWidth * 0.25f;
		activity.splashWidth = activity.screenWidth * 0.5f;
		activity.splashY = activity.screenWidth * 0.3f;
		activity.splashHeight= activity.screenWidth * 0.5f;
		
		activity.digitWidth = (int) (78 * (activity.areaWidth / layoutWidth));
		// Height keeps a 120:200 shape from the truncated width: 78 × 1.0898 = 85.0 gives 85, and
		// 85 / 120 × 200 = 141.67 gives 141.
		activity.digitHeight = (int) ((activity.digitWidth / 120f) * 200f);
		
		activity.digitsX = (int) (activity.areaLeft + (800 * (activity.areaWidth / layoutWidth)));
		// Half the digit height is subtracted so design y 280 is the vertical centre of the digit
		// row, not its top.
		activity.digitsY = (int) (activity.areaTop + (280 * (activity.areaHeight / layoutHeight)) - (activity.digitHeight * 0.5f));

		// Chart geometry is given as fractions of the panel rather than design units, so it
		// follows panelLeft, panelTop, panelWidth and panelHeight after their int truncation.
		activity.chartLeft = activity.panelLeft + (activity.panelWidth * 0.22f);
		activity.chartWidth = 0.74f * activity.panelWidth;
		activity.scaleTop = activity.panelTop + (0.15f * activity.panelHeight);
		activity.chartTop = (activity.panelTop + (activity.panelHeight * 0.2f));
		activity.chartHeight = 0.755f * activity.panelHeight;
		activity.scaleHeight = 0.78f * activity.panelHeight;
		// 0.25 × 0.25 = 0.0625 of the panel height; a panelHeight of 815 gives about 50.9.
		activity.headingTextSize = activity.panelHeight * 0.25f * 0.25f;
		activity.headingX = activity.panelLeft + (activity.panelWidth * 0.5f);
		activity.headingY = activity.panelTop + (activity.panelHeight * 0.25f * 0.35f);
		// The int cast makes the legend size whole pixels and axisTextSize copies it, while
		// axisLabelSize keeps its fraction.
		activity.legendTextSize = (int) (0.055f * activity.panelHeight);
		activity.axisTextSize = activity.legendTextSize;
		activity.axisLabelSize = 0.045f * activity.panelHeight;
		activity.axisLabelX = activity.chartLeft - (0.01f * activity.panelWidth);
  
		// Second progress step: geometry is done and paint creation begins.
		activity.loadProgress++;

		activity.titlePaint = new Paint(); activity.titlePaint.setColor(Color.argb(180, 200, 200, 200));
		activity.titlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		activity.titlePaint.setTextSize(activity.titleTextSize);
		// setShadowLayer draws a shadow 2 px right and 2 px down with blur radius 2 behind text
		// drawn with this paint.
		activity.titlePaint.setShadowLayer(2.0f, 2.0f, 2.0f, Color.rgb(100,100,100));

		activity.subtitlePaint = new Paint(); activity.subtitlePaint.setColor(Color.rgb(190, 180, 205));
		activity.subtitlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		activity.subtitlePaint.setTextSize(activity.titleTextSize);
		activity.subtitlePaint.setShadowLayer(2.0f, 2.0f, 2.0f, Color.rgb(50,50,50));

		activity.headingPaint = new Paint(); activity.headingPaint.setColor(Color.rgb(175, 170, 120));
		activity.headingPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		activity.headingPaint.setTextSize(activity.headingTextSize);
		activity.headingPaint.setShadowLayer(2.0f,2.0f,2.0f, Color.rgb(70,70,70));

		activity.headingHighlightPaint = new Paint();activity.headingHighlightPaint.setColor(Color.rgb(189, 169, 109));
		activity.headingHighlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		activity.headingHighlightPaint.setTextSize(activity.headingTextSize);
		activity.headingHighlightPaint.setShadowLayer(2.0f,2.0f,2.0f, Color.rgb(70,70,70));

		activity.headingSmallPaint = new Paint();
		activity.headingSmallPaint.setColor(Color.rgb(161, 160, 160));
		activity.headingSmallPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		activity.headingSmallPaint.setTextSize(activity.headingTextSize * 0.7f);
		// Only this paint, the five axis text paints and yellowLegendLargePaint are set to centre
		// alignment; the others keep Paint's default left alignment, so their x marks where the
		// text starts.
		activity.headingSmallPaint.setTextAlign(Paint.Align.CENTER);

		activity.framePaint = new Paint(); activity.framePaint.setColor(Color.rgb(250, 185, 25));
		activity.framePaint.setStyle(Paint.Style.STROKE);
		activity.framePaint.setStrokeWidth(2);

		activity.smallLabelPaint = new Paint(); activity.smallLabelPaint.setColor(Color.rgb(175, 175, 175));
		activity.smallLabelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		activity.smallLabelPaint.setTextSize(activity.labelTextSize * 0.8f);
		
		// Only a colour is set: white at alpha 110 of 255, about 43% opaque, with Paint's default
		// fill style.
		activity.overlayPaint = new Paint(); activity.overlayPaint.setColor(Color.argb(110, 255, 255, 255));

		activity.valuePaint = new Paint(); activity.valuePaint.setColor(Color.rgb(26, 19, 37));
		activity.valuePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		activity.valuePaint.setTextSize(activity.valueTextSize);
		activity.valuePaint.setStrokeWidth(1);

		activity.notePaint = new Paint(); activity.notePaint.setColor(Color.rgb(26, 19, 37));
		activity.notePaint.setStyle(Paint.Style.FILL_AND_STROKE);
		activity.notePaint.setTextSize(activity.noteTextSize);
		activity.notePaint.setStrokeWidth(1);

		activity.whiteLinePaint = new Paint();

		activity.whiteLinePaint.setColor(Color.rgb(255, 255, 255));
		activity.whiteLinePaint.setStyle(Paint.Style.STROKE);
		activity.whiteLinePaint.setStrokeWidth(3);
		
		activity.cyanLinePaint = new Paint(); activity.cyanLinePaint.setColor(Color.rgb(55, 170, 200));
		activity.cyanLinePaint.setStyle(Paint.Style.STROKE);
		activity.cyanLinePaint.setStrokeWidth(3);
		
		activity.goldLinePaint = new Paint(); activity.goldLinePaint.setColor(Color.rgb(195, 175, 82));
		activity.goldLinePaint.setStyle(Paint.Style.STROKE);
		activity.goldLinePaint.setStrokeWidth(3);
		
		activity.darkGoldLinePaint = new Paint(); activity.darkGoldLinePaint.setColor(Color.rgb(113, 102, 77));
		activity.darkGoldLinePaint.setStyle(Paint.Style.STROKE);
		activity.darkGoldLinePaint.setStrokeWidth(3);
		
		activity.greenLinePaint = new Paint(); activity.greenLinePaint.setColor(Color.rgb(90, 255, 90));
		activity.greenLinePaint.setStyle(Paint.Style.STROKE);
		activity.greenLinePaint.setStrokeWidth(3);
		
		activity.darkGreenLinePaint = new Paint(); activity.darkGreenLinePaint.setColor(Color.rgb(90, 155, 90));
		activity.darkGreenLinePaint.setStyle(Paint.Style.STROKE);
		activity.darkGreenLinePaint.setStrokeWidth(3);
		
		activity.blueLinePaint = new Paint(); activity.blueLinePaint.setColor(Color.rgb(90, 90, 255));
		activity.blueLinePaint.setStyle(Paint.Style.STROKE);
		activity.blueLinePaint.setStrokeWidth(3);
		
		activity.darkBlueLinePaint = new Paint(); activity.darkBlueLinePaint.setColor(Color.rgb(90, 90, 155));
		activity.darkBlueLinePaint.setStyle(Paint.Style.STROKE);
		activity.darkBlueLinePaint.setStrokeWidth(3);
		
		activity.yellowLinePaint = new Paint(); activity.yellowLinePaint.setColor(Color.rgb(255, 255, 90));
		activity.yellowLinePaint.setStyle(Paint.Style.STROKE);
		activity.yellowLinePaint.setStrokeWidth(3);
		
		activity.darkYellowLinePaint = new Paint(); activity.darkYellowLinePaint.setColor(Color.rgb(155, 155, 90));
		activity.darkYellowLinePaint.setStyle(Paint.Style.STROKE);
		activity.darkYellowLinePaint.setStrokeWidth(3);
		
		activity.redFillPaint = new Paint(); activity.redFillPaint.setColor(Color.rgb(255, 50, 55));
		activity.redFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		activity.redFillPaint.setStrokeWidth(2);
		
		activity.greyFillPaint = new Paint();
		activity.greyFillPaint.setColor(Color.rgb(90, 90, 90));
		activity.greyFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		activity.greyFillPaint.setStrokeWidth(1);
		
		activity.blackFillPaint = new Paint(); activity.blackFillPaint.setColor(Color.argb(255, 0, 0, 0));
		activity.blackFillPaint.setStrokeWidth(1);
		activity.blackFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);

		activity.borderPaint = new Paint(); activity.borderPaint.setColor(Color.rgb(140, 140, 140));
		activity.borderPaint.setStrokeWidth(1);
		activity.borderPaint.setStyle(Paint.Style.STROKE);
		
		activity.translucentGreenLinePaint = new Paint(); activity.translucentGreenLinePaint.setColor(Color.argb(120, 120, 140, 120));
		activity.translucentGreenLinePaint.setStrokeWidth(3);
		activity.translucentGreenLinePaint.setStyle(Paint.Style.STROKE);
		
		activity.blackLinePaint = new Paint(); activity.blackLinePaint.setColor(Color.rgb(0, 0, 0));
		activity.blackLinePaint.setStrokeWidth(1);
		activity.blackLinePaint.setStyle(Paint.Style.STROKE);
		activity.tealLinePaint = new Paint(); activity.tealLinePaint.setColor(Color.rgb(0, 250, 200));
		activity.tealLinePaint.setStrokeWidth(1);
		activity.tealLinePaint.setStyle(Paint.Style.STROKE);
		activity.greyLinePaint = new Paint(); activity.greyLinePaint.setColor(Color.argb(120, 120, 120, 120));
		activity.greyLinePaint.setStrokeWidth(1);
		activity.greyLinePaint.setStyle(Paint.Style.STROKE);
		activity.paleGreenLinePaint = new Paint(); activity.paleGreenLinePaint.setColor(Color.rgb(120, 180, 140));
		activity.paleGreenLinePaint.setStrokeWidth(1);
		activity.paleGreenLinePaint.setStyle(Paint.Style.STROKE);
		
		activity.labelPaint = new Paint(); activity.labelPaint.setColor(Color.rgb(175, 175, 175));
		activity.labelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		activity.labelPaint.setTextSize(activity.labelTextSize);
		activity.labelHighlightPaint = new Paint();
		activity.labelHighlightPaint.setColor(Color.rgb(189, 169, 108));
		activity.labelHighlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		activity.labelHighlightPaint.setTextSize(activity.labelTextSize);
						
		// Define paint for drawing text
		activity.axisTextPaint = new Paint();
		// The axis text paints differ only in colour; each size goes through an int cast, which
		// changes nothing since axisTextSize already holds whole pixels.
		activity.axisTextPaint.setStrokeWidth(1);
		activity.axisTextPaint.setColor(Color.rgb(100,100,100));
		activity.axisTextPaint.setTextSize((int) activity.axisTextSize);
		activity.axisTextPaint.setTextAlign(Paint.Align.CENTER);
		// Define paint for drawing text
		activity.redAxisTextPaint = new Paint();
		activity.redAxisTextPaint.setStrokeWidth(1);
		activity.redAxisTextPaint.setColor(Color.rgb(255,100,100));
		activity.redAxisTextPaint.setTextSize((int) activity.axisTextSize);
		activity.redAxisTextPaint.setTextAlign(Paint.Align.CENTER);
		// Define paint for drawing text
		activity.greenAxisTextPaint = new Paint();
		activity.greenAxisTextPaint.setStrokeWidth(1);
		activity.greenAxisTextPaint.setColor(Color.rgb(100,255,100));
		activity.greenAxisTextPaint.setTextSize((int) activity.axisTextSize);
		activity.greenAxisTextPaint.setTextAlign(Paint.Align.CENTER);
		// Define paint for drawing text
		activity.blueAxisTextPaint = new Paint();
		activity.blueAxisTextPaint.setStrokeWidth(1);
		activity.blueAxisTextPaint.setColor(Color.rgb(100,100,255));
		activity.blueAxisTextPaint.setTextSize((int) activity.axisTextSize);
		activity.blueAxisTextPaint.setTextAlign(Paint.Align.CENTER);
		// Define paint for drawing text
		activity.yellowAxisTextPaint = new Paint();
		activity.yellowAxisTextPaint.setStrokeWidth(1);
		activity.yellowAxisTextPaint.setColor(Color.rgb(255,255,100));
		activity.yellowAxisTextPaint.setTextSize((int) activity.axisTextSize);
		activity.yellowAxisTextPaint.setTextAlign(Paint.Align.CENTER);
		
		
		activity.redLegendPaint = new Paint();
		activity.redLegendPaint.setStrokeWidth(1);
		activity.redLegendPaint.setColor(Color.rgb(255,100,100));
		activity.redLegendPaint.setTextSize(activity.legendTextSize);
		activity.greenLegendPaint = new Paint();
		activity.greenLegendPaint.setStrokeWidth(1);
		activity.greenLegendPaint.setColor(Color.rgb(100,255,100));
		activity.greenLegendPaint.setTextSize(activity.legendTextSize);
		activity.blueLegendPaint = new Paint();
		activity.blueLegendPaint.setStrokeWidth(1);
		activity.blueLegendPaint.setColor(Color.rgb(100,100,255));
		activity.blueLegendPaint.setTextSize(activity.legendTextSize);
		activity.yellowLegendPaint = new Paint();
		activity.yellowLegendPaint.setStrokeWidth(1);
		activity.yellowLegendPaint.setColor(Color.rgb(255,255,100));
		activity.yellowLegendPaint.setTextSize(activity.legendTextSize);
		activity.redLegendLargePaint = new Paint();
		activity.redLegendLargePaint.setStrokeWidth(1);
		activity.redLegendLargePaint.setColor(Color.rgb(255,100,100));
		// legendTextSize is whole pixels, so a base of 46 gives a large size of 55.2.
		activity.redLegendLargePaint.setTextSize(activity.legendTextSize*1.2f);
		activity.greenLegendLargePaint = new Paint();
		activity.greenLegendLargePaint.setStrokeWidth(1);
		activity.greenLegendLargePaint.setColor(Color.rgb(100,255,100));
		activity.greenLegendLargePaint.setTextSize(activity.legendTextSize*1.2f);
		activity.blueLegendLargePaint = new Paint();
		activity.blueLegendLargePaint.setStrokeWidth(1);
		activity.blueLegendLargePaint.setColor(Color.rgb(100,100,255));
		activity.blueLegendLargePaint.setTextSize(activity.legendTextSize*1.2f);
		activity.yellowLegendLargePaint = new Paint();
		activity.yellowLegendLargePaint.setStrokeWidth(1);
		activity.yellowLegendLargePaint.setColor(Color.rgb(255,255,100));
		activity.yellowLegendLargePaint.setTextSize(activity.legendTextSize*1.2f);
		activity.yellowLegendLargePaint.setTextAlign(Paint.Align.CENTER);
		
		activity.darkLegendPaint = new Paint();
		activity.darkLegendPaint.setStrokeWidth(1);
		activity.darkLegendPaint.setColor(Color.rgb(20,20,20));
		activity.darkLegendPaint.setTextSize(activity.legendTextSize);
		activity.darkLegendLargePaint = new Paint();
		activity.darkLegendLargePaint.setStrokeWidth(1);
		activity.darkLegendLargePaint.setColor(Color.rgb(20,20,20));
		activity.darkLegendLargePaint.setTextSize(activity.legendTextSize*1.2f);
		
		// Replaces the borderPaint created earlier in this method, so this 2 px stroke in grey 100
		// is the one left on the activity.
		activity.borderPaint = new Paint();
		activity.borderPaint.setStrokeWidth(2);
		activity.borderPaint.setStyle(Paint.Style.STROKE);
		activity.borderPaint.setColor(Color.rgb(100, 100, 100));
		
		activity.redSeriesPaint = new Paint();
		activity.redSeriesPaint.setStrokeWidth(2);
		activity.redSeriesPaint.setColor(Color.rgb(150,50,50));
		activity.greenSeriesPaint = new Paint();
		activity.greenSeriesPaint.setStrokeWidth(2);
		activity.greenSeriesPaint.setColor(Color.rgb(50, 150, 50));
		activity.blueSeriesPaint = new Paint();
		activity.blueSeriesPaint.setStrokeWidth(2);
		activity.blueSeriesPaint.setColor(Color.rgb(50, 50, 150));
		activity.yellowSeriesPaint = new Paint();
		activity.yellowSeriesPaint.setStrokeWidth(2);
		activity.yellowSeriesPaint.setColor(Color.rgb(150, 150, 50));
		activity.magentaSeriesPaint = new Paint();
		activity.magentaSeriesPaint.setStrokeWidth(2);
		activity.magentaSeriesPaint.setColor(Color.rgb(150, 50, 150));
		activity.cyanSeriesPaint = new Paint();
		activity.cyanSeriesPaint.setStrokeWidth(2);
		activity.cyanSeriesPaint.setColor(Color.rgb(50, 150, 150));
		activity.gridPaint = new Paint();
		activity.gridPaint.setStrokeWidth(1);
		activity.gridPaint.setColor(Color.rgb(80, 80, 80));
		
		activity.markerPaint = new Paint();
		activity.markerPaint.setStrokeWidth(1);
		activity.markerPaint.setColor(Color.rgb(100, 30, 70));
		
		activity.axisLinePaint = new Paint();
		activity.axisLinePaint.setStrokeWidth(1);
		activity.axisLinePaint.setColor(Color.rgb(235, 235, 235));
		
		activity.tickLabelPaint = new Paint();
		activity.tickLabelPaint.setStrokeWidth(1);
		// The cast binds to axisLabelSize before the multiply: 36.675 truncates to 36, and 36 ×
		// 0.8 gives 28.8 rather than 29.34.
		activity.tickLabelPaint.setTextSize((int) activity.axisLabelSize * 0.8f);
		activity.tickLabelPaint.setColor(Color.rgb(225, 225, 225));
		activity.valueLabelPaint = new Paint();
		activity.valueLabelPaint.setStrokeWidth(1);
		activity.valueLabelPaint.setTextSize((int) activity.axisLabelSize * 0.9f);
		activity.valueLabelPaint.setColor(Color.rgb(255, 255, 255));
		activity.pinkLabelPaint = new Paint();
		activity.pinkLabelPaint.setStrokeWidth(1);
		activity.pinkLabelPaint.setTextSize((int) activity.axisLabelSize);
		activity.pinkLabelPaint.setColor(Color.rgb(255, 140, 190));
		
		activity.loadProgress++;
		// One options object serves every decode below; with inScaled false each bitmap keeps the
		// resource's own pixel size, so inTargetDensity does not rescale it and createScaledBitmap
		// alone sets the final size.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		options.inSampleSize = 1;
		options.inTargetDensity = DisplayMetrics.DENSITY_XHIGH;
		activity.splashBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.splash, options);
		// The decoded bitmap is replaced by a filtered, scaled copy sized from the layout;
		// createScaledBitmap throws when a width or height is 0, which happens if a truncated size
		// comes out as 0.
		activity.splashBitmap = Bitmap.createScaledBitmap(activity.splashBitmap, (int)activity.splashWidth, (int)activity.splashHeight, true);

		activity.loadProgress++;
		// splashReady turns true as soon as the splash bitmap is scaled, before any digit, button
		// or background bitmap is decoded.
		activity.splashReady = true;

		// Eleven digit images, the blank one and 0 to 9, are each decoded and scaled to the same
		// digitWidth × digitHeight, with a progress step after each.
		activity.digitBlankBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.n, options);
		activity.digitBlankBitmap = Bitmap.createScaledBitmap(activity.digitBlankBitmap, activity.digitWidth, activity.digitHeight, true);

		activity.loadProgress++;
		activity.digit0Bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.n0, options);
		activity.digit0Bitmap = Bitmap.createScaledBitmap(activity.digit0Bitmap, activity.digitWidth, activity.digitHeight, true);

		activity.loadProgress++;
		activity.digit1Bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.n1, options);
		activity.digit1Bitmap = Bitmap.createScaledBitmap(activity.digit1Bitmap, activity.digitWidth, activity.digitHeight, true);

		activity.loadProgress++;
		
		activity.digit2Bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.n2, options);
		activity.digit2Bitmap = Bitmap.createScaledBitmap(activity.digit2Bitmap, activity.digitWidth, activity.digitHeight, true);

		activity.loadProgress++;
		activity.digit3Bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.n3, options);
		activity.digit3Bitmap = Bitmap.createScaledBitmap(activity.digit3Bitmap, activity.digitWidth, activity.digitHeight, true);

		activity.loadProgress++;
		activity.digit4Bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.n4, options);
		activity.digit4Bitmap = Bitmap.createScaledBitmap(activity.digit4Bitmap, activity.digitWidth, activity.digitHeight, true);

		activity.loadProgress++;
		activity.digit5Bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.n5, options);
		activity.digit5Bitmap = Bitmap.createScaledBitmap(activity.digit5Bitmap, activity.digitWidth, activity.digitHeight, true);

		activity.loadProgress++;
		activity.digit6Bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.n6, options);
		activity.digit6Bitmap = Bitmap.createScaledBitmap(activity.digit6Bitmap, activity.digitWidth, activity.digitHeight, true);

		activity.loadProgress++;
		activity.digit7Bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.n7, options);
		activity.digit7Bitmap = Bitmap.createScaledBitmap(activity.digit7Bitmap, activity.digitWidth, activity.digitHeight, true);

		activity.loadProgress++;
		activity.digit8Bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.n8, options);
		activity.digit8Bitmap = Bitmap.createScaledBitmap(activity.digit8Bitmap, activity.digitWidth, activity.digitHeight, true);

		activity.loadProgress++;
		activity.digit9Bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.n9, options);
		activity.digit9Bitmap = Bitmap.createScaledBitmap(activity.digit9Bitmap, activity.digitWidth, activity.digitHeight, true);

		activity.loadProgress++;
		activity.backgroundBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.background, options);
		// The background is scaled to the fitted area's truncated size, so it matches the area
		// rectangle computed above rather than the full screen.
		activity.backgroundBitmap = Bitmap.createScaledBitmap(activity.backgroundBitmap, (int)activity.areaWidth, (int)activity.areaHeight, true);

		activity.loadProgress++;
		activity.settingsBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.settings, options);
		// Each button image and its highlighted version are scaled to the same button size, so
		// either can be drawn at the button's position with the same bounds.
		activity.settingsBitmap = Bitmap.createScaledBitmap(activity.settingsBitmap, activity.settingsButtonWidth, activity.settingsButtonHeight, true);

		activity.loadProgress++;
		activity.settingsHighlightBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.settings_hl, options);
		activity.settingsHighlightBitmap = Bitmap.createScaledBitmap(activity.settingsHighlightBitmap, activity.settingsButtonWidth, activity.settingsButtonHeight, true);

		activity.loadProgress++;
		activity.infoBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.info1, options);
		activity.infoBitmap = Bitmap.createScaledBitmap(activity.infoBitmap, activity.infoButtonWidth, activity.infoButtonHeight, true);

		activity.loadProgress++;
		activity.infoHighlightBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.info1_hl, options);
		activity.infoHighlightBitmap = Bitmap.createScaledBitmap(activity.infoHighlightBitmap, activity.infoButtonWidth, activity.infoButtonHeight, true);

		activity.loadProgress++;
		activity.zeroBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.zero, options);
		activity.zeroBitmap = Bitmap.createScaledBitmap(activity.zeroBitmap, activity.zeroButtonWidth, activity.zeroButtonHeight, true);

		activity.loadProgress++;
		activity.zeroHighlightBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.zero_hl, options);
		activity.zeroHighlightBitmap = Bitmap.createScaledBitmap(activity.zeroHighlightBitmap, activity.zeroButtonWidth, activity.zeroButtonHeight, true);

		activity.loadProgress++;
		activity.pauseBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.pause, options);
		activity.pauseBitmap = Bitmap.createScaledBitmap(activity.pauseBitmap, activity.pauseButtonWidth, activity.pauseButtonHeight, true);

		activity.loadProgress++;
		activity.pauseHighlightBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.pause_hl, options);
		activity.pauseHighlightBitmap = Bitmap.createScaledBitmap(activity.pauseHighlightBitmap, activity.pauseButtonWidth, activity.pauseButtonHeight, true);

		activity.loadProgress++;
		activity.leftBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.left, options);
		activity.leftBitmap = Bitmap.createScaledBitmap(activity.leftBitmap, activity.leftIconWidth, activity.leftIconHeight, true);

		activity.loadProgress++;
		activity.leftHighlightBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.left_hl, options);
		activity.leftHighlightBitmap = Bitmap.createScaledBitmap(activity.leftHighlightBitmap, activity.leftIconWidth, activity.leftIconHeight, true);

		activity.loadProgress++;
		activity.rightBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.right, options);
		activity.rightBitmap = Bitmap.createScaledBitmap(activity.rightBitmap, activity.rightIconWidth, activity.rightIconHeight, true);

		activity.loadProgress++;
		activity.rightHighlightBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.right_hl, options);
		activity.rightHighlightBitmap = Bitmap.createScaledBitmap(activity.rightHighlightBitmap, activity.rightIconWidth, activity.rightIconHeight, true);

		activity.loadProgress++;
		activity.editBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.edit, options);
		activity.editBitmap = Bitmap.createScaledBitmap(activity.editBitmap, activity.editButtonWidth, activity.editButtonHeight, true);

		activity.loadProgress++;
		activity.riseBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.rise, options);
		activity.riseBitmap = Bitmap.createScaledBitmap(activity.riseBitmap, activity.riseButtonWidth, activity.riseButtonHeight, true);

		activity.loadProgress++;
		activity.fallBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fall, options);
		activity.fallBitmap = Bitmap.createScaledBitmap(activity.fallBitmap, activity.fallButtonWidth, activity.fallButtonHeight, true);

		activity.loadProgress++;
		activity.editHighlightBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.edit_hl, options);
		activity.editHighlightBitmap = Bitmap.createScaledBitmap(activity.editHighlightBitmap, activity.editButtonWidth, activity.editButtonHeight, true);

		activity.loadProgress++;
		activity.riseHighlightBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.rise_hl, options);
		activity.riseHighlightBitmap = Bitmap.createScaledBitmap(activity.riseHighlightBitmap, activity.riseButtonWidth, activity.riseButtonHeight, true);

		activity.loadProgress++;
		activity.fallHighlightBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.fall_hl, options);
		activity.fallHighlightBitmap = Bitmap.createScaledBitmap(activity.fallHighlightBitmap, activity.fallButtonWidth, activity.fallButtonHeight, true);

		activity.loadProgress++;
		// Set only after the last bitmap, so a true value means every size, paint and bitmap in
		// this method has been assigned; an exception in any decode or scale leaves it unset.
		activity.resourcesLoaded = true;
	}
}
