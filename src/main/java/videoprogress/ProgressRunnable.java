package videoprogress;

import com.zennolor.jp.lumixlab.controller.activity.edit.sheet.video.util.CustomVideoProgressBar;

/**
 * Posted to CustomVideoProgressBar to redraw it; the bar takes it off its queue when a drag starts.
 */
public final class ProgressRunnable implements Runnable {
    public final CustomVideoProgressBar bar;

    public ProgressRunnable(CustomVideoProgressBar bar) {
        this.bar = bar;
    }

    @Override
    public void run() {
        bar.invalidate();
    }
}
