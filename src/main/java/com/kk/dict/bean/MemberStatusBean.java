/*
 * Holds one member's type, expiry time and package id and name, filled by one of three
 * constructors. The no-argument form leaves every field at its default. The two-argument form sets
 * the package fields to 0 and the empty string. The bean form reads the expiry, package id and
 * name from a PrivilegeBean once, at construction.
 */
package com.kk.dict.bean;

import com.kk.dict.net.netbean.BuyPrivilegeList;

/**
 * 会员身份
 */

public class MemberStatusBean {

    /**
     * 会员的类型
     */
    private int memberType;
    /**
     * 会员过期的时间
     */
    private long memberExpireTime;
    /**
     * 会员所在的套餐的id，有可能为0
     */
    private int packageId;
    /**
     * 会员所在的套餐的名称
     */
    private String packageName;

    /**
     * Leaves the type, expiry and package id at 0 and packageName null, unlike the two-argument
     * form, which sets it to the empty string.
     */
    public MemberStatusBean() {
    }

    public MemberStatusBean(int memberType, long memberExpireTime) {
        this.memberType = memberType;
        this.memberExpireTime = memberExpireTime;
        this.packageId = 0;
        this.packageName = "";
    }

    /**
     * The bean must not be null, because its three getters are called here. Later changes to the
     * bean are not reflected in this object.
     */
    public MemberStatusBean(int memberType, BuyPrivilegeList.PrivilegeBean bean) {
        this.memberType=memberType;
        this.memberExpireTime=bean.getExpire();
        this.packageId=bean.getPackageId();
        this.packageName = bean.getName();
    }

    public long getMemberExpireTime() {
        return memberExpireTime;
    }

    public int getMemberType() {
        return memberType;
    }

    public int getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setMemberExpireTime(long memberExpireTime) {
        this.memberExpireTime = memberExpireTime;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
