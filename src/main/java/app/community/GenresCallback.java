/*
 * Retrofit callback for the genre list. It caches the body in repository.genres, prepares each
 * genre for display, and appends one extra top entry for each region in a genre's top list. It
 * then shows the cached bean. A null body or a failure is reported through showError.
 */
package app.community;

import android.text.TextUtils;

import app.analytics.ThreadLock;
import app.network.ApiClientFactory;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.CommunityGenresBean;
import com.zennolor.jp.lumixlab.bean.CommunityGenresBean.GenreBean;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;

import java.util.ArrayList;
import java.util.List;

public final class GenresCallback implements Callback {
    public GenresCallback(CommunityRepository communityRepository, CommunityView view) {
        this.repository = communityRepository;
        this.view = view;
    }

    public final CommunityRepository repository;
    public final CommunityView view;

    @Override
    public final void onResponse(Call call, Response response) {
        CommunityGenresBean bean = (CommunityGenresBean) response.body();
        if (bean != null) {
            repository.genres = (CommunityGenresBean) response.body();

            List<GenreBean> filteredList = repository.genres.getGenres();
            final ArrayList temp = new ArrayList<GenreBean>();
            // Genres with an empty or null code are skipped, not removed: they stay in the list
            // with their parsed title and thumbnail.
            for (GenreBean genreBean : filteredList) {
                if (TextUtils.isEmpty(genreBean.getCode())) {
                    synchronized (ThreadLock.class) {
                    }
                    continue;
                }
                if (genreBean.getThumbnail() == null) {
                    genreBean.setThumbnail(new GenreBean.ThumbnailBean());
                }
                // Every regular genre is titled "all". Each regional entry below instead takes its
                // region as its title and has the top flag set.
                genreBean.setTitle("all");
                if (genreBean.getTopList() != null) {
                    // For example, genres [A with tops JP and US, B with none] become [A, B, A/JP,
                    // A/US], and both regional entries share A's code.
                    for (GenreBean.TopBean topBean : genreBean.getTopList()) {
                        GenreBean top = new GenreBean();
                        top.setTop(true);
                        top.setCode(genreBean.getCode());
                        top.setRegion(topBean.getRegion());
                        top.setTitle(topBean.getRegion());
                        if (topBean.getThumbnail() == null) {
                            top.setThumbnail(new GenreBean.ThumbnailBean());
                        } else {
                            top.setThumbnail(topBean.getThumbnail());
                        }
                        temp.add(top);
                    }
                }
            }
            // The new entries are collected in temp and appended after the loop, because adding to
            // filteredList while the for-each walks it would break the iteration. They therefore
            // follow all of the original genres.
            filteredList.addAll(temp);
            view.showGenres(repository.genres);
        } else {
            int code = response.raw().code();
            boolean isServerError = (code >= 500) && (code <= 599);

            String errorString = LlcApplication.getContext().getString(R.string.common_loader_error_message);
            view.showError(errorString, isServerError);
        }
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        throwable.getMessage();
        synchronized (ThreadLock.class) {
        }

        boolean isServerError = ApiClientFactory.getInstance().isServerError(throwable);

        String errorMsg = LlcApplication.getContext().getString(R.string.common_loader_error_message);
        view.showError(errorMsg, isServerError);
    }
}
