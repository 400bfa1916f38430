/*
 * An RxJava Function whose behaviour depends on kind. Kind 0 takes an Integer count and, when it
 * is positive, deletes the edit-info row for editId through the DAO; either way it returns the
 * count wrapped in a Single. Any other kind reads a long from the first column of the cursor's
 * next row and pairs it with editId in an IdPair.
 */
package app.gallery2;

import android.database.Cursor;

import com.zennolor.jp.lumixlab.LlcApplication;
import com.zennolor.jp.lumixlab.database.AppDatabase;

import app.db.RowMapper;
import app.db.model.IdPair;
import app.db.model.IdPairBuilder;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

public final class EditIdFunction implements Function, RowMapper {
    public final int kind;
    public final long editId;

    public EditIdFunction(
        long editId,
        int kind
    ) {
        this.kind = kind;
        this.editId = editId;
    }

    @Override
    public final Object apply(Object value) {
        long editId = this.editId;
        switch (kind) {
            case 0: {
                Integer integer = (Integer) value;
                if (integer > 0) {
                    AppDatabase
                        .getInstance(LlcApplication.getContext())
                        .editInfoDao()
                        .deleteById(editId);
                }
                return Single.just(integer);
            }
            default: {
                Cursor cursor = (Cursor) value;
                // The cursor is advanced once, so only one row is read; e.g. id 42 with editId 7
                // yields IdPair(42, 7).
                cursor.moveToNext();

                long id = cursor.getLong(0);

                int kindCode = IdPair.KIND;
                IdPairBuilder builder = new IdPairBuilder();
                builder.first = id;
                builder.second = editId;
                return new IdPair(builder.first, builder.second);
            }
        }
    }
}
