/*
 * Renames a LUT on the server. It builds a post bean with the id and new name and sends it through
 * a Retrofit ApiService created on each run. The request carries the app's auth token in a bearer
 * header. enqueue returns at once, and the response goes to a listener that receives the
 * fragment's repository, the fragment, the new name and the list position.
 */
package app.solvirix.ui;

import app.network.ApiClientFactory;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.LutCameraPostBean;
import com.zennolor.jp.lumixlab.controller.fragment.LutFragment;

import app.network.ApiService;
import app.analytics.AppUtilManager;
import okhttp3.ResponseBody;
import lut.callback.LutNameResponseListener;
import lut.callback.LutRepository;
import retrofit2.Call;

public final class LutRenameTask implements Runnable {
    public final LutFragment fragment;
    public final int lutId;
    public final String name;
    public final int position;

    public LutRenameTask(LutFragment f, int l, String n, int i) {
        fragment = f;
        lutId = l;
        name = n;
        position = i;
    }

    @Override public void run() {
        LutFragment lutFragment = fragment;
        LutCameraPostBean lutCameraPostBean = new LutCameraPostBean();
        lutCameraPostBean.setLutId(lutId);
        lutCameraPostBean.setLutRename(name);
        LutRepository repository = lutFragment.repository;
        String token = AppUtilManager.wrapBearerHeader(LlcApplication.getContext().getAuthToken());
        ApiService client = ApiClientFactory.getApiRetrofit().create(ApiService.class);
        Call call = client.renameLut(token, lutCameraPostBean);
        // The name and position are passed on so the listener can match the result to the row that
        // was renamed.
        call.enqueue(new LutNameResponseListener(repository, lutFragment, name, position));
    }
}
