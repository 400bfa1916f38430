/*
 * Shows the tips menu. setListeners gives each entry a TipsClickListener with a distinct index and
 * registers the launcher that openTipDetail uses to start TipsDetailActivity with a tip number.
 * onResume hides the RAW, SQ and LUT badges once their stored clicked flags are true.
 */
package com.zennolor.jp.lumixlab.controller.activity;

import databinding.TipsBinding;

import android.content.Intent;
import android.view.View;

import app.analytics.PreferenceStore;
import com.zennolor.jp.lumixlab.util.ResultCallback;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import base.BaseActivity;
import base.TipsClickListener;

import androidx.viewbinding.ViewBinding;

public class TipsActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public ActivityResultLauncher resultLauncher;

    @Override
    public final ViewBinding createBinding() {
        return TipsBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void setListeners() {
        ((TipsBinding) binding).backButton.setOnClickListener(new TipsClickListener(this, 0));
        ((TipsBinding) binding).mlTipLayout.setOnClickListener(new TipsClickListener(this, 1));
        ((TipsBinding) binding).rawTipLayout.setOnClickListener(new TipsClickListener(this, 2));
        ((TipsBinding) binding).sqTipLayout.setOnClickListener(new TipsClickListener(this, 3));
        ((TipsBinding) binding).grainyTipLayout.setOnClickListener(new TipsClickListener(this, 4));
        ((TipsBinding) binding).magicLutTipLayout.setOnClickListener(new TipsClickListener(this, 5));
        // AndroidX accepts registerForActivityResult only before the activity reaches STARTED, so
        // setListeners must run during creation; until it runs, resultLauncher is null and
        // openTipDetail would fail.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(this, 22));
    }

    public final void openTipDetail(int tipId) {
        Intent intent = new Intent(context, TipsDetailActivity.class);
        intent.putExtra("INTENT_KEY_TIPS_ORDER", tipId);
        // REORDER_TO_FRONT brings an existing TipsDetailActivity to the front instead of stacking
        // a second instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        resultLauncher.launch(intent, null);
    }

    @Override
    public final void onResume() {
        // The flags are reread on every resume, so a flag set while this screen was hidden takes
        // effect on return; a false or missing flag shows the badge.
        super.onResume();
        boolean rawClicked = PreferenceStore.getBoolean("tips_raw_clicked", false);
        boolean sqClicked = PreferenceStore.getBoolean("tips_sq_clicked", false);
        boolean lutClicked = PreferenceStore.getBoolean("tips_lut_clicked", false);
        PreferenceStore.getInstance().getClass();
        PreferenceStore.getBoolean("tips_magic_lut_clicked", false);
        ((TipsBinding) binding).rawBadge.setVisibility(rawClicked ? View.GONE : View.VISIBLE);
        ((TipsBinding) binding).sqBadge.setVisibility(sqClicked ? View.GONE : View.VISIBLE);
        ((TipsBinding) binding).lutBadge.setVisibility(lutClicked ? View.GONE : View.VISIBLE);
    }
}
