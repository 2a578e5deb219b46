package com.kk.dict.bean;

/**
 * Posted when the user picks a member number; an empty number means none was picked.
 */
public class MemberGoodNumberEvent {
    private final String number;

    public MemberGoodNumberEvent(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
