/*
 * Loads community data for a CommunityView from two sources: a Retrofit ApiService built by
 * ApiClientFactory for the remote requests, and the Room database for locally stored LUT rows.
 * Each result goes to a callback object that also receives this repository, so the public fields
 * are state shared with those callbacks, and fetchCountries treats creatorCountries as a cache.
 * The RxJava requests run on the io scheduler, deliver on the main thread, and are disposed by
 * AutoDispose when the LifecycleOwner reaches ON_DESTROY. The enqueued Retrofit calls are not
 * bound to any lifecycle.
 */
package app.community;

import androidx.room.RoomSQLiteQuery;

import android.content.Context;
import scope.ObservableSubscriber;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.analytics.AppUtilManager;
import app.analytics.ThreadLock;
import app.editinfo.LutInfoDao;
import app.editinfo.LutInfoQueryCallable;
import app.network.ApiClientFactory;
import app.network.ApiService;

import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorResponseBean;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorsCountriesBean;
import com.zennolor.jp.lumixlab.bean.CommunityCreatorsCountriesPostBean;
import com.zennolor.jp.lumixlab.bean.CommunityGenresBean;
import com.zennolor.jp.lumixlab.bean.CommunityGenresPostBean;
import com.zennolor.jp.lumixlab.bean.CommunityListPostBean;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.LutInfoEntity;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;


import io.reactivex.rxjava3.schedulers.Schedulers;

import autodispose2.AutoDispose;
import autodispose2.AutoDisposeConverter;
import scope.ScopedSubscriber;



import java.util.ArrayList;
import io.reactivex.rxjava3.core.Observable;

public final class CommunityRepository {
    /**
     * Countries cache read by fetchCountries; a null value or an empty country list causes a new
     * request instead of reuse.
     */
    public CommunityCreatorsCountriesBean  creatorCountries = null;
    public CommunityCreatorResponseBean    creatorResponse  = null;
    public CommunityGenresBean             genres           = null;


    /**
     * Genres arrive as an Observable, and CreatorResponseObserver handles both the result and any
     * error, together with this repository and the view.
     */
    public final void fetchGenres(LifecycleOwner lifecycleOwner, CommunityGenresPostBean communityGenresPostBean, CommunityView communityView) {
        synchronized (ThreadLock.class) {}
        ApiService apiService = ApiClientFactory.getLutRetrofit().create(ApiService.class);
        Observable genresSingle = apiService.postCommunityGenres(communityGenresPostBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        // Binding to ON_DESTROY disposes the subscription when the owner is destroyed, so no
        // result is pushed to a view that is gone.
        AutoDisposeConverter scopeProvider = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY));
        new ObservableSubscriber(scopeProvider, genresSingle).subscribe(new CreatorResponseObserver(this, communityView));
    }

    public final void fetchCountries(CommunityView communityView) {
        CommunityCreatorsCountriesBean communityCreatorsCountriesBean = this.creatorCountries;
        // The request is sent only when the cache is missing or empty; for example, a cached bean
        // holding zero countries still triggers a refetch.
        if (communityCreatorsCountriesBean == null || communityCreatorsCountriesBean.getCountries().isEmpty()) {
            synchronized (ThreadLock.class) {}
            CommunityCreatorsCountriesPostBean communityCreatorsCountriesPostBean = new CommunityCreatorsCountriesPostBean();
            communityCreatorsCountriesPostBean.setLanguage(AppUtilManager.getLanguageCode());
            ApiService apiService = ApiClientFactory.getLutRetrofit().create(ApiService.class);
            // enqueue runs asynchronously, so this method returns before any response;
            // CountriesCallback receives this repository and the view to handle the result.
            apiService.postCreatorCountries(communityCreatorsCountriesPostBean).enqueue(new CountriesCallback(this, communityView));
            return;
        }
        // Countries were already loaded; reuse the cached list
        synchronized (ThreadLock.class) {}
        communityView.showCountries(this.creatorCountries);
    }

    /**
     * The LUT list is not read here; it is passed unchanged to FilterCallback along with the view.
     */
    public final void fetchCommunityLuts(ArrayList<LutInfoEntity> list, CommunityListPostBean communityListPostBean, CommunityView communityView) {
        synchronized (ThreadLock.class) {}
        (ApiClientFactory.getLutRetrofit().create(ApiService.class)).postCommunityLuts(communityListPostBean).enqueue(new FilterCallback(this, list, communityView));
    }


    /**
     * isJpgEdit is only forwarded to CreatorListObserver, which receives the query result on the
     * main thread.
     */
    public final void loadLocalLuts(boolean isJpgEdit, LifecycleOwner lifecycleOwner, final CommunityView view) {
        Context context = LlcApplication.getContext();

        AppDatabase appDb = AppDatabase.getDatabase(context);
        LutInfoDao lutInfoDao = appDb.lutInfoDao();

        // The query excludes rows whose lut_source is 'magicLut'; under SQL rules a NULL
        // lut_source also fails the <> test and is excluded. The argument count is 0 because the
        // statement has no bind parameters.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM lut_info where lut_source <>'magicLut'", 0);

        LutInfoQueryCallable callable2 = new LutInfoQueryCallable(lutInfoDao, query);
        // fromCallable defers the query until subscription, and subscribeOn(io) keeps the database
        // read off the main thread.
        Single singleStream = Single.fromCallable(callable2).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        AutoDisposeConverter eventsFrom = AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY));

        ScopedSubscriber singleSubscriber = new ScopedSubscriber(eventsFrom, singleStream);

        CreatorListObserver callback = new CreatorListObserver(this, view, isJpgEdit);
        singleSubscriber.subscribe(callback);
    }



}
