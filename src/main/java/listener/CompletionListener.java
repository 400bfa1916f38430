/*
 * Set on a tip clip's player, it restarts the detail screen's video view each time playback
 * finishes, so the clip loops.
 */
package listener;

import android.media.MediaPlayer;

import com.zennolor.jp.lumixlab.controller.activity.TipsDetailActivity;

import databinding.TipsDetailBinding;

/**
 * A tip's clip has ended: it plays again from the start.
 */
public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final TipsDetailActivity activity;
    public final int kind;

    public CompletionListener(TipsDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * The player argument goes unused; the restart goes through the activity's binding, which must
     * be a TipsDetailBinding.
     */
    @Override
    public void onCompletion(MediaPlayer player) {
        ((TipsDetailBinding) activity.binding).videoView.start();
    }
}
