/*
 * Builds three Room statement helpers against the given database in its constructor and keeps none
 * of them.
 */
package app.editinfo;

import androidx.room.RoomDatabase;

public final class CommunityDao {
    public CommunityDao(RoomDatabase dbTransaction) {
        new CommunityInfoInsertOrReplaceAdapter(this, dbTransaction);
        new CommunityInfoInsertAdapter(this, dbTransaction);
        new CommunityPraiseStatement(this, dbTransaction);
    }
}
