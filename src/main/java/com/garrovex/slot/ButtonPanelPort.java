/*
 * Rebuilds the control strip in a more compact layout by replacing initialize. Drawing, updating,
 * hit testing, toggling and release all come unchanged from ButtonPanel. The base is shorter, the
 * winnings label carries its own bitmap behind the text "Wins", and the four buttons get images
 * but no captions. The buttons are placed with explicit X paddings instead of being attached one
 * after another.
 */
package com.garrovex.slot;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garrovex.baselib.BaseUtil;
import com.garrovex.baselib.ViewArea;

public class ButtonPanelPort extends ButtonPanel
{
	public ButtonPanelPort(int xOffset, int yOffset) {
		super(xOffset, yOffset);
	}

	@Override
	public void initialize(Resources res)
	{
		btnBase_ = new ViewArea(BaseUtil.getNextID(), 100, 10);
		btnBase_.setPaddingY(0);
		btnBase_.attachToBottom();
		Bitmap img = BitmapFactory.decodeResource(res, R.drawable.base);
		btnBase_.setImage(img);

		// Rows start 19 below the origin. With a yOffset of 60, the readouts go at 80 and the
		// label at 81, and after the advance by 5 the button row sits at 84.
		int bottomRowOffset = 19;
		int bottomRowHeight = 14;
		int displayHeight = 6;
		yOffset_ += bottomRowOffset;
				
		winnerPaidLabel_ = new ButtonArea(BaseUtil.getNextID(), 15, 4);
		winnerPaidLabel_.setPaddingX(xOffset_ + 55);
		winnerPaidLabel_.setPaddingY(yOffset_ + 2);
		winnerPaidLabel_.attachToTop();
		// CommonPanelPort also uses this label bitmap for its credits label.
		img = BitmapFactory.decodeResource(res, R.drawable.winnerpaid_label);
		winnerPaidLabel_.setText("Wins", 1);
		winnerPaidLabel_.setImage(img);
		img = BitmapFactory.decodeResource(res, R.drawable.lcd);
		payLineDisp_ = new ButtonArea(BaseUtil.getNextID(), 10, displayHeight);        
		payLineDisp_.setPaddingX(xOffset_ + 10);
		payLineDisp_.setPaddingY(yOffset_ + 1);
		payLineDisp_.attachToTop();
		payLineDisp_.setImage(img);        
		
		betsDisp_ = new ButtonArea(BaseUtil.getNextID(), 10, displayHeight);            
		betsDisp_.setPaddingX(xOffset_ + 35);
		betsDisp_.setPaddingY(yOffset_ + 1); 
		betsDisp_.attachToTop();
		betsDisp_.setImage(img);        
		
		winnerPaidDisp_ = new ButtonArea(BaseUtil.getNextID(), 25, displayHeight);            
		winnerPaidDisp_.setPaddingX(xOffset_ + 70);
		winnerPaidDisp_.setPaddingY(yOffset_ + 1);
		winnerPaidDisp_.attachToTop();
		winnerPaidDisp_.setImage(img);        
		
		// Moves the button row down by 5 rather than by displayHeight.
		yOffset_ += 5;
		img = BitmapFactory.decodeResource(res, R.drawable.payline);
		payLineButton_ = new ButtonArea(BaseUtil.getNextID(), 30, bottomRowHeight);
		payLineButton_.setPaddingX(xOffset_);
		payLineButton_.setPaddingY(yOffset_);
		payLineButton_.attachToTop();
		payLineButton_.setImage(img);
		img = BitmapFactory.decodeResource(res, R.drawable.paylined);
		payLineButton_.setPressedImage(img);                
		
		img = BitmapFactory.decodeResource(res, R.drawable.betone);
		betOneButton_ = new ButtonArea(BaseUtil.getNextID(), 30, bottomRowHeight);                
		betOneButton_.setPaddingX(xOffset_ + 25);
		betOneButton_.setPaddingY(yOffset_);		
		betOneButton_.attachToTop();
		betOneButton_.setImage(img);                
		img = BitmapFactory.decodeResource(res, R.drawable.betoned);
		betOneButton_.setPressedImage(img);                
		
		img = BitmapFactory.decodeResource(res, R.drawable.betmax);
		playMaxButton_ = new ButtonArea(BaseUtil.getNextID(), 30, bottomRowHeight);                
		// Max and Spin use fixed X paddings of 50 and 73 that ignore xOffset_, while Lines and Bet
		// 1 are placed relative to it. With xOffset_ at 0, the four buttons start at 0, 25, 50 and
		// 73.
		playMaxButton_.setPaddingX(50); 
		playMaxButton_.setPaddingY(yOffset_);
		playMaxButton_.attachToTop();
		playMaxButton_.setImage(img);              
		img = BitmapFactory.decodeResource(res, R.drawable.betmaxd);
		playMaxButton_.setPressedImage(img);
		
		img = BitmapFactory.decodeResource(res, R.drawable.spin);
		spinButton_ = new ButtonArea(BaseUtil.getNextID(), 30, bottomRowHeight);                
		spinButton_.setPaddingX(73); 		
		spinButton_.setPaddingY(yOffset_);		
		spinButton_.attachToTop();
		spinButton_.setImage(img);                
		img = BitmapFactory.decodeResource(res, R.drawable.spind);
		spinButton_.setPressedImage(img);   
	}		
}
