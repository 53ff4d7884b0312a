package com.jaltavel.baselibrary.bean;

import java.util.List;

/** The gift list of the gift panel (requestGiftListWithTab): the gifts on offer. */
public class GiftWithTab {
    private List<Gift> a;

    public List<Gift> getA() {
        return a;
    }
}
