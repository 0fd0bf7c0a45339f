/*
 * Robolectric with native graphics runs the slot screen and plays it by sending taps to MainView
 * at percent positions of the screen. The game loop is stepped by hand: each frame calls doUpdate
 * and then advances the main looper by 33 ms so posted messages run. Private state is read by
 * reflection and drawing is captured on a TraceCanvas. A fresh game starts on 200 credits, 7
 * paylines and a bet of 7.
 */
package com.garrovex.fruitslot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.garrovex.baselib.Model;
import com.garrovex.slot.ButtonArea;
import com.garrovex.slot.Game;
import com.garrovex.slot.TraceCanvas;
import com.garrovex.slot.WheelArea;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlotActivityTest {
	/* where MainView lays out its buttons, in percent of the screen */
	private static final int[] SPIN = {87, 89}, BET_MAX = {62, 89}, BET_ONE = {37, 89}, PAYLINES = {12, 89},
			SOUND = {8, 5}, PAY_TABLE = {88, 5};

	private SlotActivity activity_;
	private MainView view_;
	private Game game_;

	/**
	 * Looks in the object's class first and then up the superclasses, returning the first field
	 * with that name; NoSuchFieldException is thrown only when no class declares it.
	 */
	public static Object field(Object o, String name) throws Exception {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
			}
		}
		throw new NoSuchFieldException(name);
	}

	@Before
	public void startGame() throws Exception {
		activity_ = Robolectric.buildActivity(SlotActivity.class).setup().get();
		view_ = activity_.findViewById(R.id.MainView);
		game_ = (Game) field(activity_, "game_");
	}

	/* a tap at pc, in percent of the screen */
	public static void touch(MainView view, int[] pc) {
		// Uses float division, so the point is not rounded down the way the view areas' edges are;
		// 87 percent of a 480 px width is 417.6.
		float x = Model.getAppScreenWidth() * pc[0] / 100f, y = Model.getMainViewHeight() * pc[1] / 100f;
		long t = SystemClock.uptimeMillis();
		// Down and up are sent at the same point and time, which the view treats as a tap.
		view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
	}

	private void touch(int[] pc) {
		touch(view_, pc);
	}

	/* one turn of the game loop */
	private void frame() {
		view_.doUpdate();
		// Runs main-thread messages due within the next 33 ms, such as the handler's redraw and
		// pay table codes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33));
	}

	private TraceCanvas draw() {
		TraceCanvas canvas = new TraceCanvas();
		view_.doDraw(canvas);
		return canvas;
	}

	private WheelArea wheel(int reelNo) throws Exception {
		return ((WheelArea[]) field(view_, "wheels_"))[reelNo];
	}

	/* the virtual reel index shown on the reel's middle row */
	private int middleIndex(int reelNo) throws Exception {
		// The middle row is the destination rect that contains the vertical centre of the wheel's
		// clip rect; -1 means no row covers it.
		WheelArea wheel = wheel(reelNo);
		Rect[] dst = (Rect[]) field(wheel, "dstRectArray_");
		int centerY = ((Rect) field(wheel, "clipRect_")).centerY();
		for (int i = 0; i < dst.length; i++) {
			if (dst[i].top <= centerY && centerY < dst[i].bottom)
				return ((int[]) field(wheel, "imgIndexArray_"))[i];
		}
		return -1;
	}

	private boolean pressed(String panel, String button) throws Exception {
		return ((ButtonArea) field(field(view_, panel), button)).isPressed();
	}

	@Test
	public void opensOnThreeReelsAndShowsThePanels() throws Exception {
		assertEquals(3, Game.NUM_REELS);
		assertEquals(3, ((WheelArea[]) field(view_, "wheels_")).length);
		assertEquals(200, (int) game_.getCredits());
		assertEquals(7, (int) game_.getNumberOfPayLines());
		assertEquals(7, (int) game_.getBets());
		frame();
		TraceCanvas canvas = draw();
		assertTrue(canvas.texts.contains("200"));
		// Both the bet and the payline count show 7, so the text 7 is drawn twice.
		assertEquals(2, Collections.frequency(canvas.texts, "7"));
		assertTrue(canvas.texts.contains("0"));
	}

	@Test
	public void spinStopsOnTheDrawnStopsAndPaysEachPayline() throws Exception {
		boolean won = false;
		// Keeps spinning until a spin pays, with at most 60 spins; the test fails if none of them
		// wins.
		for (int spin = 0; spin < 60 && !won; spin++) {
			int credits = game_.getCredits();
			touch(SPIN);
			// The bet is taken from the credits at the tap, before the reels stop.
			assertEquals(credits - 7, (int) game_.getCredits());
			// The stops are copied before the reels move, and the payout of all 7 lines is summed
			// up front to compare with the credits at the end.
			int[] stops = game_.getReelStopNumbers(false).clone();
			int payout = 0;
			for (int p = 0; p < 7; p++)
				payout += game_.getPayout(p);
			boolean blinked = false;
			while (game_.isGameInProgress()) {
				frame();
				if (view_.getHitPayline() != -1) {
					TraceCanvas canvas = new TraceCanvas();
					// Paylines are drawn only while a line is marked as hit; blinked records
					// whether any line was drawn during the spin.
					view_.highlightPaylines(canvas);
					blinked |= canvas.lines > 0;
				}
			}
			for (int r = 0; r < 3; r++)
				assertEquals(stops[r], middleIndex(r));
			assertEquals(credits - 7 + payout, (int) game_.getCredits());
			assertEquals(payout, (int) game_.getWinnerPaid());
			assertEquals(payout > 0, blinked);
			// The spin button must not stay pressed once the reels have stopped.
			assertFalse(pressed("buttonDisp_", "spinButton_"));
			won = payout > 0;
		}
		assertTrue(won);
	}

	@Test
	public void betOneAddsACoinALineAndWraps() {
		touch(BET_ONE);
		// One coin per line over 7 lines raises the bet by 7: 7, 14, 21, then back to 7.
		assertEquals(14, (int) game_.getBets());
		frame();
		assertTrue(draw().texts.contains("14"));
		touch(BET_ONE);
		assertEquals(21, (int) game_.getBets());
		touch(BET_ONE);
		assertEquals(7, (int) game_.getBets());
	}

	@Test
	public void betMaxPlaysThreeCoinsALine() throws Exception {
		touch(BET_MAX);
		// Bet max sets three coins a line and starts a spin at once, taking all 21 from the
		// credits.
		assertEquals(21, (int) game_.getBets());
		assertEquals(200 - 21, (int) game_.getCredits());
		assertTrue(game_.isGameInProgress());
		assertTrue(wheel(0).isMoving());
	}

	@Test
	public void paylinesGoUpByOneAndWrap() {
		touch(PAYLINES);
		// From 7 lines the count wraps to 1 and then climbs by one per tap.
		assertEquals(1, (int) game_.getNumberOfPayLines());
		touch(PAYLINES);
		assertEquals(2, (int) game_.getNumberOfPayLines());
	}

	@Test
	public void soundButtonMutesAndUnmutes() throws Exception {
		touch(SOUND);
		assertTrue(game_.isSoundMute());
		assertTrue(pressed("commonDisp_", "soundButton_"));
		touch(SOUND);
		assertFalse(game_.isSoundMute());
		assertFalse(pressed("commonDisp_", "soundButton_"));
	}

	@Test
	public void payTableOpensOverTheGameAndCloses() {
		touch(PAY_TABLE);
		// Runs the pay table message the tap posted, which opens the dialog.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertNotNull(dialog.findViewById(R.id.paytab));
		dialog.findViewById(R.id.btnBack).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void leavingReturnsTheHigherScore() {
		activity_.finish();
		assertEquals(Activity.RESULT_OK, shadowOf(activity_).getResultCode());
		assertEquals(200, shadowOf(activity_).getResultIntent().getIntExtra("MaxScore", -1));

		Intent intent = new Intent().putExtra("MaxScore", 250);
		// Launched with 250, the second screen ends on 200 credits, so it returns 250; the result
		// set by finish still holds after the screen is destroyed.
		ActivityController<SlotActivity> other = Robolectric.buildActivity(SlotActivity.class, intent).setup();
		other.get().finish();
		other.pause().stop().destroy();
		assertEquals(250, shadowOf(other.get()).getResultIntent().getIntExtra("MaxScore", -1));
	}

	@Test
	public void touchesWhileTheReelsSpinStartNothing() {
		touch(SPIN);
		touch(SPIN);
		touch(BET_MAX);
		touch(BET_ONE);
		touch(PAYLINES);
		// Only the first spin is charged; the taps during the spin change neither the credits nor
		// the bet.
		assertEquals(200 - 7, (int) game_.getCredits());
		assertEquals(7, (int) game_.getBets());
	}
}
