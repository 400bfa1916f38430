/*
 * Retrofit callback for the creator-country list. A non-null body is cached in
 * repository.creatorCountries and then shown; a null body or a transport failure becomes showError
 * with the generic loader message.
 */
package app.community;

import app.analytics.ThreadLock;
import app.network.ApiClientFactory;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorsCountriesBean;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

public final class CountriesCallback implements Callback {
    public CountriesCallback(CommunityRepository repository, CommunityView view) {
        this.repository = repository;
        this.view = view;
    }

    public final CommunityRepository repository;
    public final CommunityView view;

    @Override
    public final void onResponse(Call call, Response response) {
        CommunityCreatorsCountriesBean countriesBean = (CommunityCreatorsCountriesBean) response.body();

        // Retrofit gives a null body for non-2xx responses, so this check also routes HTTP errors
        // to the else branch.
        if (countriesBean != null) {
            // Cached before the view is told, so anything the view reads back from the repository
            // already sees the new countries.
            this.repository.creatorCountries = countriesBean;
            view.showCountries(countriesBean);
        } else {

            int code = response.raw().code();
            // Only 5xx counts as a server error: 503 gives true, while 404 or 429 give false.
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

        // A transport failure has no HTTP code to read, so ApiClientFactory classifies the
        // throwable instead.
        boolean isServerError = ApiClientFactory.getInstance().isServerError(throwable);

        String errorMsg = LlcApplication.getContext().getString(R.string.common_loader_error_message);
        view.showError(errorMsg, isServerError);
    }
}
