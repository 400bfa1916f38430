/*
 * Inflates a fixed layout into this LinearLayout and exposes its pairing button so callers can
 * attach a click handler.
 */
package com.zennolor.jp.lumixlab.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zennolor.jp.lumixlab.R;

public class NoCameraPairingView extends LinearLayout {

    public final Button pairingButton;

    public NoCameraPairingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.no_camera_paring_view, this);

        // The button is looked up once here, right after inflation.
        this.pairingButton = findViewById(R.id.pair_button);
    }
}
