package app.editinfo;

import com.zennolor.jp.lumixlab.database.entity.CommunityInfoEntity;

/**
 * Same binding as CommunityInfoInsertOrReplaceAdapter, but a constraint conflict aborts rather
 * than replacing the row.
 */
public final class CommunityInfoInsertAdapter extends x1.r_2 {
   public CommunityInfoInsertAdapter(CommunityDao dao, x1.Y_2 __database) {
      super(__database);
   }

   @Override
   public String b() {
      return "INSERT OR ABORT INTO `community_info` (`community_id`,`community_code`,`community_praise`) VALUES (nullif(?, 0),?,?)";
   }

   @Override
   public void d(C1.r_2 statement, Object item) {
      // Only community_code has a null branch. The id and the praise are bound directly.
      CommunityInfoEntity value = (CommunityInfoEntity) item;
      statement.O(1, value.getCommunityId());
      if (value.getCommunityCode() == null) {
         statement.v(2);
      } else {
         statement.n(2, value.getCommunityCode());
      }

      statement.O(3, value.getCommunityPraise());
   }
}
