/*
 * Robolectric runs the welcome activity through its full start-up and then drives it by clicking
 * its buttons. The checks cover the shown max score, the in-house ad page loaded from assets,
 * starting the slot screen for a result with the max score, exit, leaderboard submit, ad links
 * opening a market intent, and keeping the higher score across game results. comeBackFromGame
 * plays the real lifecycle around a game: the welcome screen is paused, receives the result, then
 * resumes.
 */
package com.garrovex.fruitslot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private ActivityController<Main> controller_;
	private Main main_;

	@Before
	public void openApp() {
		// setup runs create, start and resume, so each test begins on a visible screen.
		controller_ = Robolectric.buildActivity(Main.class).setup();
		main_ = controller_.get();
	}

	private String shownMaxScore() {
		return ((TextView) main_.findViewById(R.id.MaxScoreView)).getText().toString();
	}

	private ShadowActivity.IntentForResult play() {
		main_.findViewById(R.id.play_btn).performClick();
		// Robolectric records intents started for a result; this pops the one the play click just
		// started.
		return shadowOf(main_).getNextStartedActivityForResult();
	}

	/* plays a game that finishes with this data */
	private void comeBackFromGame(Intent data) {
		Intent game = play().intent;
		// Pausing before the result and resuming after matches what the system does while the game
		// screen is on top, so the shown score is checked after a real resume.
		controller_.pause();
		shadowOf(main_).receiveResult(game, Activity.RESULT_OK, data);
		controller_.resume();
	}

	@Test
	public void opensOnTheWelcomeScreenWithAnInHouseAd() throws Exception {
		assertEquals("0", shownMaxScore());
		String url = shadowOf((WebView) main_.findViewById(R.id.qui_adview)).getLastLoadedUrl();
		// The ad URL must point into the app's assets; the page name must be one of these six, and
		// opening it throws if the asset does not exist.
		String page = url.substring("file:///android_asset/".length());
		assertTrue(Arrays.asList("bellslot.html", "touchbowling.html", "picpuzzle.html", "bonus-slot.html",
				"poker-slot.html", "roulette.html").contains(page));
		main_.getAssets().open(page).close();
	}

	@Test
	public void playStartsTheGameWithTheMaxScore() {
		comeBackFromGame(new Intent().putExtra("MaxScore", 120));
		ShadowActivity.IntentForResult started = play();
		assertEquals(SlotActivity.class.getName(), started.intent.getComponent().getClassName());
		// Request code 1 is the one the welcome screen starts the game with.
		assertEquals(1, started.requestCode);
		assertEquals(120, started.intent.getIntExtra("MaxScore", -1));
	}

	@Test
	public void exitFinishesMain() {
		main_.findViewById(R.id.exit_btn).performClick();
		assertTrue(main_.isFinishing());
	}

	@Test
	public void submitShowsTheMaxScoreOnTheLeaderboard() {
		comeBackFromGame(new Intent().putExtra("MaxScore", 90));
		main_.findViewById(R.id.submit_btn).performClick();
		// The toast only needs to mention the score; its wording is not checked.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("90"));
	}

	@Test
	public void adLinksOpenInTheMarket() {
		WebView ad = main_.findViewById(R.id.qui_adview);
		String url = "market://search?q=pname:com.garrovex.roulette";
		// Returning true means the WebView does not load the link itself; the activity starts an
		// ACTION_VIEW intent for it instead.
		assertTrue(shadowOf(ad).getWebViewClient().shouldOverrideUrlLoading(ad, url));
		Intent market = shadowOf(main_).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(url, market.getDataString());
	}

	@Test
	public void gameResultKeepsTheHigherMaxScore() {
		comeBackFromGame(new Intent().putExtra("MaxScore", 300));
		assertEquals("300", shownMaxScore());
		comeBackFromGame(new Intent().putExtra("MaxScore", 150));
		assertEquals("300", shownMaxScore());
		// A result with no data leaves the kept score unchanged.
		comeBackFromGame(null);
		assertEquals("300", shownMaxScore());
	}
}
