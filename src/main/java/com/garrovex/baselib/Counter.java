package com.garrovex.baselib;

/**
* Counts events (frames, slots passed) from the moment it is started
* until it is reset.
*/
public class Counter {
	private int count_ = 0;
	private boolean started_ = false;

	public void start() {
		count_ = 0;
		started_ = true;
	}

	public void increment() {
		if (started_)
			count_++;
	}

	public void reset() {
		count_ = 0;
		started_ = false;
	}

	public int getCount() {
		return count_;
	}
}
