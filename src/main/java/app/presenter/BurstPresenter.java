package app.presenter;

import androidx.lifecycle.Lifecycle;

import app.network.ApiClientFactory;
import app.network.ApiService;
import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import burst.BurstView;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import scope.ScopedSubscriber;

import com.zennolor.jp.lumixlab.bean.BurstInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.CommonPagingRequestParamBean;
import com.zennolor.jp.lumixlab.controller.activity.BurstActivity;

import org.json.JSONObject;

/**
 * Requests one page of a burst group's pictures from the camera for the burst screen. The answer
 * gets the request's group, sizes and paging (the bean's own fields that the camera does not
 * send) and counts as successful only with header code 200 and data; a failed request hands on an
 * empty bean. The request is disposed when the screen is destroyed.
 */
public final class BurstPresenter {

    public final void loadBurstList(BurstActivity activity, String slotInfo, String imageId, int width, int height,
                                    CommonPagingRequestParamBean paging, BurstView view) {
        Single<BurstInfoResponseBean> request;
        try {
            JSONObject body = new JSONObject();
            body.put("SlotInfo", slotInfo);
            body.put("ImageId", imageId);
            body.put("StartIndex", paging.getStartIndex());
            body.put("Limit", paging.getLimit());
            request = ApiClientFactory.getApiRetrofit().create(ApiService.class)
                    .postBurstInfo(paging.getAuthToken(), body.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } catch (Exception e) {
            activity.handleImageListResponse(new BurstInfoResponseBean());
            return;
        }
        new ScopedSubscriber(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(activity.getLifecycle(), Lifecycle.Event.ON_DESTROY)), request)
                .subscribe(result -> {
                    BurstInfoResponseBean bean = (BurstInfoResponseBean) result;
                    bean.setResultSuccess(bean.getHeader() != null && 200 == bean.getHeader().getResponseCode() && bean.getData() != null);
                    bean.setSlotInfo(slotInfo);
                    bean.setImageId(imageId);
                    // the group's file type, which each picture of the page takes (ThumbnailOrBurstConsumer)
                    bean.setType(bean.getData() == null ? 0 : bean.getData().getType());
                    bean.setAuthToken(paging.getAuthToken());
                    bean.setWidth(width);
                    bean.setHeight(height);
                    bean.setCurrentPage(paging.getCurrentPage());
                    bean.setPageCount(paging.getPageCount());
                    bean.setTotalCount(paging.getTotalCount());
                    activity.handleImageListResponse(bean);
                }, error -> activity.handleImageListResponse(new BurstInfoResponseBean()));
    }
}
