/*
 * Receives one page of media-file info and forwards it to the gallery activity, together with the
 * paging state of the request that asked for it. On success, onNext copies the token, total count,
 * page count and current page from the CommonPagingRequestParamBean given at construction into the
 * response bean, so the activity gets them back with the page data. onComplete or onError then
 * passes that bean to CameraGalleryActivity.onGalleryInfoResponse.
 */
package app.gallery.callback;

import app.presenter.GalleryPresenter;
import app.gallery2.GalleryCallback;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observer;

import app.network.ApiClientFactory;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.CommonPagingRequestParamBean;
import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.ResponseErrorBodyBean;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;

/**
 * Callback for get Media File: Info
 */
public final class GalleryInfoCallback implements Observer {
    public final CommonPagingRequestParamBean pagingParams;
    public final GalleryCallback activity;
    public final GalleryInfoResponseBean response;

    public GalleryInfoCallback(GalleryPresenter apiClient, CommonPagingRequestParamBean pagingParams, GalleryCallback activity) {
        this.pagingParams = pagingParams;
        this.activity = activity;
        this.response = new GalleryInfoResponseBean();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object result) {
        GalleryInfoResponseBean bean = (GalleryInfoResponseBean) result;
        if (null == bean.getData() || null == bean.getHeader()) {
            if (null != bean.getHeader()) {
                if (401 == bean.getHeader().getResponseCode()) {
                    LlcApplication.getContext().setAuthToken("");
                }

                this.response.setHeader(bean.getHeader());
            }

            return;
        }

        // Success rests on the 200 response code alone; the data itself is not inspected.
        if (200 == bean.getHeader().getResponseCode()) {
            this.response.setResultSuccess(true);
            // These paging values come from the request parameters, not from the server response.
            this.response.setAuthToken(this.pagingParams.getAuthToken());
            this.response.setTotalCount(this.pagingParams.getTotalCount());
            this.response.setPageCount(this.pagingParams.getPageCount());
            this.response.setCurrentPage(this.pagingParams.getCurrentPage());
            this.response.setData(bean.getData());
            this.response.setHeader(bean.getHeader());
        } else {
            if (401 == bean.getHeader().getResponseCode()) {
                LlcApplication.getContext().setAuthToken("");
            }

            // On a non-200 code the header is still stored, so the activity can read the code and
            // messages.
            this.response.setHeader(bean.getHeader());
        }
    }

    @Override
    public void onError(Throwable e) {
        ResponseErrorBodyBean error = ApiClientFactory.getInstance().parseError(e);
        // A header is built from the parsed error only when it reports isResultSuccess; otherwise
        // the bean keeps whatever onNext stored. The activity is called in both cases.
        if (error.isResultSuccess()) {
            GalleryInfoResponseBean.HeaderBean header = new GalleryInfoResponseBean.HeaderBean();
            header.setResponseCode(error.getHeader().getResponseCode());
            header.setMessages(error.getHeader().getMessages());
            this.response.setHeader(header);
        }

        ((CameraGalleryActivity) activity).onGalleryInfoResponse(this.response);
    }

    @Override
    public void onComplete() {
        ((CameraGalleryActivity) activity).onGalleryInfoResponse(this.response);
    }
}
