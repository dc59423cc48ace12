/*
 * Holds the count of invited users and the coins they earned, both kept as text rather than
 * numbers.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

public class InviteStats {
    /**
     * 我邀请的用户总数
     */
    private String inviteUserCount;
    /**
     * 我邀请的用户获得的金币
     */
    private String inviteUserGolds;


    /**
     * Returned as stored, so callers must parse it before doing arithmetic.
     */
    public String getInviteUserCount() {
        return inviteUserCount;
    }

    public String getInviteUserGolds() {
        return inviteUserGolds;
    }

    public void setInviteUserCount(String inviteUserCount) {
        this.inviteUserCount = inviteUserCount;
    }

    public void setInviteUserGolds(String inviteUserGolds) {
        this.inviteUserGolds = inviteUserGolds;
    }
}
