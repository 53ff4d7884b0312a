package com.jaltavel.baselibrary.bean;

import java.util.List;

/** The domain list as kept on the device (a). */
public class ChangeNetInfo {
    public List<ChangeNetItem> a;
}
