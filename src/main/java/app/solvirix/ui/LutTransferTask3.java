/*
 * A Runnable behind three LUT transfer steps of the transfer dialog, chosen by kind. Kind 0 posts
 * the first chunk description (transfer index 0) of the dialog's LUT through the presenter. Kind 1
 * sends the LUT id as JSON to the server. Any other kind marks the transfer inactive and queries
 * the server's LUT list. All three read the dialog's lutId, file fields and presenter, so these
 * must be set before the task runs.
 */
package app.solvirix.ui;

import app.network.ApiClientFactory;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.LutCameraPostBean;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.ApiService;
import app.analytics.AppUtilManager;
import app.analytics.ThreadLock;
import okhttp3.ResponseBody;
import lut.callback.JsonResponseHandler;
import lut.callback.LutQueryListener;
import lut.callback.LutRepository;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class LutTransferTask3 implements Runnable {
    public final int kind;
    public final LutTransferDialog owner;

    public LutTransferTask3(LutTransferDialog c, int k) {
        kind = k;
        owner = c;
    }

    @Override public void run() {
        LutCameraPostBean postBean;
        JSONObject jsonObject;
        switch (kind) {
        case 0:
            postBean = new LutCameraPostBean();
            postBean.setLutId(owner.lutId);
            postBean.setFilename(owner.displayName);
            postBean.setFileSize(owner.fileSize);
            postBean.setTransferType(owner.mode);
            // The first request always starts at transfer index 0. Later indexes are produced
            // elsewhere from the presenter's callbacks.
            postBean.setTransferIndex(0);
            postBean.setTransferPath(owner.localPath);
            synchronized (ThreadLock.class) {
            }
            owner.presenter.postLutData(postBean, owner);
            break;
        case 1:
            jsonObject = new JSONObject();
            try {
                // Produces a body of the form {"LutId": <id>}.
                jsonObject.put("LutId", owner.lutId);
                LutRepository repository = owner.presenter;
                String lutIdData = jsonObject.toString();
                String temp = AppUtilManager.wrapBearerHeader(LlcApplication.getContext().getAuthToken());
                ApiService client = ApiClientFactory.getApiRetrofit().create(ApiService.class);
                Observable<ResponseBody> observable = client.postLutId(temp, lutIdData);
                Scheduler worker = Schedulers.io();
                Observable<ResponseBody> secondObservable = observable.subscribeOn(worker);
                // Both subscribing and observing happen on the io scheduler, so
                // JsonResponseHandler runs on a background thread and must not touch views
                // directly.
                Observable<ResponseBody> thirdObservable = secondObservable.observeOn(worker);
                thirdObservable.subscribe(new JsonResponseHandler(repository, owner));

            } catch (JSONException e) {
                // A JSONException from put is rethrown unchecked and would escape run.
                throw new RuntimeException(e);
            }
            break;
        default:
            // Cleared before the query so the dialog no longer counts as transferring while the
            // list is fetched.
            owner.transferActive = false;
            postBean = new LutCameraPostBean();
            LutRepository repository = owner.presenter;
            String token = AppUtilManager.wrapBearerHeader(LlcApplication.getContext().getAuthToken());
            ApiService client = ApiClientFactory.getApiRetrofit().create(ApiService.class);
            // The query is sent with an empty post bean, and Retrofit delivers the result
            // asynchronously to LutQueryListener.
            client.queryLutList(token, postBean).enqueue(new LutQueryListener(repository, owner));
            break;
        }
    }
}
