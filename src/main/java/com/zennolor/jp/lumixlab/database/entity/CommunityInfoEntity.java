/*
 * Holds a community entry's id, code and praise count, set through the constructor or the setters.
 */
package com.zennolor.jp.lumixlab.database.entity;

public class CommunityInfoEntity {

    private long communityId;
    private String communityCode;
    private int communityPraise;

    /**
     * Unlike the record classes, this class takes its id as a constructor argument.
     */
    public CommunityInfoEntity(long communityId, String communityCode, int communityPraise) {
        this.communityId = communityId;
        this.communityCode = communityCode;
        this.communityPraise = communityPraise;
    }

    /**
     * Defaults: id 0, code null, praise 0.
     */
    public CommunityInfoEntity() {
    }

    public long getCommunityId() {
        return communityId;
    }

    public int getCommunityPraise() {
        return communityPraise;
    }

    public String getCommunityCode() {
        return communityCode;
    }

    public void setCommunityCode(String communityCode) {
        this.communityCode = communityCode;
    }

    public void setCommunityId(long communityId) {
        this.communityId = communityId;
    }

    public void setCommunityPraise(int communityPraise) {
        this.communityPraise = communityPraise;
    }
}
