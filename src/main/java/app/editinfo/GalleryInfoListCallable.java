package app.editinfo;

import java.util.List;
import java.util.concurrent.Callable;

import u6.d_2;
import x1.Y_2;

public final class GalleryInfoListCallable implements Callable {
    public final GalleryInfoDao dao;
    public final List list;

    public GalleryInfoListCallable(GalleryInfoDao galleryInfoDao, List list) {
        this.dao = galleryInfoDao;
        this.list = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        GalleryInfoDao galleryInfoDao = this.dao;
        Y_2 galleryInfoDaoDatabase = galleryInfoDao.database;
        galleryInfoDaoDatabase.c();
        try {
            List entities = this.list;
            GalleryInfoInserter galleryInfoDaoInserter = galleryInfoDao.inserter;
            d_2 insertedIds = galleryInfoDaoInserter.g(entities);
            galleryInfoDaoDatabase.m();
            return insertedIds;
        } finally {
            galleryInfoDaoDatabase.f();
        }
    }
}
