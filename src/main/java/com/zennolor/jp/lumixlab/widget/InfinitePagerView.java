/*
 * A horizontal ViewPager2 that pages through a list without end, by starting far from position
 * zero and mapping each pager position to a list index by taking it modulo pageCount. setDataList
 * must run first: it installs the adapter and sets pageCount, which the other methods use to turn
 * pager positions into list indices and back.
 */
package com.zennolor.jp.lumixlab.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.zennolor.jp.lumixlab.util.ActivityLock;

import java.util.List;

public class InfinitePagerView extends FrameLayout {

    public final ViewPager2 viewPager;

    /**
     * Size of the list last passed to setDataList; zero until then, and the methods below return
     * early when it is zero.
     */
    public int pageCount = 0;

    public InfinitePagerView(Context context) {
        super(context);
        viewPager = new ViewPager2(context);
        viewPager.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        addView(viewPager);
    }

    public InfinitePagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        viewPager.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        addView(viewPager);
    }

    public final void setDataList(List pageItemList, PageItemBinder pageItemBinder) {
        pageCount = pageItemList.size();
        InfinitePagerAdapter adapter = new InfinitePagerAdapter(pageItemList, pageItemBinder);
        viewPager.setAdapter(adapter);

        // Start near the middle, aligned to the first item, so paging works both ways
        int startPos = Integer.MAX_VALUE / 2;
        // With pageCount 5, startPos 1073741823 leaves offset 3, so startIndex is 1073741820,
        // which maps to list index 0.
        int startOffset = startPos % pageCount;

        int startIndex = startPos - startOffset;
        viewPager.setCurrentItem(startIndex, false);
    }

    /**
     * realPos is a list index, expected in 0 to pageCount-1. The target stays in the current block
     * of pageCount positions: at position 1073741822 with 5 items, base is 1073741820, so realPos
     * 4 goes to 1073741824.
     */
    public final void moveToRealPosition(int realPos, boolean smoothScroll) {
        if(pageCount == 0) {
            return;
        }
        int nowPosition = viewPager.getCurrentItem();
        int virtualPos = nowPosition % pageCount;
        int baseOffset = nowPosition - virtualPos;
        int posToShow = baseOffset + realPos;
        viewPager.setCurrentItem(posToShow, smoothScroll);
    }

    public ViewPager2 getViewPager2() {
        return this.viewPager;
    }

    /**
     * Unchecked cast: T must match the element type of the list given to setDataList.
     */
    public <T> List<T> getDataList() {
        InfinitePagerAdapter adapter = (InfinitePagerAdapter) viewPager.getAdapter();
        return (List<T>) adapter.pageItemList;
    }

    public <T> T getRealCurrentItem() {
        if(pageCount == 0) {
            return null;
        }
        // Any failure here, such as no adapter being set, returns null.
        try {
            InfinitePagerAdapter adapter = (InfinitePagerAdapter) viewPager.getAdapter();
            return (T) adapter.pageItemList.get(viewPager.getCurrentItem() % pageCount);
        } catch (Throwable tr) {
            synchronized (ActivityLock.class){}
            return null;
        }
    }

    public int getRealCurrentItemIndex() {
        if(pageCount == 0) {
            return 0;
        }
        return viewPager.getCurrentItem() % pageCount;
    }
}
