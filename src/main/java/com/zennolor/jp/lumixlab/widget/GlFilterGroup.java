package com.zennolor.jp.lumixlab.widget;

import com.daasuu.gpuv.egl.filter.GlFilter;

import java.util.List;

/**
 * The video filters of one edit, in order. The list is the caller's own, so filters it removes
 * or swaps later are what the group holds; setup and release reach every filter.
 */
public class GlFilterGroup extends GlFilter {
    public final List<GlFilter> filters;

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
    public void release() {
        for (GlFilter filter : filters) {
            filter.release();
        }
        super.release();
    }
}
