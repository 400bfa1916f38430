/*
 * Handles the reply to a transfer-count request. A header code of 401 clears the stored token. A
 * code of 200 with data splits the count into pages of 50, storing the page count on the bean.
 * When at least one page exists, it asks the service for the first page, starting at index 0,
 * using the bearer token and camera id received from AuthResponseCallback.
 */
package app.dispatch2;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.CameraImageTransferCountResponseBean;
import com.zennolor.jp.lumixlab.bean.CommonPagingRequestParamBean;
import com.zennolor.jp.lumixlab.service.LlcService;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import app.network.ApiClientFactory;

public final class TransferCountCallback implements Callback {

    public final LlcService service;
    public final String authToken;
    public final String cameraId;

    public TransferCountCallback(LlcService service, String authToken, String cameraId) {
        this.service = service;
        this.authToken = authToken;
        this.cameraId = cameraId;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // The default page size; it is lowered only when the whole count fits on one page.
        int pageSize = 50;
        CameraImageTransferCountResponseBean countBean =
                (CameraImageTransferCountResponseBean) response.body();
        if (countBean != null && countBean.getHeader() != null) {
            int responseCode = countBean.getHeader().getResponseCode();
            if (401 == responseCode) {
                LlcApplication.getContext().setAuthToken("");
            }

            if (200 == responseCode && countBean.getData() != null) {
                int count = countBean.getData().getCount();
                if (count > 0) {
                    int pageCount;
                    // Ceiling division by the page size. Example: 120 gives 2 + 1 = 3 pages, and
                    // 100 gives exactly 2.
                    if (count % pageSize == 0) {
                        pageCount = count / pageSize;
                    } else {
                        pageCount = (count / pageSize) + 1;
                    }
                    countBean.setPageCount(pageCount);
                    // A single page fetches every item at once.
                    if (1 == countBean.getPageCount()) {
                        // Example: a count of 30 gives one page, so the limit becomes 30 instead
                        // of 50.
                        pageSize = count;
                    }
                } else {
                    // A count of zero or below sets 0 pages, and then no page request is made.
                    countBean.setPageCount(0);
                }

                if (countBean.getPageCount() > 0) {
                    int pageCount = countBean.getPageCount();
                    LlcService llcService = LlcService.instance;
                    LlcService service = this.service;
                    CommonPagingRequestParamBean paramBean = new CommonPagingRequestParamBean();
                    String authToken = this.authToken;
                    // This is the bearer-wrapped string built in AuthResponseCallback, not the raw
                    // token.
                    paramBean.setAuthToken(authToken);
                    paramBean.setTotalCount(count);
                    paramBean.setPageCount(pageCount);
                    // Only the first page is requested here; pages start at 1 and items at index
                    // 0.
                    paramBean.setCurrentPage(1);
                    paramBean.setStartIndex(0);
                    paramBean.setLimit(pageSize);
                    String cameraId = this.cameraId;
                    service.requestPagedList(paramBean, cameraId);
                }
            }
        }
    }

    @Override
    public final void onFailure(Call call, Throwable t) {
        ApiClientFactory.getInstance();
        ApiClientFactory.parseError(t);
    }
}
