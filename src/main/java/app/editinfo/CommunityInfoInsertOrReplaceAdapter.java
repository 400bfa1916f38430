package app.editinfo;

import com.zennolor.jp.lumixlab.database.entity.CommunityInfoEntity;

/**
 * A constraint conflict replaces the existing row instead of aborting as
 * CommunityInfoInsertAdapter does.
 */
public final class CommunityInfoInsertOrReplaceAdapter extends x1.r_2 {
   public CommunityInfoInsertOrReplaceAdapter(CommunityDao dao, x1.Y_2 __database) {
      super(__database);
   }

   @Override
   public String b() {
      // nullif writes a community_id of 0 as NULL.
      return "INSERT OR REPLACE INTO `community_info` (`community_id`,`community_code`,`community_praise`) VALUES (nullif(?, 0),?,?)";
   }

   @Override
   public void d(C1.r_2 statement, Object item) {
      CommunityInfoEntity value = (CommunityInfoEntity) item;
      statement.O(1, value.getCommunityId());
      if (value.getCommunityCode() == null) {
         statement.v(2);
      } else {
         statement.n(2, value.getCommunityCode());
      }

      // community_praise is bound without a null check.
      statement.O(3, value.getCommunityPraise());
   }
}
