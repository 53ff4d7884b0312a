package zyxd.fish.chat.data.bean;

import com.jaltavel.baselibrary.bean.TipsHrefListBean;

import java.util.List;

/** An IM "CustomTips" payload: sender/receiver tip texts, their links and the bottom buttons. */
public class FateAngelBean {
    public BodyBean body;

    public static class BodyBean {
        /** 2 = no in-app banner for this message. */
        public int type;
        public String senderTips;
        public List<TipsHrefListBean> senderTipsHrefList;
        public List<TipsHrefListBean> receiverTipsHrefList;
        public List<BottomButtonList> bottomButtonList;
    }

    public static class BottomButtonList {
        public int page;
    }
}
