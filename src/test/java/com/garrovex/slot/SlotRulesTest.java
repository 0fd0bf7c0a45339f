/*
 * Plain JUnit checks of the slot rules on a game whose virtual reels map each of their 64 stops to
 * the same index, so the symbols a payline reads are the stop numbers themselves. A stub pay table
 * records the symbols it is given and pays nothing. The tests cover which cells each payline
 * reads, how bets and paylines wrap, how a win scales with coins, and a virtual reel's answer
 * outside its range.
 */
package com.garrovex.slot;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

public class SlotRulesTest {
	private Game game_;
	private int[] symbols_;

	@Before
	public void createGame() {
		Game.NUM_REELS = 3;
		game_ = new Game() {
			{
				/* reels whose symbol is the virtual index itself */
				for (int r = 0; r < NUM_REELS; r++) {
					vreel_[r] = new VirtualReel();
					// Slot n maps virtual indices 4n to 4n+3 to the four values given; passing 4n
					// to 4n+3 makes every stop from 0 to 63 map to itself.
					for (int n = 0; n < 16; n++)
						vreel_[r].setSlotValues(n, 4 * n, 4 * n + 1, 4 * n + 2, 4 * n + 3);
				}
			}
		};
		game_.setPayTable(new PayTable() {
			@Override
			public int getWinFactor(int[] symbols, int nBet) {
				// A copy is kept because only the symbols matter here; returning 0 means no line
				// pays.
				symbols_ = symbols.clone();
				return 0;
			}
		});
	}

	private int[] cells(int paylineID, int... luckyN) {
		// The payout is ignored; the symbols the stub caught are the result.
		new PayLine(paylineID, game_).getPayout(luckyN, 1);
		return symbols_;
	}

	@Test
	public void paylinesMapTheirCellsToVirtualReelStops() {
		assertArrayEquals(new int[] {0, 63, 10}, cells(1, 0, 63, 10));
		assertArrayEquals(new int[] {1, 0, 11}, cells(2, 0, 63, 10));
		assertArrayEquals(new int[] {63, 62, 9}, cells(3, 0, 63, 10));
		assertArrayEquals(new int[] {1, 0, 10}, cells(4, 0, 63, 10));
		assertArrayEquals(new int[] {63, 63, 11}, cells(6, 0, 63, 10));
	}

	@Test
	public void betsAndPaylinesWrapAround() {
		// The bet starts at one coin a line over 7 lines; two single-coin steps reach 21 and a
		// third wraps to 7, while MAX_BET jumps straight to 21.
		game_.setBets(1);
		game_.setBets(1);
		assertEquals(3 * 7, (int) game_.getBets());
		game_.setBets(1);
		assertEquals(7, (int) game_.getBets());
		game_.setBets(Game.MAX_BET);
		assertEquals(3 * 7, (int) game_.getBets());

		game_.setPayLines(1);
		assertEquals(1, (int) game_.getNumberOfPayLines());
		game_.setPayLines(Game.NUM_PAYLINES);
		assertEquals(7, (int) game_.getNumberOfPayLines());
	}

	@Test
	public void aWinningLinePaysItsCoinsWhateverTheLinesInPlay() {
		assertEquals(7, (int) game_.getNumberOfPayLines());
		// Three of symbol 1 pay 3 for each of the 2 coins, with the 7 lines in play making no
		// difference.
		assertEquals(3 * 2, new PayTable(game_).getWinFactor(new int[] {1, 1, 1}, 2));
	}

	@Test
	public void virtualReelOutOfRangeIsSymbolZero() {
		VirtualReel reel = new VirtualReel();
		reel.setSlotValues(0, 4, 5, 6, 7);
		assertEquals(7, reel.getPhysicalReelIndex(3));
		// Index 4 lies past slot 0's range and -1 before it, and both give 0.
		assertEquals(0, reel.getPhysicalReelIndex(4));
		assertEquals(0, reel.getPhysicalReelIndex(-1));
	}
}
