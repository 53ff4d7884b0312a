package com.jaltavel.baselibrary.bean;

/** IM push: someone joined a family (or a live room when live is set); shown as a floating banner. */
public class FamilyJoin {
    private boolean live;

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }
}
