/*
 * Receives the events of a LUT download and of its detail request, as fired by DownloadObserver
 * and DownloadCallback.
 */
package app.community;

import okhttp3.ResponseBody;

import com.zennolor.jp.lumixlab.bean.CommunityDownloadBean;

public interface DownloadListener {
    void onFileReady (String type, String fileName, ResponseBody responseBody);
    void onDetailLoaded (boolean isServerError, CommunityDownloadBean response);
    void onError (Throwable error);
    void onStart2 ();
}
