/*
 * Maps a row count for a gallery item into a Single of that same count. When the count is
 * positive, it first deletes the edit record linked to the item.
 */
package app.cyrinex;



import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.database.AppDatabase;
import com.zennolor.jp.lumixlab.database.entity.GalleryInfoEntity;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

public final class FileEditDeleteMapper implements Function {

    // Every mode runs the same mapping.
    public final int mode;
    public final GalleryInfoEntity galleryInfo;

    public FileEditDeleteMapper(int mode, GalleryInfoEntity galleryInfo) {
        this.mode = mode;
        this.galleryInfo = galleryInfo;
    }

    @Override
    public final Object apply(Object t) {
        Integer result = (Integer) t;
        // Zero keeps the edit record, and the count passes through unchanged. For example, 1
        // deletes the edit and yields Single.just(1).
        boolean flag = result.intValue() > 0;
        if (flag) {
            AppDatabase.getDatabase(LlcApplication.getContext()).getEditInfoDao().deleteById(galleryInfo.getFileEditId());
        }
        return Single.just(result);
    }

}
