/*
 * Popup month picker that lays out a six-week grid of DatePickerBean cells and tracks one optional
 * selected day. The constructor sizes the frame from the screen, attaches the adapter to dayBeans
 * and wires one CalendarClickListener per control, each with its own action code. refresh rebuilds
 * dayBeans in place from displayDate (the month shown) and selectedDate (the picked day), so
 * callers must notify the adapter afterwards. reset detaches the popup from the gallery activity
 * through callBack.
 */
package com.zennolor.jp.lumixlab.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics.AppUtilManager;
import app.binding.ListScreenBinding;
import app.binding.ListScreenBinding2;
import app.gallery.DatePickerAdapter;
import app.listeners.CameraGalleryTouchListener;
import app.solvirix.ui.ActionAdapter;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.DatePickerBean;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;

import java.util.ArrayList;
import java.util.Calendar;

public final class CalendarView extends ConstraintLayout {

    public final Context context;

    /**
     * The list shared with adapter. refresh clears and refills it rather than replacing it, so the
     * adapter keeps seeing the same list.
     */
    public final ArrayList<DatePickerBean> dayBeans;

    public final DatePickerAdapter adapter;

    /**
     * The month being shown. After refresh it sits on day 1 of that month, and reset sets it to
     * null.
     */
    public Calendar displayDate;

    /**
     * The picked day, or null for none. Only its year, month and day are compared.
     */
    public Calendar selectedDate;

    public CalendarCallBack callBack;

    public final ListScreenBinding binding;

    /**
     * Becomes true when refresh shows or jumps to selectedDate, or when the today action runs.
     * Only the clear action sets it back to false.
     */
    public boolean hasSelection;

    public CalendarView(Context context, AttributeSet attributeSet, int defStyleAttr, Calendar calendar) {
        this(context, attributeSet, defStyleAttr, 0, calendar);
    }

    public CalendarView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes, Calendar calendar) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.dayBeans = new ArrayList<>();
        this.context = context;
        this.binding = ListScreenBinding.inflate(LayoutInflater.from(context), this);
        // The frame takes 80% of the shorter screen side at a 3 : 4.1 width-to-height ratio.
        // Landscape 2400x1080 gives height 864 and width 864*3/4.1 = 632. Portrait 1080x2400 gives
        // width 864 and height 1180.
        Point screenSize = AppUtilManager.getScreenSize();
        ViewGroup.LayoutParams layoutParams = this.binding.footerLayout.getLayoutParams();
        int x = screenSize.x;
        int y = screenSize.y;
        if (x > y) {
            layoutParams.height = (int) (y * 0.8d);
            layoutParams.width = (int) (layoutParams.height * 3.0F / 4.1F);
            this.binding.footerLayout.setLayoutParams(layoutParams);
        } else {
            layoutParams.width = (int) (x * 0.8d);
            layoutParams.height = (int) (layoutParams.width * 4.1F / 3.0F);
            this.binding.footerLayout.setLayoutParams(layoutParams);
        }
        this.adapter = new DatePickerAdapter(this.dayBeans);
        this.binding.gridView.setAdapter(this.adapter);
        this.adapter.callback = new ActionAdapter(this, 9);
        // innerLayout and imageView both close the popup. The arrows are codes 1 and 2, firstImage
        // confirms, button clears and secondButton jumps to today.
        this.binding.innerLayout.setOnClickListener(new CalendarClickListener(this, 0));
        this.binding.secondImage.setOnClickListener(new CalendarClickListener(this, 1));
        this.binding.thirdImage.setOnClickListener(new CalendarClickListener(this, 2));
        this.binding.imageView.setOnClickListener(new CalendarClickListener(this, 3));
        this.binding.firstImage.setOnClickListener(new CalendarClickListener(this, 4));
        this.binding.button.setOnClickListener(new CalendarClickListener(this, 5));
        this.binding.secondButton.setOnClickListener(new CalendarClickListener(this, 6));
        // The passed date may be null. refresh(false) then leaves the view on the current month
        // with nothing selected.
        this.selectedDate = calendar;
        this.displayDate = Calendar.getInstance();
        refresh(false);
    }

    /**
     * month is 1-based and follows the Gregorian leap rule: February has 29 days in 2024 and 2000
     * but 28 in 1900. Any month other than 2, 4, 6, 9 and 11 returns 31, so callers must pass 1 to
     * 12.
     */
    public static int daysInMonth(int year, int month) {
        return month != 2 ? (month == 4 || month == 6 || month == 9 || month == 11) ? 30 : 31 : (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 29 : 28;
    }

    /**
     * Does nothing without a callBack. displayDate is null afterwards, so refresh must not run on
     * this instance again.
     */
    public final void reset() {
        if (this.callBack != null) {
            this.dayBeans.clear();
            this.displayDate = null;
            this.selectedDate = null;
            CameraGalleryActivity activity = ((CameraGalleryTouchListener) this.callBack).activity;
            ((ListScreenBinding2) activity.binding).rootView.removeView(activity.calendarView);
            activity.calendarView = null;
        }
    }

    public final void refresh(boolean keepMonth) {
        // The month arrows pass keepMonth true so the shown month stays put. Otherwise a non-null
        // selection pulls the view to its month.
        if (!keepMonth && this.selectedDate != null) {
            this.hasSelection = true;
            // Day is set to 1 before the month so that a display date on the 31st cannot overflow,
            // for example into March when February is chosen.
            this.displayDate.set(5, 1);
            this.displayDate.set(1, this.selectedDate.get(1));
            this.displayDate.set(2, this.selectedDate.get(2));
        }
        // Title text for the displayed month
        switch (this.displayDate.get(2) + 1) {
            // Calendar months are 0-based, hence the +1. Each month has its own format string,
            // filled with the year as text.
            case 1:
                this.binding.textView.setText(LlcApplication.getContext().getString(2132017235, String.valueOf(this.displayDate.get(1))));
                break;
            case 2:
                this.binding.textView.setText(LlcApplication.getContext().getString(2132017239, String.valueOf(this.displayDate.get(1))));
                break;
            case 3:
                this.binding.textView.setText(LlcApplication.getContext().getString(2132017240, String.valueOf(this.displayDate.get(1))));
                break;
            case 4:
                this.binding.textView.setText(LlcApplication.getContext().getString(2132017241, String.valueOf(this.displayDate.get(1))));
                break;
            case 5:
                this.binding.textView.setText(LlcApplication.getContext().getString(2132017242, String.valueOf(this.displayDate.get(1))));
                break;
            case 6:
                this.binding.textView.setText(LlcApplication.getContext().getString(2132017243, String.valueOf(this.displayDate.get(1))));
                break;
            case 7:
                this.binding.textView.setText(LlcApplication.getContext().getString(2132017244, String.valueOf(this.displayDate.get(1))));
                break;
            case 8:
                this.binding.textView.setText(LlcApplication.getContext().getString(2132017245, String.valueOf(this.displayDate.get(1))));
                break;
            case 9:
                this.binding.textView.setText(LlcApplication.getContext().getString(2132017246, String.valueOf(this.displayDate.get(1))));
                break;
            case 10:
                this.binding.textView.setText(LlcApplication.getContext().getString(2132017236, String.valueOf(this.displayDate.get(1))));
                break;
            case 11:
                this.binding.textView.setText(LlcApplication.getContext().getString(2132017237, String.valueOf(this.displayDate.get(1))));
                break;
            case 12:
                this.binding.textView.setText(LlcApplication.getContext().getString(2132017238, String.valueOf(this.displayDate.get(1))));
                break;
            default:
                break;
        }
        this.displayDate.set(5, 1);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so the first column is Sunday and 0 to 6 cells
        // from the previous month lead in.
        int leadingDays = this.displayDate.get(7) - 1;
        // Steps back one month only to read its length. With the day at 1 the step cannot
        // overflow, and January rolls back to December of the previous year.
        this.displayDate.set(2, this.displayDate.get(2) - 1);
        int prevMonthDays = daysInMonth(this.displayDate.get(1), this.displayDate.get(2) + 1);
        this.dayBeans.clear();
        for (int i = 0; i < leadingDays; i++) {
            // Leading cells show the last leadingDays days of the previous month. March 1, 2024 is
            // a Friday, so leadingDays is 5, and February's 29 days give days 25 to 29.
            DatePickerBean datePickerBean = new DatePickerBean(this.displayDate.get(1), this.displayDate.get(2) + 1, (prevMonthDays - leadingDays) + i + 1, false, false, this.context.getColor(2131099833), false);
            if (this.selectedDate != null && datePickerBean.getYear() == this.selectedDate.get(1) && datePickerBean.getMonth() == this.selectedDate.get(2) + 1 && datePickerBean.getDay() == this.selectedDate.get(5)) {
                datePickerBean.setSelected(true);
                this.hasSelection = true;
            }
            this.dayBeans.add(datePickerBean);
        }
        // Back to the shown month for its own days. These cells use a different color resource
        // from the lead-in and trailing cells.
        this.displayDate.set(2, this.displayDate.get(2) + 1);
        int monthDays = daysInMonth(this.displayDate.get(1), this.displayDate.get(2) + 1);
        for (int i = 0; i < monthDays; i++) {
            DatePickerBean datePickerBean2 = new DatePickerBean(this.displayDate.get(1), this.displayDate.get(2) + 1, i + 1, false, false, this.context.getColor(2131099755), false);
            if (this.selectedDate != null && datePickerBean2.getYear() == this.selectedDate.get(1) && datePickerBean2.getMonth() == this.selectedDate.get(2) + 1 && datePickerBean2.getDay() == this.selectedDate.get(5)) {
                datePickerBean2.setSelected(true);
                this.hasSelection = true;
            }
            this.dayBeans.add(datePickerBean2);
        }
        this.displayDate.set(2, this.displayDate.get(2) + 1);
        int size = this.dayBeans.size();
        // The grid always holds 42 cells, six weeks of seven. At most 6 + 31 = 37 cells come
        // before this point, so at least 5 days of the next month follow; March 2024 gets April 1
        // to 6.
        int trailingDays = 42 - size;
        for (int i = 0; i < trailingDays; i++) {
            DatePickerBean datePickerBean3 = new DatePickerBean(this.displayDate.get(1), this.displayDate.get(2) + 1, i + 1, false, false, this.context.getColor(2131099833), false);
            if (this.selectedDate != null && datePickerBean3.getYear() == this.selectedDate.get(1) && datePickerBean3.getMonth() == this.selectedDate.get(2) + 1 && datePickerBean3.getDay() == this.selectedDate.get(5)) {
                datePickerBean3.setSelected(true);
                this.hasSelection = true;
            }
            this.dayBeans.add(datePickerBean3);
        }
        // Undoes the advance above, leaving displayDate on day 1 of the shown month.
        this.displayDate.set(2, this.displayDate.get(2) - 1);
    }

    /**
     * With null, both reset and the confirm action do nothing.
     */
    public final void setCallBack(CalendarCallBack calendarCallBack) {
        this.callBack = calendarCallBack;
    }

    /**
     * Chains down to the five-argument constructor with no attributes and zero style values.
     */
    public CalendarView(Context context, Calendar calendar) {
        this(context, (AttributeSet) null, calendar);
    }

    public CalendarView(Context context, AttributeSet attributeSet, Calendar calendar) {
        this(context, attributeSet, 0, calendar);
    }
}
