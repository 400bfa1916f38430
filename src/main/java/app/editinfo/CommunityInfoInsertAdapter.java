/*
 * Binds a CommunityInfoEntity into a community_info insert in createQuery's column order: id,
 * code, then the praise count as a long.
 */
package app.editinfo;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennolor.jp.lumixlab.database.entity.CommunityInfoEntity;

public final class CommunityInfoInsertAdapter extends EntityInsertionAdapter {
   public CommunityInfoInsertAdapter(CommunityDao dao, RoomDatabase __database) {
      super(__database);
   }

   @Override
   public String createQuery() {
      // An id of 0 becomes NULL through nullif so SQLite can choose the key; OR ABORT makes a
      // duplicate key or other constraint conflict fail rather than replace the row.
      return "INSERT OR ABORT INTO `community_info` (`community_id`,`community_code`,`community_praise`) VALUES (nullif(?, 0),?,?)";
   }

   @Override
   public void bind(SupportSQLiteStatement statement, Object item) {
      CommunityInfoEntity value = (CommunityInfoEntity) item;
      statement.bindLong(1, value.getCommunityId());
      if (value.getCommunityCode() == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, value.getCommunityCode());
      }

      statement.bindLong(3, value.getCommunityPraise());
   }
}
