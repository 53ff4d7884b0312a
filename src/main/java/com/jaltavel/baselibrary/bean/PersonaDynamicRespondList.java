package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * One page of a user's dynamics.
 */
public class PersonaDynamicRespondList {
    private List<Object> a;

    @Override
    public String toString() {
        return "PersonaDynamicRespondList{a=" + a + "}";
    }
}
