/*
 * Describes one cell of a date picker grid: the date parts, flags for whether it falls in the
 * current month or is the current day, a text colour, and whether it is selected. Every value is
 * set by the constructor and stays mutable through the setters.
 */
package com.zennolor.jp.lumixlab.bean;

public class DatePickerBean {

    private int year, month, day;

    private boolean isCurrentMonth, isCurrentDay;

    /**
     * An int colour value chosen by the caller. Nothing here derives it from the flags.
     */
    private int textColor;

    /**
     * Sets all eight fields, including isSelected, which is declared below the constructor.
     * Nothing checks that year, month and day form a real date or what range month uses.
     */
    public DatePickerBean(int year, int month, int day, boolean isCurrentMonth, boolean isCurrentDay, int textColor, boolean isSelected) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.isCurrentMonth = isCurrentMonth;
        this.isCurrentDay = isCurrentDay;
        this.textColor = textColor;
        this.isSelected = isSelected;
    }

    private boolean isSelected;

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getYear() {
        return year;
    }

    public boolean isCurrentDay() {
        return isCurrentDay;
    }

    public boolean isCurrentMonth() {
        return isCurrentMonth;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCurrentDay(boolean currentDay) {
        isCurrentDay = currentDay;
    }

    public void setCurrentMonth(boolean currentMonth) {
        isCurrentMonth = currentMonth;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
