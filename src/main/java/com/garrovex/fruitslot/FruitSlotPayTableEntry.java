/*
 * Evaluates one payout row of the fruit slot against three reel symbols. Each entry keeps the row
 * number it was built with. getWinAmount dispatches on that number to a private check, which
 * returns a fixed amount on a match and 0 otherwise. The class also maps symbol codes to drawable
 * resources for display.
 */
package com.garrovex.fruitslot;

import com.garrovex.slot.Game;
import com.garrovex.slot.PayTableEntry;

public class FruitSlotPayTableEntry extends PayTableEntry {
	/**
	 * Selects the row check that getWinAmount runs. Only 0 to 9 have a case, and any other number
	 * makes getWinAmount return 0.
	 */
	private int rowNo_;
	Game gameRef_;
	
	public final static int APPLE = 0;
	public final static int BAR1 = 1;
	public final static int BANANA = 2;
	public final static int BAR3 = 3;
	public final static int CHERRY = 4;
	public final static int ORANGE = 5;
	public final static int GRAPE = 6;
	public final static int BLANK = 7;

	public FruitSlotPayTableEntry(Game parentRef, int rowNo) {
		super(parentRef, rowNo);

		gameRef_ = parentRef;
		rowNo_ = rowNo;
	}

	public int getWinAmount(int[] symArray, int numReels) {
		// The game's reel highlight is cleared on every call, before any check runs. Because the
		// table asks each row in turn, it is cleared ten times per evaluation.
		gameRef_.clearReelHighLight();
		int winAmount = 0;
		switch (rowNo_) {
		case 0: 
			winAmount = getWinAmountRow0(symArray, numReels);
			break;
		case 1: 
			winAmount =  getWinAmountRow1(symArray, numReels);
			break;
		case 2: 
			winAmount =  getWinAmountRow2(symArray, numReels);
			break;
		case 3: 
			winAmount =  getWinAmountRow3(symArray, numReels);
			break;
		case 4: 
			winAmount =  getWinAmountRow4(symArray, numReels);
			break;
		case 5: 
			winAmount =  getWinAmountRow5(symArray, numReels);
			break;
		case 6: 
			winAmount =  getWinAmountRow6(symArray, numReels);
			break;
		case 7: 
			winAmount =  getWinAmountRow7(symArray, numReels);
			break;
		case 8: 
			winAmount =  getWinAmountRow8(symArray, numReels);
			break;
		case 9: 
			winAmount =  getWinAmountRow9(symArray, numReels);
			break;

		 }
		return winAmount;
	}

	/**
	 * The row checks read only symArray[0] to symArray[2] and ignore numReels. A shorter array
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private int getWinAmountRow0(int[] symArray, int numReels) {
		if ((symArray[0] == BLANK) && (symArray[1] == BLANK) && (symArray[2] == BLANK))
			return 400;
		else
			return 0;

	}

	private int getWinAmountRow1(int[] symArray, int numReels) {
		if ((symArray[0] == APPLE) && (symArray[1] == APPLE) && (symArray[2] == APPLE))
			return 200;
		else
			return 0;

	}

	private int getWinAmountRow2(int[] symArray, int numReels) {
		if ((symArray[0] == BAR3) && (symArray[1] == BAR3) && (symArray[2] == BAR3))
			return 100;
		else
			return 0;

	}
	private int getWinAmountRow3(int[] symArray, int numReels) {
		if ((symArray[0] == BANANA) && (symArray[1] == BANANA) && (symArray[2] == BANANA))
			return 60;
		else
			return 0;

	}

	private int getWinAmountRow4(int[] symArray, int numReels) {
		if ((symArray[0] == ORANGE) && (symArray[1] == ORANGE) && (symArray[2] == ORANGE))
			return 50;
		else
			return 0;

	}

	private int getWinAmountRow5(int[] symArray, int numReels) {
		if ((symArray[0] == GRAPE) && (symArray[1] == GRAPE) && (symArray[2] == GRAPE))
			return 30;
		else
			return 0;

	}

	private int getWinAmountRow6(int[] symArray, int numReels) {
		if ((symArray[0] == CHERRY) && (symArray[1] == CHERRY) && (symArray[2] == CHERRY))
			return 20;
		else
			return 0;

	}

	/**
	 * Pays 5 when any two positions are CHERRY. Three cherries also pass, so that spin earns 20
	 * from row 6 plus 5 here, 25 before the bet multiplier.
	 */
	private int getWinAmountRow7(int[] symArray, int numReels) {
		if (((symArray[0] == CHERRY) && (symArray[1] == CHERRY))
				|| ((symArray[0] == CHERRY) && (symArray[2] == CHERRY))
				|| ((symArray[1] == CHERRY) && (symArray[2] == CHERRY)))
			return 5;
		else
			return 0;

	}
	
	/**
	 * Bars may be mixed here. BAR1, BAR3, BAR1 pays 5, and three BAR3 pays this 5 on top of row
	 * 2's 100.
	 */
	private int getWinAmountRow9(int[] symArray, int numReels) {
		if (((symArray[0] == BAR1) || (symArray[0] == BAR3)) && 
			((symArray[1] == BAR1) || (symArray[1] == BAR3)) && 
			((symArray[2] == BAR1) || (symArray[2] == BAR3)))
			return 5;
		else
			return 0;

	}

	private int getWinAmountRow8(int[] symArray, int numReels) {
		if (symArray[0] == CHERRY) {
		}
		return 0;
	}
	

	/**
	 * A symbol code outside 0 to 7 returns 0, and BLANK is shown with the bell image.
	 */
	public static int getImageResource(int index) {
		int drawResNum= 0;
		switch (index) {
		case APPLE:
			drawResNum= R.drawable.apple;
			break;
		case BAR1:
			drawResNum= R.drawable.bar1;
			break;
		case BANANA:
			drawResNum= R.drawable.banana;
			break;
		case BAR3:
			drawResNum= R.drawable.bar3;
			break;
		case CHERRY:
			drawResNum= R.drawable.cherry;
			break;
		case ORANGE:
			drawResNum= R.drawable.orange;
			break;
		case GRAPE:
			drawResNum= R.drawable.grapes;
			break;
		case BLANK:
			drawResNum= R.drawable.bell;
			break;
		}
		return drawResNum;
	}

	
}
