package zyxd.fish.chat.data.bean;

/** The cloud custom data of a message (see MsgBean.createInfoBean): who sent it. */
public class MsgCustomInfoBean {
    public long userId;

    /** True when the sender is the signed-in user. */
    public boolean isSender() {
        return userId != 0 && userId == app.common.CommonUtils.getUserId();
    }
}
