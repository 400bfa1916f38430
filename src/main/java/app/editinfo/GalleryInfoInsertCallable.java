package app.editinfo;

import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;

import java.util.concurrent.Callable;

import x1.Y_2;

public final class GalleryInfoInsertCallable implements Callable {
    public final GalleryInfoDao dao;
    public final GalleryInfoEntity entity;

    public GalleryInfoInsertCallable(GalleryInfoDao galleryInfoDao, GalleryInfoEntity galleryInfoEntity) {
        this.dao = galleryInfoDao;
        this.entity = galleryInfoEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        GalleryInfoDao galleryInfoDao = this.dao;
        Y_2 galleryInfoDaoDatabase = galleryInfoDao.database;
        galleryInfoDaoDatabase.c();
        try {
            GalleryInfoEntity entity = this.entity;
            GalleryInfoInserter galleryInfoDaoInserter = galleryInfoDao.inserter;
            long insertedId = galleryInfoDaoInserter.f(entity);
            Long result = Long.valueOf(insertedId);
            galleryInfoDaoDatabase.m();
            return result;
        } finally {
            galleryInfoDaoDatabase.f();
        }
    }
}
