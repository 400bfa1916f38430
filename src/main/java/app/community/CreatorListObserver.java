/*
 * Receives a single creator list and forwards it to showCreators with the refreshing flag fixed at
 * construction. An error is turned into an empty list, so the view gets one showCreators call per
 * subscription either way and never sees the failure itself.
 */
package app.community;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.SingleObserver;

import java.util.ArrayList;
import java.util.List;

public final class CreatorListObserver implements SingleObserver {
    public CreatorListObserver(CommunityRepository communityRepository, CommunityView view, boolean refreshing) {
        this.view = view;
        this.refreshing = refreshing;
    }

    public final CommunityView view;
    public final boolean refreshing;

    @Override
    public final void onSubscribe(Disposable d) {
    }

    @Override
    public final void onSuccess(Object value) {
        List list = (List) value;
        view.showCreators(list, refreshing);
    }

    @Override
    public final void onError(Throwable e) {
        ArrayList empty = new ArrayList<>();
        view.showCreators(empty, refreshing);
    }
}
