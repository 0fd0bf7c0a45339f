package com.garrovex.baselib;

import android.graphics.Rect;

import java.util.Collections;
import java.util.List;
import java.util.Random;

public class BaseUtil {
	private static Random random_ = new Random();
	private static int viewRectID_ = 0;

	/* random number in [0, n) */
	public static int getRandomNumber(int n) {
		return random_.nextInt(n);
	}

	public static void shuffle(List<?> list) {
		Collections.shuffle(list, random_);
	}

	/* the id counter for view areas */
	public static void setViewRectID(int id) {
		viewRectID_ = id;
	}

	public static int getNextID() {
		return ++viewRectID_;
	}

	/* grows the rect by d on every side, a negative d shrinks it */
	public static void modifyRect(Rect rect, int d) {
		rect.inset(-d, -d);
	}

	public static void insetRect(Rect rect, int dx, int dy) {
		rect.inset(dx, dy);
	}
}
