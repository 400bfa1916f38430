/*
 * Turns the download stream into listener calls: onStart2 at subscription, onFileReady for each
 * body with a file name built from the url, and onError on failure. Completion is ignored.
 */
package app.community;

import app.util.StringUtils;

import app.analytics.AppUtilManager;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.Observer;

import okhttp3.ResponseBody;

public final class DownloadObserver implements Observer {
    public final DownloadListener listener;
    public final String url;
    public final String fileName;

    public DownloadObserver(CommunityDownloader downloader, DownloadListener listener, String url, String fileName) {
        this.listener = listener;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        listener.onStart2();
    }

    @Override
    public final void onNext(Object o) {
        ResponseBody responseBody = (ResponseBody) o;

        // An empty url drops the body without any listener call. The url must contain a dot. For
        // "abc/film.cube", index is 8, ext is ".cube", and "abc/film" goes through truncateTo95
        // before the two parts are joined.
        if (url.length() > 0) {

            int index = url.lastIndexOf(".");
            String ext = url.substring(index);
            String name = AppUtilManager.truncateTo95(url.substring(0, index));
            listener.onFileReady(fileName, StringUtils.concat(name, ext), responseBody);
        }
    }

    @Override
    public final void onError(Throwable e) {
        listener.onError(e);
    }

    @Override
    public final void onComplete() {
    }
}
