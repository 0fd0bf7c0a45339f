package com.garrovex.slot;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.garrovex.baselib.Model;
import com.garrovex.baselib.ViewArea;

/**
* The area on which the payline images are drawn,
* one for each active payline of the game.
*/
public class PaylineArea extends ViewArea {
	/**
	 * Reused on every draw, so drawing allocates no Rect.
	 */
	private Rect tempRect_ = new Rect();
	private Game gameRef_;
	
	public PaylineArea(int id, int pc_width, int pc_height) {
		super(id, pc_width, pc_height);
	}

	@Override
	public void doDraw(Canvas cvs, Paint paint) {
		if(img_ != null) {
			// draw the middle payline
			tempRect_.left = vrect_.getRect().left;
			tempRect_.right = vrect_.getRect().right;
			// Each payline is height/9 tall. With height 900 and text size 20, the middle line
			// spans 380 to 480.
			tempRect_.top = vrect_.getRect().top + vrect_.getRect().height() * 4 / 9
					- Model.getTextSize(1);
			tempRect_.bottom = tempRect_.top + vrect_.getRect().height() / 9;
			cvs.drawBitmap(img_, srcRect_, tempRect_, null);			
			// draw the 2nd payline if the game has at least 2
			if(gameRef_.getNumberOfPayLines() >= 2) {
				// The top line sits at height/9 plus text size, and the bottom line at 7/9 minus
				// it, so the lines pull toward the middle.
				tempRect_.top = vrect_.getRect().top + vrect_.getRect().height() / 9
						+ Model.getTextSize(1);
				tempRect_.bottom = tempRect_.top + vrect_.getRect().height() / 9;
				cvs.drawBitmap(img_, srcRect_, tempRect_, null);			
			}
			// draw the 3rd payline if the game has at least 3
			if(gameRef_.getNumberOfPayLines() >= 3) {
				tempRect_.top = vrect_.getRect().top + vrect_.getRect().height() * 7 / 9
						- Model.getTextSize(1);
				tempRect_.bottom = tempRect_.top + vrect_.getRect().height() / 9;
				cvs.drawBitmap(img_, srcRect_, tempRect_, null);			
			}
		} //img_	
	} //doDraw
	
	public void setGameObject(Game game_obj) {
		gameRef_ = game_obj;
	}
} //class PaylineArea
