/*
 * Takes one entry of the camera gallery's pendingImages (a key and its file) and either asks the
 * camera for that file's thumbnail or drops the entry. The file's place in gridAdapter.items and
 * the view holder now shown at that place decide which path runs. When no gallery cell shows the
 * file, the entry leaves pendingImages and message 25 goes to the screen's handler. Otherwise the
 * thumbnail request runs on an IO thread, its reply reaches ThumbnailLoader on the main thread,
 * and the subscription is disposed when the screen is destroyed.
 */
package app.listeners;

import android.os.Message;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.CallbackDispatcher;
import app.binding.ListScreenBinding2;
import app.gallery.GalleryItemViewHolder;
import app.gallery.callback.ThumbnailLoader;
import app.network.ApiClientFactory;
import app.network.ApiService;
import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import scope.ObservableSubscriber;

import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.RequestThumbnailBean;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;

import org.json.JSONObject;

import java.util.Map;
import java.util.function.Consumer;

/**
 * Requests the thumbnail of the oldest waiting cell of the camera gallery (an entry of
 * pendingImages: the cell's key and its file). The picture goes to the cell that shows the file
 * now; a file whose cell has scrolled away is dropped, and its cell queues it again when it is
 * shown, so the next waiting entry follows at once (message 25).
 */
public final class GalleryEntryConsumer implements Consumer {
    public final CameraGalleryActivity activity;
    public final int mode;

    public GalleryEntryConsumer(CameraGalleryActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void accept(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        String key = (String) entry.getKey();
        GalleryInfoResponseBean.DataBean.DataChild child = (GalleryInfoResponseBean.DataBean.DataChild) entry.getValue();
        // indexOf compares with equals and gives -1 once the file is no longer in the adapter's
        // list; that case skips the view lookup and takes the drop path below.
        int position = activity.gridAdapter.items.indexOf(child);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out now, so
        // a cell scrolled off screen also ends in the drop path.
        RecyclerView.ViewHolder holder = position < 0 ? null
                : ((ListScreenBinding2) activity.binding).listView.findViewHolderForAdapterPosition(position);
        if (!(holder instanceof GalleryItemViewHolder)) {
            // The key is removed before message 25 is sent, so this entry is no longer waiting
            // when the handler takes the next one.
            activity.pendingImages.remove(key);
            // Without a ready handler the entry is still dropped, but no message is sent.
            if (activity.isHandlerReady()) {
                Message message = Message.obtain();
                message.what = 25;
                activity.handler.sendMessage(message);
            }
            return;
        }
        // Besides the key and position, the request carries a CallbackDispatcher in mode 4 built
        // with the adapter, this holder and the file, which ThumbnailLoader receives to deliver
        // the result.
        RequestThumbnailBean request = new RequestThumbnailBean();
        request.setAuthToken(child.getAuthToken());
        request.setImageId(child.getImageId());
        request.setThumbnailCategory(1);
        request.setItemContainerWidth(activity.thumbnailWidth);
        request.setItemContainerHeight(activity.thumbnailHeight);
        request.setOrientation(child.getOrientation());
        request.setDataIdentification(key);
        request.setPosition(position);
        request.setRequestThumbnailCallback(new CallbackDispatcher(activity.gridAdapter, holder, child, 4));
        try {
            JSONObject body = new JSONObject();
            body.put("ImageId", child.getImageId());
            // The JSON body repeats the ImageId and ThumbnailCategory set on the request bean
            // above, so both must keep the same values.
            body.put("ThumbnailCategory", 1);
            // subscribeOn(io) keeps the HTTP call off the main thread, and observeOn(mainThread)
            // lets ThumbnailLoader update the cell's views.
            Observable thumbnail = ApiClientFactory.getApiRetrofit().create(ApiService.class)
                    .requestThumbnail(child.getAuthToken(), body.toString()).toObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            // The converter ties the subscription to ON_DESTROY, so a reply that arrives after the
            // screen is destroyed never reaches ThumbnailLoader.
            AutoDisposeConverter converter = AutoDispose.autoDisposable(
                    AndroidLifecycleScopeProvider.from(activity.getLifecycle(), Lifecycle.Event.ON_DESTROY));
            new ObservableSubscriber(converter, thumbnail).subscribe(new ThumbnailLoader(activity.presenter, request, activity));
        } catch (Exception e) {
            // JSONObject.put can throw JSONException, and a failure while building the call lands
            // here too; the key and the same callback get a null result, as a failed load would.
            activity.onThumbnailLoaded(key, request.getRequestThumbnailCallback(), null);
        }
    }
}
