/*
 * Builds, updates and draws the lower control strip of the slot screen. It holds a base image,
 * three LCD readouts for pay lines, bets and winnings, a winnings label, and four image buttons:
 * lines, bet one, max and spin. Callers construct it with an origin, call initialize to create the
 * areas, and call setGameObject before doUpdate, which copies the Game's current values into the
 * readouts as text. doDraw paints the areas, each isDo method hit-tests one button, the toggle and
 * setToNormalState methods change pressed images, and releaseResources drops the decoded bitmaps.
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

public class ButtonPanel
{
	protected ButtonArea winnerPaidLabel_;
	protected ButtonArea spinButton_;
	protected ButtonArea playMaxButton_;
	protected ButtonArea betOneButton_;
	protected ButtonArea payLineDisp_;
	protected ButtonArea payLineButton_;
	protected ButtonArea betsDisp_;
	protected ButtonArea winnerPaidDisp_;
	protected ViewArea btnBase_;
	/**
	 * Source of the readout values. It is null until setGameObject, and doUpdate uses it without a
	 * check.
	 */
	protected Game gameRef_;
	/**
	 * Shared paint for the base, the readouts and most buttons. It is set up once in the
	 * constructor and is changed later only by setTypeface.
	 */
	protected Paint paint_;    
	/**
	 * Layout origin that is passed to the areas as padding. Each run of initialize advances
	 * yOffset_ by 17, so afterwards it holds the offset of the button row.
	 */
	protected int xOffset_, yOffset_;
	
	/**
	 * Sets up only the shared paint. Every area stays null until initialize, which is why most of
	 * the draw, hit-test and release methods check for null.
	 */
	public ButtonPanel(int xOffset, int yOffset)
	{
		xOffset_ = xOffset;
		yOffset_ = yOffset;
		paint_ = new Paint();
		paint_.setStyle( Paint.Style.STROKE);
		paint_.setColor(Color.WHITE);
		paint_.setTextAlign(Align.CENTER);
		paint_.setTextSize(Model.getTextSize(5));
		paint_.setAntiAlias(true);
		paint_.setFilterBitmap(true);
		gameRef_ = null;
	}
	
	public void initialize(Resources res)
	{
		// The base is anchored to the bottom edge, apart from the panel origin. Every other area
		// is placed from the top using the offsets.
		btnBase_ = new ViewArea(BaseUtil.getNextID(), 100, 14);
		btnBase_.setPaddingY(0);        
		btnBase_.attachToBottom();
		Bitmap img = BitmapFactory.decodeResource(res, R.drawable.base);
		btnBase_.setImage(img);

		int bottomRowOffset = 6;
		int bottomRowHeight = 22;
		int displayHeight = 11;
		// The label and readouts sit 6 below the given origin. With a yOffset of 70, the readouts
		// go at 79 and the label at 81, and after the advance by displayHeight the button row
		// starts at 87.
		yOffset_ += bottomRowOffset;
				
		winnerPaidLabel_ = new ButtonArea(BaseUtil.getNextID(), 16, 6);      
		winnerPaidLabel_.setPaddingX(xOffset_ + 50);
		winnerPaidLabel_.setPaddingY(yOffset_ + 5);
		winnerPaidLabel_.attachToTop();
		winnerPaidLabel_.setText("Winner Paid", 0);
		
		// All three readouts share this one decoded LCD bitmap.
		img = BitmapFactory.decodeResource(res, R.drawable.lcd);
		payLineDisp_ = new ButtonArea(BaseUtil.getNextID(), 10, displayHeight);        
		payLineDisp_.setPaddingX(xOffset_ + 10);
		payLineDisp_.setPaddingY(yOffset_ + 3);
		payLineDisp_.attachToTop();
		payLineDisp_.setImage(img);        
		
		betsDisp_ = new ButtonArea(BaseUtil.getNextID(), 10, displayHeight);            
		betsDisp_.setPaddingX(xOffset_ + 35);
		betsDisp_.setPaddingY(yOffset_ + 3);
		betsDisp_.attachToTop();
		betsDisp_.setImage(img);        
		
		winnerPaidDisp_ = new ButtonArea(BaseUtil.getNextID(), 25, displayHeight);            
		winnerPaidDisp_.setPaddingX(xOffset_ + 67);
		winnerPaidDisp_.setPaddingY(yOffset_ + 3);
		winnerPaidDisp_.attachToTop();
		winnerPaidDisp_.setImage(img);        
		
		yOffset_ += displayHeight;
		
		img = BitmapFactory.decodeResource(res, R.drawable.payline);
		payLineButton_ = new ButtonArea(BaseUtil.getNextID(), 25, bottomRowHeight);        
		// Only the first button gets an explicit X. Each later button is attached after the
		// previous one's view ID at the same row offset, which sets the row order to lines, bet
		// one, max, spin.
		payLineButton_.setPaddingX(xOffset_);
		payLineButton_.setPaddingY(yOffset_);
		payLineButton_.attachToTop();
		payLineButton_.setImage(img);        
		payLineButton_.setText("Lines", 0);
		img = BitmapFactory.decodeResource(res, R.drawable.paylined);
		payLineButton_.setPressedImage(img);        
		
		img = BitmapFactory.decodeResource(res, R.drawable.betone);
		betOneButton_ = new ButtonArea(BaseUtil.getNextID(), 25, bottomRowHeight);                
		betOneButton_.attachAfter(payLineButton_.getViewID(), yOffset_);
		betOneButton_.setImage(img);        
		betOneButton_.setText("Bet 1", 0);
		img = BitmapFactory.decodeResource(res, R.drawable.betoned);
		betOneButton_.setPressedImage(img);                
		
		img = BitmapFactory.decodeResource(res, R.drawable.betmax);
		playMaxButton_ = new ButtonArea(BaseUtil.getNextID(), 25, bottomRowHeight);                
		playMaxButton_.attachAfter(betOneButton_.getViewID(), yOffset_); 
		playMaxButton_.setImage(img);              
		playMaxButton_.setText("Max", 0);
		img = BitmapFactory.decodeResource(res, R.drawable.betmaxd);
		playMaxButton_.setPressedImage(img);                
		
		img = BitmapFactory.decodeResource(res, R.drawable.spin);
		spinButton_ = new ButtonArea(BaseUtil.getNextID(), 25, bottomRowHeight);                
		spinButton_.attachAfter(playMaxButton_.getViewID(), yOffset_);     
		spinButton_.setImage(img);        
		spinButton_.setText("Spin", 0);
		img = BitmapFactory.decodeResource(res, R.drawable.spind);
		spinButton_.setPressedImage(img);                
	}
	
	/**
	 * Refreshes the readout text from the Game. It needs initialize and setGameObject to have run
	 * first, because only payLineDisp_ is null-checked and gameRef_ is used unchecked.
	 */
	public void doUpdate()
	{
		if (payLineDisp_ != null)
		     payLineDisp_.setText(gameRef_.getNumberOfPayLines().toString(), 0);
		betsDisp_.setText(gameRef_.getBets().toString(), 0);
		winnerPaidDisp_.setText(gameRef_.getWinnerPaid().toString(), 0);
	}
	
	/**
	 * Draws the base first so the readouts and buttons paint over it. The winnings label and the
	 * spin button use the caller's paint, and all the other areas use paint_.
	 */
	public void doDraw(Canvas canvas, Paint paint)
	{
		btnBase_.doDraw(canvas, paint_);
        if (winnerPaidLabel_ != null)
	          winnerPaidLabel_.doDraw(canvas, paint);
        if (payLineDisp_ != null)
	          payLineDisp_.doDraw(canvas, paint_);
        if (betsDisp_ != null)
	          betsDisp_.doDraw(canvas, paint_);
        if (winnerPaidDisp_ != null)
	          winnerPaidDisp_.doDraw(canvas, paint_);
        if (payLineButton_ != null)
	          payLineButton_.doDraw(canvas, paint_);
        if (betOneButton_ != null)
        	  betOneButton_.doDraw(canvas, paint_);
        if (playMaxButton_ != null)
        	  playMaxButton_.doDraw(canvas, paint_);
        if (spinButton_ != null)
	          spinButton_.doDraw(canvas, paint);
	}
	
	public void setGameObject(Game game) {
		gameRef_ = game;
	} 
    
    /**
     * Returns false before initialize, and otherwise returns the spin button's own hit test for
     * the point. The other isDo methods follow the same pattern for their buttons.
     */
    public boolean isDoSpin(int x, int y)
    {  
    	boolean result = false;
          
        if (spinButton_ != null)
        	result = spinButton_.isTouchedInside(x, y);
        return result;
    }
    
    public boolean isDoBetOne(int x, int y)
    {
    	boolean result = false;
    	if (betOneButton_ != null)
    		result = betOneButton_.isTouchedInside(x, y);
    	return result;
    }
    
    public boolean isDoPlayMax(int x, int y)
    {
    	boolean result = false;
    	if (playMaxButton_ != null)
    		result = playMaxButton_.isTouchedInside(x, y);
    	return result;
        
    }
    
    public boolean isDoPayLines(int x, int y)
    {
    	boolean result = false;
    	if (payLineButton_ != null)
    		result = payLineButton_.isTouchedInside(x, y);
    	return result;
    }
    
    /**
     * Flips the pressed state. Unlike the hit tests, these toggles don't check for null, so
     * initialize must have run first.
     */
    public void toggleSpinButton() {
    	 spinButton_.setPressed(!spinButton_.isPressed());
    }

    public void toggleBetMaxButton() {
        playMaxButton_.setPressed(!playMaxButton_.isPressed());
    }
    
    public void toggleBetOneButton() {
        betOneButton_.setPressed(!betOneButton_.isPressed());
    } 
    
    public void togglePaylineButton() {
        payLineButton_.setPressed(!payLineButton_.isPressed());
    } 
    
    /**
     * Returns all four buttons to their unpressed state and skips any that don't exist yet. The
     * readouts and label have no pressed state to reset.
     */
    public void setToNormalState()
    {
    	if (spinButton_ != null && spinButton_.isPressed())
    	         spinButton_.setPressed(false);
    	
    	if (playMaxButton_ != null && playMaxButton_.isPressed())
   	         playMaxButton_.setPressed(false);
    	
    	if (betOneButton_ != null && betOneButton_.isPressed())
   	         betOneButton_.setPressed(false);
    	
    	if (payLineButton_ != null && payLineButton_.isPressed())
   	         payLineButton_.setPressed(false);    	
    }    
    
    /**
     * Affects only the areas drawn with paint_, so the winnings label and the spin button keep the
     * caller's typeface.
     */
    public void setTypeface(Typeface tfLED)
    {
    	paint_.setTypeface(tfLED);
    }
    
    /**
     * The readouts, label and base drop their image through setImage(null). The four buttons,
     * which were also given pressed images, release through their own releaseResources.
     */
    public void releaseResources()
    {
    	if (winnerPaidLabel_ != null)
    	    winnerPaidLabel_.setImage(null);
    	if (payLineDisp_ != null)
            payLineDisp_.setImage(null);
    	if (betsDisp_ != null)
            betsDisp_.setImage(null);
    	if (winnerPaidDisp_ != null)
            winnerPaidDisp_.setImage(null);
    	
        if (betOneButton_ != null)
        	betOneButton_.releaseResources();
        if (playMaxButton_ != null)
        	playMaxButton_.releaseResources();
        if (spinButton_ != null)
        	spinButton_.releaseResources();  
        if (payLineButton_ != null)
        	payLineButton_.releaseResources();
        if (btnBase_ != null)
        	btnBase_.setImage(null);
    }
}
