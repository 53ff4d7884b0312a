package zyxd.fish.chat.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.jaltavel.baselibrary.bean.Gift;
import com.jaltavel.baselibrary.bean.GiftWithTab;
import com.jaltavel.baselibrary.bean.Gold;

/** The gift panel over a page: holds the gift list, the receiver and the chosen gift. */
public class GiftPanel extends FrameLayout {
    /** Told when the panel closes and when a gift was sent (with the balance left). */
    public interface OnGiftSendListener {
        void onGiftPanelHide();

        void onGiftSendSuccess(Gold gold, Gift gift, int classify);
    }

    private OnGiftSendListener listener;
    private GiftWithTab giftData;
    private boolean init;
    private int pageType;
    private long targetUserId;
    private long selectedGiftId;

    public GiftPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
        if (listener != null) listener.onGiftPanelHide();
    }

    public void release() {
        listener = null;
        giftData = null;
    }

    public boolean isInit() {
        return init;
    }

    public void setInit(boolean init) {
        this.init = init;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setGiftData(GiftWithTab data) {
        giftData = data;
        init = data != null;
    }

    public void setTargetUserId(long userId) {
        targetUserId = userId;
    }

    /** Preselects gift, or the gift with giftId when gift is null. */
    public void setSelectedGift(Gift gift, long giftId) {
        selectedGiftId = gift != null ? gift.getA() : giftId;
    }

    public void setOnGiftSendListener(OnGiftSendListener listener) {
        this.listener = listener;
    }
}
