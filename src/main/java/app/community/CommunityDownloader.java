/*
 * Starts a LUT download by posting the bean to downloadLut on the LUT Retrofit client and handing
 * the stream to a DownloadObserver. Subscription and observation both use the io scheduler, so
 * every listener call arrives off the main thread.
 */
package app.community;

import app.network.ApiClientFactory;
import app.network.ApiService;

import com.zennolor.jp.lumixlab.bean.CommunityDownloadPostBean;

import io.reactivex.rxjava3.schedulers.Schedulers;

public final class CommunityDownloader {

    public final void download(String type, String url, CommunityDownloadPostBean downloadPostBean, DownloadListener listener) {
        (ApiClientFactory.getLutRetrofit().create(ApiService.class))
                .downloadLut(downloadPostBean)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new DownloadObserver(this, listener, url, type));
    }
}
