package com.zennolor.jp.lumixlab.widget;

import android.opengl.GLES20;

import com.daasuu.gpuv.egl.filter.GlFilter;

import java.util.ArrayList;
import java.util.List;

import gl.Framebuffer;

/**
 * The video filters of one edit, in order. The list is the caller's own, so filters it removes
 * or swaps later are what the group holds; setup, the frame size and release reach every filter.
 * A frame is drawn through the filters in order: each but the last draws into an offscreen target
 * that the next one reads, and the last draws into the caller's target.
 */
public class GlFilterGroup extends GlFilter {
    public final List<GlFilter> filters;
    public final ArrayList<Framebuffer> targets = new ArrayList<>();

    public GlFilterGroup(List<GlFilter> filters) {
        this.filters = filters;
    }

    public List<GlFilter> getFilters() {
        return filters;
    }

    @Override
    public void setup() {
        super.setup();
        for (GlFilter filter : filters) {
            filter.setup();
        }
    }

    @Override
    public void setFrameSize(int width, int height) {
        super.setFrameSize(width, height);
        for (GlFilter filter : filters) {
            filter.setFrameSize(width, height);
        }
        for (Framebuffer target : targets) {
            target.setSize(width, height);
        }
    }

    @Override
    public void draw(int texName, Object fbo) {
        // The callers change the list while holding its lock.
        synchronized (filters) {
            int input = texName;
            for (int i = 0; i < filters.size(); i++) {
                Framebuffer target = (Framebuffer) fbo;
                if (i < filters.size() - 1) {
                    if (i == targets.size()) {
                        targets.add(new Framebuffer());
                        targets.get(i).setSize(frameWidth, frameHeight);
                    }
                    target = targets.get(i);
                }
                target.bind();
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                filters.get(i).draw(input, target);
                input = target.textureId;
            }
        }
    }

    @Override
    public void release() {
        for (GlFilter filter : filters) {
            filter.release();
        }
        for (Framebuffer target : targets) {
            target.release();
        }
        targets.clear();
        super.release();
    }
}
