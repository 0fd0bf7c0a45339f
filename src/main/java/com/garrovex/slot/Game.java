/*
 * Holds one slot-machine session: credits, coins per line, active paylines, the random reel stops,
 * spin progress, bonus values, reel highlights and the hold flag. setupVirtualReel builds and
 * shuffles the reels, and setPayTable must be called before any payout is asked for. A spin runs
 * in this order: spinStart deducts the bet, getRandomVirtualReelIndex records each reel's stop in
 * the static LUCKY_N, and spinEnd counts stopped reels until isSpinOver. getPayout then hands
 * LUCKY_N to a PayLine, which maps stops through vreel_ to symbols and scores them with the
 * PayTable.
 */
package com.garrovex.slot;

import com.garrovex.baselib.BaseUtil;
import com.garrovex.baselib.Counter;

import java.util.ArrayList;

public class Game {
	/* number of wheels */
	public static int NUM_REELS = 5;
	
	/**
	 * Static, so it is shared by every Game instance; it is sized from NUM_REELS when the class is
	 * initialised and holds the last stop index drawn for each reel.
	 */
	protected static int LUCKY_N[] = new int [NUM_REELS];
	public static int NUM_PAYLINES = 7;
	public static int MAX_BET = 3;
	public static int CREDITS = 200;
	public static int COIN_VALUE = 1;
	/**
	 * Reels reported stopped since the last spinStart; it equals NUM_REELS once the spin is over.
	 */
	private int stopWheelCount_;
	private boolean gameInProgress_;
	/**
	 * Kept in the range 1 to MAX_BET by setBets.
	 */
	private int numCoins_; 	/* bets per line */
	private boolean isBonusGame_;
	private ArrayList<Integer> bonusList_;
	private boolean highlightedCells_[];
	private boolean holdOption_;

	private Counter counter_;
	

	/**
	 * These are boxed Integers; the arithmetic in spinStart and getBets unboxes and reboxes them.
	 */
	private Integer credits_ = CREDITS;
	private Integer bets_ = COIN_VALUE;
	private Integer winnerPaid_ = 0;
	/**
	 * A value of -1 means no pay-table row matched; spinStart resets it to -1.
	 */
	private int matchingRow_ = -1;
	
	
	/**
	 * Entries stay null until setupVirtualReel fills them.
	 */
	protected VirtualReel [] vreel_ = new VirtualReel[NUM_REELS];

	private PayTable payTab_;
	
	/**
	 * This is the count of active lines; paylines_ below always holds all NUM_PAYLINES objects,
	 * whatever this count is.
	 */
	private Integer numPayLines_ = NUM_PAYLINES;
	private PayLine [] paylines_ = new PayLine[numPayLines_.intValue() ]; /* 7 main paylines */
	private SoundEffect soundEffect_;

	public Game() {
		for (int i = 0; i < numPayLines_.intValue(); i++) {
			// Payline IDs start at 1, and PayLine uses the ID to pick its path in initPayline.
			paylines_[i] = new PayLine(i+1, this);
		}
		counter_ = new Counter();
		gameInProgress_ = false;
		numCoins_ = 1;
		isBonusGame_ = false;
		// The three values are reordered by setBonusGameActive and read by getBonusBalloon at
		// index 0 to 2.
		bonusList_ = new ArrayList<Integer>(3);
		bonusList_.add(5);
		bonusList_.add(25);
		bonusList_.add(100);
		
		highlightedCells_ = new boolean[NUM_REELS];
		for (int i = 0; i < NUM_REELS; i++) {
			highlightedCells_[i] = false;
		}
		holdOption_ = false;
	}
	
	/**
	 * This calls release on every reel, so setupVirtualReel must have run first; the Game cannot
	 * be used after this.
	 */
	public void release() {
		for (int i = 0; i < NUM_REELS; i++) {
			vreel_[i].release();
			vreel_[i] = null;
		}
		vreel_ = null;
		counter_ = null;
		paylines_ = null;
		bonusList_.clear();
		bonusList_ = null;
		highlightedCells_ = null;
	}
	
	public void setupVirtualReel() {
		
		// Reels 0 to 2 are always built, while reels 3 and 4 are built only when NUM_REELS allows.
		// Each reel gets 16 rows, indexed 0 to 15.
		vreel_ = new VirtualReel[NUM_REELS];
		int reelNo  = 0;
		
		vreel_[reelNo] = new VirtualReel();
		vreel_[reelNo].setSlotValues(0,  4, 4, 4, 1);
		vreel_[reelNo].setSlotValues(1,  6, 3, 3, 1);
		vreel_[reelNo].setSlotValues(2,  2, 2, 1, 1);
		vreel_[reelNo].setSlotValues(3,  1, 1, 1, 1);
		vreel_[reelNo].setSlotValues(4,  6, 6, 2, 5);
		vreel_[reelNo].setSlotValues(5,  5, 5, 6, 6);
		vreel_[reelNo].setSlotValues(6,  6, 2, 2, 2);
		vreel_[reelNo].setSlotValues(7,  2, 2, 2, 6);
		vreel_[reelNo].setSlotValues(8,  3, 3, 4, 4);
		vreel_[reelNo].setSlotValues(9,  2, 1, 3, 6);
		vreel_[reelNo].setSlotValues(10,  6, 2, 2, 2);
		vreel_[reelNo].setSlotValues(11,  1, 6, 6, 6);
		vreel_[reelNo].setSlotValues(12,  6, 6, 3, 3);
		vreel_[reelNo].setSlotValues(13,  3, 3, 6, 4);
		vreel_[reelNo].setSlotValues(14,  4, 6, 6, 5);
		vreel_[reelNo].setSlotValues(15,  5, 5, 6, 6);
		
		reelNo  = 1;
		vreel_[reelNo] = new VirtualReel();
		vreel_[reelNo].setSlotValues(0,  4, 4, 1, 6);
		vreel_[reelNo].setSlotValues(1,  3, 3, 6, 1);
		vreel_[reelNo].setSlotValues(2,  1, 1, 6, 6);
		vreel_[reelNo].setSlotValues(3,  6, 5, 5, 5);
		vreel_[reelNo].setSlotValues(4,  5, 3, 6, 6);
		vreel_[reelNo].setSlotValues(5,  2, 2, 2, 2);
		vreel_[reelNo].setSlotValues(6,  2, 2, 2, 6);
		vreel_[reelNo].setSlotValues(7,  6, 1, 4, 4);
		vreel_[reelNo].setSlotValues(8,  1, 3, 3, 3);
		vreel_[reelNo].setSlotValues(9,  6, 1, 6, 6);
		vreel_[reelNo].setSlotValues(10,  6, 5, 3, 3);
		vreel_[reelNo].setSlotValues(11,  6, 2, 3, 5);
		vreel_[reelNo].setSlotValues(12,  6, 3, 3, 3);
		vreel_[reelNo].setSlotValues(13,  1, 1, 4, 4);
		vreel_[reelNo].setSlotValues(14,  6, 3, 5, 5);
		vreel_[reelNo].setSlotValues(15,  5, 5, 6, 6);

		reelNo  = 2;
		vreel_[reelNo] = new VirtualReel();
		vreel_[reelNo].setSlotValues(0,  4, 4, 4, 6);
		vreel_[reelNo].setSlotValues(1,  2, 3, 6, 3);
		vreel_[reelNo].setSlotValues(2,  6, 1, 1, 1);
		vreel_[reelNo].setSlotValues(3,  1, 1, 1, 1);
		vreel_[reelNo].setSlotValues(4,  6, 2, 3, 5);
		vreel_[reelNo].setSlotValues(5,  5, 5, 5, 5);
		vreel_[reelNo].setSlotValues(6,  1, 1, 1, 1);
		vreel_[reelNo].setSlotValues(7,  2, 1, 1, 4);
		vreel_[reelNo].setSlotValues(8,  4, 4, 3, 6);
		vreel_[reelNo].setSlotValues(9,  3, 3, 3, 6);
		vreel_[reelNo].setSlotValues(10,  3, 3, 1, 6);
		vreel_[reelNo].setSlotValues(11,  6, 3, 1, 1);
		vreel_[reelNo].setSlotValues(12,  3, 3, 3, 6);
		vreel_[reelNo].setSlotValues(13,  6, 4, 4, 4);
		vreel_[reelNo].setSlotValues(14,  6, 6, 5, 5);
		vreel_[reelNo].setSlotValues(15,  5, 5, 6, 6);
		
		if (NUM_REELS > 3) {
			reelNo  = 3;
			vreel_[reelNo] = new VirtualReel();
			vreel_[reelNo].setSlotValues(0,  4, 4, 4, 6);
			vreel_[reelNo].setSlotValues(1,  2, 3, 6, 6);
			vreel_[reelNo].setSlotValues(2,  6, 1, 1, 1);
			vreel_[reelNo].setSlotValues(3,  1, 1, 1, 1);
			vreel_[reelNo].setSlotValues(4,  6, 6, 6, 5);
			vreel_[reelNo].setSlotValues(5,  5, 5, 5, 5);
			vreel_[reelNo].setSlotValues(6,  1, 1, 1, 1);
			vreel_[reelNo].setSlotValues(7,  6, 6, 3, 4);
			vreel_[reelNo].setSlotValues(8,  4, 4, 6, 6);
			vreel_[reelNo].setSlotValues(9,  3, 6, 6, 2);
			vreel_[reelNo].setSlotValues(10,  3, 6, 0, 6);
			vreel_[reelNo].setSlotValues(11,  6, 3, 3, 6);
			vreel_[reelNo].setSlotValues(12,  3, 3, 3, 6);
			vreel_[reelNo].setSlotValues(13,  6, 4, 4, 4);
			vreel_[reelNo].setSlotValues(14,  6, 6, 5, 5);
			vreel_[reelNo].setSlotValues(15,  5, 5, 6, 6);
		}
		
		if (NUM_REELS > 4) {
			reelNo  = 4;		
			vreel_[reelNo] = new VirtualReel();
		    vreel_[reelNo].setSlotValues(0,  4, 4, 4, 6);
			vreel_[reelNo].setSlotValues(1,  6, 3, 6, 6);
			vreel_[reelNo].setSlotValues(2,  6, 1, 1, 1);
			vreel_[reelNo].setSlotValues(3,  1, 1, 1, 1);
			vreel_[reelNo].setSlotValues(4,  6, 2, 6, 5);
			vreel_[reelNo].setSlotValues(5,  5, 5, 5, 5);
			vreel_[reelNo].setSlotValues(6,  1, 1, 1, 1);
			vreel_[reelNo].setSlotValues(7,  3, 6, 3, 4);
			vreel_[reelNo].setSlotValues(8,  4, 4, 3, 6);
			vreel_[reelNo].setSlotValues(9,  3, 2, 6, 6);
			vreel_[reelNo].setSlotValues(10,  6, 6, 0, 6);
			vreel_[reelNo].setSlotValues(11,  6, 3, 6, 6);
			vreel_[reelNo].setSlotValues(12,  3, 3, 3, 6);
			vreel_[reelNo].setSlotValues(13,  6, 4, 4, 4);
			vreel_[reelNo].setSlotValues(14,  6, 6, 5, 5);
			vreel_[reelNo].setSlotValues(15,  5, 5, 6, 6);
		}
		
		// Shuffling happens only after all reels are filled, so each reel is shuffled once per
		// setup.
		for (int i = 0; i < NUM_REELS; i++) {
			vreel_[i].shuffle();
		}
	}
	
	public void setPayTable(PayTable payTable) {
		payTab_ = payTable;
	}
	
	public void update() {
		// Increments the Counter that spinEnd restarts.
		counter_.increment();
	}
	
	/*
	 * get random virtual index for wheel
	 * 		reelNo :  0 to NUM_REELS -1
	 */
	public int getRandomVirtualReelIndex(int reelNo) {
		int n = BaseUtil.getRandomNumber(WheelArea.NUM_VIRTUAL_SLOTS);
		// The stop is stored so that getPayout and getReelStopNumbers later read the same stops.
		LUCKY_N[reelNo] = n;
		return n;
	}
	
	/*
	 * Optionally swaps the stop number of one of the first two reels
	 * with that of a random reel
	 */
	public int[] getReelStopNumbers(boolean swapNeeded) {
		// Example: LUCKY_N is {3,9,1,7,12}, index is 0 and swapReelNo is 4, which gives
		// {12,9,1,7,3}. If swapReelNo equals index, nothing changes.
		if (swapNeeded) {
			int index = BaseUtil.getRandomNumber(2);
			int n = LUCKY_N[index];
			int swapReelNo = BaseUtil.getRandomNumber(NUM_REELS);
			LUCKY_N[index] = LUCKY_N[swapReelNo];
			LUCKY_N[swapReelNo] = n;
	
		}
		// This returns the static array itself, so a change made by the caller changes later
		// payouts.
		return LUCKY_N;
	}
	
	public int getPhysicalReelIndex(int reelNo, int index) {
		
		return vreel_[reelNo].getPhysicalReelIndex(index);
	}
	
	public Integer getCredits() {
		return credits_;
	}
	
	public void resetCredits() {
		credits_ = CREDITS;
	}
	
	public void setCredits(int credits) {
		credits_ = credits;
	}
	
	public Integer getWinnerPaid() {
		return winnerPaid_;
	}
	
	public void setWinnerPaid(int winnerPaid) {
		winnerPaid_ = winnerPaid;
	}
	
	public Integer getBets() {
		// Example: 2 coins, COIN_VALUE 1 and 7 lines give a bet of 14.
		bets_ = numCoins_*COIN_VALUE*numPayLines_;
		return bets_;
	}
	
	public Integer getNumberOfPayLines() {
		return numPayLines_;
	}
	
	public void spinStart() {
		// The bet is taken at spin start, before any payout is known, and each spin field is reset
		// for the new round.
		credits_ -= getBets();
		stopWheelCount_ = 0;
		winnerPaid_ = 0;
		matchingRow_ = -1;
		gameInProgress_ = true;
	}
	
	public void spinEnd() {
		// Called once per reel as it stops; when the last reel stops, the spin sound is paused.
		counter_.start();
		stopWheelCount_++;
		if (stopWheelCount_ == NUM_REELS) {
			stopSlotSpinSound();
		}
	}
	
	public boolean isSpinOver() {
		return  (stopWheelCount_ == NUM_REELS);
	}
	
	public int getPayout(int payline) {
		// payline is a 0-based index into paylines_, and the stake passed is per line, coins times
		// COIN_VALUE. This needs setPayTable and setupVirtualReel to have run.
		return paylines_[payline].getPayout(LUCKY_N, numCoins_*COIN_VALUE);
	}
	
	public int getMatchingTableRow() {
		return matchingRow_;
	}
	
	public void setMatchingTableRow(int row) {
		matchingRow_ = row;
	}
	
	boolean isWinningCombination() {
		return (winnerPaid_ > 0);
	}
	
	public boolean isGameInProgress() {
		// Stays true during a bonus game even after the spin itself has ended.
		return gameInProgress_ || isBonusGame_;
	}
	
	public void setGameInProgress(boolean progress) {
		gameInProgress_ = progress;
	}
	
	
	public void setBets(int bet) {
		
		// Passing MAX_BET jumps straight to the maximum; otherwise the step is added and wraps to
		// 1. Example: 3 coins plus 1 gives 4, which is over 3, so the result is 1.
		if (bet == MAX_BET) {
			numCoins_ = MAX_BET;
		}
		else {
			numCoins_ += bet;
			if (numCoins_ > MAX_BET) {
				numCoins_ = 1;
			}
		}
	}
	
	public void setPayLines(int payLine) {
		
		// Same wrapping rule as setBets. Example: 7 lines plus 1 gives 8, so the result is 1.
		if (payLine == NUM_PAYLINES) {
			numPayLines_ = NUM_PAYLINES;
		}
		else {
			numPayLines_ += payLine;
			if (numPayLines_ > NUM_PAYLINES) {
				numPayLines_ = 1;
			}
		}
	}
	
	public void setSoundEffect(SoundEffect se) {
		soundEffect_ = se;
	}
	
	public void playSlotSpinSound() {
		if (soundEffect_ != null) {
			soundEffect_.playSound(0);
		}
	}
	public void stopSlotSpinSound() {
		if (soundEffect_ != null) {
			soundEffect_.pauseSound(0);
		}
	}
	
	public void playPayoutSound() {
		if (soundEffect_ != null) {
			soundEffect_.playSound(1);
		}
	}
	public void playButtonClickSound() {
		if (soundEffect_ != null) {
			soundEffect_.playSound(2);
		}
	}
	
	public void playWheelStopSound() {
		if (soundEffect_ != null) {
			soundEffect_.playSound(3);
		}
	}
	
	public void playWinningSound() {
		if (soundEffect_ != null) {
			soundEffect_.playSound(4);
		}
	}
	
	public boolean isSoundMute() {
		// Unlike the play and stop methods, this and toggleSound do not check for null, so
		// setSoundEffect must be called first.
		return soundEffect_.getMute();
	}
	
	public void toggleSound() {

		soundEffect_.setMute(!soundEffect_.getMute());
	}
	
	public PayTable getPayTable() {
		return payTab_;
	}
	
	/*
	 * Ascending order column  :   gap = cellArray_[reelNo-1] - cellArray_[reelNo]
	 * 
	 */
	public int getPaylineDirection(int payline,  int reelNo) {
		
		// reelNo must be at least 1. Example: path 6 has cells {1,0,-1,0,1}; for reelNo 1 the
		// result is 1-0=1, and for reelNo 3 it is -1-0=-1.
		return paylines_[payline].getCellPos(reelNo-1) - paylines_[payline].getCellPos(reelNo);
	}
	
	public int getPaylineCell(int payline, int reelNo) {
		
		// Maps a row offset of -1, 0 or 1 to 0, 1 or 2; a payline of -1 yields 0.
		return payline != -1?(paylines_[payline].getCellPos(reelNo) + 1): 0;
	}
	
	public int getPaylineColor(int payline) {
		
		return paylines_[payline].getColor();
	}
	
	public int getLinePosition(int payline, int reelNo) {
		
		return paylines_[payline].getLineGap(reelNo); 
	}
	
	public void setPaylinePath(int paylineID, int pathID) {
		
		// paylineID is 0-based, while pathID uses the 1 to 7 numbering of initPayline.
		paylines_[paylineID].initPayline(pathID);
	}
	
	public void setBonusGameActive(boolean isBonus) {
		isBonusGame_ = isBonus;
		// The list is reshuffled on every call, including a call that turns the bonus off.
		BaseUtil.shuffle(bonusList_);
		
	}
	
	public int getBonusBalloon(int index) {
		return bonusList_.get(index);
	}
	
	public boolean isBonusGameActive() {
		return isBonusGame_;
	}
	
	public boolean isReelHighLighted(int reelNo) {
		return highlightedCells_[reelNo];
	}
	
	public void setReelHighLighted(int reelNo, boolean bhighlighted) {
		highlightedCells_[reelNo] = bhighlighted;
	}
	
	public void clearReelHighLight() {
		for (int i = 0; i < NUM_REELS; i++) {
			highlightedCells_[i] = false;
		}
	}

	public void setHoldOption(boolean bhold) {
		holdOption_= bhold;
	}
    
	public boolean canShowHold() {
		return holdOption_;
	}
    
}
