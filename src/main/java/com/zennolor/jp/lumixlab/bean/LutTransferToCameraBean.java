/*
 * Holds two int values, a LUT index and a selectable value, both starting at -1 until a setter
 * changes them.
 */
package com.zennolor.jp.lumixlab.bean;

public class LutTransferToCameraBean {
    private int lutIndex = -1;
    private int selectable = -1;

    public LutTransferToCameraBean() {
    }

    public int getLutIndex() {
        return lutIndex;
    }

    public int getSelectable() {
        return selectable;
    }

    public void setLutIndex(int lutIndex) {
        this.lutIndex = lutIndex;
    }

    public void setSelectable(int selectable) {
        this.selectable = selectable;
    }
}
