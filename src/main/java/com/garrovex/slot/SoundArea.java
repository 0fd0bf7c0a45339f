package com.garrovex.slot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.garrovex.baselib.ViewArea;

/**
* The area used to draw the sound icon, with a
* cross overlay when the sound is muted.
*/
public class SoundArea extends ViewArea {
	private Bitmap crossImage_;
	private Rect tempRect_ = new Rect();
	private Game gameRef_;
	
	public SoundArea(int id, int pc_width, int pc_height) {
		super(id, pc_width, pc_height);
	}

	@Override
	public void doDraw(Canvas cvs, Paint paint) {
		if(img_ != null) {
			cvs.drawBitmap(img_, srcRect_, vrect_.getRect(), null);			
		} //img_

		// draw the cross overlay when sound is muted
		if(gameRef_.isSoundMute() && crossImage_ != null) {			
			tempRect_.left = vrect_.getRect().left;
			tempRect_.top = vrect_.getRect().top;
			// The cross covers the top-left corner at half the source size, so a 64x64 srcRect_
			// gives 32x32. The cross bitmap is cut with the icon's srcRect_.
			tempRect_.right = tempRect_.left + srcRect_.width() / 2;
			tempRect_.bottom = tempRect_.top + srcRect_.height() / 2;
			cvs.drawBitmap(crossImage_, srcRect_, tempRect_, null);			
		}
	} //doDraw
	
	public void setCrossImage(Bitmap bmp_cross) {
		crossImage_ = bmp_cross;
	}
	
	public void setGameObject(Game game_obj) {
		gameRef_ = game_obj;
	}
} //class SoundArea
