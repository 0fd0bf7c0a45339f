/*
 * Runs the three-reel fruit game: it takes the max score passed in by the launching intent, stores
 * the display size in Model, builds the game with its virtual reel, pay table and sounds, then
 * wires MainView to the game, a main-thread handler and two filler views. Drawing starts in
 * onResume and stops in onPause, and onDestroy releases the view, sounds and game in that order
 * before the base class tears down. Leaving through finish sends back the higher of the incoming
 * max score and the credits left.
 */
package com.garrovex.fruitslot;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;

import com.garrovex.baselib.FillerView;
import com.garrovex.baselib.Model;
import com.garrovex.slot.CommonActivity;
import com.garrovex.slot.Game;
import com.garrovex.slot.SoundEffect;

/**
* The game screen: FruitSlot's three reels in MainView.
*/
public class SlotActivity extends CommonActivity {
	private MainView mainView_;
	private FillerView leftFillerView_, rightFillerView_;
	private FruitSlot game_;
	private SoundEffect soundEffect_;

	/**
	 * Bound to the main looper so the view work it does runs on the UI thread whatever thread
	 * sends the message: code 0 redraws both filler views, code 2 opens the pay table, other codes
	 * do nothing.
	 */
	private Handler handler_ = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				leftFillerView_.invalidate();
				rightFillerView_.invalidate();
				break;
			case 2:
				showPayTable();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideTitleBar();
		// Absent extra gives 0, so a first game returns just its credits.
		maxScore_ = getIntent().getIntExtra("MaxScore", 0);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Stored before the views are initialized, because view areas read Model's size when they
		// compute their pixel rects.
		Model.setScreenSize(dm.widthPixels, dm.heightPixels);

		// Static and shared, so it is set before the game object is built.
		Game.NUM_REELS = 3;
		game_ = new FruitSlot();
		game_.setupVirtualReel();
		game_.setPayTable(new FruitSlotPayTable(game_));
		soundEffect_ = new SoundEffect(this);
		soundEffect_.load(this, R.raw.slot_spin_fruitslot);
		soundEffect_.load(this, R.raw.payout_fruitslot);
		soundEffect_.load(this, 0);
		soundEffect_.load(this, R.raw.slot_spin_stop);
		soundEffect_.load(this, R.raw.winning_comb_1);
		game_.setSoundEffect(soundEffect_);

		// The layout must be set before the findViewById calls below, which would otherwise return
		// null.
		setContentView(R.layout.fruitslot);
		mainView_ = findViewById(R.id.MainView);
		leftFillerView_ = findViewById(R.id.LeftFillerView);
		rightFillerView_ = findViewById(R.id.RightFillerView);
		mainView_.initialize();
		mainView_.setGameObject(game_);
		mainView_.setMainHandler(handler_);
		mainView_.addFillerView(leftFillerView_);
		mainView_.addFillerView(rightFillerView_);
	}

	private void showPayTable() {
		// Shown full screen over the game; the back button on the pay table layout is its only
		// dismiss path set up here.
		final Dialog dialog = new Dialog(this, android.R.style.Theme_NoTitleBar_Fullscreen);
		dialog.setContentView(R.layout.paytable);
		dialog.findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mainView_.startDrawing();
	}

	@Override
	protected void onPause() {
		// Drawing is stopped before the base class pauses, so no frame is drawn into a paused
		// activity.
		mainView_.stopDrawing();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mainView_.releaseResources();
		soundEffect_.stopAndrelease();
		game_.release();
		super.onDestroy();
	}

	/* returns the higher of the score it was given and the credits left */
	@Override
	public void finish() {
		Intent data = new Intent();
		// Started with 250 and ending on 200 credits returns 250; started with 0 and ending on 200
		// returns 200.
		data.putExtra("MaxScore", Math.max(maxScore_, game_.getCredits()));
		setResult(RESULT_OK, data);
		super.finish();
	}
}
