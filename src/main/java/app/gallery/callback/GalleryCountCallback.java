/*
 * Turns a media-file count response into paging data for the gallery screen and hands it to the
 * activity when the stream ends. onNext checks the response and fills the response bean held by
 * this instance. onComplete or onError then passes that bean to
 * CameraGalleryActivity.onCountResponse, along with the tag and page size given at construction.
 * Each onNext call overwrites the bean's fields, and the activity passed in must be a
 * CameraGalleryActivity, since both terminal methods cast to it.
 */
package app.gallery.callback;

import app.presenter.GalleryPresenter;
import app.gallery2.GalleryCallback;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.Observer;

import app.network.ApiClientFactory;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.GalleryCountResponseBean;
import com.zennolor.jp.lumixlab.bean.ResponseErrorBodyBean;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;

/**
 * Callback for get Media File: Count
 * <p>
 * Splits the file count into pages of 50 entries.
 */
public final class GalleryCountCallback implements Observer {
    public final String tag;
    public final int pageSize;
    public final GalleryCallback activity;
    public final GalleryCountResponseBean response;

    public GalleryCountCallback(GalleryPresenter apiClient, GalleryCallback activity, String tag, int pageSize) {
        this.activity = activity;
        this.tag = tag;
        this.pageSize = pageSize;
        this.response = new GalleryCountResponseBean();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object result) {
        GalleryCountResponseBean bean = (GalleryCountResponseBean) result;
        // When data or header is missing, only an existing header is kept, and a 401 resets the
        // auth token to an empty string. resultSuccess is not set on this path and no paging is
        // computed.
        if (null == bean.getData() || null == bean.getHeader()) {
            if (null != bean.getHeader()) {
                if (401 == bean.getHeader().getResponseCode()) {
                    LlcApplication.getContext().setAuthToken("");
                }

                this.response.setHeader(bean.getHeader());
            }

            return;
        }

        int count = bean.getData().getCount();
        // Success needs a 200 response code and a non-negative count; only then are paging, data
        // and header stored.
        this.response.setResultSuccess((200 == bean.getHeader().getResponseCode()) && count >= 0);

        if (this.response.isResultSuccess()) {
            int limit = 50;

            // Pages of 50 round up: a count of 120 gives 3 pages, 100 gives 2, and 0 gives 0.
            if (0 == (count % 50)) {
                this.response.setPageCount(count / 50);
            } else {
                this.response.setPageCount((count / 50) + 1);
            }

            // A single page shrinks the limit to the count itself, so 30 entries give a limit of
            // 30.
            if (1 == this.response.getPageCount()) {
                limit = count;
            }

            this.response.setCurrentPage(1);

            // The first page starts at the newest entries, at the end of the list
            if (1 >= this.response.getPageCount()) {
                this.response.setStartIndex(0);
            } else {
                this.response.setStartIndex(count - limit);
            }

            this.response.setLimit(limit);
            this.response.setDate("");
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
        if (error.isResultSuccess()) {
            GalleryCountResponseBean.HeaderBean header = new GalleryCountResponseBean.HeaderBean();
            header.setResponseCode(error.getHeader().getResponseCode());
            header.setMessages(error.getHeader().getMessages());
            this.response.setHeader(header);
        }

        ((CameraGalleryActivity) activity).onCountResponse(this.tag, this.pageSize, this.response);
    }

    @Override
    public void onComplete() {
        ((CameraGalleryActivity) activity).onCountResponse(this.tag, this.pageSize, this.response);
    }
}
