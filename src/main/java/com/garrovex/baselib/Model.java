package com.garrovex.baselib;

/**
* The screen model: the size in pixels that the view areas
* are laid out in.
*/
public class Model {
	private static int appScreenWidth_ = 0;
	private static int mainViewHeight_ = 0;

	public static void setScreenSize(int width, int height) {
		appScreenWidth_ = width;
		mainViewHeight_ = height;
	}

	public static int getAppScreenWidth() {
		return appScreenWidth_;
	}

	public static int getMainViewHeight() {
		return mainViewHeight_;
	}

	/* a size in pixels: n percent of the main view's height */
	public static int getTextSize(int n) {
		return mainViewHeight_ * n / 100;
	}
}
