package zyxd.ycm.live.imlib.base;

/** A custom IM payload with businessID/action and the lines shown for it in the conversation list. */
public class CallModelTwo {
    private String businessID;
    private int action;
    private String subTitle;
    private String shortTips;

    public String getSubTitle() {
        return subTitle;
    }

    public String getShortTips() {
        return shortTips;
    }
}
