/*
 * Plays a tip video from the app's assets and shows the matching explanation panel, both chosen by
 * the INTENT_KEY_TIPS_ORDER extra, which defaults to 1. initViews does all the setup: it resolves
 * the asset path, fills a TipsAdapter with ten fixed strings, attaches prepared and completion
 * listeners to the video view and makes at most one of four panels visible. setListeners wires the
 * back button and the RAW and LUT link texts.
 */
package com.zennolor.jp.lumixlab.controller.activity;

import app.listeners.PreparedListener;
import listener.CompletionListener;

import databinding.TipsDetailBinding;

import android.view.View;
import android.widget.MediaController;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.zennolor.jp.lumixlab.LlcApplication;
import app.analytics.AppUtilManager;
import com.zennolor.jp.lumixlab.widget.ButtonClickListener;

import adapter.TipsAdapter;

import base.BaseActivity;
import base.TipsDetailClickListener;
import base.TipsType;

import java.util.ArrayList;

public class TipsDetailActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final ViewBinding createBinding() {
        return TipsDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initViews() {
        MediaController localMediaController = new MediaController(this);
        localMediaController.setVisibility(View.GONE);
        ((TipsDetailBinding) binding).scrollView.setVerticalScrollBarEnabled(true);
        int tipsOrder = getIntent().getIntExtra("INTENT_KEY_TIPS_ORDER", 1);
        String str = "";
        // Only 2, 3 and 4 have their own video; 1, 5 and any other value fall to default and play
        // tips_ml.mp4, so tip 5 shares that video.
        switch (tipsOrder) {
            default:
                str = "tips_ml.mp4";
                break;
            case 4:
                str = "tips_grainy.mp4";
                break;
            case 3:
                str = "tips_sq.mp4";
                break;
            case 2:
                str = "tips_raw.mp4";
        }
        // The asset name is resolved to a file path through the application context before it is
        // given to setVideoPath.
        String path = AppUtilManager.getAssetFilePath(LlcApplication.getContext(), str);
        ((TipsDetailBinding) binding).videoView.setVideoPath(path);
        ((TipsDetailBinding) binding).videoView.setMediaController(localMediaController);
        // 8: underline text flag
        ((TipsDetailBinding) binding).rawLinkText.setPaintFlags(((TipsDetailBinding) binding).rawLinkText.getPaintFlags() | 8);
        ((TipsDetailBinding) binding).lutLinkText.setPaintFlags(((TipsDetailBinding) binding).lutLinkText.getPaintFlags() | 8);
        // Ten string resources, added in this fixed order, become the filter list's items.
        ArrayList localArrayList = new ArrayList();
        localArrayList.add(getString(2132017757));
        localArrayList.add(getString(2132017732));
        localArrayList.add(getString(2132017733));
        localArrayList.add(getString(2132017734));
        localArrayList.add(getString(2132017735));
        localArrayList.add(getString(2132017740));
        localArrayList.add(getString(2132017741));
        localArrayList.add(getString(2132017744));
        localArrayList.add(getString(2132017747));
        localArrayList.add(getString(2132017748));
        TipsAdapter adapter = new TipsAdapter();
        ArrayList arr = adapter.items;
        // The adapter's own list is cleared and then refilled, so it holds exactly these ten
        // entries.
        arr.clear();
        arr.addAll(localArrayList);
        ((TipsDetailBinding) binding).filterList.setLayoutManager(new LinearLayoutManager(this));
        ((TipsDetailBinding) binding).filterList.setAdapter(adapter);
        ((TipsDetailBinding) binding).videoView.setOnPreparedListener(new PreparedListener(this, 5));
        ((TipsDetailBinding) binding).videoView.setOnCompletionListener(new CompletionListener(this, 2));
        // Reads the same extra with the same default, so both switches see one value.
        int tipsOrderInt = getIntent().getIntExtra("INTENT_KEY_TIPS_ORDER", 1);
        ((TipsDetailBinding) binding).rawPanel.setVisibility(View.GONE);
        ((TipsDetailBinding) binding).sqPanel.setVisibility(View.GONE);
        ((TipsDetailBinding) binding).grainyPanel.setVisibility(View.GONE);
        ((TipsDetailBinding) binding).magicLutPanel.setVisibility(View.GONE);
        // A value of 1 or any unknown value leaves every panel hidden and messageText untouched; 2
        // to 5 each set a message and show the RAW, SQ, grainy or magic LUT panel respectively.
        switch (tipsOrderInt) {
            default:
            case 1:
                break;
            case 5:
                ((TipsDetailBinding) binding).messageText.setText(getString(2132017895));
                ((TipsDetailBinding) binding).magicLutPanel.setVisibility(View.VISIBLE);
                break;
            case 4:
                ((TipsDetailBinding) binding).messageText.setText(getString(2132018386));
                ((TipsDetailBinding) binding).grainyPanel.setVisibility(View.VISIBLE);
                break;
            case 3:
                ((TipsDetailBinding) binding).messageText.setText(getString(2132018385));
                ((TipsDetailBinding) binding).sqPanel.setVisibility(View.VISIBLE);
                break;
            case 2:
                ((TipsDetailBinding) binding).messageText.setText(getString(2132018384));
                ((TipsDetailBinding) binding).rawPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The back button uses the shared ButtonClickListener with index 15, while the two link texts
     * pass their TipsType to TipsDetailClickListener.
     */
    @Override
    public final void setListeners() {
        ((TipsDetailBinding) binding).backButton.setOnClickListener(new ButtonClickListener(this, 15));
        ((TipsDetailBinding) binding).rawLinkText.setOnClickListener(new TipsDetailClickListener(this, TipsType.RAW));
        ((TipsDetailBinding) binding).lutLinkText.setOnClickListener(new TipsDetailClickListener(this, TipsType.LUT));
    }
}
