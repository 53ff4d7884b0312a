package zyxd.fish.chat.data.bean;

/** A "Custom_Card" IM payload. */
public class CardBean {
    private CardBodyBean body;

    public CardBodyBean getBody() {
        return body;
    }
}
