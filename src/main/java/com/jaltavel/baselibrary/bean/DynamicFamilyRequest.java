/*
 * Immutable request body of two final longs, both readable through getters and both printed by
 * toString, e.g. DynamicFamilyRequest{userId=5, familyId=9}.
 */
package com.jaltavel.baselibrary.bean;

/**
 * A family's moments: user id, family id.
 */
public class DynamicFamilyRequest {
    private final long userId;
    private final long familyId;

    public DynamicFamilyRequest(long userId, long familyId) {
        this.userId = userId;
        this.familyId = familyId;
    }

    public long getUserId() {
        return userId;
    }

    public long getFamilyId() {
        return familyId;
    }

    @Override
    public String toString() {
        return "DynamicFamilyRequest{" + "userId=" + userId + ", " + "familyId=" + familyId + "}";
    }
}
