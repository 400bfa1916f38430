/*
 * Handles every tap inside the calendar popup, and the action code given at construction picks the
 * behaviour. Codes 0 and 3 close the popup, 1 and 2 step the shown month back or forward, and 4
 * hands the picked date to the gallery activity and closes. Code 5 clears the selection, and any
 * other code selects today. Each branch changes CalendarView's shared fields. Where the grid
 * changes, the branch rebuilds it with refresh before notifying the adapter.
 */
package com.zennolor.jp.lumixlab.widget;

import android.view.View;

import app.binding.ListScreenBinding2;
import app.listeners.CameraGalleryTouchListener;
import app.listeners.GalleryItemConsumer2;
import app.solvirix.ui.LutFilterPredicate;

import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;

import java.util.Calendar;

public final class CalendarClickListener implements View.OnClickListener {

    /**
     * Fixed at construction. CalendarView assigns codes 0 to 6 to its controls.
     */
    public final int action;

    public final CalendarView calendar;

    public CalendarClickListener(CalendarView calendarView, int action) {
        this.action = action;
        this.calendar = calendarView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        CalendarView calendarView = this.calendar;

        switch (action) {
            case 0:
                calendarView.reset();
                break;
            case 1:
                // Field 2 is Calendar.MONTH. A lenient Calendar rolls month -1 into the previous
                // year, so January 2024 becomes December 2023. refresh(true) keeps this month
                // instead of jumping back to the selected date's month.
                calendarView.displayDate.set(2, calendarView.displayDate.get(2) - 1);
                calendarView.refresh(true);
                calendarView.adapter.notifyDataSetChanged();
                break;
            case 2:
                calendarView.displayDate.set(2, calendarView.displayDate.get(2) + 1);
                calendarView.refresh(true);
                calendarView.adapter.notifyDataSetChanged();
                break;
            case 3:
                calendarView.reset();
                break;
            case 4:
                // callBack is cast to CameraGalleryTouchListener below, so it must be one. With no
                // callBack the tap does nothing and the popup stays open.
                CalendarCallBack callBack = calendarView.callBack;
                if (callBack != null) {
                    Calendar calendarDate = null;
                    // The date is passed on only while hasSelection is true. Otherwise the
                    // activity's selectedDate becomes null.
                    if (calendarView.hasSelection) {
                        calendarDate = calendarView.selectedDate;
                    }

                    CameraGalleryTouchListener listener = (CameraGalleryTouchListener) callBack;
                    CameraGalleryActivity activity = listener.activity;

                    final ListScreenBinding2 activityBinding = (ListScreenBinding2) activity.binding;
                    activityBinding.rootView.removeView(activity.calendarView);
                    activity.calendarView = null;
                    boolean isCalendarDateNotNull = true;
                    if (calendarDate == null) {
                        activity.selectedDate = null;
                    } else {
                        // Only year, month and day are copied. The other fields keep the current
                        // time from getInstance.
                        activity.selectedDate = Calendar.getInstance();
                        activity.selectedDate.set(1, calendarDate.get(1));
                        activity.selectedDate.set(2, calendarDate.get(2));
                        activity.selectedDate.set(5, calendarDate.get(5));
                    }
                    activity.applyFilters(true);
                    // With a date chosen, sectionOne is hidden and sectionTwo is shown; with none,
                    // the reverse.
                    if (activity.selectedDate == null) {
                        isCalendarDateNotNull = false;
                    }
                    ((ListScreenBinding2) activity.binding).sectionBinding.sectionOne.setVisibility(isCalendarDateNotNull ? View.INVISIBLE : View.VISIBLE);
                    ((ListScreenBinding2) activity.binding).sectionBinding.sectionTwo.setVisibility(isCalendarDateNotNull ? View.VISIBLE : View.INVISIBLE);
                }
                break;
            case 5:
                // Acts only when a selection exists. dayBeans then goes through the given
                // predicate and consumer, and the adapter redraws without refresh, so the shown
                // month stays put.
                if (calendarView.hasSelection && calendarView.selectedDate != null) {
                    calendarView.hasSelection = false;
                    calendarView.selectedDate = null;

                    calendarView.dayBeans.stream().filter(new LutFilterPredicate(5)).forEach(new GalleryItemConsumer2(13));
                    calendarView.adapter.notifyDataSetChanged();
                    break;
                }
                break;
            default:
                // Any other code (6, the second button) selects today. With no earlier date,
                // refresh(false) also moves the view to today's month.
                calendarView.hasSelection = true;
                if (calendarView.selectedDate == null) {
                    calendarView.selectedDate = Calendar.getInstance();
                    calendarView.refresh(false);
                    calendarView.adapter.notifyDataSetChanged();
                    break;
                }
                Calendar calendarInstance = Calendar.getInstance();
                // isSameDate compares today's year, month and day with the selection. isSameMonth
                // compares only the shown month number, not its year.
                boolean isSameDate = calendarInstance.get(1) == calendarView.selectedDate.get(1)
                        && calendarInstance.get(2) + 1 == calendarView.selectedDate.get(2) + 1 && calendarInstance.get(5) == calendarView.selectedDate.get(5);
                boolean isSameMonth = calendarView.displayDate.get(2) + 1 == calendarView.selectedDate.get(2) + 1;
                // Today is already selected and shown: nothing to do
                if (isSameDate && isSameMonth) {
                    break;
                }
                // Otherwise today replaces the selection, and refresh(false) moves the grid to
                // today's month.
                calendarView.selectedDate = calendarInstance;
                calendarView.refresh(false);
                calendarView.adapter.notifyDataSetChanged();
                break;
        }
    }
}
