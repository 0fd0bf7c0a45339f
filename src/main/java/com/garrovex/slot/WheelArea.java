/*
 * Animates one slot reel: NUM_SLOTS symbol cells slide down through a clip rectangle, and each
 * cell that leaves the bottom is moved above the topmost cell with the next virtual symbol index.
 * doInit must run before addImage and setInitialized, because it creates the lists and rectangles
 * they use. doUpdate moves the offsets and builds destination rects, and doDraw paints them. When
 * the stop symbol wraps in after the counter passes the doStopAfter value, the reel slows, snaps
 * to the grid and notifies the game and any observer. With no game in progress it also draws
 * payline segments and the hold button.
 */
package com.garrovex.slot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.garrovex.baselib.BaseUtil;
import com.garrovex.baselib.Counter;
import com.garrovex.baselib.Model;
import com.garrovex.baselib.ViewArea;

import java.util.ArrayList;


public class WheelArea extends ViewArea {
	/**
	 * Cells per reel, one more than the visible rows, since every cell is clip height / (NUM_SLOTS
	 * - 1) tall.
	 */
	public static int NUM_SLOTS = 4;
	/**
	 * Static, so each doInit overwrites it for every reel: clip height / 30, at least 2 (a 300 px
	 * clip gives 10).
	 */
	private static int STOP_SPEED = 2;
	/**
	 * Virtual symbol indices cycle through 0..NUM_VIRTUAL_SLOTS-1.
	 */
	public static int NUM_VIRTUAL_SLOTS = 64;
	
	private ArrayList<Bitmap> imgArray_; 
	private ArrayList<Rect> srcRectArray_; 
	private Rect clipRect_, dstSpinImageRect_;
	private Rect[] dstRectArray_;
	/**
	 * Top of each cell relative to clipRect_.top; the topmost cell may sit at a negative offset.
	 */
	private int[] offsetArray_;
	protected int[] imgIndexArray_;
	/**
	 * Index of the topmost cell, which newly wrapped cells are stacked above.
	 */
	private int firstSlot_;
	private int curImageIndex_;
	int speed_;
	long startTime_, endTime_;
	private int stopImageIndex_;
	private Game gameRef_;
	int reelNo_;
	/**
	 * Cell that received the stop symbol, or -1 before one does.
	 */
	private int luckySlot_;
	private Counter counter_;
	private boolean initialized_;
	WheelObserver observer_;
	private long lastBlinkTime_;
	private int blinkCounter_;
	int hitPayline_;
	private MessageView holdArea_, holdArea1_, holdArea2_;
	
	public WheelArea(int reelNo, int id, int width, int height) {
		super(id, width, height);
		gameRef_ = null;
		reelNo_ = reelNo;
		luckySlot_ = -1;
		counter_ = new Counter();
		initialized_ = false;
		observer_ = null;
		lastBlinkTime_ = 0;
		blinkCounter_ = 0;
		hitPayline_ = -1;
		holdArea_ = holdArea1_ = holdArea2_ = null;
	}
	
	public void doInit() {
		imgArray_ = new ArrayList<Bitmap>();
		srcRectArray_ = new ArrayList<Rect>();
		dstRectArray_ = new Rect[NUM_SLOTS];
		offsetArray_ = new int[NUM_SLOTS];
		imgIndexArray_ = new int[NUM_SLOTS];
		speed_ = 0;
		startTime_ = 0;
		endTime_ = 0;
		stopImageIndex_ = 0;
		clipRect_ = new Rect();
		clipRect_.left = vrect_.getRect().left;
		clipRect_.right = vrect_.getRect().right;
		clipRect_.top = vrect_.getRect().top + Model.getTextSize(2);
		clipRect_.bottom = vrect_.getRect().bottom - Model.getTextSize(2);
		dstSpinImageRect_ = new Rect();
		dstSpinImageRect_.left = clipRect_.left;
		dstSpinImageRect_.right = clipRect_.right;
		// Cell height is a third of the clip when NUM_SLOTS is 4, leaving three visible rows.
		dstSpinImageRect_.top = clipRect_.top + clipRect_.height() / (NUM_SLOTS - 1);
		dstSpinImageRect_.bottom = dstSpinImageRect_.top + clipRect_.height() / (NUM_SLOTS - 1);
		firstSlot_ = 0;
		curImageIndex_ = 0;
		for (int i = 0; i < NUM_SLOTS; ++i) {
			dstRectArray_[i] = new Rect();
			// With height h this gives 0, h/3, 2h/3 and h, so the last cell starts just below the
			// visible area.
			offsetArray_[i] = (clipRect_.height() * i) / (NUM_SLOTS - 1);
			imgIndexArray_[i] = NUM_SLOTS - curImageIndex_ - 1;
			curImageIndex_++;
		}
		// After the loop the index is 4; stepping back to 3 makes getNextImageIndex hand out 4
		// next, continuing the 3,2,1,0 sequence going up.
		curImageIndex_--;
		STOP_SPEED = clipRect_.height() / 30;
		if (STOP_SPEED < 2)
			STOP_SPEED = 2;
		counter_.start();
	}

	@Override
	public void doUpdate() {
		super.doUpdate();
		if (!initialized_)
			return;
		int i;
		boolean stopping = false;
		for (i = 0; i < NUM_SLOTS; ++i) {
			//check if slot goes outside bottom
			if (offsetArray_[i] >= clipRect_.height()) {
				// Stacks the cell one cell height above the current top cell, keeping the spacing
				// even.
				offsetArray_[i] = offsetArray_[firstSlot_] - clipRect_.height() / (NUM_SLOTS - 1);
				firstSlot_ = i;
				imgIndexArray_[i] = getNextImageIndex();
				// Slows only once, while above STOP_SPEED, when the counter has passed the
				// doStopAfter value and this wrap produced the stop symbol.
				if (speed_ > STOP_SPEED && isMoving() && needToStop() && 
					imgIndexArray_[i] == stopImageIndex_) {
					//stop spin
					speed_ = STOP_SPEED;
					luckySlot_ = i;
				}
				counter_.increment();
			}
			// Snaps once the lucky cell is no longer topmost (another cell has wrapped above it)
			// and has reached offset 0 or lower.
			if (speed_ == STOP_SPEED && luckySlot_ != firstSlot_ && 
				offsetArray_[luckySlot_] >= 0) {
				//move slots back to their location one by one
				stopping = true;
			}
		}
		
		if (!stopping) {
			for (i = 0; i < NUM_SLOTS; ++i) {
				offsetArray_[i] += speed_;
				//draw slot
				dstRectArray_[i].left = clipRect_.left;
				dstRectArray_[i].top = clipRect_.top + offsetArray_[i];
				dstRectArray_[i].right = clipRect_.right;
				dstRectArray_[i].bottom = dstRectArray_[i].top + 
										  clipRect_.height() / (NUM_SLOTS - 1);
			}
		} else {
			for (i = 0; i < NUM_SLOTS; ++i) {
				// Puts firstSlot_ one row above the clip and the following cells at 0, h/3 and
				// 2h/3, so the lucky cell ends in the top visible row.
				offsetArray_[(firstSlot_ + i) % NUM_SLOTS] = ((i - 1) * clipRect_.height()) / (NUM_SLOTS - 1);
			}
			for (i = 0; i < NUM_SLOTS; ++i) {
				//draw slot
				dstRectArray_[i].left = clipRect_.left;
				dstRectArray_[i].top = clipRect_.top + offsetArray_[i];
				dstRectArray_[i].right = clipRect_.right;
				dstRectArray_[i].bottom = dstRectArray_[i].top + 
										  clipRect_.height() / (NUM_SLOTS - 1);
			}
			speed_ = 0;
			startTime_ = 0;
			endTime_ = 0;
			// Clears speed and timing before calling the game, so isMoving already reports false
			// there.
			gameRef_.spinEnd();
			gameRef_.playWheelStopSound();
			counter_.reset();
			if (observer_ != null)
				observer_.wheelStopped(reelNo_);
		}
		for (i = 0; i < NUM_SLOTS; ++i) {
			//shrink slot
			BaseUtil.modifyRect(dstRectArray_[i], -Model.getTextSize(1));
			dstRectArray_[i].left -= Model.getTextSize(1);
		}
	}

	@Override
	public void doDraw(Canvas canvas, Paint paint) {
		if (img_ != null)
			canvas.drawBitmap(img_, srcRect_, vrect_.getRect(), null);
		if (!initialized_)
			return;
		canvas.save();
		canvas.clipRect(clipRect_);
		for (int i = 0; i < NUM_SLOTS; ++i) {
			// These edits change the shared rects in place, so they only stay fixed while doUpdate
			// rebuilds the rects before each draw.
			dstRectArray_[i].left += Model.getTextSize(3);
			dstRectArray_[i].right -= Model.getTextSize(2);
			// Maps the virtual index to a position in imgArray_, which addImage filled in order.
			int phyIndex = gameRef_.getPhysicalReelIndex(reelNo_, imgIndexArray_[i]);
			if (imgArray_.get(phyIndex) != null)
				canvas.drawBitmap(imgArray_.get(phyIndex), srcRectArray_.get(phyIndex),
								  dstRectArray_[i], paint);
		}
		canvas.restore();
		
		if (!gameRef_.isGameInProgress()) {
			if (reelNo_ < Game.NUM_REELS)
				showActivePayLines(canvas, paint);
			if (gameRef_.canShowHold() && holdArea_ != null)
				holdArea_.doDraw(canvas, paint);
		}
		
		if (hitPayline_ != -1) {
			int color = paint.getColor();
			paint.setColor(Color.RED);
			highlightPayLine(hitPayline_, canvas, paint, 2);
			paint.setColor(color);
		}
	}
	
	/**
	 * Keeps imgArray_ and srcRectArray_ index-aligned; a null image still gets an empty source
	 * rect so later indices stay matched.
	 */
	public void addImage(Bitmap img) {
		imgArray_.add(img);
		Rect rect = new Rect();
		if (img != null) {
			rect.right = img.getWidth();
			rect.bottom = img.getHeight();
		}
		srcRectArray_.add(rect);
	}
	
	public void setInitialized() {
		initialized_ = true;
	}
	
	public boolean isMoving() {
		return (speed_ > 0 ? true : false);
	}
	
	public void doStart(int speed) {
		speed_ = speed;
		startTime_ = System.currentTimeMillis();
		lastBlinkTime_ = startTime_;
		blinkCounter_ = 0;
		luckySlot_ = -1;
		counter_.start();
		gameRef_.playSlotSpinSound();
	}
	
	public void doStopAt(int luckyN) {
		// Stores luckyN + 1 wrapped into range (63 becomes 0); indices fall going down, so the
		// luckyN symbol ends one row below the lucky cell.
		stopImageIndex_ = (luckyN + 1) % NUM_VIRTUAL_SLOTS;
	}
	
	public void doStopAfter(int timeMiliSec) {
		// Compared against the Counter's count in needToStop, not against clock time.
		endTime_ = timeMiliSec;
	}
	
	private boolean needToStop() {
		return (counter_.getCount() > endTime_);
	}
	
	public void setGameObject(Game game) {
		gameRef_ = game;
	}
	
	private int getNextImageIndex() {
		// Wraps 63 back to 0.
		curImageIndex_ = ++curImageIndex_ % NUM_VIRTUAL_SLOTS;
		return curImageIndex_;
	}
	
	public void setCurrentImageIndex(int imgIndex) {
		curImageIndex_ = imgIndex;
	}
	
	/**
	 * Locking on the game keeps the payline count and colours together while they are read.
	 */
	private void showActivePayLines(Canvas canvas, Paint paint) {
		int color = paint.getColor();
		paint.setColor(Color.LTGRAY);
		synchronized (gameRef_) {
			for (int i = 0; i < gameRef_.getNumberOfPayLines(); ++i) {
				paint.setColor(gameRef_.getPaylineColor(i));
				highlightPayLine(i, canvas, paint, 1);
			}
		}
		paint.setColor(color);
	}
	
	/**
	 * One to three parallel lines, at y, y-1 and y+1, thicken the stroke.
	 */
	private void drawPayLine(int x1, int y1, int x2, int y2, Canvas canvas, 
							 Paint paint, int numThreads) {
		canvas.drawLine(x1, y1, x2, y2, paint);
		if (numThreads > 1)
			canvas.drawLine(x1, y1 - 1, x2, y2 - 1, paint);
		if (numThreads > 2)
			canvas.drawLine(x1, y1 + 1, x2, y2 + 1, paint);
	}
	
	public void highlightPayLine(int payLine, Canvas canvas, Paint paint, int numThreads) {
		if (payLine == -1)
			return;
		int payLineIndex = gameRef_.getPaylineCell(payLine, reelNo_);
		dstSpinImageRect_.left = clipRect_.left;
		dstSpinImageRect_.right = clipRect_.right;
		// Uses the payline's row on this reel to place the highlight rect over that row.
		dstSpinImageRect_.top = clipRect_.top + 
								(clipRect_.height() * payLineIndex) / (NUM_SLOTS - 1);
		dstSpinImageRect_.bottom = dstSpinImageRect_.top + clipRect_.height() / (NUM_SLOTS - 1);
		int x1 = dstSpinImageRect_.left;
		int y1 = dstSpinImageRect_.top;
		int x2 = dstSpinImageRect_.right;
		int y2 = dstSpinImageRect_.bottom;
		int linePos = gameRef_.getLinePosition(payLine, reelNo_);
		// The first reel draws from its left edge to its centre; later reels draw back toward the
		// previous reel's centre, shifted by direction times one row.
		if (reelNo_ == 0)
			drawPayLine(x1, (y1 + y2) / 2 + linePos, (x1 + x2) / 2, (y1 + y2) / 2 + linePos,
						canvas, paint, numThreads);
		else if (reelNo_ == Game.NUM_REELS - 1) {
			int dx = (x2 - x1);
			int dy = (y2 - y1) * gameRef_.getPaylineDirection(payLine, reelNo_);
			drawPayLine((x1 + x2) / 2 - dx, (y1 + y2) / 2 + dy + linePos, 
						(x1 + x2) / 2, (y1 + y2) / 2 + linePos, 
						canvas, paint, numThreads);
			drawPayLine((x1 + x2) / 2, (y1 + y2) / 2 + linePos, 
						x2, (y1 + y2) / 2 + linePos, 
						canvas, paint, numThreads);
		}	
		else {
			// Reel width 100 with x1 = 0 gives a line from -50 to 50, reaching the previous reel's
			// centre if reels are equal width.
			int dx = (x2 - x1) / 2;
			int dy = (y2 - y1) * gameRef_.getPaylineDirection(payLine, reelNo_);
			drawPayLine(x1 - dx, (y1 + y2) / 2 + dy + linePos, 
						x2 - dx, (y1 + y2) / 2 + linePos, 
						canvas, paint, numThreads);
		}
		if (gameRef_.isReelHighLighted(reelNo_)) {
			int color = paint.getColor();
			paint.setColor(Color.WHITE);
			canvas.drawRect(dstSpinImageRect_, paint);
			// The second, inset outline doubles the border; growing the rect back afterwards
			// leaves it as computed.
			BaseUtil.modifyRect(dstSpinImageRect_, -1);
			canvas.drawRect(dstSpinImageRect_, paint);
			BaseUtil.modifyRect(dstSpinImageRect_, 1);
			paint.setColor(color);
		}
	}

	@Override
	public void releaseResources() {
		// After this doInit must run again before the reel is used.
		dstRectArray_ = null;
		srcRectArray_.clear();
		srcRectArray_ = null;
		offsetArray_ = null;
		imgIndexArray_ = null;
		imgArray_.clear();
		imgArray_ = null;
		initialized_ = false;
		observer_ = null;
		holdArea_ = holdArea1_ = holdArea2_ = null;
		super.releaseResources();
	}

	public void setObserver(WheelObserver observerObj) {
		observer_ = observerObj;
	}

	public synchronized void setHighlightedPayline(int payline) {
		hitPayline_ = payline;
	}
	
	public void setLocked(boolean isLocked) {
		// Hold areas come from setHoldViewArea: the second is shown when locked and the first when
		// unlocked.
		if (isLocked)
			holdArea_ = holdArea2_;
		else
			holdArea_ = holdArea1_;
	}
	
	public boolean isLocked() {
		// With no hold areas set, this returns false.
		return (holdArea_ != null && holdArea_ == holdArea2_);
	}
	
	public void setHoldViewArea(MessageView va1, MessageView va2) {
		holdArea1_ = va1;
		holdArea2_ = va2;
		holdArea_ = holdArea1_;
	}
	
	public boolean isHoldTapped(int x, int y) {
		return (holdArea_ != null && gameRef_.canShowHold() && isTouchedInside(x, y));
	}
	
}
