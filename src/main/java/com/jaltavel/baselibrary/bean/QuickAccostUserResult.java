package com.jaltavel.baselibrary.bean;

import java.util.ArrayList;
import java.util.List;

/** The woman's accost helper list (getQuickAccostUser): c the men to greet. */
public class QuickAccostUserResult {
    private List<QuickAccostUserManBean> c = new ArrayList<>();

    public List<QuickAccostUserManBean> getC() {
        return c;
    }
}
