package zyxd.fish.chat.data.bean;

/** One chat message as the chat page shows it. */
public class MsgBean {
}
