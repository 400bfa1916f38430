/*
 * Stores a color as separate alpha, red, green and blue ints, with alpha defaulting to 255, and
 * converts to and from a packed 0xRRGGBB int in which alpha is not carried. fromInt treats the
 * all-ones value COLOR_TRANS as a special case that gives a fully transparent color, and clone
 * gives an independent copy because every field is a primitive.
 */
package com.zennolor.jp.lumixlab.bean;

public class Template1ColorInfo implements Cloneable {
    private int mA = 255;
    private int mR = 0;
    private int mG = 0;
    private int mB = 0;

    /**
     * Constants are in 0xRRGGBB form with a zero top byte, except COLOR_TRANS, which is -1 and is
     * recognised by fromInt as transparent instead of being decoded as white.
     */
    public static final int COLOR_WHITE = 0x00FFFFFF;
    public static final int COLOR_BLACK = 0;
    public static final int COLOR_GRAY  = 0x00808080;
    public static final int COLOR_TRANS = 0xFFFFFFFF;
    /**
     * Alpha keeps its default of 255, so this constructor always gives an opaque color.
     */
    public Template1ColorInfo(int r, int g, int b) {
        this.mR = r;
        this.mG = g;
        this.mB = b;
    }

    public Template1ColorInfo(int a,int r, int g, int b) {
        this.mA = a;
        this.mR = r;
        this.mG = g;
        this.mB = b;
    }

    /**
     * Leaves the defaults, giving opaque black.
     */
    public Template1ColorInfo() {}

    public int getmA() {
        return mA;
    }

    public int getmB() {
        return mB;
    }

    public int getmG() {
        return mG;
    }

    public int getmR() {
        return mR;
    }

    public void setmA(int mA) {
        this.mA = mA;
    }

    public void setmB(int mB) {
        this.mB = mB;
    }

    public void setmG(int mG) {
        this.mG = mG;
    }

    public void setmR(int mR) {
        this.mR = mR;
    }

    @Override
    public String toString() {
        // Prints only r, g and b; alpha does not appear.
        return "HairColor{" + "r=" + mR + ", g=" + mG + ", b=" + mB + '}';
    }




    /** Packs the RGB components into an int; alpha is not included. */
    public int toInt() {
        // Components are shifted without masking, so a value outside 0 to 255 spills into its
        // neighbour; for example r=255, g=128, b=0 gives 0xFF8000.
        int toArgb = (mR << 16) | (mG << 8) |(mB);
        return toArgb;
    }


    /** Unpacks an RGB int; COLOR_TRANS yields a fully transparent color. */
    public static Template1ColorInfo fromInt(int color) {
        // Starts from opaque black so that the transparent case only needs to clear alpha.
        Template1ColorInfo colorInfo = new Template1ColorInfo(255, 0, 0, 0);
        if(color == COLOR_TRANS) {
            colorInfo.setmA(0);
        } else {
            // The top byte is ignored and alpha stays 255; for example 0x00808080 gives r=g=b=128.
            colorInfo.setmR((color >> 16) & 0xFF);
            colorInfo.setmG((color >> 8) & 0xFF);
            colorInfo.setmB(color & 0xFF);
        }
        return colorInfo;
    }

    @Override
    public Template1ColorInfo clone() {
        try {
            // super.clone copies the four int fields, so changing the copy never affects the
            // original.
            Template1ColorInfo v = (Template1ColorInfo) super.clone();
            return v;
        } catch (CloneNotSupportedException e) {
            // Cannot happen as this class is cloneable.
            throw new AssertionError();
        }
    }

}
