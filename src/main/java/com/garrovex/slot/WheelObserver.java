/*
 * Lets listeners learn when a numbered reel starts or stops spinning.
 */
package com.garrovex.slot;

public interface WheelObserver {
	void wheelStarted(int reelNo);
	void wheelStopped(int reelNo);
}
