/*
 * Drives a subclass's doUpdate and doDraw hooks from a background thread that follows the
 * surface's lifetime. Each constructor registers this view as the holder's callback and builds an
 * idle loop thread. surfaceCreated starts that thread and surfaceDestroyed stops and joins it.
 * Frames are produced only after setDrawing(true).
 */
package com.garrovex.baselib;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
* A SurfaceView run by a game loop: while drawing, each frame calls
* doUpdate() then doDraw() on the surface's canvas.
*/
public class BaseSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Pause after each loop pass, drawn or not; 33 ms gives at most about 30 passes a second,
	 * fewer when a frame takes time.
	 */
	private static final int FRAME_MS = 33;

	protected Context context_;
	protected GameThread thread_;

	public BaseSurfaceView(Context context) {
		super(context);
		init(context);
	}

	public BaseSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BaseSurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		context_ = context;
		getHolder().addCallback(this);
		// Drawing starts off, so the loop idles until setDrawing(true) is called.
		thread_ = new GameThread(false);
	}

	protected void doUpdate() {
	}

	protected void doDraw(Canvas canvas) {
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// A Thread can be started only once, so after a destroy-create cycle a fresh thread
		// replaces the finished one and keeps its drawing flag.
		if (thread_.getState() != Thread.State.NEW)
			thread_ = new GameThread(thread_.drawing_);
		thread_.setRunning(true);
		thread_.start();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		thread_.setRunning(false);
		try {
			// Waits for run() to return so no frame touches the surface after this callback; an
			// interrupt only ends the wait early.
			thread_.join();
		} catch (InterruptedException e) {
		}
	}

	/* the game loop */
	public class GameThread extends Thread {
		private volatile boolean running_ = false;
		private volatile boolean drawing_;

		GameThread(boolean drawing) {
			drawing_ = drawing;
		}

		public void setRunning(boolean running) {
			running_ = running;
		}

		public void setDrawing(boolean drawing) {
			drawing_ = drawing;
		}

		@Override
		public void run() {
			while (running_) {
				if (drawing_) {
					doUpdate();
					Canvas canvas = getHolder().lockCanvas();
					// lockCanvas can return null when the surface isn't ready; the draw is then
					// skipped although doUpdate has already run.
					if (canvas != null) {
						try {
							doDraw(canvas);
						} finally {
							// In finally so the canvas is unlocked and posted even if doDraw
							// throws.
							getHolder().unlockCanvasAndPost(canvas);
						}
					}
				}
				try {
					sleep(FRAME_MS);
				} catch (InterruptedException e) {
				}
			}
		}
	}
}
