package com.kk.dict.bean;

/**
 * 会员状态事件
 */

public class MemberStatusEvent {

}
