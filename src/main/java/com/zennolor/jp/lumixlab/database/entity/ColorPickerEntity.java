/*
 * Holds one color picker edit record, made up of an edit id, a state JSON string and HSL data. It
 * can tell whether a given state JSON matches the stored one, and treats an empty stored state as
 * the default.
 */
package com.zennolor.jp.lumixlab.database.entity;

import S5.ColorPickerHslData;

import com.google.gson.JsonParser;
import com.zennolor.jp.lumixlab.util.ActivityLock;

/**
 * カラーピッカー編集情報保持用クラス
 */
public class ColorPickerEntity {

    private long editId;
    /**
     * Starts empty, so a new entity reports default from isDefaultColorPicker.
     */
    private String colorPickerStateJson = "";
    private ColorPickerHslData colorPickerHslData = new ColorPickerHslData();

    public long getEditId() {
        return editId;
    }

    public void setEditId(long editId) {
        this.editId = editId;
    }

    public String getColorPickerStateJson() {
        return colorPickerStateJson;
    }

    public void setColorPickerStateJson(String colorPickerStateJson) {
        this.colorPickerStateJson = colorPickerStateJson;
    }

    public ColorPickerHslData getColorPickerHslData() {
        return colorPickerHslData;
    }

    public void setColorPickerHslData(ColorPickerHslData colorPickerHslData) {
        this.colorPickerHslData = colorPickerHslData;
    }

    /**
     * 渡された引数とカラーピッカーの初期値が同じかを確認する。
     * @param keyFrameStateJson 比較対象の状態JSON
     * @return 初期値と同じか
     */
    public boolean isDefaultColorPicker(String keyFrameStateJson) {
        // A blank stored state counts as default whatever the argument is.
        if (colorPickerStateJson == null || colorPickerStateJson.isEmpty()) {
            return true;
        }

        // A non-blank stored state never matches a null or empty argument.
        if (keyFrameStateJson == null || keyFrameStateJson.isEmpty()) {
            return false;
        }

        synchronized (ActivityLock.class) {}
        try {
            // JSONとして解析した結果を比較
            return JsonParser.parseString(colorPickerStateJson).equals(JsonParser.parseString(keyFrameStateJson));
        } catch (Exception e) {
            synchronized (ActivityLock.class) {}
            // エラー時は文字列で比較
            return colorPickerStateJson.equals(keyFrameStateJson);
        }
    }
}
