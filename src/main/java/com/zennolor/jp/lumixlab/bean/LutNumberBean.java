/*
 * Pairs a LUT number, kept as a String, with a selected flag; both can be changed after
 * construction.
 */
package com.zennolor.jp.lumixlab.bean;

public class LutNumberBean {

    private String num;
    private boolean select;

    public LutNumberBean(String num, boolean select) {
        this.num = num;
        this.select = select;
    }

    public String getNum() {
        return num;
    }

    public boolean isSelect() {
        return select;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
