/*
 * Fills its area with a translucent gray box and, when text is set, draws that text at the area's
 * center x, shifted down by Model.getTextSize(2), in textColor_.
 */
package com.garrovex.slot;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.garrovex.baselib.Model;
import com.garrovex.baselib.ViewArea;

public class MessageView extends ViewArea {

	private Paint paint_ = new Paint();
	private int textColor_;

	public MessageView(int id, int pcWidth, int pcHeight) {
		super(id, pcWidth, pcHeight);
		
		paint_.setStyle(Paint.Style.FILL_AND_STROKE);
		paint_.setAntiAlias(true);
		paint_.setAlpha(235);
		paint_.setColor(Color.GRAY);
		textColor_ = Color.BLUE;
	}
	
	@Override
	public void doDraw(Canvas canvas, Paint paint) {
	
		canvas.drawRect(vrect_.getRect(), paint_);

		if (textStr_ != null) {
		
			// The passed paint is shared, so its colour is saved and put back after the text is
			// drawn.
			int color = paint.getColor();
			paint.setColor(textColor_);
			canvas.drawText(textStr_, vrect_.getRect().centerX(), vrect_.getRect().centerY() + Model.getTextSize(2), paint);
			paint.setColor(color);
		}
		
	}
	
	public void setTextColor(int color) {
		textColor_ = color;
	}

	@Override
	public void releaseResources() {
		paint_ = null;
	}
}
