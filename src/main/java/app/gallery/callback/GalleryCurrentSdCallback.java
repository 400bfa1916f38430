/*
 * Checks a current-SD status response and forwards it to the gallery activity once the stream
 * ends. onNext fills the response bean held by this instance. onComplete or onError then passes
 * that bean to CameraGalleryActivity.onCurrentSdResponse, together with the tag, folder id and
 * page index fixed at construction, so the activity can match the result to its request. The
 * activity argument must be a CameraGalleryActivity because both terminal methods cast to it.
 */
package app.gallery.callback;

import app.presenter.GalleryPresenter;
import app.gallery2.GalleryCallback;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observer;

import app.network.ApiClientFactory;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.GalleryCurrentSdResponseBean;
import com.zennolor.jp.lumixlab.bean.ResponseErrorBodyBean;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;

/**
 * Callback for get Status: Current SD
 */
public final class GalleryCurrentSdCallback implements Observer {
    public final String tag;
    public final String folderId;
    public final int pageIndex;
    public final GalleryCallback activity;
    public final GalleryCurrentSdResponseBean response;

    public GalleryCurrentSdCallback(GalleryPresenter apiClient, GalleryCallback activity, String tag, String folderId, int pageIndex) {
        this.activity = activity;
        this.tag = tag;
        this.folderId = folderId;
        this.pageIndex = pageIndex;
        this.response = new GalleryCurrentSdResponseBean();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object result) {
        GalleryCurrentSdResponseBean bean = (GalleryCurrentSdResponseBean) result;
        // When data or header is missing, the code keeps any header that exists, resets the auth
        // token on a 401, and returns without setting resultSuccess.
        if (null == bean.getData() || null == bean.getHeader()) {
            if (null != bean.getHeader()) {
                if (401 == bean.getHeader().getResponseCode()) {
                    LlcApplication.getContext().setAuthToken("");
                }

                this.response.setHeader(bean.getHeader());
            }

            return;
        }

        // Success needs both a 200 response code and a data result of 0; only then are data and
        // header copied into the bean.
        this.response.setResultSuccess((200 == bean.getHeader().getResponseCode() && 0 == bean.getData().getResult()));
        if (this.response.isResultSuccess()) {
            this.response.setData(bean.getData());
            this.response.setHeader(bean.getHeader());
        } else {
            if (401 == bean.getHeader().getResponseCode()) {
                LlcApplication.getContext().setAuthToken("");
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        ResponseErrorBodyBean error = ApiClientFactory.getInstance().parseError(e);
        // A header is rebuilt from the parsed error only when that error bean reports
        // isResultSuccess. The activity is notified either way.
        if (error.isResultSuccess()) {
            GalleryCurrentSdResponseBean.HeaderBean header = new GalleryCurrentSdResponseBean.HeaderBean();
            header.setResponseCode(error.getHeader().getResponseCode());
            header.setMessages(error.getHeader().getMessages());
            this.response.setHeader(header);
        }

        ((CameraGalleryActivity) activity).onCurrentSdResponse(this.tag, this.folderId, this.pageIndex, this.response);
    }

    @Override
    public void onComplete() {
        ((CameraGalleryActivity) activity).onCurrentSdResponse(this.tag, this.folderId, this.pageIndex, this.response);
    }
}
