/*
 * Implements a video trim bar: a left and a right handle bound the cut range, a progress indicator
 * sits between them, and cover views plus two range views shade the track around them. A drag in
 * onTouchEvent moves one of the three, clamps it against the others, then calls setSlidingTime,
 * dragInnerHandles and dragSideHandles so the time callback, covers and range margins follow.
 * Pixels and times are converted through two shared scales, pixelsPerSecond (set on every layout)
 * and durationPerPixel (set by getCutDurationProportion from the cached containerWidth). Both come
 * from the track width minus two handle widths and the indicator width. Player-facing methods such
 * as refreshPosition, setCurrentPosition and setSecondCallback turn playback time into positions,
 * while saveCutTimes writes handle positions back into an EditCutBean.
 */
package com.zennolor.jp.lumixlab.widget;

import app.solvirix.ui.DispatchRunnable;
import app.listeners.PlaybackSeekListener;
import app.analytics.AppUtilManager;
import app.binding.VideoCutBinding;
import app.binding.CutViewBinding;
import player.ExoPlayerImpl;
import player.MediaPlayerState;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zennolor.jp.lumixlab.bean.EditCutBean;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;

public final class VideoCutSelectView extends ConstraintLayout {

    /**
     * Every use casts this to PlaybackSeekListener, so it must be one; any other type fails with
     * ClassCastException at the first callback.
     */
    public GalleryCallback listener;
    /**
     * Reset to -1 on ACTION_UP; -1, or any value outside 0 to 2, makes move handling and the time
     * callback do nothing.
     */
    public int activeHandle; // 0 left, 1 right, 2 center
    /**
     * The drag helpers read this before onTouchEvent overwrites it, so they compute the same
     * per-event delta.
     */
    public float lastTouchX = 0f;
    /**
     * Stays -1 until the first layout, and ACTION_MOVE is ignored while it is -1. It is also the
     * minimum pixel gap kept between the handles, so the cut can't shrink below about one second.
     */
    public float pixelsPerSecond = -1f;
    /**
     * In milliseconds; touches are ignored until it exceeds 1100.
     */
    public long videoDuration = 0;
    /**
     * Cached track width in pixels; refreshed on layout and by several methods before converting,
     * and the margin and scale math reads this cached value.
     */
    public int containerWidth = 0;
    /**
     * Methods that query the player cast it to ExoPlayerImpl.
     */
    public MediaPlayerState player;
    /**
     * Milliseconds of video per track pixel, equal to 1000 / pixelsPerSecond when both use the
     * same width; stale until getCutDurationProportion runs again.
     */
    public float durationPerPixel;
    public final CutViewBinding binding;


    public VideoCutSelectView(Context context) {
        this(context, null);
    }

    public VideoCutSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoCutSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The shorter constructors chain here; the layout is inflated with this view as parent, and
     * the binding's child views are what every method moves.
     */
    public VideoCutSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        binding = CutViewBinding.inflate(LayoutInflater.from(context), this);
    }


    /**
     * Returns true on every path, so even ignored touches are consumed and never reach views
     * underneath.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        // Short videos, 1100 ms or less, get no drag handling at all.
        if (videoDuration <= 0 || videoDuration <= 1100) {
            return true;
        }

        // Each hit box is the view's translated X plus its laid-out width.
        int leftLeft = binding.leftHandle.getLeft();
        int leftRight = binding.leftHandle.getRight();
        float leftX = binding.leftHandle.getX();

        int rightLeft = binding.rightHandle.getLeft();
        int rightRight = binding.rightHandle.getRight();
        float rightX = binding.rightHandle.getX();

        int centerLeft = binding.progressIndicator.getLeft();
        int centerRight = binding.progressIndicator.getRight();
        float centerX = binding.progressIndicator.getX();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Flags the parent preview as dragging for the gesture; ACTION_UP clears it.
                if (getParent() instanceof VideoCutFramePreviewView) ((VideoCutFramePreviewView) getParent()).isDragging = true;
                lastTouchX = event.getX();

                // Hit tests run left handle, right handle, indicator in that order, so where they
                // overlap the earlier one wins; a touch on none leaves activeHandle as it was.
                // pauseForSeek gets the chosen index.
                if (leftX < lastTouchX && leftX + (leftRight - leftLeft) > lastTouchX) {
                    activeHandle = 0;
                    ((PlaybackSeekListener) listener).pauseForSeek(0);
                } else if (rightX < lastTouchX && rightX + (rightRight - rightLeft) > lastTouchX) {
                    activeHandle = 1;
                    ((PlaybackSeekListener) listener).pauseForSeek(1);
                } else if (centerX < lastTouchX && centerX + (centerRight - centerLeft) > lastTouchX) {
                    activeHandle = 2;
                    ((PlaybackSeekListener) listener).pauseForSeek(2);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Without a scale there is no clamp distance to use yet.
                if (pixelsPerSecond == -1) {
                    break;
                }
                if (activeHandle == 0) {
                    // 左ハンドルドラッグ
                    float deltaX = event.getX() - lastTouchX;

                    int barWidth = binding.leftHandle.getRight() - binding.leftHandle.getLeft();
                    float barX = binding.leftHandle.getX();
                    int mealLeft = binding.container.getLeft();
                    float eatX = binding.rightHandle.getX();
                    // Laid-out offset of the handle's line from the handle, kept so the line moves
                    // in step with it.
                    float subBarX = binding.leftHandleLine.getLeft() - binding.leftHandle.getLeft();
                    int iceWidth = binding.progressIndicator.getRight() - binding.progressIndicator.getLeft();

                    // Refreshes durationPerPixel for setSlidingTime below.
                    getCutDurationProportion();
                    // Moving past the container's left edge pins the handle at X 0.
                    if (barX + deltaX <= mealLeft) {
                        binding.leftHandle.setX(0);
                        binding.leftHandleLine.setX(subBarX);
                    } else {
                        // The left handle must stay left of the right handle's X minus one second
                        // of track, the indicator and its own width. Example: right handle at 300,
                        // pixelsPerSecond 10, indicator 4, handle 20 give a limit of 266; a move
                        // to 270 is pinned at 266.
                        if (eatX - pixelsPerSecond - iceWidth - barWidth > barX + deltaX) {
                            binding.leftHandle.setX(barX + deltaX);
                            binding.leftHandleLine.setX(subBarX + barX + deltaX);
                        } else {
                            binding.leftHandle.setX(eatX - pixelsPerSecond - iceWidth - barWidth);
                            binding.leftHandleLine.setX(eatX - pixelsPerSecond - iceWidth - barWidth + subBarX);
                        }
                    }

                    // The indicator snaps to the left handle's right edge, so dragging this handle
                    // previews the new cut start.
                    binding.progressIndicator.setX(binding.leftHandle.getX() + barWidth);
                    setSlidingTime(durationPerPixel);
                    // Covers and range margins follow the handle; both helpers recompute the delta
                    // from lastTouchX, which is only updated after them.
                    dragInnerHandles(event);
                    dragSideHandles(event);
                } else if (activeHandle == 1) {
                    // 右ハンドルドラッグ
                    int iceWidth = binding.progressIndicator.getRight() - binding.progressIndicator.getLeft();
                    int mealRight = binding.rightHandle.getRight() - binding.rightHandle.getLeft();
                    int contentRight = binding.container.getRight();
                    int barWidth = binding.leftHandle.getRight() - binding.leftHandle.getLeft();

                    // Reversed delta, positive when moving left, so eatX - deltaX is the new X.
                    float deltaX = lastTouchX - event.getX();

                    float eatX = binding.rightHandle.getX();
                    float barX = binding.leftHandle.getX();

                    getCutDurationProportion();
                    float subBarX = binding.rightHandleLine.getLeft() - binding.rightHandle.getLeft();
                    // The right limit is the container's right edge minus the handle width.
                    if (eatX - deltaX >= contentRight - mealRight) {
                        binding.rightHandle.setX(contentRight - mealRight);
                        binding.rightHandleLine.setX(contentRight - mealRight + subBarX);
                    } else {
                        // The lower limit mirrors the left handle: left handle X plus one second
                        // of track, the indicator and a handle width.
                        if (eatX - deltaX > barX + pixelsPerSecond + iceWidth + barWidth) {
                            binding.rightHandle.setX(eatX - deltaX);
                            binding.rightHandleLine.setX(eatX - deltaX + subBarX);
                        } else {
                            binding.rightHandle.setX(barX + pixelsPerSecond + iceWidth + barWidth);
                            binding.rightHandleLine.setX(barX + pixelsPerSecond + iceWidth + barWidth + subBarX);
                        }
                    }

                    // The indicator parks against the right handle's left edge, so this drag
                    // previews the cut end.
                    binding.progressIndicator.setX(binding.rightHandle.getX() - (binding.progressIndicator.getRight() - binding.progressIndicator.getLeft()));

                    setSlidingTime(durationPerPixel);
                    dragInnerHandles(event);
                    dragSideHandles(event);
                } else if (activeHandle == 2) {
                    // 中心ドラッグ
                    float deltaX = event.getX() - lastTouchX;

                    int iceLeft = binding.progressIndicator.getLeft();
                    int iceRight = binding.progressIndicator.getRight();
                    float iceX = binding.progressIndicator.getX();
                    int barWidth = binding.leftHandle.getRight() - binding.leftHandle.getLeft();
                    // Indicator range between the handles: maxIceX is the lower bound (left
                    // handle's right edge) and minIceX the upper (right handle's X less the
                    // indicator width).
                    float maxIceX = binding.leftHandle.getX() + barWidth;
                    float minIceX = binding.rightHandle.getX() - (iceRight - iceLeft);

                    getCutDurationProportion();
                    // Inside the range the indicator follows the finger; at or past either bound
                    // it sticks to that bound. Only the time callback follows; covers and margins
                    // don't move.
                    if (iceX + deltaX > maxIceX && iceX + deltaX < minIceX) {
                        binding.progressIndicator.setX(iceX + deltaX);
                    } else if (iceX + deltaX <= maxIceX) {
                        binding.progressIndicator.setX(maxIceX);
                    } else if (iceX + deltaX >= minIceX) {
                        binding.progressIndicator.setX(minIceX);
                    }

                    setSlidingTime(durationPerPixel);

                }
                // Stored only after the helpers ran so they saw the same delta.
                lastTouchX = event.getX();
                break;

            case MotionEvent.ACTION_UP:
                if (getParent() instanceof VideoCutFramePreviewView) ((VideoCutFramePreviewView) getParent()).isDragging = false;
                long finalMeal = 0;
                PlaybackSeekListener seekListener = (PlaybackSeekListener) listener;
                // After a center drag, play-when-ready is restored to the listener's wasPlaying
                // value.
                if (activeHandle == 2) {
                    // 中心操作終了、再生
                    seekListener.activity.videoPlayer.setPlayWhenReady(seekListener.wasPlaying);
                }

                // After a handle drag the indicator snaps to the left handle's right edge and the
                // listener gets (indicatorX - handleWidth) * durationPerPixel, which reduces to
                // the left handle's X times the scale: 150 px at 66.7 ms/px gives about 10000 ms.
                if (activeHandle == 0 || activeHandle == 1) {
                    int barWidth = binding.leftHandle.getRight() - binding.leftHandle.getLeft();
                    float barX = binding.leftHandle.getX();

                    binding.progressIndicator.setX(barX + barWidth);

                    getCutDurationProportion();
                    finalMeal = (long) ((binding.progressIndicator.getX() - barWidth) * durationPerPixel);
                    ((PlaybackSeekListener) listener).onSeekEnd(finalMeal, binding.progressIndicator.getX(), activeHandle);
                }
                // No element is active until the next ACTION_DOWN hits one.
                activeHandle = -1;
                break;
        }
        return true;
    }

    public void setVideoCutListener(GalleryCallback listener) {
        this.listener = listener;
    }

    // 開始と終点の時刻を設定する、開始と終点が正しく表示
    public void setEditCutBean(@NonNull EditCutBean editCutBean) {
        // Posted to the main looper, so the work runs later on the main thread, after messages
        // already queued, instead of inside this call.
        new Handler(Looper.getMainLooper())
                .post(new DispatchRunnable(14, this, editCutBean));

    }

    // 表示幅に合わせて範囲ビューの幅を揃え、カット範囲を反映する
    public static void applyCutBean(VideoCutSelectView view, EditCutBean editCutBean) {
        // Only the inner left cover's width is compared; when it differs from the track width, all
        // four covers are set to the track width.
        view.containerWidth = view.binding.container.getRight() - view.binding.container.getLeft();
        int innerWidth = view.binding.innerLeftCover.getRight() - view.binding.innerLeftCover.getLeft();
        if (view.containerWidth != innerWidth) {
            ViewGroup.LayoutParams innerLeftParams = view.binding.innerLeftCover.getLayoutParams();
            innerLeftParams.width = view.containerWidth;
            view.binding.innerLeftCover.setLayoutParams(innerLeftParams);
            ViewGroup.LayoutParams sideLeftParams = view.binding.sideLeftCover.getLayoutParams();
            sideLeftParams.width = view.containerWidth;
            view.binding.sideLeftCover.setLayoutParams(sideLeftParams);
            ViewGroup.LayoutParams innerRightParams = view.binding.innerRightCover.getLayoutParams();
            innerRightParams.width = view.containerWidth;
            view.binding.innerRightCover.setLayoutParams(innerRightParams);
            ViewGroup.LayoutParams sideRightParams = view.binding.sideRightCover.getLayoutParams();
            sideRightParams.width = view.containerWidth;
            view.binding.sideRightCover.setLayoutParams(sideRightParams);
        }
        // With both times 0 the handles stay where they are; otherwise the scale is refreshed
        // first because layoutCutBounds doesn't compute it itself.
        if (editCutBean.getStartTime() > 0L || editCutBean.getEndTime() > 0L) {
            view.getCutDurationProportion();
            view.layoutCutBounds(editCutBean);
        }
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setExoPlayer(MediaPlayerState player) {
        this.player = player;
    }

    /**
     * Runs on every layout pass, so pixelsPerSecond follows size changes and is -1 only before the
     * first pass.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // the track's pixels per second follow its laid-out width
        updatePixelsPerSecond();
    }

    public final void updatePixelsPerSecond() {
        containerWidth = binding.container.getRight() - binding.container.getLeft();
        int iceWidth = binding.progressIndicator.getRight() - binding.progressIndicator.getLeft();
        int barWidth = binding.leftHandle.getRight() - binding.leftHandle.getLeft();

        // Usable track is the container minus both handles and the indicator: 1000 - 40 - 40 - 20
        // = 900 px over 60000 ms (60 s) gives 15 px per second. A videoDuration of 0 yields
        // Infinity or NaN from the float division, not an exception.
        pixelsPerSecond = (float) (containerWidth - barWidth - barWidth - iceWidth) / ((float) videoDuration / 1000.0f);

    }

    /**
     * setX(getLeft()) removes each view's drag offset, returning handles, lines and covers to
     * their laid-out places before the ranges are rebuilt from those positions.
     */
    public final void resetHandlePositions() {
        binding.leftHandle.setX(binding.leftHandle.getLeft());
        binding.leftHandleLine.setX(binding.leftHandleLine.getLeft());
        binding.rightHandle.setX(binding.rightHandle.getLeft());
        binding.rightHandleLine.setX(binding.rightHandleLine.getLeft());
        binding.innerRightCover.setX(binding.innerRightCover.getLeft());
        binding.innerLeftCover.setX(binding.innerLeftCover.getLeft());
        binding.sideRightCover.setX(binding.sideRightCover.getLeft());
        binding.sideLeftCover.setX(binding.sideLeftCover.getLeft());

        float barX = binding.leftHandle.getX();
        float mealX = binding.rightHandle.getX();
        int barWidth = binding.leftHandle.getRight() - binding.leftHandle.getLeft();
        int mealWidth = binding.rightHandle.getRight() - binding.rightHandle.getLeft();
        // containerWidth - (containerWidth - barX) equals barX, so both ranges run from the middle
        // of the left handle to the middle of the right handle. Example: left at 0 and right at
        // 960, both 40 wide, in 1000 px give margins 20 and 20.
        setKnobMargins((int) (barWidth / 2f + (containerWidth - (containerWidth - barX))),
                (int) (containerWidth - mealX - mealWidth / 2f));

        setBarMargins((int) (barWidth / 2f + (containerWidth - (containerWidth - barX))),
                (int) (containerWidth - mealX - mealWidth / 2f));
    }

    public final void setKnobMargins(int start, int end) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.innerRange.getLayoutParams();
        layoutParams.leftMargin = start;
        layoutParams.rightMargin = end;
        // Width fills exactly the gap between the margins: 1000 - 20 - 20 = 960.
        layoutParams.width = containerWidth - end - start;
        binding.innerRange.setLayoutParams(layoutParams);

    }

    /**
     * Same arithmetic as setKnobMargins, applied to the side range, which dragSideHandles updates
     * separately.
     */
    public final void setBarMargins(int start, int end) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.sideRange.getLayoutParams();
        layoutParams.leftMargin = start;
        layoutParams.rightMargin = end;
        layoutParams.width = containerWidth - end - start;
        binding.sideRange.setLayoutParams(layoutParams);

    }

    private void setSlidingTime(float durationPerPixel) {
        // Measured from the left handle's laid-out right edge, not its dragged position. Example:
        // indicator X 340, handle right edge 40, 66.7 ms/px give about 20000 ms. All three
        // branches make the same call; with activeHandle -1 nothing is sent.
        long currentProgress = (long) ((binding.progressIndicator.getX() - binding.leftHandle.getRight()) * durationPerPixel);
        if (activeHandle == 0) {
            // 切ホットを設定する開始
            ((PlaybackSeekListener) listener).onSeekEnd(currentProgress, binding.progressIndicator.getX(), activeHandle);

        } else if (activeHandle == 1) {
            // 切断／終了パート
            ((PlaybackSeekListener) listener).onSeekEnd(currentProgress, binding.progressIndicator.getX(), activeHandle);

        } else if (activeHandle == 2) {
            // ミドルスライドブロック
            ((PlaybackSeekListener) listener).onSeekEnd(currentProgress, binding.progressIndicator.getX(), activeHandle);

        }

    }

    /**
     * Converts the indicator's X to a playback time, keeps it inside the bean's cut when an end
     * time is set, then pushes time and position to the editing screen.
     */
    public final void refreshPosition(EditCutBean editCutBean) {
        containerWidth = binding.container.getRight() - binding.container.getLeft();

        int barWidth = binding.leftHandle.getRight() - binding.leftHandle.getLeft();
        getCutDurationProportion();
        float mealProgress = (binding.progressIndicator.getX() - barWidth) * durationPerPixel;

        float mealX = binding.progressIndicator.getX();
        boolean mLimit = false;
        // カットの終了時刻確認
        if (editCutBean.getEndTime() > 0) {

            // Past the cut end: while playing the time wraps to the cut start, when paused it
            // stops at the end.
            if (mealProgress > editCutBean.getEndTime()) {
                mealProgress = (float) editCutBean.getEndTime();
                if (player != null) {
                    if (((ExoPlayerImpl) player).getPlayWhenReady()) {
                        mealProgress = (float) editCutBean.getStartTime();
                    }
                }

            } else if (mealProgress < editCutBean.getStartTime()) {
                mealProgress = (float) editCutBean.getStartTime();
            }
            // Time back to X: 10000 ms at 66.7 ms/px plus a 40 px handle gives about 190.
            mealX = mealProgress / durationPerPixel + barWidth;

            // 時刻の設定
            mLimit = true;
        }

        long progress = (long) mealProgress;
        EditingActivity activity = ((PlaybackSeekListener) listener).activity;
        if (mLimit) {
            // The player is sought only when the bean has an end time.
            activity.videoPlayer.seekTo(progress);
        }
        ((VideoCutBinding) activity.binding).frameOverlay.setX(mealX - activity.getResources().getDimension(2131165555));
        String currentTime = AppUtilManager.formatDuration(progress / 1000L);
        ((VideoCutBinding) activity.binding).frameLabelText.setText(currentTime);
        // Elapsed time inside the cut is progress minus the cut start; with a cut end it rounds to
        // whole seconds, otherwise it truncates, so 2600 ms shows as 3 or 2 seconds.
        String cutTime = activity.editInfo.getEditCutEnd() > 0L
                ? AppUtilManager.formatDuration(Math.round((progress - activity.editInfo.getEditCutStart()) / 1000.0F))
                : AppUtilManager.formatDuration((long) ((progress - activity.editInfo.getEditCutStart()) / 1000.0F));
        ((VideoCutBinding) activity.binding).volumeSeekBar.setProgress((int) (progress - activity.editInfo.getEditCutStart()));
        ((VideoCutBinding) activity.binding).elapsedText.setText(cutTime);

        // Without a cut end the indicator and every handle and cover return to their laid-out
        // places.
        if (mLimit) {
            layoutCutBounds(editCutBean);
        } else {
            binding.progressIndicator.setX(binding.progressIndicator.getLeft());
            resetHandlePositions();
        }

    }

    /**
     * Turns times into pixel offsets with durationPerPixel, which the caller must refresh first.
     * Example: 66.7 ms/px, start 10000 and end 40000 give 150 and 600 px; the right handle goes to
     * 600 + 40 + 20 = 660. saveCutTimes reverses this.
     */
    public final void layoutCutBounds(EditCutBean cutBean) {
        int barWidth = binding.leftHandle.getRight() - binding.leftHandle.getLeft();
        int mealWidth = binding.progressIndicator.getRight() - binding.progressIndicator.getLeft();

        float startProgress = (float) cutBean.getStartTime() / durationPerPixel;
        float endProgress = (float) cutBean.getEndTime() / durationPerPixel;

        binding.leftHandle.setX(startProgress);
        // Each line shifts by the same amount as its handle, added to a laid-out left.
        binding.leftHandleLine.setX(startProgress + binding.leftHandleLine.getLeft());
        binding.rightHandle.setX(endProgress + barWidth + mealWidth);
        binding.rightHandleLine.setX(binding.leftHandleLine.getLeft() + endProgress + barWidth + mealWidth);
        // The indicator moves to the cut start only while the player is at position 0;
        // updateSeekPreview gets -1 as the time.
        if (player != null) {
            if (((ExoPlayerImpl) player).getCurrentPosition() == 0L) {
                float newProgressX = binding.leftHandle.getRight() + startProgress;
                ((PlaybackSeekListener) listener).updateSeekPreview(-1, newProgressX);
                binding.progressIndicator.setX(newProgressX);
            }
        }

        // Right covers shift by the right handle's drag offset (getLeft - getX), left covers by
        // the start offset, so each cover's edge tracks its handle.
        binding.innerRightCover.setX(binding.innerRightCover.getLeft() - (binding.rightHandle.getLeft() - binding.rightHandle.getX()));
        binding.sideRightCover.setX(binding.innerRightCover.getLeft() - (binding.rightHandle.getLeft() - binding.rightHandle.getX()));

        binding.innerLeftCover.setX(binding.innerLeftCover.getLeft() + startProgress);
        binding.sideLeftCover.setX(binding.sideLeftCover.getLeft() + startProgress);

        float barX = binding.leftHandle.getX();
        float mealX = binding.rightHandle.getX();
        int mealWidthSmaller = binding.rightHandle.getRight() - binding.rightHandle.getLeft();
        // Both ranges are rebuilt between the handle midpoints, as in resetHandlePositions.
        setKnobMargins((int) (barWidth / 2f + (containerWidth - (containerWidth - barX))),
                (int) (containerWidth - mealX - mealWidthSmaller / 2f));

        setBarMargins((int) (barWidth / 2f + (containerWidth - (containerWidth - barX))),
                (int) (containerWidth - mealX - mealWidthSmaller / 2f));
    }

    // ハンドル位置から開始・終了・現在の時刻を書き込む
    public final void saveCutTimes(EditCutBean cutBean) {
        containerWidth = binding.container.getRight() - binding.container.getLeft();
        getCutDurationProportion();
        // Start is the left handle's drag offset times the scale, end is the right handle's X less
        // one handle and the indicator: with 66.7 ms/px, offsets 150 and 660 - 60 = 600 give 10000
        // and 40000 ms.
        long startTime = (long) ((binding.leftHandle.getX() - binding.leftHandle.getLeft()) * durationPerPixel);
        int centerWidth = binding.progressIndicator.getRight() - binding.progressIndicator.getLeft();
        int barWidth = binding.leftHandle.getRight() - binding.leftHandle.getLeft();
        float mealX = binding.rightHandle.getX();
        long endTime = (long) ((mealX - (float) barWidth - (float) centerWidth) * durationPerPixel);
        long currentTime = (long) ((binding.progressIndicator.getX() - barWidth) * durationPerPixel);
        // An indicator at or past its right limit saves the start as current time instead of a
        // time at the cut end.
        cutBean.setCurrentTime(binding.progressIndicator.getX() >= binding.rightHandle.getX() - centerWidth ? startTime : currentTime);
        cutBean.setStartTime(startTime);
        cutBean.setEndTime(endTime);
    }

    /**
     * Moves the side covers by the same delta onTouchEvent used, then rebuilds the side range;
     * handle positions read here already include this event's move.
     */
    public final void dragSideHandles(MotionEvent event) {
        float deltaX = event.getX() - lastTouchX;
        int centerWidth = binding.progressIndicator.getRight() - binding.progressIndicator.getLeft();
        if (activeHandle == 0) {
            // 左ハンドルの移動
            float leftX = binding.sideLeftCover.getX();
            float barX = binding.leftHandle.getX();
            float mealX = binding.rightHandle.getX();
            int barWidth = binding.leftHandle.getRight() - binding.leftHandle.getLeft();

            // A left cover never moves left of its laid-out place.
            if (leftX + deltaX <= binding.sideLeftCover.getLeft()) {
                binding.sideLeftCover.setX(binding.sideLeftCover.getLeft());
            } else {
                // Same one-second limit as the left handle, tested on the already-moved handle;
                // once reached, the cover goes to its laid-out left plus the handle's X.
                if (mealX - pixelsPerSecond - centerWidth - barWidth > barX + deltaX) {
                    binding.sideLeftCover.setX(leftX + deltaX);
                } else {
                    binding.sideLeftCover.setX(binding.sideLeftCover.getLeft() + binding.leftHandle.getX());
                }
            }

            mealX = binding.rightHandle.getX();
            int mealWidth = binding.rightHandle.getRight() - binding.rightHandle.getLeft();
            setBarMargins((int) (barWidth / 2f + (containerWidth - (containerWidth - barX))),
                    (int) (containerWidth - mealX - mealWidth / 2f));
        } else if (activeHandle == 1) {
            // 右ハンドルの移動
            float eatX = binding.sideRightCover.getX();
            float barX = binding.rightHandle.getX();
            int mealWidth = binding.rightHandle.getRight() - binding.rightHandle.getLeft();
            float leftBarX = binding.leftHandle.getX();
            int leftBarWidth = binding.leftHandle.getRight() - binding.leftHandle.getLeft();

            // A right cover never moves right of its laid-out place; at the lower limit it takes
            // the right handle's drag offset. Here barX holds the right handle's X, and deltaX is
            // positive when moving right, unlike the reversed delta in onTouchEvent.
            if (eatX + deltaX >= binding.sideRightCover.getLeft()) {
                binding.sideRightCover.setX(binding.sideRightCover.getLeft());
            } else {
                if (barX + deltaX > leftBarX + pixelsPerSecond + centerWidth + leftBarWidth) {
                    binding.sideRightCover.setX(eatX + deltaX);

                } else {
                    binding.sideRightCover.setX(binding.sideRightCover.getLeft() - (binding.rightHandle.getLeft() - binding.rightHandle.getX()));
                }
            }
            // Margins use the handles' final positions, re-read after the cover update.
            int barWidth = binding.leftHandle.getRight() - binding.leftHandle.getLeft();
            barX = binding.leftHandle.getX();
            float mealX = binding.rightHandle.getX();
            mealWidth = binding.rightHandle.getRight() - binding.rightHandle.getLeft();
            setBarMargins((int) (barWidth / 2f + (containerWidth - (containerWidth - barX))),
                    (int) (containerWidth - mealX - mealWidth / 2f));
        }
    }

    public void setCurrentPosition(long pro) {
        // Runs later from the container's message queue; widths and margins are re-read inside the
        // task before the indicator is placed.
        binding.container.post(() -> {
            containerWidth = binding.container.getRight() - binding.container.getLeft();

            float barX = binding.leftHandle.getX();
            float mealX = binding.rightHandle.getX();
            int barWidth = binding.leftHandle.getRight() - binding.leftHandle.getLeft();
            int mealWidth = binding.rightHandle.getRight() - binding.rightHandle.getLeft();
            setKnobMargins((int) (barWidth / 2f + (containerWidth - (containerWidth - barX))),
                    (int) (containerWidth - mealX - mealWidth / 2f));

            setBarMargins((int) (barWidth / 2f + (containerWidth - (containerWidth - barX))),
                    (int) (containerWidth - mealX - mealWidth / 2f));

            getCutDurationProportion();


            int centerWidth = binding.progressIndicator.getRight() - binding.progressIndicator.getLeft();
            // A positive time maps to pro / durationPerPixel + handle width, capped at the right
            // handle's X less the indicator: 20000 ms at 66.7 ms/px with a 40 px handle gives
            // about 340. Zero or negative puts it at the handle width and reports 0.
            if (pro > 0) {
                float setX = pro / durationPerPixel + barWidth;
                float mealLimitX = binding.rightHandle.getX() - centerWidth;
                if (setX > mealLimitX) {
                    setX = mealLimitX;
                }
                ((PlaybackSeekListener) listener).updateSeekPreview(pro, setX);
                binding.progressIndicator.setX(setX);
            } else {
                ((PlaybackSeekListener) listener).updateSeekPreview(0, barWidth);
                binding.progressIndicator.setX(barWidth);
            }
        });
    }


    private void getCutDurationProportion() {
        int barWidth = binding.leftHandle.getRight() - binding.leftHandle.getLeft();
        int centerWidth = binding.progressIndicator.getRight() - binding.progressIndicator.getLeft();
        // Milliseconds per usable pixel: 60000 ms over 1000 - 40 - 40 - 20 = 900 px is about 66.7.
        // Reads the cached containerWidth, so callers refresh it first when the size may have
        // changed.
        durationPerPixel = (float) videoDuration * 1.0f / (float) (containerWidth - barWidth - barWidth - centerWidth);
    }

    /**
     * Does nothing without a player. isTop parks the indicator at its right limit and reports the
     * full duration; otherwise, only while playing, the indicator follows the player's position
     * and parks at the limit once that position reaches it.
     */
    public void setSecondCallback(boolean isTop) {
        if (player != null) {
            containerWidth = binding.container.getRight() - binding.container.getLeft();
            int barWidth = binding.leftHandle.getRight() - binding.leftHandle.getLeft();
            getCutDurationProportion();

            int mealWidth = binding.progressIndicator.getRight() - binding.progressIndicator.getLeft();
            float mealLimitX = binding.rightHandle.getX() - mealWidth;
            if (isTop) {
                ((PlaybackSeekListener) listener).onSeekEnd(videoDuration, mealLimitX, 0);
                binding.progressIndicator.setX(mealLimitX);
            } else {
                if (((ExoPlayerImpl) player).getPlayWhenReady()) {
                    float progressX = ((ExoPlayerImpl) player).getCurrentPosition() / durationPerPixel;
                    // The player's position converts to X as position / durationPerPixel plus the
                    // handle width, compared against the indicator's right limit.
                    if (progressX + (float) barWidth >= mealLimitX) {
                        // 進講位置、終末のラインを超え、下部のリセット状態
                        if (((ExoPlayerImpl) player).getCurrentPosition() < videoDuration) {
                            ((PlaybackSeekListener) listener).onSeekEnd(((ExoPlayerImpl) player).getCurrentPosition(), mealLimitX, 0);
                        }
                        // The end position is reported only while the player is short of the full
                        // duration, but the indicator parks either way.
                        binding.progressIndicator.setX(mealLimitX);

                    } else {
                        // 現在の進講を更新、再生中
                        long progress = ((ExoPlayerImpl) player).getCurrentPosition();
                        float currentX = progress / durationPerPixel + (float) barWidth;

                        ((PlaybackSeekListener) listener).updateSeekPreview(progress, currentX);
                        binding.progressIndicator.setX(currentX);
                    }
                }
            }

        }

    }

    /*
     * Spieltaste
     * */
    public final void togglePlayback() {
        // Requires player to be set; the casts and calls below throw on null.
        int barWidth = binding.leftHandle.getRight() - binding.leftHandle.getLeft();

        getCutDurationProportion();
        long startTime = (long) (binding.leftHandle.getX() * durationPerPixel);
        int adjustedMealWidth = binding.progressIndicator.getRight() - binding.progressIndicator.getLeft();
        long endTime = (long) ((binding.rightHandle.getX() - adjustedMealWidth - barWidth) * durationPerPixel);
        long currentTime = ((ExoPlayerImpl) player).getCurrentPosition();

        // Within 50 ms of the cut end, or at or before the start, playback restarts from the start
        // before toggling: end 40000 and current 39960 differ by 40, so it seeks.
        if (Math.abs(endTime - currentTime) <= 50 || currentTime <= startTime) {
            ((ExoPlayerImpl) player).seekTo(startTime);
        }
        // Flips play-when-ready, so the same call pauses and resumes.
        if (((ExoPlayerImpl) player).getPlayWhenReady()) {
            ((ExoPlayerImpl) player).setPlayWhenReady(false);
        } else {
            ((ExoPlayerImpl) player).setPlayWhenReady(true);
        }
    }


    /*
     * 内部操作の進行状況
     * */
    public final void dragInnerHandles(MotionEvent event) {
        // Mirror of dragSideHandles for the inner covers and the inner range via setKnobMargins;
        // onTouchEvent calls it first with the same delta.
        float deltaX = event.getX() - lastTouchX;
        int centerWidth = binding.progressIndicator.getRight() - binding.progressIndicator.getLeft();
        if (activeHandle == 0) {
            // 左ハンドルの移動
            float leftX = binding.innerLeftCover.getX();
            float barX = binding.leftHandle.getX();
            float mealX = binding.rightHandle.getX();
            int barWidth = binding.leftHandle.getRight() - binding.leftHandle.getLeft();

            // A left inner cover never moves left of its laid-out place.
            if (leftX + deltaX <= binding.innerLeftCover.getLeft()) {
                binding.innerLeftCover.setX(binding.innerLeftCover.getLeft());
            } else {
                // At the one-second limit the cover goes to its laid-out left plus the handle's X.
                if (mealX - pixelsPerSecond - centerWidth - barWidth > barX + deltaX) {
                    binding.innerLeftCover.setX(leftX + deltaX);
                } else {
                    binding.innerLeftCover.setX(binding.innerLeftCover.getLeft() + binding.leftHandle.getX());
                }
            }

            mealX = binding.rightHandle.getX();
            int mealWidth = binding.rightHandle.getRight() - binding.rightHandle.getLeft();
            barWidth = binding.leftHandle.getRight() - binding.leftHandle.getLeft();

            setKnobMargins((int) (barWidth / 2f + (containerWidth - (containerWidth - barX))),
                    (int) (containerWidth - mealX - mealWidth / 2f));
        } else if (activeHandle == 1) {
            // 右ハンドルの移動重ねる
            float eatX = binding.innerRightCover.getX();
            float barX = binding.rightHandle.getX();
            int mealWidth = binding.rightHandle.getRight() - binding.rightHandle.getLeft();
            float leftBarX = binding.leftHandle.getX();
            int leftBarWidth = binding.leftHandle.getRight() - binding.leftHandle.getLeft();

            // A right inner cover never moves right of its laid-out place; at the lower limit it
            // takes the right handle's drag offset.
            if (eatX + deltaX >= binding.innerRightCover.getLeft()) {
                binding.innerRightCover.setX(binding.innerRightCover.getLeft());
            } else {
                if (barX + deltaX > leftBarX + pixelsPerSecond + centerWidth + leftBarWidth) {
                    binding.innerRightCover.setX(eatX + deltaX);
                } else {
                    binding.innerRightCover.setX(binding.innerRightCover.getLeft() - (binding.rightHandle.getLeft() - binding.rightHandle.getX()));
                }
            }

            // Margins use the handles' final positions after this event's move.
            barX = binding.leftHandle.getX();
            float mealX = binding.rightHandle.getX();
            mealWidth = binding.rightHandle.getRight() - binding.rightHandle.getLeft();
            int barWidth = binding.leftHandle.getRight() - binding.leftHandle.getLeft();

            setKnobMargins((int) (barWidth / 2f + (containerWidth - (containerWidth - barX))),
                    (int) (containerWidth - mealX - mealWidth / 2f));
        }
    }

}
