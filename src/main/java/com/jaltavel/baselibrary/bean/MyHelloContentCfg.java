package com.jaltavel.baselibrary.bean;

/** The greeting settings answer (myHelloContentCfg); no field of it is read by the built pages yet. */
public class MyHelloContentCfg {
}
