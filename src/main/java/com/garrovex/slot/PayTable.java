package com.garrovex.slot;

import java.util.Iterator;
import java.util.Vector;

/**
 * Symbol ids run from 0 to 6, and BLANK is the highest.
 */
public class PayTable {

	/* no symbol of any type */
	public static final int BLANK = 6;

	/* single bar symbol */
	public static final int BAR1 = 5;

	/* double bar symbol */
	public static final int BAR2 = 4;

	/* triple bar symbol */
	public static final int BAR3 = 3;

	/* single Black 7 symbol */
	public static final int BLACK7 = 2;

	/* single white 7 symbol */
	public static final int WHITE7 = 1;

	/* Red 7 symbol */
	public static final int RED7 = 0;

	protected Vector<PayTableEntry> table_;
	protected Game gameRef_;

	/**
	 * Leaves table_ null, so getWinFactor works only once a subclass sets it.
	 */
	public PayTable() {

	}

	public PayTable(Game game) {
		gameRef_ = game;
		table_ = new Vector<PayTableEntry>();

		/*
		 * single entry for the Red 7 symbol
		 */
		PayTableEntry tabEntry = new PayTableEntry(game, RED7);
		// Only the Red 7 entry is added here; more go through addTableEntry.
		addTableEntry(tabEntry);
	}

	protected void addTableEntry(PayTableEntry tabEntry) {
		table_.add(tabEntry);
	}

	public int getWinFactor(int[] symArray, int nBet) {
		int winFactor = 0;

		Iterator<PayTableEntry> tabEntryIter = table_.iterator();
		while (tabEntryIter.hasNext()) {
			PayTableEntry tabEntry = tabEntryIter.next();
			winFactor += tabEntry.getWinAmount(symArray, Game.NUM_REELS);
		}
		// The wins of all entries are summed, then multiplied by the bet. Entries paying 10 and 5
		// with nBet 2 give 30.
		return winFactor * nBet;
	}

}
