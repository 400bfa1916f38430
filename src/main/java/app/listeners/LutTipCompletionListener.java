/*
 * When tip playback completes, schedules ActivityRunnable mode 19 for the activity on a new
 * single-thread scheduled executor. The runnable runs on that executor's thread and not on the
 * main thread, one second after completion.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.zennolor.jp.lumixlab.controller.activity.MagicLutTipActivity;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.core.ActivityRunnable;

public final class LutTipCompletionListener implements MediaPlayer.OnCompletionListener
{
    public final MagicLutTipActivity activity;

    public LutTipCompletionListener(MagicLutTipActivity activity)
    {
        this.activity= activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer)
    {
        int state= MagicLutTipActivity.initialState;

        MagicLutTipActivity activity= this.activity;

        // continue one second after playback has finished
        Executors.newSingleThreadScheduledExecutor().schedule(new ActivityRunnable(activity, 19), 1L, TimeUnit.SECONDS);
    }
}
