/*
 * A canvas that records what is drawn on it instead of drawing, backed by a 1 by 1 bitmap so a
 * real Canvas can be built: texts, bitmaps and rects in call order, and lines only as a count.
 */
package com.garrovex.slot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/* A canvas that records what is drawn on it. */
public class TraceCanvas extends Canvas {
	public final List<String> texts = new ArrayList<String>();
	public final List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	public final List<Rect> rects = new ArrayList<Rect>();
	/**
	 * Only the number of lines is kept, not their ends.
	 */
	public int lines;

	public TraceCanvas() {
		super(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
	}

	@Override
	public void drawText(String text, float x, float y, Paint paint) {
		texts.add(text);
	}

	@Override
	public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
		bitmaps.add(bitmap);
	}

	@Override
	public void drawRect(Rect rect, Paint paint) {
		// Copied because the caller may change its rect afterwards; view areas pass their own
		// layout rect.
		rects.add(new Rect(rect));
	}

	@Override
	public void drawLine(float x1, float y1, float x2, float y2, Paint paint) {
		lines++;
	}
}
