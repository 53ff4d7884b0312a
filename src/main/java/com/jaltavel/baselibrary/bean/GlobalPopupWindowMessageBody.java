package com.jaltavel.baselibrary.bean;

/**
 * A reward pop-up pushed by the server: its title, sub-title, the item's icon and count.
 */
public class GlobalPopupWindowMessageBody {
    private String title;
    private String subTitle;
    private String itemIcon;
    private String itemNum;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getItemIcon() {
        return itemIcon;
    }

    public String getItemNum() {
        return itemNum;
    }

    @Override
    public String toString() {
        return "GlobalPopupWindowMessageBody{" + "title='" + title + '\'' + ", subTitle='" + subTitle + '\''
                + ", itemIcon='" + itemIcon + '\'' + ", itemNum='" + itemNum + '\'' + '}';
    }
}
