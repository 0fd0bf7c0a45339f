/*
 * Plain JUnit checks of the fruit pay table: which symbol triples each row pays and for how much,
 * the any-two-cherries and any-three-bars rows, and how a win scales with the coins bet. Each
 * check builds a fresh entry for one row and reads its win for three symbols.
 */
package com.garrovex.fruitslot;

import static com.garrovex.fruitslot.FruitSlotPayTableEntry.APPLE;
import static com.garrovex.fruitslot.FruitSlotPayTableEntry.BANANA;
import static com.garrovex.fruitslot.FruitSlotPayTableEntry.BAR1;
import static com.garrovex.fruitslot.FruitSlotPayTableEntry.BAR3;
import static com.garrovex.fruitslot.FruitSlotPayTableEntry.BLANK;
import static com.garrovex.fruitslot.FruitSlotPayTableEntry.CHERRY;
import static com.garrovex.fruitslot.FruitSlotPayTableEntry.GRAPE;
import static com.garrovex.fruitslot.FruitSlotPayTableEntry.ORANGE;
import static org.junit.Assert.assertEquals;

import com.garrovex.slot.Game;

import org.junit.Before;
import org.junit.Test;

public class FruitSlotPayTableTest {
	private Game game_;

	@Before
	public void createGame() {
		// The reel count is a static shared with other tests, so it is set again before every new
		// game.
		Game.NUM_REELS = 3;
		game_ = new FruitSlot();
	}

	private int win(int row, int... symbols) {
		// The second argument is 3 for every check in this class.
		return new FruitSlotPayTableEntry(game_, row).getWinAmount(symbols, 3);
	}

	@Test
	public void threeOfAKindRows() {
		assertEquals(400, win(0, BLANK, BLANK, BLANK));
		assertEquals(200, win(1, APPLE, APPLE, APPLE));
		assertEquals(100, win(2, BAR3, BAR3, BAR3));
		assertEquals(60, win(3, BANANA, BANANA, BANANA));
		assertEquals(50, win(4, ORANGE, ORANGE, ORANGE));
		assertEquals(30, win(5, GRAPE, GRAPE, GRAPE));
		assertEquals(20, win(6, CHERRY, CHERRY, CHERRY));
		// Two blanks and an apple do not match row 0, which needs all three.
		assertEquals(0, win(0, BLANK, BLANK, APPLE));
	}

	@Test
	public void anyTwoCherries() {
		// The cherry pair pays in any two of the three positions, as the next two checks show.
		assertEquals(5, win(7, CHERRY, CHERRY, APPLE));
		assertEquals(5, win(7, CHERRY, APPLE, CHERRY));
		assertEquals(5, win(7, APPLE, CHERRY, CHERRY));
		assertEquals(0, win(7, CHERRY, APPLE, APPLE));
	}

	@Test
	public void anyThreeBars() {
		// Mixed single and triple bars still count as three bars.
		assertEquals(5, win(9, BAR1, BAR3, BAR1));
		assertEquals(0, win(9, BAR1, BAR3, APPLE));
	}

	@Test
	public void aWinningLinePaysItsCoinsWhateverTheLinesInPlay() {
		assertEquals(7, (int) game_.getNumberOfPayLines());
		// The apple row's 200 is multiplied by the 2 coins, with all 7 lines in play making no
		// difference.
		assertEquals(2 * 200, new FruitSlotPayTable(game_).getWinFactor(new int[] {APPLE, APPLE, APPLE}, 2));
	}

	@Test
	public void noRowPaysForMixedFruit() {
		// Rows 0 to 9 are all checked, including row 8, which has no test of its own.
		for (int row = 0; row < 10; row++)
			assertEquals(0, win(row, APPLE, BANANA, ORANGE));
	}
}
