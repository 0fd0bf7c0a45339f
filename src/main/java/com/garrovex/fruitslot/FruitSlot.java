/*
 * Builds the three virtual reels used by the inherited Game, filling the inherited vreel_ array at
 * indexes 0, 1 and 2. Each reel is a new VirtualReel filled by sixteen setSlotValues calls. In
 * each call the first argument runs 0 through 15 and the last is a symbol code from
 * FruitSlotPayTableEntry, the same codes its payout rows compare against. A symbol's share of a
 * reel is the number of calls that name it, so editing one call changes that reel's symbol mix.
 */
package com.garrovex.fruitslot;

import com.garrovex.slot.Game;
import com.garrovex.slot.VirtualReel;

public class FruitSlot extends Game {
	
	public void setupVirtualReel() {
		// Each slot gets a new VirtualReel, replacing whatever was stored before. Reel 0 holds
		// APPLE four times (positions 0, 7, 8 and 15), BLANK and ORANGE three times each, GRAPE
		// twice, and BAR1, BANANA, BAR3 and CHERRY once each.
		vreel_[0] = new VirtualReel();
		vreel_[0].setSlotValues(0, 7, 1, 2, FruitSlotPayTableEntry.APPLE);
		vreel_[0].setSlotValues(1, 5, 0, 2, FruitSlotPayTableEntry.BAR1);
		vreel_[0].setSlotValues(2, 5, 1, 7, FruitSlotPayTableEntry.BLANK);
		vreel_[0].setSlotValues(3, 1, 3, 4, FruitSlotPayTableEntry.GRAPE);
		vreel_[0].setSlotValues(4, 5, 4, 3, FruitSlotPayTableEntry.ORANGE);
		vreel_[0].setSlotValues(5, 1, 7, 6, FruitSlotPayTableEntry.ORANGE);
		vreel_[0].setSlotValues(6, 0, 2, 2, FruitSlotPayTableEntry.BANANA);
		vreel_[0].setSlotValues(7, 0, 2, 1, FruitSlotPayTableEntry.APPLE);
		vreel_[0].setSlotValues(8, 0, 1, 2, FruitSlotPayTableEntry.APPLE);
		vreel_[0].setSlotValues(9, 5, 0, 1, FruitSlotPayTableEntry.BAR3);
		vreel_[0].setSlotValues(10, 2, 6, 1, FruitSlotPayTableEntry.BLANK);
		vreel_[0].setSlotValues(11, 1, 3, 4, FruitSlotPayTableEntry.GRAPE);
		vreel_[0].setSlotValues(12, 5, 4, 1, FruitSlotPayTableEntry.ORANGE);
		vreel_[0].setSlotValues(13, 1, 1, 7, FruitSlotPayTableEntry.BLANK);
		vreel_[0].setSlotValues(14, 3, 5, 2, FruitSlotPayTableEntry.CHERRY);
		vreel_[0].setSlotValues(15, 0, 2, 1, FruitSlotPayTableEntry.APPLE);
		
	
		// Reel 1 has no BAR1 entry and only one BLANK, at position 12, while ORANGE, BANANA and
		// GRAPE appear three times each.
		vreel_[1] = new VirtualReel();
		vreel_[1].setSlotValues(0, 7, 1, 2, FruitSlotPayTableEntry.BAR3);
		vreel_[1].setSlotValues(1, 4, 7, 3, FruitSlotPayTableEntry.ORANGE);
		vreel_[1].setSlotValues(2, 4, 3, 2, FruitSlotPayTableEntry.BANANA);
		vreel_[1].setSlotValues(3, 0, 4, 2, FruitSlotPayTableEntry.GRAPE);
		vreel_[1].setSlotValues(4, 0, 4, 6, FruitSlotPayTableEntry.ORANGE);
		vreel_[1].setSlotValues(5, 3, 5, 3, FruitSlotPayTableEntry.CHERRY);
		vreel_[1].setSlotValues(6, 6, 1, 1, FruitSlotPayTableEntry.BANANA);
		vreel_[1].setSlotValues(7, 0, 3, 1, FruitSlotPayTableEntry.APPLE);
		vreel_[1].setSlotValues(8, 4, 1, 7, FruitSlotPayTableEntry.BAR3);
		vreel_[1].setSlotValues(9, 4, 1, 3, FruitSlotPayTableEntry.ORANGE);
		vreel_[1].setSlotValues(10, 4, 3, 2, FruitSlotPayTableEntry.BANANA);
		vreel_[1].setSlotValues(11, 7, 4, 0, FruitSlotPayTableEntry.GRAPE);
		vreel_[1].setSlotValues(12, 6, 4, 6, FruitSlotPayTableEntry.BLANK);
		vreel_[1].setSlotValues(13, 3, 5, 3, FruitSlotPayTableEntry.CHERRY);
		vreel_[1].setSlotValues(14, 6, 6, 6, FruitSlotPayTableEntry.GRAPE);
		vreel_[1].setSlotValues(15, 0, 2, 1, FruitSlotPayTableEntry.APPLE);

		// Reel 2 has no CHERRY entry at all, and like reel 0 it holds APPLE at positions 0, 7, 8
		// and 15.
		vreel_[2] = new VirtualReel();
		vreel_[2].setSlotValues(0, 0, 1, 2, FruitSlotPayTableEntry.APPLE);
		vreel_[2].setSlotValues(1, 4, 0, 2, FruitSlotPayTableEntry.BAR1);
		vreel_[2].setSlotValues(2, 1, 0, 7, FruitSlotPayTableEntry.BAR1);
		vreel_[2].setSlotValues(3, 1, 3, 4, FruitSlotPayTableEntry.GRAPE);
		vreel_[2].setSlotValues(4, 4, 4, 3, FruitSlotPayTableEntry.ORANGE);
		vreel_[2].setSlotValues(5, 1, 1, 7, FruitSlotPayTableEntry.BLANK);
		vreel_[2].setSlotValues(6, 0, 2, 2, FruitSlotPayTableEntry.BANANA);
		vreel_[2].setSlotValues(7, 0, 2, 1, FruitSlotPayTableEntry.APPLE);
		vreel_[2].setSlotValues(8, 0, 1, 2, FruitSlotPayTableEntry.APPLE);
		vreel_[2].setSlotValues(9, 4, 0, 1, FruitSlotPayTableEntry.BAR3);
		vreel_[2].setSlotValues(10, 6, 1, 7, FruitSlotPayTableEntry.BLANK);
		vreel_[2].setSlotValues(11, 1, 3, 4, FruitSlotPayTableEntry.GRAPE);
		vreel_[2].setSlotValues(12, 4, 4, 1, FruitSlotPayTableEntry.ORANGE);
		vreel_[2].setSlotValues(13, 1, 7, 5, FruitSlotPayTableEntry.ORANGE);
		vreel_[2].setSlotValues(14, 3, 2, 2, FruitSlotPayTableEntry.BANANA);
		vreel_[2].setSlotValues(15, 0, 2, 1, FruitSlotPayTableEntry.APPLE);
	}
}
