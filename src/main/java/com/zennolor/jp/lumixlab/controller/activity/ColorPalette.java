package com.zennolor.jp.lumixlab.controller.activity;

import java.util.List;

import types.TypeCapture;

/**
 * This subclass fixes the type argument List<List<Integer>> for TypeCapture.
 */
class ColorPalette extends TypeCapture<List<List<Integer>>> {

    public ColorPalette(Template1SelectColorActivity activity) {
    }
}
