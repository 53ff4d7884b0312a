package com.jaltavel.baselibrary.event;

/** Posted when the personal page shown should refresh (type says what changed, refresh whether to reload at once). */
public class UpdatePersonalEve {
    private final int type;
    private final boolean refresh;

    public UpdatePersonalEve(int type, boolean refresh) {
        this.type = type;
        this.refresh = refresh;
    }

    public int getType() {
        return type;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
