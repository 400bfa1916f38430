/*
 * Observes the creator-detail stream. Each onNext overwrites repository.creatorResponse, and only
 * onComplete decides what the view gets: showCreatorDetail with a filled-in LUT thumbnail, or
 * showError. Errors during the stream go straight to showError, using ApiClientFactory's server
 * classification.
 */
package app.community;

import app.analytics.ThreadLock;
import app.network.ApiClientFactory;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.R;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorResponseBean;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.Observer;

public final class CreatorResponseObserver implements Observer {

    public CreatorResponseObserver(CommunityRepository communityRepository, CommunityView view) {
        this.repository = communityRepository;
        this.view = view;
    }

    public final CommunityRepository repository;
    public final CommunityView view;

    @Override
    public final void onError(Throwable e) {
        e.getMessage();
        synchronized (ThreadLock.class) {
        }

        boolean isServerError = ApiClientFactory.getInstance().isServerError(e);

        String errorMsg = LlcApplication.getContext().getString(R.string.common_loader_error_message);
        this.view.showError(errorMsg, isServerError);
    }

    @Override
    public final void onNext(Object value) {
        CommunityCreatorResponseBean responseBean = (CommunityCreatorResponseBean) value;

        // The last emission wins; nothing is shown here, so the view waits for onComplete.
        repository.creatorResponse = responseBean;
    }

    @Override
    public final void onComplete() {
        // This reads the repository field rather than a local. A stream that completes without
        // emitting therefore shows whatever response an earlier load left there, or this error if
        // there was none. A null here is always reported as a non-server error.
        if (repository.creatorResponse == null) {

            String errorMsg = LlcApplication.getContext().getString(R.string.common_loader_error_message);
            view.showError(errorMsg, false);

        } else {
            if (repository.creatorResponse.getLut_thumbnail() == null) {
                // Placeholder so the view can read the thumbnail without a null check.
                repository.creatorResponse.setLut_thumbnail(new CommunityCreatorResponseBean.LutThumbnailBean());
            }
            view.showCreatorDetail(repository.creatorResponse);
        }
    }

    @Override
    public final void onSubscribe(Disposable d) {
    }
}
