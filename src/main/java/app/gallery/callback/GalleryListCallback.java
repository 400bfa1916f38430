/*
 * Delivers a list of file names from a single-value source to the gallery activity under the tag
 * given at construction. onSuccess passes the received list on and onError passes an empty one, so
 * applyForwardedFileNames is called once per subscription whichever way it ends.
 */
package app.gallery.callback;

import app.presenter.GalleryPresenter;
import app.gallery2.GalleryCallback;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.SingleObserver;

import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Callback for listing file names and displaying
 */
public final class GalleryListCallback implements SingleObserver {
    public final String tag;
    public final GalleryCallback activity;

    public GalleryListCallback(GalleryPresenter apiClient, GalleryCallback activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Object result) {
        // The result is assumed to be a List of String; this cast is unchecked.
        List<String> fileNames = (List<String>) result;
        ((CameraGalleryActivity) this.activity).applyForwardedFileNames(this.tag, fileNames);
    }

    @Override
    public void onError(Throwable t) {
        // On failure the screen still gets an empty list
        List<String> fileNames = new ArrayList<>();
        ((CameraGalleryActivity) this.activity).applyForwardedFileNames(this.tag, fileNames);
    }
}
