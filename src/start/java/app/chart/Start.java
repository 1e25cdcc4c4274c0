package app.chart;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;

import app.chart.host.SurfaceStandIn;

import com.keuwl.pressuresensorcounter.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * Starts the app under Robolectric, the host: the real MainActivity with a pressure sensor fed the
 * readings (hPa) of -Dreadings (none: no sensor), its own threads running while the main looper is
 * idled, then writes the last frame, with the banner strip over it, to -Dframe (a PNG). Asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void run() throws Exception {
		String readings = System.getProperty("readings", "").trim();
		SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
		if (!readings.isEmpty()) shadowOf(sensorManager).addSensor(sensor);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		if (System.getProperty("level") != null) activity.detectionLevel = Float.parseFloat(System.getProperty("level")) * 100;
		run(3000);
		for (String reading : readings.isEmpty() ? new String[0] : readings.split("[\\s,]+")) {
			shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
					.setValues(new float[] {Float.parseFloat(reading)}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
			run(4L * activity.sampleRate + 100);
		}
		run(500);
		SurfaceStandIn.Holder holder = ((SurfaceStandIn) Shadow.extract(activity.graphView)).holder();
		Bitmap frame = holder.lastFrame().copy(Bitmap.Config.ARGB_8888, true);
		MainActivity.overlayContainer.draw(new Canvas(frame));
		File file = new File(System.getProperty("frame", "target/frame.png")).getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("frame: " + file);
		System.out.println("count: " + activity.count + ", detection level: " + activity.detectionLevel + " Pa, banner attached: " + MainActivity.overlayAttached);
		controller.pause().stop().destroy();
	}

	/** Lets the app's threads run for ms while the main looper runs what is due. */
	static void run(long ms) throws InterruptedException {
		for (long t = 0; t < ms; t += 20) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}
}
