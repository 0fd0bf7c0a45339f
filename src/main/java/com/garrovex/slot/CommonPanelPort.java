/*
 * Replaces initialize with a compact layout for the top strip and keeps the base class's drawing,
 * updating and hit testing. It shrinks the shared paint's text and gives the credits label and
 * pay-table button background bitmaps with fixed captions. The sound button is left without text.
 */
package com.garrovex.slot;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garrovex.baselib.BaseUtil;
import com.garrovex.baselib.Model;
import com.garrovex.baselib.ViewArea;

public class CommonPanelPort extends CommonPanel
{	
	public CommonPanelPort(int xOffset, int yOffset) {
		super(xOffset, yOffset);
	}
	
	@Override
	public void initialize(Resources res)
	{
		// Resizes the inherited paint_ before any area is built. The change lasts, so the sound
		// button and credits readout draw smaller text than in CommonPanel.
		paint_.setTextSize(Model.getTextSize(4));		
		Bitmap img = BitmapFactory.decodeResource(res, R.drawable.sound);
		soundButton_ = new ButtonArea(BaseUtil.getNextID(), 8, 5);
		soundButton_.setPaddingX(xOffset_ + 4);
		soundButton_.setPaddingY(yOffset_);
		soundButton_.attachToTop();
		soundButton_.setImage(img);        
         img = BitmapFactory.decodeResource(res, R.drawable.redcross);
         soundButton_.setPressedImage(img);

         creditsLabel_ = new ViewArea(BaseUtil.getNextID(), 15, 3);        
         creditsLabel_.setPaddingX(xOffset_ + 15);
         creditsLabel_.setPaddingY(yOffset_ + 1);
         creditsLabel_.attachToTop();
         img = BitmapFactory.decodeResource(res, R.drawable.winnerpaid_label);
         creditsLabel_.setImage(img);
         creditsLabel_.setText("Credits", 1);

         creditsDisp_ = new ButtonArea(BaseUtil.getNextID(), 40, 6);         
         creditsDisp_.setPaddingX(xOffset_ + 30);
         creditsDisp_.setPaddingY(yOffset_ - 1);
         creditsDisp_.attachToTop();
         img = BitmapFactory.decodeResource(res, R.drawable.lcd);
         creditsDisp_.setImage(img);       

         // Here the pay-table button gets a rounded background image, whereas CommonPanel gives it
         // only text.
         payTableBtn_ = new ButtonArea(BaseUtil.getNextID(), 20, 5);         
         payTableBtn_.setPaddingX(xOffset_ + 75);
         payTableBtn_.setPaddingY(yOffset_);         
         payTableBtn_.attachToTop();
         img = BitmapFactory.decodeResource(res, R.drawable.rounded_btn);
         payTableBtn_.setImage(img);
         payTableBtn_.setText("Pay table", 1);
	}
}
