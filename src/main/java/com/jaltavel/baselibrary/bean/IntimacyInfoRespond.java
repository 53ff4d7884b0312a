package com.jaltavel.baselibrary.bean;

import java.util.List;

/** Answer of requestIntimacyInfoListV2: one entry per asked user. */
public class IntimacyInfoRespond {
    private List<IntimacyLevelInfo> a;

    public List<IntimacyLevelInfo> getA() {
        return a;
    }
}
