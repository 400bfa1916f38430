/*
 * A Retrofit callback that turns one page response into a list update and the service message that
 * drives the next step. Each instance is bound to one request and keeps that request's paging
 * parameters, deriving the following page's parameters from them. A failed call or a rejected page
 * sends no message, so the page chain stops there.
 */
package app.dispatch2;

import android.os.Bundle;
import android.os.Message;

import app.network.ApiClientFactory;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.CameraImageTransferInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.CommonPagingRequestParamBean;
import com.zennolor.jp.lumixlab.service.LlcService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Receives one page of the camera's image transfer list. Its files are added to the application's
 * camera image transfer list; then the service's handler either requests the next page (code 2,
 * with the paging parameters and the camera's code) or, after the last page, starts the transfer
 * (code 11).
 */
public final class PagedListCallback implements Callback {
    public final LlcService service;
    public final CommonPagingRequestParamBean pagingParams;
    public final String developmentCode;

    public PagedListCallback(LlcService service, CommonPagingRequestParamBean pagingParams, String developmentCode) {
        this.service = service;
        this.pagingParams = pagingParams;
        this.developmentCode = developmentCode;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        CameraImageTransferInfoResponseBean page = (CameraImageTransferInfoResponseBean) response.body();
        // A missing body, header or data, or any response code other than 200, drops the page: the
        // list stays as it was and no message is sent.
        if (page == null || page.getHeader() == null || 200 != page.getHeader().getResponseCode() || page.getData() == null) {
            return;
        }
        if (page.getData().getDataList() != null) {
            // The list is copied, extended and set back as a whole, so the list the application
            // holds is replaced rather than changed in place.
            List list = new ArrayList<>(LlcApplication.getContext().getCameraImageTransferList());
            page.getData().getDataList().forEach(new ItemCollector(0, (ArrayList) list));
            LlcApplication.getContext().setCameraImageTransferList(list);
        }
        // Without a handler the new files are still kept, but neither the next page nor the
        // transfer is started.
        if (service.handler == null) {
            return;
        }
        Message message = Message.obtain();
        // For example, currentPage 1, pageCount 3, startIndex 0 and limit 50 give page 2 starting
        // at 50; at currentPage 3 the else branch sends 11.
        if (pagingParams.getCurrentPage() < pagingParams.getPageCount()) {
            CommonPagingRequestParamBean next = new CommonPagingRequestParamBean();
            next.setAuthToken(pagingParams.getAuthToken());
            next.setTotalCount(pagingParams.getTotalCount());
            next.setPageCount(pagingParams.getPageCount());
            next.setCurrentPage(pagingParams.getCurrentPage() + 1);
            next.setStartIndex(pagingParams.getStartIndex() + pagingParams.getLimit());
            next.setLimit(pagingParams.getLimit());
            Bundle data = new Bundle();
            data.putParcelable("BUNDLE_KEY_PAGING_REQUEST_PARAM", next);
            data.putString("BUNDLE_KEY_DEVELOPMENT_CODE", developmentCode);
            message.what = 2;
            message.setData(data);
        } else {
            message.what = 11;
        }
        service.handler.sendMessage(message);
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        // Only the error is parsed; no retry follows.
        ApiClientFactory.getInstance();
        ApiClientFactory.parseError(t);
    }
}
