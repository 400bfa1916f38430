/*
 * Binds a CommunityInfoEntity exactly like the plain community insert adapter, but its statement
 * replaces an existing row instead of failing on a conflict.
 */
package app.editinfo;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zennolor.jp.lumixlab.database.entity.CommunityInfoEntity;

public final class CommunityInfoInsertOrReplaceAdapter extends EntityInsertionAdapter {
   public CommunityInfoInsertOrReplaceAdapter(CommunityDao dao, RoomDatabase __database) {
      super(__database);
   }

   @Override
   public String createQuery() {
      // OR REPLACE deletes any row that conflicts on a unique key, for example an existing
      // community_id 5, then inserts the new values; an id of 0 still becomes NULL and gets a new
      // key.
      return "INSERT OR REPLACE INTO `community_info` (`community_id`,`community_code`,`community_praise`) VALUES (nullif(?, 0),?,?)";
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
