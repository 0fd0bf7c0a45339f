/*
 * Robolectric tests of single slot parts on a 400 by 500 Model screen: bonus balloon taps, hold
 * taps on a wheel, where the portrait panels' buttons are hit, the sound icon's cross and the mini
 * pay table's image cycle. Model's size is static, so it is set again before every test.
 */
package com.garrovex.slot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;

import com.garrovex.baselib.BaseUtil;
import com.garrovex.baselib.Model;
import com.garrovex.fruitslot.MainView;
import com.garrovex.fruitslot.R;
import com.garrovex.fruitslot.SlotActivity;
import com.garrovex.fruitslot.SlotActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SlotPartsTest {
	private Game game_;
	private Resources res_;

	@Before
	public void createGame() {
		// At this size one percent is 4 px across and 5 px down.
		Model.setScreenSize(400, 500);
		Game.NUM_REELS = 3;
		game_ = new Game();
		game_.setupVirtualReel();
		res_ = RuntimeEnvironment.getApplication().getResources();
	}

	private static Bitmap bitmap() {
		return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
	}

	@Test
	public void tappingABalloonPaysItsWorthAndEndsTheBonusRound() throws Exception {
		SlotActivity activity = Robolectric.buildActivity(SlotActivity.class).setup().get();
		MainView view = activity.findViewById(R.id.MainView);
		Game game = (Game) SlotActivityTest.field(activity, "game_");
		// The bonus round is switched on directly instead of being won.
		game.setBonusGameActive(true);

		// A tap away from the balloon keeps the bonus round running and pays nothing.
		SlotActivityTest.touch(view, new int[] {10, 50});
		assertTrue(game.isBonusGameActive());
		assertEquals(200, (int) game.getCredits());

		// The worth is read before the tap, which lands on that balloon and must pay exactly that
		// amount.
		int worth = game.getBonusBalloon(1);
		SlotActivityTest.touch(view, new int[] {48, 50});
		assertFalse(game.isBonusGameActive());
		assertEquals(200 + worth, (int) game.getCredits());
		assertEquals(worth, (int) game.getWinnerPaid());
	}

	@Test
	public void aTapOnAWheelIsAHoldOnlyWithTheHoldOption() {
		// At 20 percent padding and top 10 percent, the wheel spans x 80 to 160 and y 50 to 300.
		WheelArea wheel = new WheelArea(0, BaseUtil.getNextID(), 20, 50);
		wheel.setPaddingX(20);
		wheel.setPaddingY(10);
		wheel.attachToTop();
		wheel.doInit();
		for (int i = 0; i < 8; i++)
			wheel.addImage(null);
		wheel.setGameObject(game_);
		wheel.setInitialized();
		// The hold label spans y 350 to 375 and the held label y 400 to 425, both under the wheel.
		MessageView hold = new MessageView(BaseUtil.getNextID(), 20, 5);
		hold.setPaddingX(20);
		hold.setPaddingY(70);
		hold.attachToTop();
		MessageView held = new MessageView(BaseUtil.getNextID(), 20, 5);
		held.setPaddingX(20);
		held.setPaddingY(80);
		held.attachToTop();
		wheel.setHoldViewArea(hold, held);

		// A tap inside the wheel counts as a hold only once the hold option is on; a tap on the
		// hold label itself does not.
		assertFalse(wheel.isHoldTapped(120, 150));
		game_.setHoldOption(true);
		assertTrue(wheel.isHoldTapped(120, 150));
		assertFalse(wheel.isHoldTapped(120, 350));

		TraceCanvas canvas = new TraceCanvas();
		wheel.doDraw(canvas, new Paint());
		// An unlocked wheel draws the hold label's rect; a locked one draws the held label's rect
		// and not the hold one.
		assertTrue(canvas.rects.contains(new Rect(80, 350, 160, 375)));
		wheel.setLocked(true);
		assertTrue(wheel.isLocked());
		canvas = new TraceCanvas();
		wheel.doDraw(canvas, new Paint());
		assertTrue(canvas.rects.contains(new Rect(80, 400, 160, 425)));
		assertFalse(canvas.rects.contains(new Rect(80, 350, 160, 375)));
	}

	@Test
	public void portraitPanelButtonsAreHitWhereTheyAreLaidOut() {
		ButtonPanelPort buttons = new ButtonPanelPort(0, 61);
		buttons.initialize(res_);
		CommonPanelPort common = new CommonPanelPort(0, 0);
		common.initialize(res_);
		common.setGameObject(game_);
		/* payline, bet one, bet max, spin, sound, pay table, and a place with no button */
		int[][] spots = {{12, 92}, {40, 92}, {65, 92}, {90, 92}, {8, 2}, {85, 2}, {50, 50}};
		for (int i = 0; i < spots.length; i++) {
			// For example, 12 and 92 percent give the point 48, 460.
			int x = 400 * spots[i][0] / 100, y = 500 * spots[i][1] / 100;
			List<Boolean> hits = Arrays.asList(buttons.isDoPayLines(x, y), buttons.isDoBetOne(x, y),
					buttons.isDoPlayMax(x, y), buttons.isDoSpin(x, y), common.isSoundButton(x, y),
					common.isPayTableButton(x, y));
			for (int b = 0; b < hits.size(); b++)
				assertEquals("spot " + i + " button " + b, b == i, hits.get(b));
		}
	}

	@Test
	public void soundAreaCrossesTheIconOnlyWhileMuted() {
		game_.setSoundEffect(new SoundEffect(RuntimeEnvironment.getApplication()));
		SoundArea sound = new SoundArea(BaseUtil.getNextID(), 10, 10);
		sound.attachToTop();
		Bitmap icon = bitmap(), cross = bitmap();
		sound.setImage(icon);
		sound.setCrossImage(cross);
		sound.setGameObject(game_);
		TraceCanvas canvas = new TraceCanvas();
		sound.doDraw(canvas, new Paint());
		// While sound is on only the icon is drawn; once muted the cross is drawn after it, on
		// top.
		assertEquals(Arrays.asList(icon), canvas.bitmaps);
		game_.toggleSound();
		canvas = new TraceCanvas();
		sound.doDraw(canvas, new Paint());
		assertEquals(Arrays.asList(icon, cross), canvas.bitmaps);
	}

	@Test
	public void miniPayTableCyclesThroughItsImages() {
		MiniPayTableArea table = new MiniPayTableArea(BaseUtil.getNextID(), 20, 20);
		table.attachToTop();
		table.doInit();
		List<Bitmap> images = Arrays.asList(bitmap(), bitmap(), bitmap());
		for (Bitmap img : images)
			table.addImage(img);
		// The loop runs one more time than there are images, so the last draw checks the wrap back
		// to the first: 3 modulo 3 is 0.
		for (int i = 0; i <= images.size(); i++) {
			TraceCanvas canvas = new TraceCanvas();
			table.doDraw(canvas, new Paint());
			assertEquals(images.get(i % images.size()), canvas.bitmaps.get(0));
			table.setNextDrawImage();
		}
	}
}
