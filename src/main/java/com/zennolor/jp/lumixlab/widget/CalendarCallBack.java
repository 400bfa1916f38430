/*
 * Empty marker type for the calendar's callBack. Both the confirm action and reset cast a set
 * callBack to CameraGalleryTouchListener.
 */
package com.zennolor.jp.lumixlab.widget;

public interface CalendarCallBack {
}
