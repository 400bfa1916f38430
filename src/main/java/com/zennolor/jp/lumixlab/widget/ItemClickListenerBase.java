/*
 * Feeds every touch the RecyclerView sees to a GestureDetector and never intercepts, so scrolling
 * and the rows' own handlers keep working. Only a single tap that lands on a row reaches the
 * subclass's onItemClick.
 */
package com.zennolor.jp.lumixlab.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a tap on a row of the RecyclerView into onItemClick with that row's holder. The touch
 * itself goes on to the rows.
 */
public abstract class ItemClickListenerBase implements RecyclerView.OnItemTouchListener {
    public final RecyclerView recyclerView;
    public final GestureDetector gestureDetector;

    public ItemClickListenerBase(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // The event's coordinates are relative to the RecyclerView, as findChildViewUnder
                // expects; a tap in padding or between rows finds no child and is dropped.
                View child = ItemClickListenerBase.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    onItemClick(ItemClickListenerBase.this.recyclerView.getChildViewHolder(child));
                }
                return true;
            }
        });
    }

    public abstract void onItemClick(RecyclerView.ViewHolder holder);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // False leaves the gesture to the RecyclerView, so RecyclerView never calls onTouchEvent
        // here.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
