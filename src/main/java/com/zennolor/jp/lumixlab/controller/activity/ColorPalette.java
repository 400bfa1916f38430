/*
 * Gson type token for a list of integer lists; the constructor ignores its activity argument.
 */
package com.zennolor.jp.lumixlab.controller.activity;

import java.util.List;

import com.google.gson.reflect.TypeToken;

class ColorPalette extends TypeToken<List<List<Integer>>> {

    public ColorPalette(Template1SelectColorActivity activity) {
    }
}
