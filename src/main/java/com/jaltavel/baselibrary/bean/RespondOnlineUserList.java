package com.jaltavel.baselibrary.bean;

/**
 * Online-user list reply; floatPermissionHint is the server's hint about the floating-window permission.
 */
public class RespondOnlineUserList {
    private String floatPermissionHint;

    public String getFloatPermissionHint() {
        return floatPermissionHint;
    }

    @Override
    public String toString() {
        return "RespondOnlineUserList{" + "floatPermissionHint=" + floatPermissionHint + "}";
    }
}
