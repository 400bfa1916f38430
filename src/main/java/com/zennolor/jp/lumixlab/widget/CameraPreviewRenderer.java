/*
 * Draws camera or video frames that arrive through a SurfaceTexture onto the GL target, using an
 * external OES texture and a preview filter. When an overlay filter is set, each frame is first
 * drawn into the offscreen viewport framebuffer and then drawn through the overlay onto the target
 * framebuffer. onSurfaceCreated must run first, because it creates the texture, the FrameRenderer,
 * the viewport framebuffer and the preview filter that the other callbacks use. onFrameAvailable,
 * possibly on another thread, raises a flag under this object's monitor; the next onDrawFrame
 * latches the new image and its transform. onSurfaceChanged sizes the buffers and derives the
 * projection from the frame's aspect ratio.
 */
package com.zennolor.jp.lumixlab.widget;

import player.MediaPlayerState;
import gl.FrameRenderer;
import gl.Framebuffer;
import gl.FramebufferRenderer;
import gl.GlUtil;
import app.solvirix.ui.BackgroundTask2;
import app.solvirix.ui.DispatchRunnable;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.daasuu.gpuv.egl.GlPreviewFilter;
import com.daasuu.gpuv.egl.filter.GlFilter;

public final class CameraPreviewRenderer extends FramebufferRenderer implements SurfaceTexture.OnFrameAvailableListener {

    public MediaPlayerState frameListener;

    public FrameRenderer surfaceHolder;

    public int textureId;

    public Framebuffer viewport;

    /**
     * Guarded by this object's monitor. onFrameAvailable sets it, and onDrawFrame clears it after
     * updateTexImage, so each flag raised is latched exactly once.
     */
    public boolean frameAvailable = false;

    public final float[] mvpMatrix = new float[16];
    public final float[] projectionMatrix = new float[16];
    public final float[] modelMatrix = new float[16];
    public final float[] viewMatrix = new float[16];
    public final float[] textureMatrix = new float[16];

    public final CropGlSurfaceView glView;

    public GlPreviewFilter previewFilter;

    public GlFilter overlayFilter;

    public ResultCallback callback;

    public final Handler mainHandler;

    public float aspectRatio = 1.0f;

    public float panX = 0;
    public float panY = 0;

    public float scaleX = 1f;
    public float scaleY = 1f;

    public boolean transformEnabled = false;

    public int frameWidth = 0;
    public int frameHeight = 0;

    /**
     * Set in onSurfaceCreated when an overlay exists, so the overlay is set up and sized on the
     * next draw.
     */
    public boolean filterNeedsSetup;

    /**
     * When positive, these replace the size passed to onSurfaceChanged.
     */
    public int fixedWidth = 0;
    public int fixedHeight = 0;

    public CameraPreviewRenderer(CropGlSurfaceView glView) {
        // Identity until the first frame is latched, so early draws sample untransformed
        // coordinates.
        Matrix.setIdentityM(textureMatrix, 0);
        this.glView = glView;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onDrawFrame(Framebuffer fbo) {

        // Uses the same monitor as the synchronized onFrameAvailable, so a flag raised while the
        // image is being latched waits and is not cleared unseen.
        synchronized (this) {
            if (frameAvailable) {
                surfaceHolder.surfaceTexture.updateTexImage();
                surfaceHolder.surfaceTexture.getTransformMatrix(textureMatrix);
                frameAvailable = false;
            }
        }

        if (filterNeedsSetup) {
            if (overlayFilter != null) {
                overlayFilter.setup();
                overlayFilter.setFrameSize(fbo.width, fbo.height);
            }
            filterNeedsSetup = false;
        }

        // Without an overlay, the preview draws straight into whatever framebuffer is already
        // bound. With one, it draws into the offscreen viewport at that buffer's own size.
        if (overlayFilter != null) {
            viewport.bind();

            GLES20.glViewport(0, 0, viewport.width, viewport.height);
        }

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // The combined matrix is projection × view × model, rebuilt every frame.
        Matrix.multiplyMM(mvpMatrix, 0, viewMatrix, 0, modelMatrix, 0);
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, mvpMatrix, 0);

        // translateM and scaleM post-multiply, so the content is scaled about its own origin and
        // then shifted by the pan.
        if (transformEnabled) {
            Matrix.translateM(mvpMatrix, 0, panX, panY, 0);
            Matrix.scaleM(mvpMatrix, 0, scaleX, scaleY, 1.0f);
        }

        previewFilter.draw(textureId, mvpMatrix, textureMatrix, aspectRatio);

        // Second pass: the overlay samples the viewport's colour texture and writes into the
        // target framebuffer.
        if (overlayFilter != null) {
            fbo.bind();

            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

            overlayFilter.draw(viewport.textureId, fbo);
        }
    }

    @Override
    public final void onSurfaceChanged(int width, int height) {
        // Example: with fixedWidth 720, a 1080×1920 surface is treated as 720×1920.
        if (fixedWidth > 0) width = fixedWidth;
        if (fixedHeight > 0) height = fixedHeight;

        viewport.setSize(width, height);

        previewFilter.setFrameSize(width, height);

        if (overlayFilter != null) {
            overlayFilter.setFrameSize(width, height);
        }

        // Only the first non-square size is stored as the frame size. If the first call is
        // 1920×1080, a later 1080×1080 call still uses ratio 1.777. A square size never fills it,
        // so the surface size is used instead.
        if (width != height && (frameWidth == 0 || frameHeight == 0)) {
            frameWidth = width;
            frameHeight = height;
        }

        float w = frameWidth > 0 ? frameWidth : width;
        float h = frameHeight > 0 ? frameHeight : height;
        float ratio = w / h;
        aspectRatio = ratio;
        // The eye sits at z=5 and the near plane is 5, so the origin plane spans x from -ratio to
        // ratio and y from -1 to 1.
        Matrix.frustumM(projectionMatrix, 0, -ratio, ratio, -1, 1, 5, 7);
        Matrix.setIdentityM(modelMatrix, 0);
    }

    @Override
    public final void onSurfaceCreated() {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);

        // One texture name for the external OES image that the SurfaceTexture fills.
        final int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        surfaceHolder = new FrameRenderer(textureId);
        surfaceHolder.listener = this;

        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GlUtil.setupSampler(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        viewport = new Framebuffer();

        previewFilter = new GlPreviewFilter(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        previewFilter.setup();

        final SurfaceTexture surfaceTexture = surfaceHolder.surfaceTexture;
        final Surface surface = new Surface(surfaceTexture);
        // The Surface wrapping the SurfaceTexture is handed to the main thread, because this
        // callback runs on the GL thread.
        mainHandler.post(new DispatchRunnable(9, this, surface));
        // Camera at (0,0,5) looking at the origin, with y up; this matches the frustum's near
        // plane of 5.
        Matrix.setLookAtM(viewMatrix, 0, 0f, 0f, 5f, 0f, 0f, 0f, 0f, 1.0f, 0.0f);
        // Drops any flag left from a previous surface, so no latch is attempted before a new frame
        // arrives.
        synchronized (this) {
            frameAvailable = false;
        }
        if (overlayFilter != null) {
            filterNeedsSetup = true;
        }
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, textures, 0);
    }

    @Override
    public final synchronized void onFrameAvailable(SurfaceTexture surface) {
        frameAvailable = true;
        glView.requestRender();
        mainHandler.post(new BackgroundTask2(this, 21));
    }

}
