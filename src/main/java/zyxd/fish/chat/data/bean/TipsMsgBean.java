package zyxd.fish.chat.data.bean;

/** A tips-with-button IM payload; shortMsg is the list summary. */
public class TipsMsgBean {
    public Body body;

    public static class Body {
        public String shortMsg;
    }
}
