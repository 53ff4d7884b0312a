package zyxd.fish.chat.data.bean;

/** A message send failed with errorCode; the chat page handles it for the message with this uuid. */
public class MsgSendDealErrorEvent {
    private final int errorCode;
    private final String uuid;

    public MsgSendDealErrorEvent(int errorCode, String uuid) {
        this.errorCode = errorCode;
        this.uuid = uuid;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getUuid() {
        return uuid;
    }
}
