package zyxd.fish.chat.data.bean;

/** Body of a sweet-space message. */
public class SweetBodySpace {
    private String subTitle;

    public String getSubTitle() {
        return subTitle;
    }
}
