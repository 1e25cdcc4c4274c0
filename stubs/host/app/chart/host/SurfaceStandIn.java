// Host stand-in for Robolectric: under Robolectric a SurfaceView's holder has no Surface and gives no
// Canvas. This shadow hands out a holder whose surface is valid and whose canvas draws into a bitmap the
// size of the screen, so that a view's own render loop runs unchanged; each posted frame is kept.
// Registered in src/test/resources/robolectric.properties.
package app.chart.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class SurfaceStandIn extends ShadowSurfaceView {
	@RealObject private SurfaceView view;
	private Holder holder;

	@Implementation
	protected SurfaceHolder getHolder() {
		if (holder == null) {
			DisplayMetrics metrics = view.getResources().getDisplayMetrics();
			holder = new Holder(metrics.widthPixels, metrics.heightPixels);
		}
		return holder;
	}

	/** The holder of this view, with the frames it was given. */
	public Holder holder() {
		return (Holder) getHolder();
	}

	public static final class Holder extends FakeSurfaceHolder {
		private final Surface surface = new Surface() {
			@Override
			public boolean isValid() {
				return true;
			}
		};
		private final Bitmap drawing;
		private volatile Bitmap lastFrame;
		private volatile int framesPosted;

		Holder(int width, int height) {
			drawing = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}

		@Override
		public Surface getSurface() {
			return surface;
		}

		@Override
		public Rect getSurfaceFrame() {
			return new Rect(0, 0, drawing.getWidth(), drawing.getHeight());
		}

		@Override
		public Canvas lockCanvas() {
			return new Canvas(drawing);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			lastFrame = drawing.copy(Bitmap.Config.ARGB_8888, false);
			framesPosted++;
		}

		/** The last frame posted, or null before the first. */
		public Bitmap lastFrame() {
			return lastFrame;
		}

		public int framesPosted() {
			return framesPosted;
		}
	}
}
