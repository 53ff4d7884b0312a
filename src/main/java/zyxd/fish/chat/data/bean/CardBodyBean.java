package zyxd.fish.chat.data.bean;

/** Body of a card message: the line shown in the conversation list. */
public class CardBodyBean {
    private String subTitle;

    public String getSubTitle() {
        return subTitle;
    }
}
