/*
 * Holds the user's membership type and three privilege flags in static fields, so every caller in
 * the process sees the same values. They live only in memory: after a process start they are false
 * and 0 until the setters run.
 */
package com.kk.dict.user;

public class MemberInfo {
    /** 是否拥有 Kx 礼包权益 */
    private static boolean mHasKxPrivilege = false;
    /** 是否拥有 ShuoWen 礼包权益 */
    private static boolean mHasSwPrivilege = false;
    /** 是否拥有去广告权益 */
    private static boolean mHasAdsPrivilege = false;
    /** 用户状态类型，mMemberPrivilegeType=1 表示用户是会员，但这并不意味着会员一定有去广告权益 */
    private static int mMemberPrivilegeType = 0;

    public static boolean getAdsPrivilege() {
        return mHasAdsPrivilege;
    }

    public static boolean getKxPrivilege() {
        return mHasKxPrivilege;
    }

    public static boolean getSwPrivilege() {
        return mHasSwPrivilege;
    }

    public static boolean isMember() {
        // Only type 1 counts as a member. The default 0 and any other value do not.
        return mMemberPrivilegeType == 1;
    }

    public static void setAdsPrivilege(boolean hasAdsPrivilege) {
        mHasAdsPrivilege = hasAdsPrivilege;
    }

    public static void setKxPrivilege(boolean hasKxPrivilege) {
        mHasKxPrivilege = hasKxPrivilege;
    }

    public static void setMemberPrivilegeType(int memberPrivilegeType) {
        mMemberPrivilegeType = memberPrivilegeType;
    }

    public static void setSwPrivilege(boolean hasSwPrivilege) {
        mHasSwPrivilege = hasSwPrivilege;
    }
}
