package zyxd.fish.chat.data.bean;

/** A "CustomTips" IM payload: short and full tips for the sender and the receiver. */
public class CustomTipsBean {
    public Body body;

    public static class Body {
        public String senderShortTip;
        public String senderTips;
        public String receiverShortTip;
        public String receiverTips;
    }
}
