package app.community;

import app.network.ApiClientFactory;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.CommunityLutsTopBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * Hands the top LUT ranking to the view, or an error as FilterCallback does.
 */
public final class CommunityLutsTopCallback implements Callback<CommunityLutsTopBean> {
    public final CommunityView view;
    public final List lutEntities;

    public CommunityLutsTopCallback(CommunityRepository communityRepository, List lutEntities, CommunityView view) {
        this.lutEntities = lutEntities;
        this.view = view;
    }

    @Override
    public void onResponse(Call<CommunityLutsTopBean> call, Response<CommunityLutsTopBean> response) {
        if (response.body() != null) {
            view.showLutsTop(response.body());
        } else {
            int code = response.raw().code();
            view.showError(LlcApplication.getContext().getString(R.string.common_loader_error_message), code >= 500 && code <= 599);
        }
    }

    @Override
    public void onFailure(Call<CommunityLutsTopBean> call, Throwable throwable) {
        view.showError(LlcApplication.getContext().getString(R.string.common_loader_error_message), ApiClientFactory.getInstance().isServerError(throwable));
    }
}
