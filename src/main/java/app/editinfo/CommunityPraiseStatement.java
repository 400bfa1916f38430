/*
 * Supplies Room a shared UPDATE that sets community_praise on rows whose community_code matches.
 * Placeholder 1 takes the new value and placeholder 2 takes the code.
 */
package app.editinfo;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CommunityPraiseStatement extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE community_info SET community_praise=? where community_code=?";
    }

    public CommunityPraiseStatement(CommunityDao communityDao, RoomDatabase dbTransaction) {
        super(dbTransaction);
    }
}
