/*
 * Adds a pressed state to a view area: while pressed, the pressed image is drawn over the base
 * image and below the outline and text that ViewArea.doDraw adds.
 */
package com.garrovex.slot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garrovex.baselib.ViewArea;

/**
* A view area that draws its pressed image over its image, under its text, while pressed.
*/
public class ButtonArea extends ViewArea {
	private Bitmap pressedImg_;
	private boolean pressed_ = false;

	public ButtonArea(int id, int pcWidth, int pcHeight) {
		super(id, pcWidth, pcHeight);
	}

	public void setPressedImage(Bitmap img) {
		pressedImg_ = img;
	}

	public void setPressed(boolean pressed) {
		pressed_ = pressed;
	}

	public boolean isPressed() {
		return pressed_;
	}

	@Override
	protected void drawImage(Canvas canvas, Paint paint) {
		super.drawImage(canvas, paint);
		if (pressed_ && pressedImg_ != null)
			canvas.drawBitmap(pressedImg_, null, vrect_.getRect(), paint);
	}

	@Override
	public void releaseResources() {
		// Only the references are dropped; the bitmaps themselves are not recycled here.
		pressedImg_ = null;
		super.releaseResources();
	}
}
