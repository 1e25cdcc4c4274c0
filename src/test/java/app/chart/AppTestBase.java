package app.chart;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.chart.host.SurfaceStandIn;

import com.keuwl.pressuresensorcounter.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Starts the real activity, with or without a pressure sensor, and drives it as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;
	protected Sensor sensor;

	protected MainActivity start(boolean withSensor) {
		if (withSensor) {
			sensor = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
			shadowOf(sensorManager()).addSensor(sensor);
		}
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		return activity;
	}

	/** Starts with a sensor and waits until the main screen is laid out. */
	protected MainActivity startLoaded() {
		start(true);
		activity.minIntroTime = 0;
		waitFor(() -> activity.resourcesLoaded && !activity.introShowing);
		return activity;
	}

	@After
	public void stop() throws InterruptedException {
		if (controller != null) controller.pause().stop().destroy();
		Thread.sleep(20);
	}

	protected static SensorManager sensorManager() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	protected SurfaceStandIn.Holder holder() {
		return ((SurfaceStandIn) Shadow.extract(activity.graphView)).holder();
	}

	/** Waits in real time, running what the main looper has due without moving its clock. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			idle(0);
		}
	}

	/** Lets real time pass while the main looper runs what is due. */
	protected static void idle(long ms) {
		try {
			Thread.sleep(Math.max(ms, 10));
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Sends a reading in hPa and waits until the update loop has stored it. */
	protected void feed(float hPa) {
		shadowOf(sensorManager()).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] {hPa}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
		long stored = activity.samplesStored;
		waitFor(() -> activity.samplesStored >= stored + 2);
	}

	protected void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/** A finger goes down in the middle of a rectangle and lifts again. */
	protected void press(float left, float top, float width, float height) {
		touch(MotionEvent.ACTION_DOWN, left + width / 2, top + height / 2);
		touch(MotionEvent.ACTION_UP, left + width / 2, top + height / 2);
	}
}
