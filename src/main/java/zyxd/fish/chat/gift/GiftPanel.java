package zyxd.fish.chat.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltavel.baselibrary.bean.Gift;
import com.jaltavel.baselibrary.bean.GiftWithTab;
import com.jaltavel.baselibrary.bean.Gold;
import com.jaltavel.baselibrary.bean.SendGift;
import com.leliao.liao.R;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.common.AppSettings2;

/**
 * The gift panel over a page: lists the gifts on offer (name, price; a tap chooses one) and sends the chosen gift
 * to the receiver through the gift report (sendGift2); the listener then hears of it with the coins left.
 */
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
        LayoutInflater.from(context).inflate(R.layout.leliao_gift_panel, this, true);
        findViewById(R.id.giftPanelSend).setOnClickListener(v -> send());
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
        showGifts();
    }

    public void setTargetUserId(long userId) {
        targetUserId = userId;
    }

    /** Preselects gift, or the gift with giftId when gift is null. */
    public void setSelectedGift(Gift gift, long giftId) {
        selectedGiftId = gift != null ? gift.getA() : giftId;
        showGifts();
    }

    public void setOnGiftSendListener(OnGiftSendListener listener) {
        this.listener = listener;
    }

    private void showGifts() {
        LinearLayout list = findViewById(R.id.giftPanelList);
        list.removeAllViews();
        if (giftData == null || giftData.getA() == null) return;
        for (Gift gift : giftData.getA()) {
            TextView row = new TextView(getContext());
            row.setText(gift.getC() + " " + gift.getE() + "金币");
            row.setSelected(gift.getA() == selectedGiftId);
            row.setOnClickListener(v -> setSelectedGift(gift, 0));
            list.addView(row);
        }
    }

    /** One of the chosen gift; nothing is sent before a gift is chosen. */
    private void send() {
        if (giftData == null || giftData.getA() == null) return;
        for (Gift gift : giftData.getA()) {
            if (gift.getA() != selectedGiftId) continue;
            SendGift request = new SendGift(AppSettings2.INSTANCE.getMUserId(), targetUserId, gift.getA(), 1);
            ApiRequests.sendGift2(request, null, pageType, new ApiCallback() {
                @Override
                public void onSuccess(Object data, String msg, int code, int index) {
                    super.onSuccess(data, msg, code, index);
                    if (listener != null) listener.onGiftSendSuccess((Gold) data, gift, 1);
                }
            });
            return;
        }
    }
}
