/*
 * A GLSurfaceView that renders player frames through a CameraPreviewRenderer, lets the user pan
 * and zoom the picture, and crops it to a chosen rectangle. Pan and zoom live in videoMatrix,
 * which is applied to the view with setAnimationMatrix and shared with the CropBoxView. A crop
 * works differently: the first crop saves the view's size in oldWidth and oldHeight, resets the
 * matrix, shrinks the layout params to the crop size, and hands scale and pan values to the
 * renderer. A crop set with setCropBox(float[]) waits until the next global layout pass while
 * pendingCrop is true. parentWidth and parentHeight must hold the parent's size before any crop or
 * coordinate mapping, since every offset is measured from the parent's centre.
 */
package com.zennolor.jp.lumixlab.widget;

import app.analytics.ScopeLocks;
import app.solvirix.ui.DispatchRunnable;
import com.daasuu.gpuv.egl.filter.GlFilter;
import com.google.gson.Gson;
import gl.EglChooser;
import gl.EglContextFactory;
import gl.FrameRenderer;
import resize.ResizeMode;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.OverScroller;


public final class CropGlSurfaceView extends GLSurfaceView implements ViewTreeObserver.OnGlobalLayoutListener {
    // ── Playback listener ─────────────────────────────────────────────────────

    public CurveListener playbackCallback;

    // ── Renderer & player ─────────────────────────────────────────────────────

    public final CameraPreviewRenderer renderer;

    // ── ExoPlayer state ───────────────────────────────────────────────────────

    public player.ExoPlayerImpl videoPlayer;
    /**
     * Created once in the constructor. setExoPlayer adds this same instance to each player and
     * releasePlayer removes it, so the removal finds the instance that was added.
     */
    public final ZoomViewListener exoPlayerListener;

    // ── Matrices ──────────────────────────────────────────────────────────────

    /** Current view transform — applied to the SurfaceView (via setAnimationMatrix) and handed to CropBoxView. */
    public final Matrix videoMatrix = new Matrix();
    /**
     * Copy of videoMatrix taken right after the first fitting layout pass.
     */
    public final Matrix initialMatrix = new Matrix();
    /**
     * Holds videoMatrix's values from just before a crop resets it. cropToAspect also returns the
     * same values.
     */
    public final Matrix previousMatrix = new Matrix();

    // ── Scroller / gesture detectors ──────────────────────────────────────────

    public final OverScroller scroller;
    public int flingLastX, flingLastY;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;
    /**
     * Kept so that animateScaleTo can ignore new requests while an animation is still running.
     */
    public ValueAnimator scaleAnimator;

    /**
     * Set once by onGlobalLayout, with maxScale three times minScale. handleScale animates back to
     * whichever bound a pinch goes past.
     */
    public float minScale, maxScale;

    // ── Layout state ──────────────────────────────────────────────────────────

    public float aspectRatio = 1f;

    /**
     * Read by onMeasure. The crop methods switch it to RESIZE_NONE so the sizes they write into
     * the layout params are kept as they are.
     */
    public ResizeMode scaleType = ResizeMode.RESIZE_FIT_WIDTH;

    /**
     * Starts true so the first global layout pass fits the content, then stays false.
     * resetTransform does not set it back.
     */
    public boolean needsLayout = true;
    /**
     * When false, dispatchTouchEvent reports every event as handled without passing it on, so
     * gestures and clicks stop.
     */
    public boolean touchEnabled = true;

    /**
     * Used as the reference frame for crop points, which are centred on the old size inside this
     * parent size. Both read as zero until they are assigned.
     */
    public int parentWidth, parentHeight;
    /** View width/height saved before a crop layout is applied. */
    public int oldWidth = 0, oldHeight = 0;
    /** Size of the edited picture (the texture) that the preview shows, set by the editing screen. */
    public int textureWidth, textureHeight;

    // ── Crop state ────────────────────────────────────────────────────────────

    /** Crop region [x, y, right, bottom] in parent coordinates — set by {@link #setCropBox(float[])}. */
    public float[] cropPoints;
    /**
     * Only while this is true does onGlobalLayout apply cropPoints. It is cleared before the crop
     * runs, so each request is applied once.
     */
    public boolean pendingCrop = false;

    // ── Animations ────────────────────────────────────────────────────────────

    public ValueAnimator cropAnimator;
    /**
     * Assigned only when still null, so later calls to setCropBox(CropBoxView) keep refreshing the
     * first view.
     */
    public CropBoxView cropBoxView;

    // ── Click listeners ───────────────────────────────────────────────────────

    public View.OnClickListener clickListener;
    /**
     * Both listeners are only stored here, because the overrides below do not call super.
     */
    public View.OnLongClickListener longClickListener;

    // ── Constructors ──────────────────────────────────────────────────────────

    public CropGlSurfaceView(Context context) {
        // Only the one-argument constructor turns drawing on; inflation through the two-argument
        // constructor skips this call.
        this(context, null);
        setWillNotDraw(false);
    }

    public CropGlSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // GLSurfaceView accepts the EGL context factory and config chooser only before
        // setRenderer, which also starts the render thread.
        setEGLContextFactory(new EglContextFactory());
        setEGLConfigChooser(new EglChooser(false));

        renderer = new CameraPreviewRenderer(this);
        setRenderer(renderer);

        exoPlayerListener = new ZoomViewListener(this);

        scroller = new OverScroller(context);
        // Both gesture listeners receive this view; onTouchEvent feeds them every event.
        scaleDetector = new ScaleGestureDetector(context, new ZoomScaleListener2(this));
        gestureDetector = new GestureDetector(context, new ZoomGestureListener(this));
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered while attached and removed in onDetachedFromWindow, so onGlobalLayout fires
        // only while the view is in a window.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public final void onPause() {
        super.onPause();
        CameraPreviewRenderer r = renderer;
        // Releases the renderer's overlay filter and the holder's surface after the GL thread
        // pauses; each release is skipped when its object is null.
        if (r.overlayFilter != null) r.overlayFilter.release();

        FrameRenderer h = r.surfaceHolder;
        if (h != null) h.surface.release();
    }

    // ── Layout ────────────────────────────────────────────────────────────────

    /**
     * Applies a pending crop region and, on the first pass, fits the content
     * inside the view.
     */
    @Override
    public final void onGlobalLayout() {
        // Runs a crop stored through setCropBox(float[]) once layout has produced a size, because
        // setCropRegion reads getWidth and getHeight.
        if (pendingCrop && cropPoints != null) {
            pendingCrop = false;
            setCropRegion(cropPoints);
            new Gson().toJson(cropPoints);
            synchronized (ScopeLocks.class) {}
        }

        // Everything below runs only on the first layout pass.
        if (!needsLayout) return;

        int vw = getWidth(), vh = getHeight();
        int cw = getWidth(), ch = getHeight();

        // Minimum scale: fit content inside view on the tighter axis.
        float scale = 1f;
        // Picks the fitting scale. Example: cw 2000, vw 1000, ch 500, vh 800 takes the first
        // branch, giving scale 0.5. When both sides fit or both overflow, the smaller of the two
        // axis ratios is used.
        if (cw > vw && ch <= vh) scale = vw * 1f / cw;
        if (cw <= vw && ch > vh) scale = vh * 1f / ch;
        if ((cw <= vw && ch <= vh) || (cw >= vw && ch >= vh)) {
            scale = Math.min(vw * 1f / cw, vh * 1f / ch);
        }
        minScale = scale;
        maxScale = scale * 3f;

        float cpx = vw * 1f / 2, cpy = vh * 1f / 2;
        // First moves the content's centre onto the view's centre, then scales around that point,
        // so the content stays centred at minScale.
        videoMatrix.postTranslate(cpx - cw / 2f, cpy - ch / 2f);
        videoMatrix.postScale(minScale, minScale, cpx, cpy);
        initialMatrix.set(videoMatrix);
        setAnimationMatrix(videoMatrix);

        needsLayout = false;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth(), h = getMeasuredHeight();
        switch (scaleType) {
            // Fit width keeps the measured width and derives the height, e.g. 1080 / (16/9) = 607.
            // Fit height derives the width instead. RESIZE_NONE keeps both measured sizes.
            case RESIZE_FIT_WIDTH: h = (int) (w / aspectRatio); break;
            case RESIZE_FIT_HEIGHT: w = (int) (h * aspectRatio); break;
            default: break;
        }
        setMeasuredDimension(w, h);
    }

    // ── Scroll support ────────────────────────────────────────────────────────

    @Override
    public final boolean canScrollHorizontally(int direction) {
        RectF r = getMatrixRectF();
        if (r.isEmpty()) return false;
        // Scrolling is possible only when the mapped content reaches at least one pixel past the
        // matching edge; an empty rect never scrolls.
        return direction > 0 ? r.right >= getWidth() + 1 : r.left <= -1;
    }

    @Override
    public final boolean canScrollVertically(int direction) {
        RectF r = getMatrixRectF();
        if (r.isEmpty()) return false;
        return direction > 0 ? r.bottom >= getHeight() + 1 : r.top <= -1;
    }

    // ── Touch ─────────────────────────────────────────────────────────────────

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Returns true for every event while touch is disabled, so nothing underneath receives it
        // either.
        return !touchEnabled || super.dispatchTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Both detectors always see the event; |= still calls the gesture detector even when the
        // scale detector handled it.
        boolean handled = scaleDetector.onTouchEvent(event);
        handled |= gestureDetector.onTouchEvent(event);
        return handled;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        clickListener = l;
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        longClickListener = l;
    }

    // ── Public API ────────────────────────────────────────────────────────────

    /** Attaches an ExoPlayer and releases any previously set player. */
    public void setExoPlayer(player.ExoPlayerImpl ep) {
        // Any earlier player is released before being replaced; the same listener object is then
        // added to the new one.
        if (videoPlayer != null) ((player.ExoPlayerImpl) videoPlayer).release();

        videoPlayer = ep;

        player.ExoPlayerImpl exo = (player.ExoPlayerImpl) ep;
        ZoomViewListener listener = exoPlayerListener;
        exo.listeners.add(listener);

        // The renderer keeps the player as its frame listener.
        renderer.frameListener = ep;
    }

    /** Removes this view's listener from the player, releases the player and forgets it. */
    public final void releasePlayer() {
        // Requires a player; with none set this throws NullPointerException. Only player.ExoPlayerImpl players
        // are accepted by the casts here and in setExoPlayer.
        player.ExoPlayerImpl exo = (player.ExoPlayerImpl) videoPlayer;
        // Checks the player's thread before its listener list is changed.
        exo.verifyThread();
        ZoomViewListener listener = exoPlayerListener;
        exo.listeners.remove(listener);
        ((player.ExoPlayerImpl) videoPlayer).release();
        videoPlayer = null;
    }

    /** Sets the receiver of playback progress updates. */
    public void setExoPlayerProgressListener(ResultCallback r) {
        renderer.callback = r;
    }

    public void setGlFilter(GlFilter f) {
        CameraPreviewRenderer r = renderer;
        // Does not apply the filter here; it is queued on the renderer's glView as an event.
        r.glView.queueEvent(new DispatchRunnable(10, r, f));
    }

    /** Directly applies a transform matrix. */
    public void setMatrix(float[] values) {
        // Replaces the whole transform; Matrix.setValues needs at least nine values.
        Matrix m = videoMatrix;
        m.setValues(values);
        setAnimationMatrix(m);
    }

    public void setPlayBackListener(CurveListener listener) {
        playbackCallback = listener;
    }

    public void setCropBox(CropBoxView view) {
        if (cropBoxView == null) cropBoxView = view;
        // Once a crop has saved the pre-crop size, the crop box keeps measuring against that size,
        // not the current, smaller view.
        int iw = oldWidth > 0 ? oldWidth : getWidth();
        int ih = oldHeight > 0 ? oldHeight : getHeight();
        cropBoxView.imageWidth = iw;
        cropBoxView.imageHeight = ih;
        cropBoxView.setVideoMatrix(videoMatrix);
    }

    /**
     * Stores a crop region; it is applied on a global layout pass while a crop is pending.
     *
     * @param points {@code [x, y, right, bottom]} in parent coordinates
     */
    public void setCropBox(float[] points) {
        // Only stores the points. They take effect on a global layout pass, and only while
        // pendingCrop is true.
        this.cropPoints = points;
    }

    public float[] getCropBox() {
        return cropPoints;
    }

    /**
     * Sets the video content scale type and schedules a layout pass.
     *
     * @param a {@code true} → {@link ResizeMode#RESIZE_FIT_WIDTH} (height adjusts);
     *          {@code false} → {@link ResizeMode#RESIZE_FIT_HEIGHT} (width adjusts)
     */
    public void setPlayerScaleType(boolean a) {
        // requestLayout makes onMeasure run again with the new mode.
        scaleType = a ? ResizeMode.RESIZE_FIT_WIDTH : ResizeMode.RESIZE_FIT_HEIGHT;
        requestLayout();
    }

    public void setPlayerScaleType(ResizeMode s) {
        scaleType = s;
        requestLayout();
    }

    /** Returns a bitmap that is filled on the GL thread; waits briefly for it. */
    public Bitmap getCurrentFrame() {
        if (getWidth() > 0 && getHeight() > 0) {
            // The bitmap is filled by an event on the GL thread. This method returns after a fixed
            // 100 ms sleep, whether or not that event has run.
            Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            queueEvent(new DispatchRunnable(11, this, bitmap));
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return bitmap;
        }
        // Returns null before layout, when either size is zero.
        return null;
    }

    public int getOldHeight() {
        return oldHeight;
    }

    public int getOldWidth() {
        return oldWidth;
    }

    public int getParentHeight() {
        return parentHeight;
    }

    public int getParentWidth() {
        return parentWidth;
    }

    public CameraPreviewRenderer getRender() {
        return renderer;
    }

    public float[] getVideoScale() {
        CameraPreviewRenderer r = renderer;
        // The renderer's scale from the last crop; resetTransform and setCropMatrix set it back to
        // 1 and 1.
        return new float[]{r.scaleX, r.scaleY};
    }

    // ── Crop / zoom internals ─────────────────────────────────────────────────

    private RectF getMatrixRectF() {
        // The view's bounds mapped through the animation matrix. With no animation matrix set, the
        // bounds are returned unchanged.
        RectF r = new RectF(0, 0, getWidth(), getHeight());
        Matrix m = getAnimationMatrix();
        if (m != null) m.mapRect(r);
        return r;
    }

    private float getScale() {
        float[] values = new float[9];
        videoMatrix.getValues(values);
        // Uses the skew entry when the x scale entry is zero, as with a 90° rotation where
        // values[0] is 0 and values[1] is -s; the absolute value gives s either way.
        float scale = Math.abs(values[0]) > 0 ? values[0] : values[1];
        return Math.abs(scale);
    }

    /**
     * Give other classes access to the private rect and scale helpers.
     */
    public static RectF matrixRectOf(CropGlSurfaceView view) {
        return view.getMatrixRectF();
    }

    public static float scaleOf(CropGlSurfaceView view) {
        return view.getScale();
    }

    /**
     * Converts a crop rectangle between parent coordinates and video pixel coordinates.
     *
     * @param toVideo {@code true} maps parent coordinates to video pixels, {@code false} the reverse
     */
    public final float[] mapCropPoints(float[] points, int[] videoSize, float[] matrixValues, boolean toVideo) {
        // Offset of the pre-crop view inside the parent when centred. Example: parent 1080x1920
        // and old size 1080x608 give offsetX 0 and offsetY 656.
        float offsetX = parentWidth / 2f - oldWidth / 2f;
        float offsetY = parentHeight / 2f - oldHeight / 2f;
        // Scale that fits the video frame into the pre-crop view; a 1920x1080 video in a 1080x608
        // view gives about 0.5625.
        float fitScale = Math.min(oldWidth * 1f / videoSize[0], oldHeight * 1f / videoSize[1]);
        RectF bounds = new RectF(0, 0, oldWidth, oldHeight);
        Matrix m = new Matrix();
        m.setValues(matrixValues);
        m.mapRect(bounds);
        float[] values = new float[9];
        m.getValues(values);
        // Same scale extraction as getScale, but read from the supplied matrix values.
        float scale = Math.abs(Math.abs(values[0]) > 0 ? values[0] : values[1]);
        float left;
        float top;
        float right;
        float bottom;
        if (toVideo) {
            // Removes the centring offset and the mapped content's origin, then undoes zoom and
            // fit. Example: x 656 with offset 0, left 0, scale 1 and fit 0.5625 gives pixel about
            // 1166. The other branch reverses the same steps.
            left = (points[0] - offsetX - bounds.left) / scale / fitScale;
            top = (points[1] - offsetY - bounds.top) / scale / fitScale;
            right = (points[2] - offsetX - bounds.left) / scale / fitScale;
            bottom = (points[3] - offsetY - bounds.top) / scale / fitScale;
        } else {
            left = points[0] * scale * fitScale + offsetX + bounds.left;
            top = points[1] * scale * fitScale + offsetY + bounds.top;
            right = points[2] * scale * fitScale + offsetX + bounds.left;
            bottom = points[3] * scale * fitScale + offsetY + bounds.top;
        }
        return new float[]{left, top, right, bottom};
    }

    /**
     * Clears the zoom matrix and every crop value in the renderer, then recentres from the
     * identity transform. The layout params are left as they are.
     */
    public final void resetTransform() {
        scaleType = ResizeMode.RESIZE_FIT_WIDTH;
        Matrix m = videoMatrix;
        m.reset();
        CameraPreviewRenderer r = renderer;
        r.scaleX = 1f;
        r.scaleY = 1f;
        r.panX = 0;
        r.panY = 0;
        r.transformEnabled = false;
        r.frameWidth = 0;
        r.frameHeight = 0;
        r.fixedWidth = 0;
        r.fixedHeight = 0;
        setAnimationMatrix(m);
        centerContent();
    }

    public final void lockToLayoutSize() {
        // Saves the pre-crop size only once, so later crops still measure from the original view
        // size.
        if (oldWidth == 0) {
            oldWidth = getWidth();
            oldHeight = getHeight();
        }
        CameraPreviewRenderer r = renderer;
        r.frameWidth = oldWidth;
        r.frameHeight = oldHeight;
        scaleType = ResizeMode.RESIZE_NONE;
        // Negative layout values such as MATCH_PARENT or WRAP_CONTENT fall back to the saved size.
        int w = getLayoutParams().width;
        int h = getLayoutParams().height;
        if (w < 0) w = oldWidth;
        if (h < 0) h = oldHeight;
        r.fixedWidth = w;
        r.fixedHeight = h;
    }

    public final void centerContent() {
        RectF rect = getMatrixRectF();
        int vw = getWidth(), vh = getHeight();
        float cw = rect.width(), ch = rect.height();
        float left = rect.left, right = rect.right;
        float top = rect.top, bottom = rect.bottom;
        float dx = 0, dy = 0;

        // Content wider than the view is pushed so that no gap shows at either edge. Narrower
        // content is centred. Example: vw 1000, left 50, width 1200 gives dx -50.
        if (cw > vw) {
            if (left > 0) dx = -left;
            else if (right < vw) dx = vw - right;
        } else {
            dx = vw / 2f - (left + cw / 2f);
        }

        // Same rule on the vertical axis.
        if (ch > vh) {
            if (top > 0) dy = -top;
            else if (bottom < vh) dy = vh - bottom;
        } else {
            dy = vh / 2f - (top + ch / 2f);
        }

        Matrix m = videoMatrix;
        m.postTranslate(dx, dy);
        setAnimationMatrix(m);
    }

    /**
     * Like setCropRegion, but sizes the view to a target aspect that fills the parent. Returns
     * videoMatrix's values from before the reset.
     */
    public final float[] cropToAspect(float targetAspect, float[] points) {
        if (oldWidth == 0) {
            oldWidth = getWidth();
            oldHeight = getHeight();
        }
        CameraPreviewRenderer r = renderer;
        r.frameWidth = oldWidth;
        r.frameHeight = oldHeight;

        float IMAGE_WIDTH = oldWidth * 1f;
        float IMAGE_HEIGHT = oldHeight * 1f;

        float cropLeft = parentWidth / 2f - IMAGE_WIDTH / 2f;
        float cropTop = parentHeight / 2f - IMAGE_HEIGHT / 2f;

        float x = points[0] - cropLeft;
        float y = points[1] - cropTop;
        RectF ui = getMatrixRectF();
        // Moves the crop corner into the unscaled content's coordinates, measured from the mapped
        // content's origin and divided by the zoom.
        x = (x - ui.left) / getScale();
        y = (y - ui.top) / getScale();

        float width = (points[2] - points[0]) / getScale();
        float height = (points[3] - points[1]) / getScale();

        // Any target below 0.01, including 0, falls back to the crop's own width over height.
        if (targetAspect - 0f < 0.01) {
            targetAspect = width / height;
        }

        synchronized (ScopeLocks.class) {}

        // Largest uniform factor at which the crop still fits the parent on both axes.
        float ratio = Math.min(parentWidth / width, parentHeight / height);

        float[] matrix = new float[9];
        videoMatrix.getValues(matrix);
        previousMatrix.setValues(matrix);
        // The zoom is now expressed through the renderer's scale and pan, so the view transform
        // goes back to identity.
        videoMatrix.reset();
        setAnimationMatrix(videoMatrix);

        // Offset of the crop's centre from the image centre, in unscaled pixels; it is zero when
        // the crop is centred.
        float tx1 = width / 2 + (x) - (IMAGE_WIDTH / 2);
        float ty1 = height / 2 + (y) - (IMAGE_HEIGHT / 2);

        float modifiedWidth = width * ratio;
        float modifiedHeight = height * ratio;
        // Reduces to IMAGE_WIDTH / width, e.g. 1080 / 540 = 2; ratio cancels out.
        float scaleX = ratio / (modifiedWidth / IMAGE_WIDTH);
        float scaleY = ratio / (modifiedHeight / IMAGE_HEIGHT);

        scaleType = ResizeMode.RESIZE_NONE;

        ViewGroup.LayoutParams lp = getLayoutParams();
        // Fill the parent width at the target aspect, limited by the parent height; even sizes only.
        int tw = parentWidth / 2 * 2;
        int th = (int) (tw / targetAspect) / 2 * 2;
        if (th > parentHeight) {
            th = parentHeight / 2 * 2;
            tw = (int) (th * targetAspect) / 2 * 2;
        }
        lp.width = tw;
        lp.height = th;

        synchronized (ScopeLocks.class) {}

        setLayoutParams(lp);

        // The renderer gets the exact size written into the layout params.
        r.fixedWidth = lp.width;
        r.fixedHeight = lp.height;

        r.transformEnabled = true;

        float pan = -tx1;
        // Turns the pixel offset into a fraction of bw / 2, multiplied by the crop scale, before
        // it is passed as pan.
        float bw = IMAGE_WIDTH / (IMAGE_WIDTH * 1f / IMAGE_HEIGHT);
        pan = pan / (bw / 2);
        pan *= scaleX;

        float tilt = ty1;
        float bh = IMAGE_HEIGHT;
        // The vertical offset is divided by half the image height and multiplied by scaleY,
        // without the sign flip used for pan.
        tilt = tilt / (bh / 2);
        tilt *= scaleY;

        r.panX = pan;
        r.panY = tilt;

        r.scaleX = scaleX;
        r.scaleY = scaleY;

        // Clearing the points makes getCropBox return null once a crop is applied.
        cropPoints = null;

        return matrix;
    }

    /**
     * Clips the view to the pixel region {@code [x, y, right, bottom]} described in parent coordinates
     * and passes the matching scale and pan to the renderer.
     */
    public final void setCropRegion(float[] points) {
        // Same sequence as cropToAspect, except that the new view size comes from the crop itself,
        // scaled up by ratio.
        if (oldWidth == 0) {
            oldWidth = getWidth();
            oldHeight = getHeight();
        }
        CameraPreviewRenderer r = renderer;
        r.frameWidth = oldWidth;
        r.frameHeight = oldHeight;

        float IMAGE_WIDTH = oldWidth * 1f;
        float IMAGE_HEIGHT = oldHeight * 1f;

        float cropLeft = parentWidth / 2f - IMAGE_WIDTH / 2f;
        float cropTop = parentHeight / 2f - IMAGE_HEIGHT / 2f;

        float x = points[0] - cropLeft;
        float y = points[1] - cropTop;
        RectF ui = getMatrixRectF();
        x = (x - ui.left) / getScale();
        y = (y - ui.top) / getScale();

        float width = (points[2] - points[0]) / getScale();
        float height = (points[3] - points[1]) / getScale();

        synchronized (ScopeLocks.class) {}

        // Example: a 540x300 crop in a 1080x1920 parent gives min(2, 6.4) = 2, so the view becomes
        // 1080x600.
        float ratio = Math.min(parentWidth / width, parentHeight / height);

        float[] matrix = new float[9];
        videoMatrix.getValues(matrix);
        previousMatrix.setValues(matrix);
        videoMatrix.reset();
        setAnimationMatrix(videoMatrix);

        float tx1 = width / 2 + (x) - (IMAGE_WIDTH / 2);
        float ty1 = height / 2 + (y) - (IMAGE_HEIGHT / 2);

        float modifiedWidth = width * ratio;
        float modifiedHeight = height * ratio;
        float scaleX = ratio / (modifiedWidth / IMAGE_WIDTH);
        float scaleY = ratio / (modifiedHeight / IMAGE_HEIGHT);

        scaleType = ResizeMode.RESIZE_NONE;

        ViewGroup.LayoutParams lp = getLayoutParams();
        int tw = (int) modifiedWidth;
        int th = (int) modifiedHeight;
        {
            // Sizes are rounded down to even numbers, e.g. 601 becomes 600.
            tw = 2 * (tw / 2);
            th = 2 * (th / 2);
        }
        lp.width = tw;
        lp.height = th;

        setLayoutParams(lp);

        r.fixedWidth = lp.width;
        r.fixedHeight = lp.height;
        r.transformEnabled = true;
        r.scaleX = scaleX;
        r.scaleY = scaleY;

        float pan = -tx1;
        float bw = IMAGE_WIDTH / (IMAGE_WIDTH * 1f / IMAGE_HEIGHT);
        pan = pan / (bw / 2);
        pan *= scaleX;

        float tilt = ty1;
        float bh = IMAGE_HEIGHT;
        tilt = tilt / (bh / 2);
        tilt *= scaleY;

        r.panX = pan;
        r.panY = tilt;

        cropPoints = null;
    }

    // Gesture helpers ---------------------------------------------------------

    public static void translateBounded(CropGlSurfaceView view, float dx, float dy) {
        // An axis whose content is no larger than the parent is not moved. Any movement is then
        // recentred so no edge gap appears.
        RectF r = view.getMatrixRectF();
        if (r.width() <= view.parentWidth) dx = 0;
        if (r.height() <= view.parentHeight) dy = 0;
        if (dx != 0 || dy != 0) {
            Matrix m = view.videoMatrix;
            m.postTranslate(dx, dy);
            view.setAnimationMatrix(m);
            view.centerContent();
        }
    }

    public final void animateScaleTo(float targetScale, float px, float py) {
        // A second request while one is running is dropped, not queued.
        if (scaleAnimator != null && scaleAnimator.isRunning()) return;

        scaleAnimator = ValueAnimator.ofFloat(getScale(), targetScale);
        scaleAnimator.setDuration(500);
        scaleAnimator.setInterpolator(new AccelerateInterpolator());
        scaleAnimator.addUpdateListener(animation -> {
            float newScale = (float) animation.getAnimatedValue();
            // Each frame applies only the ratio to the current scale, so the total reaches the
            // target. Example: going from 1 to 2, a frame at 1.5 scales by 1.5, and the next at 2
            // scales by 2/1.5.
            float deltaScale = newScale / getScale();
            Matrix m = videoMatrix;
            m.postScale(deltaScale, deltaScale, px, py);
            setAnimationMatrix(m);
            centerContent();
        });
        // ZoomBoundsAnimatorListener receives this view when the animation's events arrive.
        scaleAnimator.addListener(new ZoomBoundsAnimatorListener(this));
        scaleAnimator.start();
    }

    public final void handleScale(ScaleGestureDetector d) {
        float currentScale = getScale();
        float newScale = currentScale * d.getScaleFactor();

        // A pinch past either bound animates to that bound around the view centre and skips the
        // recentring below.
        if (newScale < minScale) {
            animateScaleTo(minScale, getWidth() / 2f, getHeight() / 2f);
            return;
        }
        if (newScale > maxScale) {
            animateScaleTo(maxScale, getWidth() / 2f, getHeight() / 2f);
            return;
        }

        RectF r = getMatrixRectF();
        float px = getWidth() / 2f;
        float py = getHeight() / 2f;
        // Recentres along each axis where even the maximum scale leaves the content smaller than
        // the parent.
        if (getWidth() * maxScale < parentWidth && getHeight() * maxScale < parentHeight) {
            float centerX = ((px - r.left) - (r.right - px)) / 2;
            float centerY = ((py - r.top) - (r.bottom - py)) / 2;
            Matrix m = videoMatrix;
            m.postTranslate(-centerX, -centerY);
            setAnimationMatrix(m);
        } else if (getWidth() * maxScale < parentWidth) {
            float centerX = ((px - r.left) - (r.right - px)) / 2;
            Matrix m = videoMatrix;
            m.postTranslate(-centerX, 0);
            setAnimationMatrix(m);
        } else if (getHeight() * maxScale < parentHeight) {
            float centerY = ((py - r.top) - (r.bottom - py)) / 2;
            Matrix m = videoMatrix;
            m.postTranslate(0, centerY);
            setAnimationMatrix(m);
        }

        CropBoxView cb = cropBoxView;
        // Keeps the crop box inside the content's new bounds.
        if (cb != null) cb.limitCropBoxToBoundary();
    }

    /**
     * Undoes a renderer crop. It restores the layout to the saved pre-crop size and applies a
     * saved transform, such as the values cropToAspect returns.
     */
    public void setCropMatrix(float[] transform) {
        CameraPreviewRenderer r = renderer;
        r.scaleX = 1f;
        r.scaleY = 1f;
        r.panX = 0;
        r.panY = 0;
        r.transformEnabled = false;
        r.frameWidth = 0;
        r.frameHeight = 0;
        r.fixedWidth = 0;
        r.fixedHeight = 0;
        scaleType = ResizeMode.RESIZE_NONE;
        ViewGroup.LayoutParams lp = getLayoutParams();
        int w = oldWidth;
        int h = oldHeight;
        { lp.width = w; lp.height = h; }
        { r.fixedWidth = w; r.fixedHeight = h; }
        setLayoutParams(lp);
        // Runs after the layout params are set, so the restored zoom matrix applies to the
        // full-size view.
        setMatrix(transform);
    }
}
