package zyxd.fish.chat.data.bean;

/** One chat message as the chat page shows it. */
public class MsgBean {

    public long intimacy;
    public Long incomeUserId;
    public long userId;

    /** The info a sent custom message carries in its cloud data: the sender (me). */
    public static MsgBean createInfoBean() { MsgBean bean = new MsgBean(); bean.userId = app.common.CommonUtils.getUserId(); return bean; }
}
