/*
 * Checks that view areas turn percent sizes and paddings into the expected pixel rects on a 200 by
 * 100 screen, probing each rect's edges with isTouchedInside.
 */
package com.garrovex.baselib;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewAreaTest {

	/* the area covers [left, right) x [top, bottom) in pixels and nothing else */
	private static void assertCovers(ViewArea area, int left, int top, int right, int bottom) {
		// Rect.contains counts the left and top edges as inside and the right and bottom edges as
		// outside, which these six probes pin down.
		assertEquals(true, area.isTouchedInside(left, top));
		assertEquals(true, area.isTouchedInside(right - 1, bottom - 1));
		assertEquals(false, area.isTouchedInside(left - 1, top));
		assertEquals(false, area.isTouchedInside(left, top - 1));
		assertEquals(false, area.isTouchedInside(right, top));
		assertEquals(false, area.isTouchedInside(left, bottom));
	}

	@Test
	public void areasAreLaidOutInPercentOfTheScreen() {
		Model.setScreenSize(200, 100);
		ViewArea top = new ViewArea(1, 25, 10);
		top.setPaddingX(10);
		top.setPaddingY(20);
		top.attachToTop();
		// Left is 10 percent of 200, so 20, top is 20 percent of 100, so 20, and the 25 percent
		// width adds 50 for a right edge of 70.
		assertCovers(top, 20, 20, 70, 30);

		ViewArea bottom = new ViewArea(2, 50, 10);
		bottom.setPaddingY(5);
		bottom.attachToBottom();
		assertCovers(bottom, 0, 85, 100, 95);

		ViewArea after = new ViewArea(3, 10, 10);
		after.attachAfter(1, 40);
		// Area 1 ends at x 70 and this area has no horizontal padding, so it starts at 70 and its
		// 10 percent width ends it at 90; its top is 40 percent, so 40.
		assertCovers(after, 70, 40, 90, 50);
	}
}
