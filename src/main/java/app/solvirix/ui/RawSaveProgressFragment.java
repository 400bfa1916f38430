/*
 * Non-cancelable, centered progress dialog that shows a save percentage in text and on a bar, with
 * the action button routed through ClickDispatcher mode 13. Three observe methods each read one
 * save preference and deliver it on the main thread to an observer, passing along this fragment
 * and their extra arguments. The preferences are the JPEG format, the HEIF format and the
 * add-RAW-to-gallery switch. Each subscription is tied to a given lifecycle owner and disposed at
 * its ON_DESTROY. The item list, file path and counters are shared with those observers and reset
 * when the view is destroyed.
 */
package app.solvirix.ui;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import android.view.Gravity;
import scope.ScopedSubscriber;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.analytics.PreferenceStore;
import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import app.binding.RawSaveProgressBinding;
import app.callback.ClickDispatcher;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import androidx.viewbinding.ViewBinding;

import java.util.ArrayList;
import io.reactivex.rxjava3.core.Single;

public class RawSaveProgressFragment extends BaseDownloadDialogFragment<RawSaveProgressBinding> {
    /**
     * Working list shared with the observers; it is emptied when the view is destroyed.
     */
    public final ArrayList items = new ArrayList<>();
    public String filePath;
    public StateListener listener;
    public int transferredCount = 0;
    public int failedCount = 0;

    @Override
    public final boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    public final int getThemeResId() {
        return 2132083013;
    }

    @Override
    public final int getHeightParam() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public final int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return RawSaveProgressBinding.inflate(inflater, container);
    }

    @Override
    public final void setupListeners() {
        binding.actionButton.setOnClickListener(new ClickDispatcher(this, 13));
    }

    @Override
    public final void loadData() {
        // Shows 0% as soon as data loads, before any save progress arrives.
        updateProgress(0);
    }

    public final void updateProgress(int progress) {
        // 前端进度显示
        if (binding != null) {
            StringBuilder sb = new StringBuilder();
            // For example, progress 45 builds "45%", which is placed into the format string and
            // also set on the bar as 45.
            sb.append(progress);
            sb.append("%");
            binding.progressText.setText(String.format(getResources().getString(2132017593), sb.toString()));
            if (binding != null) {
                binding.progressBar.setProgress(progress);
            }
        }
    }

    /**
     * Resets the bar to 0, then hands the stored JPEG save format to LiveDataSingleObserver along
     * with the owner.
     */
    public final void observeJpegSaveFormat(LifecycleOwner jpegFormat) {
        if (binding != null) {
            binding.progressBar.setProgress(0);
        }

        PreferenceStore.getInstance().getClass();
        // Single.just reads the preference right here on the calling thread; subscribeOn and
        // observeOn only shift the emission, which arrives on the main thread.
        Single observable = Single.just(PreferenceStore.getInt
                        ("DATA_STORE_RAW_JPEG_SAVE_FORMAT_TYPE_KEY"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        (new ScopedSubscriber(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(jpegFormat, Lifecycle.Event.ON_DESTROY)),
                observable)).subscribe(new LiveDataSingleObserver(this, jpegFormat));
    }

    /**
     * Same pattern for the HEIF format, with jsonType passed through to StatusUpdateObserver;
     * unlike the JPEG method, it leaves the bar as it is.
     */
    public static void observeHeifSaveFormat(RawSaveProgressFragment rawSaveProgressFragment, LifecycleOwner
            heifSaveFormat, int jsonType) {

        PreferenceStore.getInstance().getClass();
        Single heifFormat = Single.just(PreferenceStore.getInt
                        ("DATA_STORE_RAW_HEIF_SAVE_FORMAT_TYPE_KEY"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        (new ScopedSubscriber(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(heifSaveFormat, Lifecycle.Event.ON_DESTROY)),
                heifFormat)).subscribe(new StatusUpdateObserver(rawSaveProgressFragment, heifSaveFormat, jsonType));
    }

    /**
     * Reads the add-RAW-to-gallery switch, defaulting to false, and passes formatType and
     * progressResId on to GalleryTransferSubscriber.
     */
    public static void observeAddRawToGallery(RawSaveProgressFragment rawSaveProgressFragment, LifecycleOwner
            addRawToGallery, int formatType, int progressResId) {

        PreferenceStore.getInstance().getClass();
        Single addRawToGalleryObservable = Single.just(PreferenceStore.getBoolean
                        ("DATA_STORE_ADD_RAW_TO_GALLERY_SWITCH_KEY", false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        (new ScopedSubscriber(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(addRawToGallery, Lifecycle.Event.ON_DESTROY)),
                addRawToGalleryObservable)).subscribe(new GalleryTransferSubscriber(rawSaveProgressFragment,
                addRawToGallery, formatType, progressResId));
    }

    @Override
    public final void onDestroyView() {
        // Clears shared state before super, so a reused instance starts from an empty list, an
        // empty path and zero counts.
        items.clear();
        filePath = "";
        transferredCount = 0;
        failedCount = 0;
        super.onDestroyView();
    }
}
