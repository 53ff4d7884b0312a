package com.jaltavel.baselibrary.bean;

import java.util.ArrayList;
import java.util.List;

/** The man's accost helper list (getQuickAccostUserMan): c the recommended women. */
public class QuickAccostUserManResult {
    private List<QuickAccostUserManBean> c = new ArrayList<>();

    public List<QuickAccostUserManBean> getC() {
        return c;
    }

    @Override
    public String toString() {
        return "QuickAccostUserManResult{" + "c=" + c + "}";
    }
}
