/*
 * Holds a single final ViewPager2ContainerView reference, set once at construction.
 */
package com.zennolor.jp.lumixlab.widget;

public final class ViewPagerHolder {

    public final ViewPager2ContainerView pager;

    public ViewPagerHolder(ViewPager2ContainerView pager) {
        this.pager = pager;
    }
}
