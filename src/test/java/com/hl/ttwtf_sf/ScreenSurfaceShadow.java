package com.hl.ttwtf_sf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's screen. Robolectric's own SurfaceView shadow hands out a holder whose lockCanvas()
 * returns null; this one draws into an off-screen bitmap the size of the display, and
 * unlockCanvasAndPost() keeps a copy of the frame in {@link #screen}. {@link #retire()} takes the
 * surfaces of earlier runs away, as ending their process would: the next lockCanvas() ends that
 * frame thread.
 */
@Implements(SurfaceView.class)
public class ScreenSurfaceShadow extends ShadowSurfaceView {
	/** Last frame posted by any SurfaceView. */
	public static volatile Bitmap screen;
	private static volatile int generation;

	private final ScreenHolder holder = new ScreenHolder();

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	/** Ends the frame threads of every surface made so far. */
	public static void retire() {
		generation++;
		screen = null;
	}

	public static class ScreenHolder extends FakeSurfaceHolder {
		private final int born = generation;
		private Bitmap buffer;

		private synchronized Bitmap buffer() {
			if (buffer == null) {
				DisplayMetrics dm = android.content.res.Resources.getSystem().getDisplayMetrics();
				buffer = Bitmap.createBitmap(Math.max(1, dm.widthPixels), Math.max(1, dm.heightPixels),
						Bitmap.Config.ARGB_8888);
			}
			return buffer;
		}

		@SuppressWarnings("removal")
		@Override
		public Canvas lockCanvas() {
			if (born != generation) {
				throw new ThreadDeath();
			}
			return new Canvas(buffer());
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			screen = buffer().copy(Bitmap.Config.ARGB_8888, false);
		}

		@Override
		public Rect getSurfaceFrame() {
			Bitmap b = buffer();
			return new Rect(0, 0, b.getWidth(), b.getHeight());
		}
	}
}
