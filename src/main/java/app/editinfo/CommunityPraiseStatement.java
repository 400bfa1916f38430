package app.editinfo;

/**
 * Placeholder 1 is the new community_praise; placeholder 2 picks rows by community_code.
 */
public final class CommunityPraiseStatement extends x1.j0_2 {
    @Override
    public final String b() {
        return "UPDATE community_info SET community_praise=? where community_code=?";
    }

    public CommunityPraiseStatement(CommunityDao communityDao, x1.Y_2 dbTransaction) {
        super(dbTransaction);
    }
}
