/*
 * Models one payline as a row offset for each reel (-1, 0 or 1), plus a drawing gap and colour,
 * all chosen by path ID 1 to 7. getPayout shifts each of the Game's stop indices by that offset,
 * turns them into physical symbols through Game, and asks the PayTable for the win factor times
 * the coin stake.
 */
package com.garrovex.slot;

import android.graphics.Color;

import com.garrovex.baselib.Model;

public class PayLine {
	
	private Game gameObj_;
	
	int [] symArray_;
	
	private int [] cellArray_;
	private int [] gapArray_;
	int color_;

	PayLine(int paylineID, Game gameObj) {
		
		gameObj_ = gameObj;
		symArray_ = new int[Game.NUM_REELS];
		cellArray_ = new int[Game.NUM_REELS];
		gapArray_ = new int[Game.NUM_REELS];
		
		initPayline(paylineID);
	}
	
	public void initPayline(int pathID) {
		
		// A path ID outside 1 to 7 leaves the arrays and colour as they were.
		switch (pathID) {

		case 1:
			// horizontal line
			color_ = Color.GRAY;
			for (int i = 0; i < Game.NUM_REELS; i++) {
				cellArray_[i] = 0;
				gapArray_[i] = 0;
			}
			break;
		case 2:
			// horizontal line
			color_ = Color.GRAY;
			for (int i = 0; i < Game.NUM_REELS; i++) {
				cellArray_[i] = -1;
				gapArray_[i] = 0;
			}
			break;
		case 3:
			// horizontal line
			color_ = Color.GRAY;
			for (int i = 0; i < Game.NUM_REELS; i++) {
				cellArray_[i] = 1;
				gapArray_[i] = 0;
			}
			break;
		case 4:
			// sloping line
			color_ = Color.CYAN;
			for (int i = 0; i < Game.NUM_REELS; i++) {
				gapArray_[i] = -1;
			}
			cellArray_[0] = -1;
			cellArray_[1] = -1;
			cellArray_[2] =  0;
			// For paths 4 to 7, the cells for reels 3 and 4 are set only when those reels exist.
			if (Game.NUM_REELS > 3) {
				cellArray_[3] =  1;
			}
			if (Game.NUM_REELS > 4) {
				cellArray_[4] =  1;
			}
			break;
		case 5:
			// sloping line
			color_ = Color.MAGENTA;
			for (int i = 0; i < Game.NUM_REELS; i++) {
				gapArray_[i] = 1;
			}
			cellArray_[0] = 1;
			cellArray_[1] = 1;
			cellArray_[2] = 0;
			if (Game.NUM_REELS > 3) {
				cellArray_[3] = -1; 
			}
			if (Game.NUM_REELS > 4) {
				cellArray_[4] = -1;
			}
			break;
		case 6:
			// zigzag line
			color_ = Color.YELLOW;
			for (int i = 0; i < Game.NUM_REELS; i++) {
				gapArray_[i] = -1;
			}
			cellArray_[0] = 1;
			cellArray_[1] = 0;
			cellArray_[2] = -1;
			if (Game.NUM_REELS > 3) {
				cellArray_[3] = 0;  
			}
			if (Game.NUM_REELS > 4) {
				cellArray_[4] = 1;
			}
			break;
		case 7:
			// zigzag line
			color_ = Color.GREEN;
			for (int i = 0; i < Game.NUM_REELS; i++) {
				gapArray_[i] = 1;
			}
			cellArray_[0] = -1;
			cellArray_[1] = 0;
			cellArray_[2] = 1;
			if (Game.NUM_REELS > 3) {
				cellArray_[3] = 0;  
			}
			if (Game.NUM_REELS > 4) {
				cellArray_[4] = -1;
			}
			break;
		}
	}
	
	private int getVirtualReelIndex(int [] luckyN, int vindex) {
		
		// An offset of -1 takes the next index and 1 takes the previous one, wrapping modulo
		// NUM_VIRTUAL_SLOTS. Example: a stop of 0 with offset 1 gives NUM_VIRTUAL_SLOTS-1.
		return cellArray_[vindex] == -1? (luckyN[vindex]+1+ WheelArea.NUM_VIRTUAL_SLOTS)%WheelArea.NUM_VIRTUAL_SLOTS:
			  (cellArray_[vindex] == 1? (luckyN[vindex]-1 + WheelArea.NUM_VIRTUAL_SLOTS)%WheelArea.NUM_VIRTUAL_SLOTS:luckyN[vindex]);
	}
	
	int getPayout(int [] luckyN, int numCoins) {
		
		PayTable payTable = gameObj_.getPayTable();
		
		for (int i = 0; i < Game.NUM_REELS; i++) {
			
			// symArray_ is overwritten on each call, so it holds only the symbols of the latest
			// evaluation.
			symArray_[i] = gameObj_.getPhysicalReelIndex(i, getVirtualReelIndex(luckyN, i));
		}
			 
		return payTable.getWinFactor(symArray_, numCoins);
	}
	
	int getCellPos(int reelNo) {
		return cellArray_[reelNo];
	}
	
	int getLineGap(int reelNo) {
		// The gap (-1, 0 or 1) is scaled by Model.getTextSize(3) to give a drawing offset.
		return gapArray_[reelNo]*Model.getTextSize(3);
	}
	
	int getColor() {
		return color_;
	}
}
