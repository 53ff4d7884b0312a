package com.netease.htprotect.result;

/**
 * Stand-in for the NetEase Yidun HTProtect SDK's token result.
 */
public class AntiCheatResult {
    public static final int OK = 200;
    public int code;
    public String codeStr;
    public String token;

    public AntiCheatResult(int code, String codeStr, String token) {
        this.code = code;
        this.codeStr = codeStr;
        this.token = token;
    }
}
