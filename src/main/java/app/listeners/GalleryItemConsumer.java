/*
 * Handles two kinds of gallery items for CameraGalleryActivity, chosen by the type given at
 * construction. Type 0 takes a map entry whose value describes a thumbnail, sends a thumbnail
 * request to the API on an IO thread and hands the response to a ThumbnailLoader. That
 * subscription is tied to the activity's lifecycle. Any other type marks a gallery child as
 * checked and adds a matching ImageRequestBean to the activity's selected items.
 */
package app.listeners;

import autodispose2.AutoDispose;
import scope.ObservableSubscriber;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import androidx.lifecycle.Lifecycle;

import app.network.ApiClientFactory;
import app.network.ApiService;
import app.presenter.GalleryPresenter;
import app.gallery.callback.ThumbnailLoader;

import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.ImageRequestBean;
import com.zennolor.jp.lumixlab.bean.RequestThumbnailBean;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;

import java.util.Map;
import java.util.function.Consumer;

import org.json.JSONObject;

public final class GalleryItemConsumer implements Consumer {

    /**
     * 0 requests a thumbnail; every other value adds a selection.
     */
    public final int type;
    public final CameraGalleryActivity target;

    public GalleryItemConsumer(
            CameraGalleryActivity cameraGalleryActivity, int i
    ) {
        target = cameraGalleryActivity;
        type = i;
    }

    @Override
    public final void accept(Object t) {
        CameraGalleryActivity cameraGalleryActivity = target;

        switch (type) {
            case 0:
                /* Request thumbnail. */
                Map.Entry request = (Map.Entry) t;
                GalleryPresenter galleryPresenter = cameraGalleryActivity.presenter;
                RequestThumbnailBean requestThumbnailBean = (RequestThumbnailBean) request.getValue();

                try {
                    // The request body is a JSON string holding the image id and thumbnail
                    // category; the auth token goes to requestThumbnail as a separate argument.
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("ImageId", requestThumbnailBean.getImageId());
                    jsonObject.put("ThumbnailCategory", requestThumbnailBean.getThumbnailCategory());
                    ApiClientFactory.getInstance().getClass();
                    ApiService apiService = ApiClientFactory.getApiRetrofit().create(ApiService.class);
                    io.reactivex.rxjava3.core.Observable<okhttp3.ResponseBody> single = apiService.requestThumbnail(requestThumbnailBean.getAuthToken(), jsonObject.toString()).toObservable();
                    io.reactivex.rxjava3.core.Scheduler scheduler = io.reactivex.rxjava3.schedulers.Schedulers.io();
                    // subscribeOn and observeOn both use the IO scheduler, so ThumbnailLoader is
                    // called off the main thread.
                    io.reactivex.rxjava3.core.Observable reactiveSingle = single.subscribeOn(scheduler).observeOn(scheduler);

                    // Disposes the request when the activity reaches ON_DESTROY, so no response is
                    // delivered after that.
                    AutoDisposeConverter provider =
                            AutoDispose.autoDisposable(
                                    AndroidLifecycleScopeProvider.from(cameraGalleryActivity.getLifecycle(),
                                            Lifecycle.Event.ON_DESTROY)
                            );
                    ObservableSubscriber observableSubscriber = new ObservableSubscriber(provider, reactiveSingle);

                    ThumbnailLoader onNext = new ThumbnailLoader(galleryPresenter, requestThumbnailBean, cameraGalleryActivity);
                    observableSubscriber.subscribe(onNext);
                } catch (Exception e) {
                    // An exception thrown while building or subscribing the request reports a null
                    // result for this item, so the caller's thumbnail callback is still reached.
                    cameraGalleryActivity.onThumbnailLoaded(requestThumbnailBean.getDataIdentification(),
                            requestThumbnailBean.getRequestThumbnailCallback(), null);
                }
                break;

            default:
                GalleryInfoResponseBean.DataBean.DataChild child = (GalleryInfoResponseBean.DataBean.DataChild) t;
                cameraGalleryActivity.getClass();
                // The child is marked checked before its copy is queued.
                child.setChecked(true);
                // Copies the child's fields in the constructor's order, passing "-1" as a string
                // for the seventh argument and false for the three flags after orientation.
                ImageRequestBean imageRequestBean = new ImageRequestBean(
                        child.getDataIdentification(),
                        child.getSlotInfo(),
                        child.getParentId(),
                        child.getImageId(),
                        child.getOriginalFileName(),
                        child.getType(),
                        String.valueOf(-1),
                        child.getWidth(),
                        child.getHeight(),
                        child.getSize(),
                        child.getRawSize(),
                        child.getTime(),
                        child.getDate(),
                        child.getPhotoStyle(),
                        child.getRating(),
                        child.getOrientation(),
                        false,
                        false,
                        false,
                        child.getHiresoMode(),
                        child.getSynthesis());
                // Each call appends, so accepting the same child twice adds two entries.
                cameraGalleryActivity.selectedItems.add(imageRequestBean);
                break;
        }
    }
}
