package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * A list of the user's props.
 */
public class MyPropBean {
    private List<MyPropBeanInfo> a;

    public List<MyPropBeanInfo> getA() {
        return a;
    }
}
