package com.jaltavel.baselibrary.event;

/** Posted when a recharge from a recharge dialog was paid: type 1 the first-recharge offer, 0 a regular recharge. */
public class RechargeSuccessEvent {
    private final int type;

    public RechargeSuccessEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
