/*
 * Turns percent sizes into pixel rectangles of the screen and draws into them, first the bitmap
 * scaled to the whole rect, then an outline if enabled, then the text. Pixels come from the static
 * size held in Model at the moment a placement method runs, so Model.setScreenSize and the padding
 * setters must be called before attachToTop, attachToBottom or attachAfter. Each new area
 * registers itself under its id in a shared static map, which is how attachAfter finds the area to
 * its left. For example, on a 200 by 100 screen a 25 by 10 percent area is 50 by 10 pixels.
 */
package com.garrovex.baselib;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.HashMap;

/**
* A rectangle of the screen given in percent of the Model's
* screen, with an optional image, outline and centred text.
*/
public class ViewArea {
	/**
	 * Shared by every area in the process; a second area built with the same id replaces the first
	 * here, so attachAfter will find the newer one.
	 */
	private static HashMap<Integer, ViewArea> areas_ = new HashMap<Integer, ViewArea>();

	protected ViewRect vrect_ = new ViewRect();
	protected Bitmap img_;
	protected Rect srcRect_ = new Rect();
	protected String textStr_;
	private int id_;
	private int pcWidth_, pcHeight_, pcPaddingX_, pcPaddingY_;
	private boolean bounds_;

	/* the pixel rect of a view area */
	public static class ViewRect {
		private Rect rect_ = new Rect();

		public Rect getRect() {
			return rect_;
		}
	}

	public ViewArea(int id, int pcWidth, int pcHeight) {
		id_ = id;
		pcWidth_ = pcWidth;
		pcHeight_ = pcHeight;
		// Registered before it is placed, so a later area can attach after this one by id.
		areas_.put(id, this);
	}

	public int getViewID() {
		return id_;
	}

	public void setPaddingX(int pc) {
		pcPaddingX_ = pc;
	}

	public void setPaddingY(int pc) {
		pcPaddingY_ = pc;
	}

	public void attachToTop() {
		// The padding is added to the left and top edges only; the rect's size comes from the
		// width and height percents alone.
		place(toX(pcPaddingX_), toY(pcPaddingY_));
	}

	public void attachToBottom() {
		// The top edge is the screen height minus the bottom padding minus the area's own height;
		// on a 100 px high screen with 5 percent padding and 10 percent height, the area spans
		// rows 85 to 95.
		place(toX(pcPaddingX_), Model.getMainViewHeight() - toY(pcPaddingY_) - toY(pcHeight_));
	}

	/* to the right of the area viewID, pcY from the top */
	public void attachAfter(int viewID, int pcY) {
		// The area viewID must already be constructed and placed, since its right edge is read as
		// it is now; no vertical padding is applied, pcY alone sets the top.
		place(areas_.get(viewID).vrect_.getRect().right + toX(pcPaddingX_), toY(pcY));
	}

	private void place(int left, int top) {
		// Width and height are each rounded down on their own, so two adjacent areas can leave a
		// gap of one pixel.
		vrect_.getRect().set(left, top, left + toX(pcWidth_), top + toY(pcHeight_));
	}

	private static int toX(int pc) {
		// Integer division rounds down: 25 percent of a 199 px width gives 49, not 49.75.
		return Model.getAppScreenWidth() * pc / 100;
	}

	private static int toY(int pc) {
		return Model.getMainViewHeight() * pc / 100;
	}

	public void setImage(Bitmap img) {
		img_ = img;
		// The source rect covers the whole bitmap, so drawImage scales the full image into the
		// area; setting null keeps the old source rect but stops the drawing.
		if (img != null)
			srcRect_.set(0, 0, img.getWidth(), img.getHeight());
	}

	public void setText(String text, int style) {
		textStr_ = text;
	}

	/* draws the area's outline */
	public void setBounds(boolean bounds) {
		bounds_ = bounds;
	}

	public void doDraw(Canvas canvas, Paint paint) {
		Rect rect = vrect_.getRect();
		// The image goes down first so the outline and text are painted over it.
		drawImage(canvas, paint);
		if (bounds_)
			canvas.drawRect(rect, paint);
		if (textStr_ != null)
			canvas.drawText(textStr_, rect.centerX(), rect.centerY() + Model.getTextSize(2), paint);
	}

	/* the image under the outline and text */
	protected void drawImage(Canvas canvas, Paint paint) {
		if (img_ != null)
			canvas.drawBitmap(img_, srcRect_, vrect_.getRect(), paint);
	}

	public void doUpdate() {
	}

	public boolean isTouchedInside(int x, int y) {
		return vrect_.getRect().contains(x, y);
	}

	public void releaseResources() {
		img_ = null;
	}
}
