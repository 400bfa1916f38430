/*
 * Decides when to ask the user for a store review through the Play Core review API. It keeps
 * counts of successful image, LUT and magic-LUT operations in PreferenceStore and caches them in
 * fields, where -1 means not yet loaded. The success hooks raise a count and then call
 * maybeRequestReview. That method first waits until 14 days have passed since the first creation,
 * then applies count thresholds that depend on whether a camera list is present, and only after
 * that calls requestInAppReview. A request also requires a successful ping before the Play flow is
 * requested.
 */
package app.analytics;

import app.solvirix.ui.CameraTransferViewModel;
import app.core.SwitchingCallback;

import android.content.Context;

import app.preferences.PreferenceKey;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.zennolor.jp.lumixlab.LlcApplication;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Objects;

public final class ReviewFlowManager {

    /**
     * Preference keys; the same names are used for reads and writes, so renaming one orphans the
     * stored value.
     */
    private static final String DATA_STORE_REVIEW_FLOW_START_TIME_KEY = "DATA_STORE_REVIEW_FLOW_START_TIME_KEY";
    private static final String DATA_STORE_REVIEW_FLOW_IMAGE_SUCCESS_COUNT_KEY = "DATA_STORE_REVIEW_FLOW_IMAGE_SUCCESS_COUNT_KEY";
    private static final String DATA_STORE_REVIEW_FLOW_LUT_SUCCESS_COUNT_KEY = "DATA_STORE_REVIEW_FLOW_LUT_SUCCESS_COUNT_KEY";
    private static final String DATA_STORE_REVIEW_FLOW_MAGIC_LUT_SUCCESS_COUNT_KEY = "DATA_STORE_REVIEW_FLOW_MAGIC_LUT_SUCCESS_COUNT_KEY";

    /**
     * Starts false and is only ever set to true, so once the 14 days have passed the stored start
     * time is not read again for this instance.
     */
    public boolean reviewWindowOpen;
    public int requestCount;
    /**
     * The three counters use -1 to mean "not read from PreferenceStore yet"; the getters, or the
     * inline check for the magic-LUT count, load them on first use.
     */
    public int imageSuccessCount;
    public int lutSuccessCount;
    public int magicLutSuccessCount;

    public static volatile ReviewFlowManager instance;

    /**
     * Creation and initStartTime both happen inside the lock, so the start time is recorded once,
     * before any caller can use the instance.
     */
    public static ReviewFlowManager getInstance2() {
        if (instance == null) {
            synchronized (ReviewFlowManager.class) {
                if (instance == null) {
                    instance = new ReviewFlowManager();
                    initStartTime();
                }
            }
        }
        return instance;
    }

    /**
     * Sorts the error into null, non-review exception and review error codes -1, -2 or any other
     * code, and does nothing further with it. A non-review exception with a null message throws
     * NullPointerException from requireNonNull.
     */
    public static void handleReviewError(Exception error) {
        synchronized (LogHelper.class) {}
        if (error == null) {
            synchronized (LogHelper.class) {}
            return;
        }
        if (!(error instanceof ReviewException)) {
            Objects.requireNonNull(error.getMessage());
            synchronized (LogHelper.class) {}
            return;
        }
        int errorCode = ((ReviewException) error).getErrorCode();
        synchronized (LogHelper.class) {}
        if (errorCode != -2) {
            if (errorCode != -1) {
                synchronized (LogHelper.class) {}
            } else {
                synchronized (LogHelper.class) {}
            }
        } else {
            synchronized (LogHelper.class) {}
        }
    }

    /**
     * blockingFirst holds the calling thread until the store emits, and a missing key maps to 0.
     * On the first ever run the current time is written, so the 14-day clock starts then and keeps
     * running across app restarts.
     */
    public static void initStartTime() {
        PreferenceStore.getInstance();
        PreferenceKey startTimeKey = new PreferenceKey(DATA_STORE_REVIEW_FLOW_START_TIME_KEY);
        Flowable dataFlow = PreferenceStore.dataStore.a();
        KeyMapper mapper = new KeyMapper(startTimeKey, 0);
        long startTimeMillis = (Long) dataFlow.map(mapper).blockingFirst();
        if (startTimeMillis == 0L) {
            long currentTimeMillis = System.currentTimeMillis();
            PreferenceStore.getInstance().putValue(currentTimeMillis, DATA_STORE_REVIEW_FLOW_START_TIME_KEY);
            synchronized (LogHelper.class) {}
        }
        synchronized (LogHelper.class) {}
    }

    /**
     * Getting an instance through the constructor while one already exists throws, so getInstance2
     * remains the one path that creates it.
     */
    private ReviewFlowManager() {
        this.reviewWindowOpen = false;

        this.requestCount = -1;

        this.imageSuccessCount = -1;

        this.lutSuccessCount = -1;

        this.magicLutSuccessCount = -1;

        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to create instance.");
        }
    }

    public final void maybeRequestReview() {
        if (!reviewWindowOpen) {
            PreferenceStore.getInstance();
            PreferenceKey startTimeKey = new PreferenceKey(DATA_STORE_REVIEW_FLOW_START_TIME_KEY);
            Flowable dataFlow = PreferenceStore.dataStore.a();
            KeyMapper mapper = new KeyMapper(startTimeKey, 0);
            long startTime = (Long) dataFlow.map(mapper).blockingFirst();

            // 1209600 seconds is 14 days; times 1000 gives 1,209,600,000 ms, which still fits in
            // an int before the widening cast. For example, a start time 13 days ago leaves the
            // window closed and the method returns.
            long fourteenDaysInMillis = (long) (1209600 * 1000);
            if (System.currentTimeMillis() - startTime >= fourteenDaysInMillis) {
                reviewWindowOpen = true;
                synchronized (LogHelper.class) {}
            }
        }

        if (!reviewWindowOpen) {
            synchronized (LogHelper.class) {}
            return;
        }

        // True when the camera list is known and not empty
        boolean hasAndroidCamera = false;
        androidx.lifecycle.LiveData devices;
        if (LlcApplication.getContext().cameraViewModel != null &&
                (devices = CameraTransferViewModel.deviceList) != null &&
                devices.getValue() != null) {
            hasAndroidCamera = !((ArrayList) devices.getValue()).isEmpty();
        }

        // With a non-empty camera list, a review is requested once images reach 10, LUTs reach 10,
        // or magic LUTs reach 5. For example, 3 images, 4 LUTs and 5 magic LUTs proceed. Without
        // cameras, 20 images or 20 LUTs are required, and magic LUTs do not count.
        if (hasAndroidCamera) {
            int imageSuccess = getImageSuccessCount();
            if (imageSuccess < 10) {
                int lutSuccess = getLutSuccessCount();
                if (lutSuccess < 10) {
                    // Check magic lut success count
                    if (magicLutSuccessCount < 0) {
                        magicLutSuccessCount = PreferenceStore.getInstance()
                                .getInt(DATA_STORE_REVIEW_FLOW_MAGIC_LUT_SUCCESS_COUNT_KEY);
                    }
                    if (magicLutSuccessCount < 5) {
                        synchronized (LogHelper.class) {
                            return;
                        }
                    }
                }
            }
        } else {
            int imageSuccess = getImageSuccessCount();
            if (imageSuccess < 20) {
                int lutSuccess = getLutSuccessCount();
                if (lutSuccess < 20) {
                    synchronized (LogHelper.class) {}
                    return;
                }
            }
        }

        synchronized (LogHelper.class) {}
        requestInAppReview();
    }

    public final int getImageSuccessCount() {
        if (imageSuccessCount < 0) {
            imageSuccessCount = PreferenceStore.getInstance()
                    .getInt(DATA_STORE_REVIEW_FLOW_IMAGE_SUCCESS_COUNT_KEY);
        }
        return imageSuccessCount;
    }

    public final int getLutSuccessCount() {
        if (lutSuccessCount < 0) {
            lutSuccessCount = PreferenceStore.getInstance()
                    .getInt(DATA_STORE_REVIEW_FLOW_LUT_SUCCESS_COUNT_KEY);
        }
        return lutSuccessCount;
    }

    /**
     * The LUT count is never reset here; the magic-LUT count is reset only on request, and the
     * image count always is.
     */
    public final void resetCounts(boolean resetMagicLut) {
        synchronized (LogHelper.class) {}
        if (resetMagicLut) {
            synchronized (LogHelper.class) {}
            setMagicLutSuccessCount(0);
        }
        setImageSuccessCount(0);
    }

    public final void onImageSuccess(boolean magicLut) {
        // Going through the getter makes the increment build on the stored value: a stored 9 with
        // cache -1 becomes 10, not 0.
        setImageSuccessCount(getImageSuccessCount() + 1);
        synchronized (LogHelper.class) {}
        if (magicLut) {
            if (magicLutSuccessCount < 0) {
                magicLutSuccessCount = PreferenceStore.getInstance()
                        .getInt(DATA_STORE_REVIEW_FLOW_MAGIC_LUT_SUCCESS_COUNT_KEY);
            }
            setMagicLutSuccessCount(magicLutSuccessCount + 1);
            synchronized (LogHelper.class) {}
        }
        maybeRequestReview();
    }

    public final void addLutSuccess(int count) {
        // Zero or negative counts are ignored, so the LUT total can only grow here.
        if (count < 1) {
            return;
        }
        setLutSuccessCount(getLutSuccessCount() + count);
        synchronized (LogHelper.class) {}
        maybeRequestReview();
    }

    /**
     * Each setter updates the cache and persists it together, keeping the field and the store
     * equal after any change.
     */
    public final void setImageSuccessCount(int imageSuccessCount) {
        this.imageSuccessCount = imageSuccessCount;
        PreferenceStore.getInstance().putValue(this.imageSuccessCount, DATA_STORE_REVIEW_FLOW_IMAGE_SUCCESS_COUNT_KEY);
    }

    public final void setLutSuccessCount(int lutSuccessCount) {
        this.lutSuccessCount = lutSuccessCount;
        PreferenceStore.getInstance().putValue(this.lutSuccessCount, DATA_STORE_REVIEW_FLOW_LUT_SUCCESS_COUNT_KEY);
    }

    public final void setMagicLutSuccessCount(int magicLutSuccessCount) {
        this.magicLutSuccessCount = magicLutSuccessCount;
        PreferenceStore.getInstance().putValue(this.magicLutSuccessCount, DATA_STORE_REVIEW_FLOW_MAGIC_LUT_SUCCESS_COUNT_KEY);
    }

    public final void requestInAppReview() {
        synchronized (LogHelper.class) {}
        // Only continue when the internet is reachable
        if (!ShellUtils.execute("ping -c 3 -w 5 www.google.com")) {
            synchronized (LogHelper.class) {}
            return;
        }
        Context context = LlcApplication.getContext();
        Context applicationContext = context.getApplicationContext();
        // Prefers the application context, falling back to the context itself when that is null.
        Context reviewContext = applicationContext != null ? applicationContext : context;
        ReviewManager reviewManager = ReviewManagerFactory.create(reviewContext);
        Task task = reviewManager.requestReviewFlow();
        // requestReviewFlow only starts an asynchronous Task; the result is handled by
        // SwitchingCallback, which receives this manager and the ReviewManager.
        task.addOnCompleteListener(new SwitchingCallback(3, this, reviewManager));
    }
}
