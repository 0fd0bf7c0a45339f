package com.garrovex.slot;

import com.garrovex.baselib.BaseUtil;

import java.util.ArrayList;

/**
* Represents a wheel-reel for slot machine
*/
public class VirtualReel {
	private ArrayList<Integer> slotArray_;		// symbols from physical reel
	
	/**
	 * Method: append 4 slot symbol values to the reel
	 * @param slotNo slot number (unused)
	 * @param sym1..sym4 physical reel symbols
	 **/
	public void setSlotValues(int slotNo, int sym1, int sym2, int sym3, int sym4) {
		// slotNo is ignored. Call k fills indices 4k to 4k+3, so call order sets positions.
		slotArray_.add(Integer.valueOf(sym1));
		slotArray_.add(Integer.valueOf(sym2));
		slotArray_.add(Integer.valueOf(sym3));
		slotArray_.add(Integer.valueOf(sym4));
	}

	
	/**
	 * Method: returns the symbol in the physical reel
	 * that the input virtual slot is pointing to
	 * @param slotNo virtual slot index
	 * @return int symbol number, 0 if the index is out of range
	 **/
	public int getPhysicalReelIndex(int slotNo) {
		// An out-of-range index gives 0, the same value PayTableEntry treats as the bonus symbol.
		return (slotNo >= 0 && slotNo < slotArray_.size()) 
				? slotArray_.get(slotNo) : 0;
	}

	
	/**
	 * Method: Constructor, instantiates a new empty virtual reel
	 **/
	public VirtualReel() {
		// empty slots initially
		slotArray_ = new ArrayList<Integer>(WheelArea.NUM_VIRTUAL_SLOTS);
	}
	
	
	/**
	 * Method: Shuffle the slot array
	 **/
	public void shuffle() {
		// Reorders in place, so indices no longer match load order.
		BaseUtil.shuffle(slotArray_);
	}


	/**
	 * Method: Clean up
	 **/
	public void release() {
		slotArray_.clear();
		// Any later call on this reel throws NullPointerException.
		slotArray_ = null;
	}
	
} //class VirtualReel
