/*
 * A mutable holder with a getter and setter for each of its three fields; GiftMsg and Gold carry
 * lists of it.
 */
package com.jaltavel.baselibrary.bean;

/** One receiver of a multi-user gift: user id, name and avatar. */
public class FamilyGiftUser {
    /**
     * Stays 0 until setUserId is called, while name and avatar stay null until set; no setter
     * checks the value it is given.
     */
    private long userId;
    private String name;
    private String avatar;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
