/*
 * Schedules canvas loads around the current page index. The scheduler keeps two parallel lists
 * with one slot per canvas: a load state and whether that canvas's source has finished loading;
 * the caller must fill both to the same size. setCurrentIndex moves a window around the current
 * index, marks pages inside it IN_RANGE, and turns pages that left it OUT_RANGE, clearing their
 * bitmaps and resetting them to INIT. It then asks the loader to load the in-range pages that are
 * loaded, in the direction of movement first. markLoaded reports a finished source and reruns that
 * pass.
 */
package app.analytics;

import app.listeners.ViewLoader;

import com.zennolor.jp.lumixlab.widget.ZoomImageView;

import java.util.ArrayList;

/** * Manage the loading task * of the canvas .
 * 负责画布加载任务的管理
 */
/**
 * 画布加载任务管理器
 */
public final class PreloadScheduler {
    /**
     * Used without a null check when the current page is INIT, so it must be set before
     * setCurrentIndex reaches that case.
     */
    public ViewLoader loader;

    public ArrayList states = new ArrayList();
    public ArrayList loadedFlags = new ArrayList();

    /**
     * -1 until a page is chosen; markLoaded then makes the first loaded page current.
     */
    public int currentIndex = -1;
    public int rangeStart = 0;
    public int rangeEnd = 0;
    public boolean movingBackward = false;
    /**
     * loadView returning false leaves the page IN_RANGE, so the next pass tries it again.
     */
    public final void loadInRangeForward() {
        for (int i = currentIndex; i <= rangeEnd; i++) {
            if (ImageLoadState.IN_RANGE != states.get(i)) continue;
            if (null != loader && (Boolean) loadedFlags.get(i)) {
                if (loader.loadView(i)) {
                    states.set(i, ImageLoadState.BUFFERING);
                }
            }
        }
    }

    public final void loadInRangeBackward() {
        for (int i = currentIndex; i >= rangeStart; i--) {
            if (ImageLoadState.IN_RANGE != states.get(i)) continue;
            if (null != loader && (Boolean) loadedFlags.get(i)) {
                if (loader.loadView(i)) {
                    states.set(i, ImageLoadState.BUFFERING);
                }
            }
        }
    }

    /** * Updates the load status of the canvas
     *
     * @param index The location of the load finished canvas
     */
    /**
     * 更新画布的加载状态
     *
     * @param index 加载完成画布所在的下标
     */
    public final void markLoaded(int index) {
        // Pages outside the range get their flag but keep their state until all are loaded.
        loadedFlags.set(index, true);
        boolean isAllReady = true;
        for (Object loadedFlag : loadedFlags) {
            if (!(boolean) loadedFlag) {
                isAllReady = false;
                break;
            }
        }
        // While not every canvas is loaded, only canvases inside the range are handled
        if (!isAllReady && (index < rangeStart || index > rangeEnd)) {
            return;
        }
        states.set(index, ImageLoadState.INIT);
        if (currentIndex == -1) {
            setCurrentIndex(index);
        } else {
            setCurrentIndex(currentIndex);
        }
    }

    /** Puts one canvas back to its starting state: INIT and not loaded. */
    public final void reset(int index) {
        states.set(index, ImageLoadState.INIT);
        loadedFlags.set(index, false);
    }

    /**
     * Window is up to 5 pages back and 10 past the start, for example index 12 of 20 gives 7 to 17
     * and index 18 gives 13 to 19.
     */
    public final void setCurrentIndex(int newIndex) {
        if (states.isEmpty()) return;
        if (newIndex != currentIndex) {
            movingBackward = newIndex < currentIndex;
            currentIndex = newIndex;
            this.rangeStart = Math.max(newIndex - 5, 0);
            this.rangeEnd = Math.min(rangeStart + 2 * 5, states.size() - 1);
        }

        // A current page still in INIT loads alone and ends the call; the range pass waits for a
        // later call, such as from markLoaded.
        if (ImageLoadState.INIT == states.get(currentIndex)) {
            if (loader.loadView(currentIndex)) {
                states.set(currentIndex, ImageLoadState.BUFFERING);
            }
            return;
        } else if (ImageLoadState.BUFFERING == states.get(currentIndex)) {
            return;
        }

        for (int i = 0; i < states.size(); i++) {
            ImageLoadState oldState = (ImageLoadState) states.get(i);
            if (i >= rangeStart && i <= rangeEnd) {
                if (ImageLoadState.READY != oldState && ImageLoadState.BUFFERING != oldState) {
                    states.set(i, ImageLoadState.IN_RANGE);
                }
            } else if (ImageLoadState.IN_RANGE == oldState || ImageLoadState.BUFFERING == oldState || ImageLoadState.READY == oldState) {
                states.set(i, ImageLoadState.OUT_RANGE);
            }
        }

        // Release the images of the canvases that left the range
        for (int i = 0; i < states.size(); i++) {
            if (ImageLoadState.OUT_RANGE == states.get(i)) {
                if (null != loader) {
                    ZoomImageView view = loader.activity.imageAdapter.findZoomImageAt(i);
                    if (view != null) {
                        view.originalBitmap = null;
                        view.cropBitmap = null;
                    }
                    // Reset through loader.activity.preloadScheduler, so a page that comes back
                    // into range is treated as never drawn.
                    loader.activity.preloadScheduler.states.set(i, ImageLoadState.INIT);
                }
            }
        }

        if (movingBackward) {
            loadInRangeBackward();
            loadInRangeForward();
        } else {
            loadInRangeForward();
            loadInRangeBackward();
        }
    }
}
