package app.editinfo;

/**
 * All three helpers are built on the same dbTransaction passed in.
 */
public final class CommunityDao {
    public CommunityDao(x1.Y_2 dbTransaction) {
        new CommunityInfoInsertOrReplaceAdapter(this, dbTransaction);
        new CommunityInfoInsertAdapter(this, dbTransaction);
        new CommunityPraiseStatement(this, dbTransaction);
    }
}
