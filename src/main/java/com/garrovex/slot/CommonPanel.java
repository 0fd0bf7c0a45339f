/*
 * Builds the top strip of the slot screen: a sound toggle button, a credits label, an LCD credits
 * readout and a pay-table button. After construction, initialize creates all four areas and
 * setGameObject supplies the Game. doUpdate and both hit tests use that Game without null checks,
 * and no method checks the areas, so both calls must come first. A hit test that succeeds also
 * plays the Game's button click sound before it returns true.
 */
package com.garrovex.slot;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Typeface;

import com.garrovex.baselib.BaseUtil;
import com.garrovex.baselib.Model;
import com.garrovex.baselib.ViewArea;

public class CommonPanel
{
	protected ButtonArea soundButton_;
	protected ViewArea creditsLabel_;
	protected ButtonArea creditsDisp_;
	protected ButtonArea payTableBtn_;
	protected Paint paint_;
	protected Game gameRef_;            
	protected int xOffset_, yOffset_;
	
	public CommonPanel(int xOffset, int yOffset)
	{
		xOffset_ = xOffset;
		yOffset_ = yOffset;
		paint_ = new Paint();
		paint_.setStyle( Paint.Style.STROKE);
		paint_.setColor(Color.WHITE);  
		paint_.setTextAlign(Align.CENTER);
		paint_.setTextSize(Model.getTextSize(6));
		paint_.setAntiAlias(true);
	}
	
	public void initialize(Resources res)
	{
		Bitmap img = BitmapFactory.decodeResource(res, R.drawable.sound);
		soundButton_ = new ButtonArea(BaseUtil.getNextID(), 8, 10);
		soundButton_.setPaddingX(xOffset_ + 4);
		soundButton_.setPaddingY(yOffset_);
		soundButton_.attachToTop();
		soundButton_.setImage(img);        
		soundButton_.setText("Sound", 0);
         img = BitmapFactory.decodeResource(res, R.drawable.redcross);
         soundButton_.setPressedImage(img);

         creditsLabel_ = new ViewArea(BaseUtil.getNextID(), 10, 6);        
         creditsLabel_.setPaddingX(xOffset_ + 20);
         creditsLabel_.setPaddingY(yOffset_ + 1);
         creditsLabel_.attachToTop();
         creditsLabel_.setText(res.getString(R.string.credits), 1);

         // The readout starts 1 above the row and is taller than the 10-high buttons beside it.
         creditsDisp_ = new ButtonArea(BaseUtil.getNextID(), 40, 12);            
         creditsDisp_.setPaddingX(xOffset_ + 30); 
         creditsDisp_.setPaddingY(yOffset_ - 1);		
         creditsDisp_.attachToTop();
         img = BitmapFactory.decodeResource(res, R.drawable.lcd);
         creditsDisp_.setImage(img);       

         payTableBtn_ = new ButtonArea(BaseUtil.getNextID(), 15, 10);        
         payTableBtn_.setPaddingX(xOffset_ + 81);
         payTableBtn_.setPaddingY(yOffset_);
         payTableBtn_.attachToTop();
         payTableBtn_.setText(res.getString(R.string.paytable), 2);
         payTableBtn_.setBounds(true);
	}
	
	public void doUpdate() {
		creditsDisp_.setText(gameRef_.getCredits().toString(), 0);
	}
	
	/**
	 * The sound button and the readout use paint_, so setTypeface changes their text. The label
	 * and the pay-table button use the caller's paint.
	 */
	public void doDraw(Canvas canvas, Paint paint) {
		soundButton_.doDraw(canvas, paint_);
        creditsDisp_.doDraw(canvas, paint_);
        creditsLabel_.doDraw(canvas, paint);
        payTableBtn_.doDraw(canvas, paint);
	}
	
	/**
	 * Returns the hit test and plays a click only on a hit. This method does not change the sound
	 * state; that is done by toggleSoundButton.
	 */
	public boolean isSoundButton(int x, int y)
    {  
		boolean result = soundButton_.isTouchedInside(x, y);
          
        if (result)
        	gameRef_.playButtonClickSound();
        return result;
    }
	
	public boolean isPayTableButton(int x, int y)
    {  
		boolean result = payTableBtn_.isTouchedInside(x, y);
          
        if (result)
        	gameRef_.playButtonClickSound();
        return result;
    }
	
	public void setGameObject(Game game) {
		gameRef_ = game;
	} 
	
	public void setTypeface(Typeface tfLED)
    {
    	paint_.setTypeface(tfLED);
    }

    public void toggleSoundButton() {
        soundButton_.setPressed(!soundButton_.isPressed());
    }
    
    /**
     * Sets paint_ to null, so doDraw and setTypeface can no longer be used after this call.
     */
    public void releaseResources()
    {
    	soundButton_.setImage(null);
         creditsLabel_.setImage(null);
         creditsDisp_.setImage(null);
         paint_ = null;
    }
}
