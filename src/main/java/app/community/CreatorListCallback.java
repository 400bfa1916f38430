/*
 * Retrofit callback for one page of creators. Every creator gets empty icon and LUT-thumbnail
 * beans where they are missing, and the page then goes to showCreatorPage. A null body or a
 * transport failure is reported through showError. Unlike the countries and genres callbacks,
 * nothing is stored in the repository.
 */
package app.community;

import app.analytics.ThreadLock;
import app.network.ApiClientFactory;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorListBean;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import java.util.List;

public final class CreatorListCallback implements Callback {
    public CreatorListCallback(CommunityRepository communityRepository, CommunityView view) {
        this.view = view;
    }

    public final CommunityView view;

    @Override
    public final void onResponse(Call call, Response response) {
        CommunityCreatorListBean bean = (CommunityCreatorListBean) response.body();

        if (bean != null) {

            CommunityCreatorListBean response1 = (CommunityCreatorListBean) response.body();

            // The creators list must be non-null; an empty list skips the loop, and the page is
            // still shown.
            List<CommunityCreatorListBean.CreatorsBean> list = response1.getCreators();

            for (int i = 0; i < list.size(); i++) {
                CommunityCreatorListBean.CreatorsBean creator = list.get(i);

                // Placeholder beans replace nulls, so the view can call getters on icon and
                // thumbnail without its own null checks.
                if (creator.getIcon() == null) {
                    creator.setIcon(new CommunityCreatorListBean.CreatorsBean.IconBean());
                }

                if (creator.getLut_thumbnail() == null) {
                    creator.setLut_thumbnail(new CommunityCreatorListBean.CreatorsBean.LutThumbnailBean());
                }
            }

            view.showCreatorPage(response1);

        } else {

            int code = response.raw().code();
            // Only the 5xx range counts: a 500 sets the flag, a 403 does not.
            boolean isServerError = (code >= 500) && (code <= 599);

            String errorMsg = LlcApplication.getContext().getString(R.string.common_loader_error_message);
            view.showError(errorMsg, isServerError);
        }
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {

        throwable.getMessage();
        synchronized (ThreadLock.class) {
        }

        // There is no status code on a transport failure, so ApiClientFactory decides the flag.
        boolean isServerError = ApiClientFactory.getInstance().isServerError(throwable);

        String errorMsg = LlcApplication.getContext().getString(R.string.common_loader_error_message);
        this.view.showError(errorMsg, isServerError);
    }
}
