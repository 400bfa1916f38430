/*
 * Handles the Retrofit response for the top community LUTs. When a body arrives, each server LUT
 * whose code matches a local LutInfoEntity is flagged by whether that LUT's file is present, and
 * the body then goes to showLutsTop. A missing body or a transport failure goes to showError with
 * the communication error text and a server-error flag.
 */
package app.community;

import app.analytics.ImageHelper;
import app.analytics.ThreadLock;
import app.network.ApiClientFactory;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.CommunityLutsTopBean;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import java.util.Iterator;
import java.util.List;

public final class LutDownloadMarker implements Callback<CommunityLutsTopBean> {
    public final CommunityView callback;
    public final List<LutInfoEntity> luts;

    public LutDownloadMarker(CommunityRepository communityRepository, List<LutInfoEntity> list, CommunityView communityView) {
        this.luts = list;
        this.callback = communityView;
    }

    @Override
    public void onFailure(Call<CommunityLutsTopBean> call, Throwable th) {
        th.getMessage();
        synchronized (ThreadLock.class) {}
        // ApiClientFactory decides from the throwable whether the failure counts as a server
        // error.
        boolean isServerError = ApiClientFactory.getInstance().isServerError(th);
        callback.showError(LlcApplication.getContext().getString(R.string.text_error_communication), isServerError);
    }

    @Override
    public void onResponse(Call<CommunityLutsTopBean> call, Response<CommunityLutsTopBean> response) {
        // Retrofit returns a null body for non-2xx responses, so those responses take the error
        // branch.
        final CommunityLutsTopBean body = response.body();
        if (body != null) {
            // Mark each community LUT that is already stored locally as downloaded
            for (int i = 0; i < body.getLutsBeanList().size(); i++) {
                CommunityLutsTopBean.LutsBean lutsBean = (CommunityLutsTopBean.LutsBean) body.getLutsBeanList().get(i);
                // The local list is scanned once for every server LUT, and the first entry with a
                // non-null matching code wins. A server LUT with no match keeps its existing
                // downloaded value.
                Iterator<LutInfoEntity> it = luts.iterator();
                while (true) {
                    if (it.hasNext()) {
                        LutInfoEntity lutInfoEntity = it.next();
                        if (lutInfoEntity.getLutCode() != null && lutInfoEntity.getLutCode().equals(lutsBean.getCode())) {
                            // Paths that start with "file:" count as present without any check;
                            // all other paths are checked through ImageHelper.
                            boolean isExistingFile = lutInfoEntity.getLutPath().startsWith("file:") ? true : ImageHelper.getInstance().isExistingFile(lutInfoEntity.getLutPath());
                            lutsBean.setDownloaded(isExistingFile);
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            callback.showLutsTop(body);
        } else {
            // The server-error flag is true only for HTTP 5xx, so 503 gives true and 404 gives
            // false.
            callback.showError(LlcApplication.getContext().getString(R.string.text_error_communication), 500 <= response.raw().code() && 599 >= response.raw().code());
        }
    }
}
