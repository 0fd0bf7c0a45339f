package com.garrovex.slot;

import android.content.Context;
import android.media.MediaPlayer;

/**
* SoundEffect class for managing/playing sound
* in the app. Once initialized, user can pause
* sound playback or stop it and release resources.<br>
*/
public class SoundEffect {
	/**
	 * load() may be called at most this many times before stopAndrelease() resets the count.
	 */
	private static final int NUM_SOUND_EFFECTS = 5;		// max number of sound effects
	
	float volume_ = 8f;			// initial volume
	boolean mute_ = false;		// set to false initially
	
	private MediaPlayer[] mpRes_;	        // array of MediaPlayer objects
	private int mpResCount_;		// sound effect count
	
	/**
	 * Class Constructor
	 * @param ctx Context (unused)
	 */
	public SoundEffect(Context ctx) {
		mpRes_ = new MediaPlayer[NUM_SOUND_EFFECTS];
		mpResCount_ = 0;
	}
	
	/**
	 * Method to load a sound resource by its Context and Resource ID.
	 * @param ctx Context in which Resource is used
	 * @param resId Raw Resource ID
	 */
	public void load(Context ctx, int resId) {
		// loads resource files here
		try {
			// A resId of 0 or a failed create still uses up an index, so sound numbers always
			// follow load order.
			if(resId != 0) {
				mpRes_[mpResCount_] = MediaPlayer.create(ctx, resId);
			} else
				mpRes_[mpResCount_] = null;

		} catch(Exception e) {
			mpRes_[mpResCount_] = null;
		}	
		mpResCount_++;
	}
	
	/**
	 * Method for starting playback of sound when load()
	 * has already been invoked at least once.
	 */
	public void playSound(int soundNo) {
		try {
			// Muting blocks only new starts. A sound already playing keeps playing, and an
			// out-of-range soundNo is ignored.
			if(!mute_ && mpRes_[soundNo] != null) {
				mpRes_[soundNo].setVolume(volume_, volume_);
				mpRes_[soundNo].start();
			}
		} catch(Exception e) {
		}
	}
	
	/**
	 * Method to pause playback of sound
	 **/
	void pauseSound(int soundNo) {
		try {
			// When muted this does nothing, so a sound started before muting is not paused.
			if(!mute_ && mpRes_[soundNo] != null) {
				if(mpRes_[soundNo].isPlaying())
					mpRes_[soundNo].pause();
				// The rewind makes the next start play from the beginning.
				mpRes_[soundNo].seekTo(0);		// rewind, same as a stop
			}
		} catch(Exception e) {
		}
	}
	
	/**
	 * Method to stop the playback of sound, and release
	 * the sound resource.
	 **/
	public void stopAndrelease() {
		for(int i = 0; i < mpResCount_ ; i++) {
			try {
				if(mpRes_[i] != null)
					mpRes_[i].stop();
				mpRes_[i].release();
			} catch(Exception e) {
			}
		} //for
		// Later loads refill slots from index 0.
		mpResCount_ = 0;
	}
	
	/**
	 * Method to set the mute-status of this sound effect/music
	 * @param mute true to mute the sound
	 **/
	void setMute(boolean mute) {
		mute_ = mute;
	}

	/**
	 * Method to retrieve the mute-status of this sound
	 **/
	boolean getMute() {
		return mute_;
	}
} //class SoundEffect
