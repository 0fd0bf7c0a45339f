/*
 * Paints its whole area black on every draw, covering the screen space beside the game view.
 */
package com.garrovex.baselib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
* Fills the space beside the game view.
*/
public class FillerView extends View {

	public FillerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.BLACK);
	}
}
