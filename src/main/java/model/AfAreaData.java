package model;

import android.graphics.RectF;

/**
 * One AF area that the shadow view draws: its rectangle in the camera's 0..1000 space, its colour
 * and its weight.
 */
public final class AfAreaData {
    public RectF area;
    public int red;
    public int green;
    public int blue;
    public float weight;
}
