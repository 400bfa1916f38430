package app.ruler;

import com.zennolor.jp.lumixlab.widget.crop.RulerView;

/**
 * Moves the crop screen's rotation ruler to a degree (posted after a reset or a mirror flip). The
 * flag tells the two callers apart (true: re-synced after a mirror flip); both move the ruler the same way.
 */
public final class RulerScrollTask implements Runnable {
    public final RulerView ruler;
    public final float degree;
    public final boolean resync;

    public RulerScrollTask(RulerView ruler, float degree, boolean resync) {
        this.ruler = ruler;
        this.degree = degree;
        this.resync = resync;
    }

    @Override
    public void run() {
        ruler.currentDegree = degree;
        ruler.invalidate();
    }
}
