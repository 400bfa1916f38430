/*
 * Shows a tutorial screen that plays a bundled guide video above a scrolling list of text rows.
 * setupViews resolves the video path, attaches a hidden media controller and fills the list
 * adapter with ten strings. setupData wires the video's prepared and completion callbacks and the
 * image click. setupListeners does nothing here.
 */
package com.zennolor.jp.lumixlab.controller.activity;

import app.analytics.AppUtilManager;

import app.callback.ClickDispatcher;

import app.gallery.TitleAdapter;

import app.listeners.LutTipCompletionListener;
import app.listeners.PreparedListener;
import app.listeners.TransferBaseActivity;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.MediaController;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.VideoPageBinding;
import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;

import java.util.ArrayList;
import java.util.List;

public class MagicLutTipActivity extends TransferBaseActivity {
    public final static int initialState = 0;
    public Intent launchIntent;
    @Override
    public final ViewBinding createViewBinding() {
        return VideoPageBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void setupListeners() {

    }

    @Override
    public final void setupData() {
        ((VideoPageBinding) this.binding).videoView.setOnPreparedListener(new PreparedListener(this, 0));
        ((VideoPageBinding) this.binding).videoView.setOnCompletionListener(new LutTipCompletionListener(this));
        ((VideoPageBinding) this.binding).image.setOnClickListener(new ClickDispatcher(this, 5));
    }

    @Override
    public final void setupViews() {
        this.launchIntent = this.getIntent();
        // The controller is created and hidden before it is attached, so the video view has one
        // but none of its playback controls appear.
        MediaController controller = new MediaController(this);
        controller.setVisibility(View.GONE);
        ((VideoPageBinding) this.binding).scrollView.setVerticalScrollBarEnabled(true);
        // The guide video is an app asset named lut_guide.mp4; its path is looked up with the
        // application-wide context and handed to the video view.
        String path = AppUtilManager.getAssetFilePath(LlcApplication.getContext(), "lut_guide.mp4");
        ((VideoPageBinding) this.binding).videoView.setVideoPath(path);
        ((VideoPageBinding) this.binding).videoView.setMediaController(controller);
        // The order of this list is the order of rows on screen: the title first, then the detail
        // lines, with one entry fetched by a numeric resource id between details 6 and 7.
        List<String> strings = new ArrayList<>();
        strings.add(this.getString(R.string.magic_lut_tip_title));
        strings.add(this.getString(R.string.magic_lut_tip_detail1));
        strings.add(this.getString(R.string.magic_lut_tip_detail2));
        strings.add(this.getString(R.string.magic_lut_tip_detail3));
        strings.add(this.getString(R.string.magic_lut_tip_detail4));
        strings.add(this.getString(R.string.magic_lut_tip_detail5));
        strings.add(this.getString(R.string.magic_lut_tip_detail6));
        strings.add(this.getString(2132017634));
        strings.add(this.getString(R.string.magic_lut_tip_detail7));
        strings.add(this.getString(R.string.magic_lut_tip_detail8));
        TitleAdapter titleAdapter = new TitleAdapter();
        // Clearing before addAll makes the adapter's items exactly these ten strings even if it
        // already held content.
        titleAdapter.items.clear();
        titleAdapter.items.addAll(strings);
        ((VideoPageBinding) this.binding).recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((VideoPageBinding) this.binding).recyclerView.setAdapter(titleAdapter);
        // Bolding uses the text paint's fake-bold flag. The null check and the catch-all mean a
        // missing paint or any error leaves the title at normal weight instead of stopping setup.
        try {
            Paint paint = ((VideoPageBinding) this.binding).title.getPaint();
            if (paint != null) {
                paint.setFakeBoldText(true);
            }
        }catch (Throwable e) {

        }

    }
}
