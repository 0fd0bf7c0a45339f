/*
 * Shows one bitmap at a time from a list, drawn into a destination rectangle made from the view
 * area. An optional background image is drawn first; setNextDrawImage advances through the list
 * and wraps back to the start.
 */
package com.garrovex.slot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.garrovex.baselib.BaseUtil;
import com.garrovex.baselib.ViewArea;

import java.util.ArrayList;

public class MiniPayTableArea extends ViewArea {

	private ArrayList<Bitmap> imgArray_ = new ArrayList<Bitmap>();
	private Rect dstRect_;
	private Rect srect_ = new Rect();
	int imgIndex_ = 0;
	
	public MiniPayTableArea(int id, int pcWidth, int pcHeight) {
		super(id, pcWidth, pcHeight);
		
	}
	
	/**
	 * Must run before doDraw, because dstRect_ is null until here. It copies the view rectangle
	 * and adjusts it with BaseUtil.insetRect(-20, -10).
	 */
	public void doInit() {
		dstRect_ = new Rect(vrect_.getRect());
		BaseUtil.insetRect(dstRect_, -20, -10);
	}

	@Override
	public void doDraw(Canvas canvas, Paint paint) {

		super.doDraw(canvas, paint);

		if (img_ != null) {
			canvas.drawBitmap(img_, srcRect_, vrect_.getRect(), paint);
		}
		canvas.drawBitmap(imgArray_.get(imgIndex_), srect_, dstRect_, paint);
	}
	
	public void addImage(Bitmap img) {
		imgArray_.add(img);
		// srect_ takes the size of the last non-null image added, and every image in the list is
		// drawn using that source rectangle.
		if (img != null) {
			srect_.left = 0;
			srect_.top = 0;
			srect_.right = img.getWidth();
			srect_.bottom = img.getHeight();
		}
		
	}
	
	@Override
	public void releaseResources() {
		imgArray_.clear();
	}
	
	void setNextDrawImage() {
		// Wraps to 0 after the last image, so the images repeat in order.
		imgIndex_ ++;
		if (imgIndex_ >= imgArray_.size()) {
			imgIndex_  =  0;
		}
	}
}
