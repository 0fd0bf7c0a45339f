package com.garrovex.slot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.scoreninja.adapter.ScoreNinjaAdapter;

/**
* The base of the game's screens: the max score, shown on the screen
* that has a view for it and kept from the scores the game returns.
*/
public class CommonActivity extends Activity {
	protected WebView webview_;
	protected TextView maxScoreView_;
	protected String exitButtonTextStr_;
	protected int maxScore_ = 0;
	protected ScoreNinjaAdapter scoreNinjaAdapter_;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		scoreNinjaAdapter_ = new ScoreNinjaAdapter(this);
	}

	/* call before setContentView */
	protected void hideTitleBar() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (maxScoreView_ != null)
			maxScoreView_.setText(String.valueOf(maxScore_));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null)
			maxScore_ = Math.max(maxScore_, data.getIntExtra("MaxScore", 0));
	}
}
