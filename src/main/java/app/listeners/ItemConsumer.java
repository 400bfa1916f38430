/*
 * Applies one of five per-item jobs, chosen by the action code, to items passed in, for example
 * through forEach. The constructor's object is stored untyped and cast to what each case needs.
 * Action 0 sends a thumbnail request to the API on the io scheduler, scoped to the burst activity
 * until ON_DESTROY, with ThumbnailObserver receiving the result. Action 1 marks a burst child
 * checked and adds it to the selection, and action 2 sets a gallery child's checked state from
 * matching items. Action 3 builds a LUT bitmap from a .cube asset when none is cached, and any
 * other code groups NamedEntry items by name in the registry.
 */
package app.listeners;

import android.content.res.AssetManager;
import scope.ScopedSubscriber;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import app.analytics.AppUtilManager;
import app.analytics.FilterPredicate;
import app.analytics.ImageHelper;
import app.analytics.GalleryItemMapper;
import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import app.gallery.ChildFilter;
import okhttp3.ResponseBody;
import app.network.ApiClientFactory;
import app.network.ApiService;
import app.presenter.BurstPresenter;
import app.presenter.ThumbnailObserver;
import app.registry.EntryRegistry;
import app.registry.NamedEntry;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.zennolor.jp.lumixlab.bean.BurstInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.EditLutListBean;
import com.zennolor.jp.lumixlab.bean.GalleryInfoResponseBean;
import com.zennolor.jp.lumixlab.bean.ImageRequestBean;
import com.zennolor.jp.lumixlab.bean.RequestThumbnailBean;
import com.zennolor.jp.lumixlab.controller.activity.BurstActivity;
import com.zennolor.jp.lumixlab.controller.activity.CameraGalleryActivity;
import com.zennolor.jp.lumixlab.controller.activity.EditingActivity;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.json.JSONObject;

/**
 * The action code must be paired with the matching object: action 0 needs a BurstActivity and
 * Map.Entry items, and a mismatch fails with ClassCastException at the casts.
 */
public final class ItemConsumer implements Consumer {
    public final int action;
    public final Object activity;

    public ItemConsumer(Object obj, int i) {
        this.action = i;
        this.activity = obj;
    }

    @Override
    public final void accept(Object obj) {
        Object obj2 = this.activity;
        BurstPresenter presenter;
        GalleryInfoResponseBean.DataBean.DataChild dataChild;
        List list;
        BurstInfoResponseBean.DataBean.DataChild dataChild2;
        Map.Entry entry;
        BurstActivity burstActivity;
        switch (this.action) {
            case 0:
                entry = (Map.Entry) obj;
                burstActivity = (BurstActivity) obj2;
                presenter = burstActivity.presenter;
                RequestThumbnailBean requestThumbnailBean = (RequestThumbnailBean) entry.getValue();
                presenter.getClass();
                try {
                    // The JSON body carries three request fields, while the auth token goes to the
                    // API separately as the first argument.
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("ImageId", requestThumbnailBean.getImageId());
                    jSONObject.put("ThumbnailCategory", requestThumbnailBean.getThumbnailCategory());
                    jSONObject.put("BurstId", requestThumbnailBean.getBurstId());
                    Single<ResponseBody> single = (ApiClientFactory.getApiRetrofit().create(ApiService.class)).requestThumbnail(requestThumbnailBean.getAuthToken(), jSONObject.toString());
                    Scheduler scheduler = Schedulers.io();
                    // Subscribing and observing both happen on the io scheduler, so
                    // ThumbnailObserver callbacks arrive off the main thread.
                    Single reactiveSingle = single.subscribeOn(scheduler).observeOn(scheduler);
                    Lifecycle.Event event = Lifecycle.Event.ON_DESTROY;
                    // AutoDispose binds the subscription to ON_DESTROY, so a request still in
                    // flight is disposed when the activity is destroyed.
                    AutoDisposeConverter converter = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(burstActivity.getLifecycle(), event));
                    new ScopedSubscriber(converter, reactiveSingle).subscribe(new ThumbnailObserver(presenter, requestThumbnailBean, burstActivity));
                } catch (Exception unused) {
                    // If building the JSON or subscribing throws, the activity is still told about
                    // the request, with a null image, so its callback is not left waiting.
                    burstActivity.onImageLoaded(requestThumbnailBean.getDataIdentification(), requestThumbnailBean.getRequestThumbnailCallback(), null);
                }
                return;
            case 1:
                dataChild2 = (BurstInfoResponseBean.DataBean.DataChild) obj;
                BurstCallback burstCallback = (BurstCallback) obj2;
                burstCallback.getClass();
                dataChild2.setChecked(true);
                burstActivity = burstCallback.activity;
                ArrayList selectedItems = burstActivity.selectedItems;
                // Apart from the child's own fields, every argument is a fixed value, such as the
                // string "-1", null, zeros and three booleans; the child is marked checked before
                // its request bean joins the selection.
                ImageRequestBean imageRequestBean = new ImageRequestBean(burstActivity.dataIdentification, dataChild2.getSlotInfo(), dataChild2.getParentId(), dataChild2.getImageId(), dataChild2.getOriginalFileName(), dataChild2.getType(), dataChild2.getBurstId(), dataChild2.getWidth(), dataChild2.getHeight(), dataChild2.getSize(), dataChild2.getRawSize(), String.valueOf(-1), dataChild2.getDate(), null, 0, dataChild2.getOrientation(), true, false, false, 0, 0);
                selectedItems.add(imageRequestBean);
                return;
            case 2:
                dataChild = (GalleryInfoResponseBean.DataBean.DataChild) obj;
                int i = CameraGalleryActivity.defaultCode;
                // ChildFilter in mode 1 keeps the list items that match this child. With no match
                // the child is unchecked; otherwise it is checked only when no match satisfies
                // FilterPredicate 24.
                list = (List) ((List) obj2).stream().filter(new ChildFilter(dataChild, 1)).collect(Collectors.toList());
                if (list.isEmpty()) {
                    dataChild.setChecked(false);
                    return;
                } else {
                    dataChild.setChecked(!list.stream().anyMatch(new FilterPredicate(24)));
                    return;
                }
            case 3:
                AssetManager assetManager = (AssetManager) obj2;
                LutInfoEntity lutInfoEntity = (LutInfoEntity) obj;
                int i2 = EditingActivity.EDIT_REQUEST_CODE;
                String lutBitmapPath = ImageHelper.getInstance().getLutBitmapPath(lutInfoEntity.getLutId());
                // An existing file at the LUT bitmap path acts as a cache, so the asset, named
                // after the LUT plus ".cube", is parsed only when that file is missing.
                if (!new File(lutBitmapPath).exists()) {
                    try {
                        InputStream inputStream = assetManager.open(lutInfoEntity.getLutName() + ".cube");
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        EditLutListBean editLutListBean = new EditLutListBean();
                        AppUtilManager.parseCubeLut(bufferedReader, editLutListBean);
                        // The PNG is written only when the entity has a non-empty LUT path;
                        // otherwise the parsed bitmap is dropped, so the next call parses the
                        // asset again.
                        if (!TextUtils.isEmpty(lutInfoEntity.getLutPath())) {
                            ImageHelper.getInstance().saveBitmap(lutBitmapPath, editLutListBean.getCubeBitmap(), Bitmap.CompressFormat.PNG);
                        }
                        bufferedReader.close();
                        inputStream.close();
                    } catch (Exception unused2) {
                    }
                }
                return;
            default:
                NamedEntry namedEntry = (NamedEntry) obj;
                EntryRegistry entryRegistry = (EntryRegistry) obj2;
                entryRegistry.getClass();
                String name = namedEntry.getName();
                ((LinkedList) entryRegistry.entriesByName.computeIfAbsent(name, new GalleryItemMapper(25))).addLast(namedEntry);
                return;
        }
    }
}
