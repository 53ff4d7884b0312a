package com.jaltavel.baselibrary.bean;

/** Answer type of a home-page call (HomeView); no field of it is read by the built pages yet. */
public class HelloCfgList {
}
