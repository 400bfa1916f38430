/*
 * Lays out the crop screen in two passes posted to the UI thread. Pass 0 takes the frame view's
 * on-screen rectangle as the frame's base and start rect, then insets it by the total margin to
 * get the bounds and, if none is set, the frame. It then posts pass 1 to the bitmap view's queue,
 * so pass 1 runs on a later message. Pass 1 sets an aspect correction and centers the bitmap
 * inside the bitmap view's visible area. It passes these rects to the bitmap view, then reapplies
 * any stored quarter turns, mirroring and rotation degree.
 */
package crop.view;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

import com.zennolor.jp.lumixlab.widget.crop.AutoRotateView;

/**
 * Lays out the crop frame and the bitmap of an {@link AutoRotateView}.
 */
public final class CropLayoutRunnable implements Runnable {

	/**
	 * 0 selects the frame pass; any other value selects the bitmap pass.
	 */
	public final int mode;
	public final AutoRotateView view;
	public final Bitmap bitmap;

	public CropLayoutRunnable(AutoRotateView view, Bitmap bitmap, int mode) {
		this.mode = mode;
		this.view = view;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		// mode 0 lays out the frame, then posts mode 1 to lay out the bitmap
		if (mode == 0) {
			Rect rect = new Rect();
			view.frameView.getGlobalVisibleRect(rect);
			view.frameView.setBaseRectF(rect);
			view.frameStartRect.set(rect);
			// Insets every side by the margin: a 1080×1500 rect with margin 40 becomes 1000×1420.
			rect.inset((int) view.frameView.getMarginTotal(), (int) view.frameView.getMarginTotal());

			// A frame that is already set is kept, so only an empty frame takes the inset rect.
			if (view.frameView.getFrameRectF().isEmpty()) {
				view.frameView.setFrameRectF(rect);
			}
			view.boundsRect.set(rect);

			view.frameView.refresh(true);
			view.bitmapView.post(new CropLayoutRunnable(view, bitmap, 1));
		} else {
			final int bitmapViewWidth = view.bitmapView.getWidth();
			final int bitmapViewHeight = view.bitmapView.getHeight();
			// set wToh
			boolean wide = bitmap.getWidth() /
					(float) bitmap.getHeight() > bitmapViewWidth / (float) bitmapViewHeight;

			// Ratio of the inset area's width fraction to its height fraction: a 1000×2000 view
			// with margin 50 gives (900/1000)/(1900/2000)≈0.947. A wide bitmap uses this value and
			// any other bitmap uses its reciprocal.
			float frameWohBitmapViewWoh = (bitmapViewWidth - view.frameView.getMarginTotal() * 2) / bitmapViewWidth
					/ ((bitmapViewHeight - view.frameView.getMarginTotal() * 2) / bitmapViewHeight);
			float wToh = wide ? frameWohBitmapViewWoh : 1f / frameWohBitmapViewWoh;
			view.bitmapView.setwToh(wToh);

			// set3LayoutRects
			Rect paintAreaRect = new Rect();
			view.bitmapView.getGlobalVisibleRect(paintAreaRect);
			RectF basePaintAreaRectF = new RectF(paintAreaRect);
			RectF notRotateTransBitmapRectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
			view.workMatrix.reset();
			// CENTER scales uniformly and centers, so a 4000×3000 bitmap in a 1000×1000 area maps
			// to 1000×750, offset 125 from the top.
			view.workMatrix.setRectToRect(notRotateTransBitmapRectF, basePaintAreaRectF, Matrix.ScaleToFit.CENTER);
			view.workMatrix.mapRect(notRotateTransBitmapRectF);
			view.bitmapView.setBasePaintAreaRectF(basePaintAreaRectF);
			view.bitmapView.setNotRotateTransRectF(notRotateTransBitmapRectF);
			view.bitmapView.setFrameRectF(view.frameView.getFrameRectF());

			// set current bitmap
			if (view.bitmapView.getRotate90times() != 0) {
				view.bitmapView.updateBitmapLayout(1f, true);
			}
			if (view.bitmapView.mirror) {
				view.bitmapView.updateCurrentBitmap(true);
			}
			view.rotateBitmap(view.bitmapView.getBitmapRotateDegree());
		}
	}

}
