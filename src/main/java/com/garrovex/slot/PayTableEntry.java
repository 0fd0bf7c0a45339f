package com.garrovex.slot;

/**
* Each row in the paytable may have 3,4 or 5 lined up
* symbols for win. The score varies for each.
* The class also maintains info of which reels are 
* involved in the win.
* Bonus symbol defined as "0" here
*/
public class PayTableEntry {
	/**
	 * Kept so highlight and bonus state go to this Game instance rather than a global one.
	 */
	Game gameRef_;			// avoids using global game object!
	protected int rowNo_;	// paytable row no (unused atm)
	
	
	/**
	 * Constructor
	 * @param game - reference to Game object
	 * @param row - row no of entry
	 */
	public PayTableEntry(Game game, int row) {
		gameRef_ = game;
		rowNo_ = row;
	}
	

	/**
	 * Returns winning amount for this row/entry
	 * Calculates no of lined up symbols for win-score
	 * Also marks which reels are winning ones for flashing
	 * and/or for slot machine graphics
	 * @param symArray - input virtual slots
	 * @param numReels - no of reels
	 * @return score won
	 */
	public int getWinAmount(final int[] symArray, final int numReels) {
		int symCount = 0, winFactor = 0, i;
		boolean isBonusSymbol = false;
		
		// clear and assume first symbol is matching for win-factor
		gameRef_.clearReelHighLight();
		// symArray needs at least numReels entries. Seeding with the first symbol means reel 0
		// always starts a run of 1.
		int lastSym = symArray[0];
		
		// check for array contents - virtual reel slot symbols - for WIN!
		for(i = 0 ; i < numReels ; i++) {
			if(symArray[i] == 0)
				isBonusSymbol = true;
			// Only runs of adjacent equal symbols count. For 1,3,3,3,3 the run restarts at reel 1
			// and ends with symCount 4 for symbol 3, paying 5.
			if(symArray[i] == lastSym) {
				symCount++;			// sequential matching symbols
				gameRef_.setReelHighLighted(i, true);
			} else {
				if(symCount >= 3) {
					// win achieved, don't clear previous slots
					gameRef_.setReelHighLighted(i, false);
					break;
				}
				// lined up symbols don't match, but it could continue 
				gameRef_.clearReelHighLight();			// clear old slots
				symCount = 1;		// start new count
				// mark as "selected" for slot machine image
				if(i < numReels-1)
					gameRef_.setReelHighLighted(i, true);
			}
			lastSym = symArray[i];
		} // for
		
		// 3 or more lined up symbols give a win
		if(symCount >= 3)
			winFactor = 1;
	
		// These factors apply only when symCount is 3 or more; otherwise they are reset to 0
		// below. Symbol 0 pays nothing even when lined up.
		switch(lastSym) {
		case 0:
			winFactor = 0;
			break;
		case 1:
			winFactor = 3;
			if(symCount == 4)
				winFactor = 5;
			else if(symCount == 5)
				winFactor = 50;
			break;
		case 2:
			winFactor = 1;
			if(symCount == 4)
				winFactor = 5;
			else if(symCount == 5)
				winFactor = 50;
			break;
		case 3:
			winFactor = 2;
			if(symCount == 4)
				winFactor = 5;
			else if(symCount == 5)
				winFactor = 20;
			break;
		case 4:
			winFactor = 2;
			if(symCount == 4)
				winFactor = 5;
			else if(symCount == 5)
				winFactor = 20;
			break;
		case 5:
			winFactor = 3;
			if(symCount == 4)
				winFactor = 10;
			else if(symCount == 5)
				winFactor = 20;
			break;
		case 6:
			winFactor = 2;
			if(symCount == 4)
				winFactor = 5;
			else if(symCount == 5)
				winFactor = 10;
			break;
		default:
			break;
		}
		
		// fewer than 3 lined up symbols: no win, but a bonus symbol triggers the bonus game
		if(symCount < 3) {
			// Only reels scanned before the break can set the bonus flag, and the bonus game
			// starts only when there is no win.
			if(isBonusSymbol) {
				gameRef_.setBonusGameActive(true);
				winFactor = 0;
			} else {
				// reset slot-highlighted array flag to false
				gameRef_.clearReelHighLight();
				winFactor = 0;
			}
		}
		return winFactor;
	} // getWinAmount() 
	
} // class PayTableEntry
