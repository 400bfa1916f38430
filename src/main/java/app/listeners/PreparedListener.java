/*
 * Acts as one MediaPlayer prepared listener for several video screens, where kind decides how
 * target is cast and what happens once playback is ready. Kinds 0 and 5 start the activity's video
 * view at once, without looping. Kinds 1 and 2, and any kind other than 0 and 5, turn looping on
 * and start the fragment's video only if that fragment is currently resumed, so a clip that
 * finishes preparing while its page is not resumed does not start. The target must match the type
 * its kind expects, or the cast throws ClassCastException.
 */
package app.listeners;

import android.media.MediaPlayer;

import androidx.lifecycle.Lifecycle;

import app.binding.VideoItemBinding;
import app.solvirix.ui.AppGuide4Fragment;
import app.solvirix.ui.VideoGuideFragment;
import app.solvirix.ui.VideoGuideFragment3;
import com.zennolor.jp.lumixlab.controller.activity.MagicLutTipActivity;

public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final Object target;

    public PreparedListener(Object t, int kind) {
        this.kind = kind;
        this.target = t;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        Object t = target;
        switch (kind) {
            case 0:
                MagicLutTipActivity activity = (MagicLutTipActivity) t;
                int mode = MagicLutTipActivity.initialState;
                ((VideoItemBinding) activity.binding).videoView.start();
                break;
            case 1:
                AppGuide4Fragment fragment = (AppGuide4Fragment) t;
                player.setLooping(true);
                // The resumed check compares the lifecycle state at the moment preparation
                // completes; a later resume does not pass through this listener.
                if (fragment.getLifecycle().getCurrentState().equals(Lifecycle.State.RESUMED)) {
                    ((VideoItemBinding) fragment.binding).videoView.start();
                }
                break;
            case 2:
                VideoGuideFragment fragment2 = (VideoGuideFragment) t;
                player.setLooping(true);
                if (fragment2.getLifecycle().getCurrentState().equals(Lifecycle.State.RESUMED)) {
                    ((VideoItemBinding) fragment2.binding).videoView.start();
                }
                break;
            case 5:
                // A tip's clip starts at once.
                ((databinding.TipsDetailBinding) ((com.zennolor.jp.lumixlab.controller.activity.TipsDetailActivity) t).binding).videoView.start();
                break;
            default:
                VideoGuideFragment3 fragment3 = (VideoGuideFragment3) t;
                player.setLooping(true);
                if (fragment3.getLifecycle().getCurrentState().equals(Lifecycle.State.RESUMED)) {
                    ((VideoItemBinding) fragment3.binding).videoView.start();
                }
        }
    }
}
