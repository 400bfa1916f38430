package app.editinfo;

import com.zennolor.jp.lumixlab.database.entity.PushInfoEntity;

/**
 * Binds a PushInfoEntity to the 16 placeholders of the statement from b(). Position n in d() must
 * match the nth column named there.
 */
public final class PushInfoInsertAdapter extends x1.r_2 {
    public PushInfoInsertAdapter(PushInfoDao pushInfoDao, x1.Y_2 dbTransaction) {
        super(dbTransaction);
    }

    @Override
    public final void d(C1.r_2 sqliteStatement, Object obj) {
        PushInfoEntity pushInfoEntity = (PushInfoEntity) obj;
        // push_id goes through nullif(?, 0) in b(): a push_id of 0 is stored as NULL, and any
        // other value is stored as given.
        sqliteStatement.O(1, pushInfoEntity.getPushId());
        // Text fields take the v branch when null. push_type, push_startday, push_finishday,
        // push_status and push_insertday are bound with O and are never null-checked.
        if (pushInfoEntity.getPushTitile() == null) {
            sqliteStatement.v(2);
        } else {
            sqliteStatement.n(2, pushInfoEntity.getPushTitile());
        }
        if (pushInfoEntity.getPushText() == null) {
            sqliteStatement.v(3);
        } else {
            sqliteStatement.n(3, pushInfoEntity.getPushText());
        }
        sqliteStatement.O(4, pushInfoEntity.getPushType());
        if (pushInfoEntity.getPushLink() == null) {
            sqliteStatement.v(5);
        } else {
            sqliteStatement.n(5, pushInfoEntity.getPushLink());
        }
        sqliteStatement.O(6, pushInfoEntity.getPushStartday());
        sqliteStatement.O(7, pushInfoEntity.getPushFinishday());
        if (pushInfoEntity.getPushAuthor() == null) {
            sqliteStatement.v(8);
        } else {
            sqliteStatement.n(8, pushInfoEntity.getPushAuthor());
        }
        if (pushInfoEntity.getPushImage() == null) {
            sqliteStatement.v(9);
        } else {
            sqliteStatement.n(9, pushInfoEntity.getPushImage());
        }
        if (pushInfoEntity.getPushFwupCamera() == null) {
            sqliteStatement.v(10);
        } else {
            sqliteStatement.n(10, pushInfoEntity.getPushFwupCamera());
        }
        if (pushInfoEntity.getPushFwupLens() == null) {
            sqliteStatement.v(11);
        } else {
            sqliteStatement.n(11, pushInfoEntity.getPushFwupLens());
        }
        if (pushInfoEntity.getPushFwupVersion() == null) {
            sqliteStatement.v(12);
        } else {
            sqliteStatement.n(12, pushInfoEntity.getPushFwupVersion());
        }
        sqliteStatement.O(13, pushInfoEntity.getPushStatus());
        sqliteStatement.O(14, pushInfoEntity.getPushInsertday());
        if (pushInfoEntity.getPushDeliveryId() == null) {
            sqliteStatement.v(15);
        } else {
            sqliteStatement.n(15, pushInfoEntity.getPushDeliveryId());
        }
        if (pushInfoEntity.getPushMessageId() == null) {
            sqliteStatement.v(16);
        } else {
            sqliteStatement.n(16, pushInfoEntity.getPushMessageId());
        }
    }

    @Override
    public final String b() {
        // With INSERT OR REPLACE, a row clashing on a unique key is deleted and this one is
        // inserted in its place.
        return "INSERT OR REPLACE INTO `push_info` (`push_id`,`push_titile`,`push_text`,`push_type`,`push_link`,`push_startday`,`push_finishday`,`push_author`,`push_image`,`push_fwup_camera`,`push_fwup_lens`,`push_fwup_version`,`push_status`,`push_insertday`,`push_delivery_id`,`push_message_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
