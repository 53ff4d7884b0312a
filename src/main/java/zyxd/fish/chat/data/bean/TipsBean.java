package zyxd.fish.chat.data.bean;

/** A risk tip ("chatRiskTip"): the short line and the full content. */
public class TipsBean {
    public String shortTips;
    public String content;
}
