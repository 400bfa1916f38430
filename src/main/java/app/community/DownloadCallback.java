/*
 * Retrofit callback for a LUT's detail. In a non-null body, a missing thumbnail, creator, creator
 * icon or file is replaced with an empty bean, and the body then goes to onDetailLoaded with
 * false. A null body or a failure calls onDetailLoaded with a null bean, so listeners treat null
 * as failure and read the flag to tell server errors apart.
 */
package app.community;

import app.analytics.ThreadLock;
import app.network.ApiClientFactory;

import com.zennolor.jp.lumixlab.bean.CommunityDownloadBean;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public final class DownloadCallback implements Callback {

    public DownloadCallback(CommunityDownloader communityDownloader, DownloadListener listener) {
        this.listener = listener;
    }

    public final DownloadListener listener;

    @Override
    public final void onResponse(Call call, Response response) {
        CommunityDownloadBean downloadBean = (CommunityDownloadBean) response.body();

        if (downloadBean != null) {

            if (downloadBean.getThumbnail() == null) {

                downloadBean.setThumbnail(new CommunityDownloadBean.ThumbnailBean());
            }

            if (downloadBean.getCreator() == null) {

                downloadBean.setCreator(new CommunityDownloadBean.CreatorBean());
            }

            // This needs the creator check above to run first; otherwise getCreator() would still
            // be null here for a body without a creator.
            if (downloadBean.getCreator().getIcon() == null) {

                downloadBean.getCreator().setIcon(new CommunityDownloadBean.CreatorBean.IconBean());
            }

            if (downloadBean.getFile() == null) {
                downloadBean.setFile(new CommunityDownloadBean.FileBean());
            }

            listener.onDetailLoaded(false, downloadBean);

        } else {

            int code = response.raw().code();
            // 5xx range only: for example, 502 gives true and 401 gives false.
            boolean isServerError = code >= 500 && code <= 599;
            listener.onDetailLoaded(isServerError, null);
        }
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        throwable.getMessage();
        synchronized (ThreadLock.class) {
        }

        boolean isServerError = ApiClientFactory.getInstance().isServerError(throwable);
        listener.onDetailLoaded(isServerError, null);
    }
}
