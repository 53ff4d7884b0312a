package zyxd.fish.chat.data.bean;

/** A call notice carried in a custom IM message: calledType 1/3 = voice, else video. */
public class CallBean {
    private int calledType;

    public int getCalledType() {
        return calledType;
    }
}
