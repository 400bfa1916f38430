/*
 * Lists the curve target channels: combined RGB, then red, green and blue.
 */
package com.zennolor.jp.lumixlab.widget;

public enum CurveChannel {
    RGB,
    RED,
    GREEN,
    BLUE
}
