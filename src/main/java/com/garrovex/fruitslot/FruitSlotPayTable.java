/*
 * Holds the ten payout rows and turns a set of reel symbols into a total win. The constructor
 * replaces table_ with a new Vector, then adds one FruitSlotPayTableEntry for each row number 0 to
 * 9, in order.
 */
package com.garrovex.fruitslot;

import com.garrovex.slot.Game;
import com.garrovex.slot.PayTable;
import com.garrovex.slot.PayTableEntry;

import java.util.Iterator;
import java.util.Vector;

public class FruitSlotPayTable extends PayTable {
	public static final int RED7 = 0;
	public static final int WHITE7 = 1;
	public static final int BLACK7 = 2;
	public static final int BAR3 = 3;
	public static final int BAR2 = 4;
	public static final int BAR1 = 5;
	public static final int BLANK = 6;
	public static final int DONT_CARE = -1;
	private static final int MAX_TABLENTRY = 10; 
	
	public static int[][] winFact_;
	private Game gameRef_;

	public FruitSlotPayTable(Game parentRef) {
		super(parentRef);
		gameRef_ = parentRef; 
		table_ = new Vector<PayTableEntry>();
		for (int i = 0; i < MAX_TABLENTRY; i++) {
			FruitSlotPayTableEntry tabEntry = new FruitSlotPayTableEntry(parentRef, i);
			this.addTableEntry(tabEntry);
		}
	}

	protected void addTableEntry(PayTableEntry tabEntry) {
		table_.add(tabEntry);
	}


	/**
	 * Adds every row's payout, so one spin can match several rows, then multiplies by nBets. For
	 * example, three BAR3 symbols earn 100 from row 2 plus 5 from row 9, and with nBets of 2 the
	 * result is 105 × 2 = 210.
	 */
	public int getWinFactor(int[] symArray, int nBets) {
		int winFactor = 0;
		PayTableEntry tabEntry;
		Iterator<PayTableEntry> tabEntryIter = table_.iterator();
		while (tabEntryIter.hasNext()) {
			tabEntry = tabEntryIter.next();
			winFactor += tabEntry.getWinAmount(symArray, Game.NUM_REELS);
		}
		return (winFactor * nBets);
	}

}
