/*
 * Lays out three balloon areas side by side in a given rectangle, draws them, and turns a tap on
 * one into a payout on the shared Game. initialize must run before drawing or taps, and
 * setGameObject must run before taps, because both rely on the fields those calls fill.
 */
package com.garrovex.slot;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garrovex.baselib.BaseUtil;
import com.garrovex.baselib.ViewArea;

/**
* The bonus round: three balloons, each worth one of the game's
* bonus amounts. Tapping one pays its worth and ends the round.
*/
public class BonusGameView {
	private static final int NUM_BALLOONS = 3;

	private ViewArea[] balloons_ = new ViewArea[NUM_BALLOONS];
	private Game gameRef_;
	private int pcWidth_, pcHeight_, pcX_, pcY_;

	public BonusGameView(int pcWidth, int pcHeight, int pcX, int pcY) {
		pcWidth_ = pcWidth;
		pcHeight_ = pcHeight;
		pcX_ = pcX;
		pcY_ = pcY;
	}

	public void initialize(Resources res) {
		Bitmap img = BitmapFactory.decodeResource(res, R.drawable.balloon);
		for (int i = 0; i < NUM_BALLOONS; i++) {
			balloons_[i] = new ViewArea(BaseUtil.getNextID(), pcWidth_ / NUM_BALLOONS, pcHeight_);
			// Each balloon takes an equal share of the width; with pcWidth 300 the balloons sit at
			// pcX, pcX+100 and pcX+200, and integer division can leave a few pixels unused.
			balloons_[i].setPaddingX(pcX_ + i * pcWidth_ / NUM_BALLOONS);
			balloons_[i].setPaddingY(pcY_);
			balloons_[i].attachToTop();
			balloons_[i].setImage(img);
		}
	}

	public void setGameObject(Game game) {
		gameRef_ = game;
	}

	public void doUpdate() {
	}

	public void doDraw(Canvas canvas, Paint paint) {
		for (int i = 0; i < NUM_BALLOONS; i++) {
			balloons_[i].doDraw(canvas, paint);
		}
	}

	public void handleButtonPressed(int x, int y) {
		for (int i = 0; i < NUM_BALLOONS; i++) {
			if (balloons_[i].isTouchedInside(x, y)) {
				// The balloon's index picks its worth from the game. The amount goes to both
				// credits and the paid total, and the round then ends. The return means a tap pays
				// at most one balloon.
				int worth = gameRef_.getBonusBalloon(i);
				gameRef_.setCredits(gameRef_.getCredits() + worth);
				gameRef_.setWinnerPaid(gameRef_.getWinnerPaid() + worth);
				gameRef_.setBonusGameActive(false);
				return;
			}
		}
	}

	public void releaseResources() {
		for (int i = 0; i < NUM_BALLOONS; i++) {
			balloons_[i].releaseResources();
		}
	}
}
