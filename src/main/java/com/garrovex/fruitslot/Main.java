/*
 * Welcome screen activity. It launches SlotActivity with maxScore_, sends maxScore_ to the score
 * adapter on submit, and fills a WebView with one of six bundled HTML pages picked at random.
 */
package com.garrovex.fruitslot;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.heyzap.sdk.HeyzapLib;
import com.garrovex.baselib.BaseUtil;
import com.garrovex.slot.CommonActivity;

public class Main extends CommonActivity  {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideTitleBar();
		setContentView(R.layout.welcome);
		maxScoreView_ = findViewById(R.id.MaxScoreView);
		exitButtonTextStr_ = getString(R.string.exit_txt);
		webview_ = findViewById(R.id.qui_adview);
		// JavaScript is enabled and the custom client is installed before loadInHouseAd runs, so
		// clicked links go through MyWebViewClient.
		webview_.getSettings().setJavaScriptEnabled(true);
		webview_.setWebViewClient(new MyWebViewClient());
		loadInHouseAd();
	}

	private class MyWebViewClient extends WebViewClient {
		/**
		 * Hands every link to the system as an ACTION_VIEW intent and returns true, so the WebView
		 * itself does not navigate.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Intent market = new Intent(Intent.ACTION_VIEW,
					Uri.parse(url));
			startActivity(market);
			return true;
		}
	}

	public void btnPlayClicked(View v) {
		Intent intent = new Intent(this, SlotActivity.class);
		intent.putExtra("MaxScore", maxScore_);
		// Request code 1. The result comes back through onActivityResult, which passes it to
		// HeyzapLib before the superclass.
		startActivityForResult(intent, 1);
	}

	public void btnExitClicked(View v) {
		finish();
	}

	public void btnSubmitClicked(View v) {
		scoreNinjaAdapter_.show(maxScore_);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	              Intent data) {

	    HeyzapLib.onActivityResult(requestCode, resultCode, data);

	   super.onActivityResult(requestCode, resultCode, data);
	}

	public void loadInHouseAd() {
		if (webview_ != null) {
			// The remainder picks the page. Values 0 to 4 select the first five files, and 5 or a
			// negative remainder falls to the default roulette page, for example 47 % 6 = 5.
			switch (BaseUtil.getRandomNumber(100) % 6) {
			case 0:
				webview_.loadUrl("file:///android_asset/bellslot.html");
				break;
			case 1:
				webview_.loadUrl("file:///android_asset/touchbowling.html");
				break;
			case 2:
				webview_.loadUrl("file:///android_asset/picpuzzle.html");
				break;
			case 3:
				webview_.loadUrl("file:///android_asset/bonus-slot.html");
				break;
			case 4:
				webview_.loadUrl("file:///android_asset/poker-slot.html");
				break;
			default:
				webview_.loadUrl("file:///android_asset/roulette.html");
			}
		}
	}

}
