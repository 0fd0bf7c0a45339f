/*
 * Stand-in for the ScoreNinja leaderboard service (a server that can't be had here).
 * It shows the submitted score on screen and keeps nothing.
 */
package com.scoreninja.adapter;

import android.content.Context;
import android.widget.Toast;

public class ScoreNinjaAdapter {
	private Context context_;

	public ScoreNinjaAdapter(Context context) {
		context_ = context;
	}

	public void show(int score) {
		Toast.makeText(context_, "Score submitted: " + score, Toast.LENGTH_SHORT).show();
	}
}
