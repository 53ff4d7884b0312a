package com.jaltavel.baselibrary.bean;

/**
 * One prop of the user.
 */
public class MyPropBeanInfo {
}
