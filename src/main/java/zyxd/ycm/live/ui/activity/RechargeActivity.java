/*
 * Lets the user choose a recharge offer and a payment method, then pays for it. initView asks
 * DialogRequester for the type-13 data, keeps it in info, takes a preset pay method and a default
 * offer from it, and calls show. show rebuilds every row from info, selectedIndex and payType, and
 * each tap changes one of these and calls show again. PaymentLauncher is told of the page's
 * creation, resume and destruction around its pay call.
 */
package zyxd.ycm.live.ui.activity;

import com.jaltavel.baselibrary.bean.GoodsInfo;
import com.jaltavel.baselibrary.bean.RechargeInfo;

import app.common.ToastUtil;
import jallalix.DialogRequester;
import jallalix.FirstPayGift;
import jallalix.PaymentLauncher;
import zyxd.ycm.live.utils.AppUtil;

/**
 * The recharge page (the recharge dialogs' 更多充值, the recharge notice): the recharge offers (requestRechargeInfo,
 * type 13) to choose from, WeChat or Alipay, and 立即充值, which pays through PaymentLauncher as the dialogs do.
 */
public class RechargeActivity extends RowsPage {
    private RechargeInfo info;
    private int selectedIndex;
    /**
     * 11 marks the WeChat row and 15 the Alipay row; WeChat is ticked until the data or a tap says
     * otherwise.
     */
    private int payType = 11;

    @Override
    public void initView() {
        AppUtil.initBackView(this, "充值", 0, false, null);
        PaymentLauncher.onPageCreate();
        DialogRequester.request(data -> {
            if (data == null) {
                ToastUtil.show("网络异常，请重试！");
                return;
            }
            info = (RechargeInfo) data;
            // A positive F from the server replaces the default pay method; 0 or less keeps 11.
            if (info.getF() > 0) payType = info.getF();
            int idx = info.getA() == null ? -1 : FirstPayGift.findDefaultSelectedIndex(info.getA());
            // When no default offer is found, or there is no offer list, selectedIndex stays at
            // its current value, 0 on first load.
            if (idx != -1) selectedIndex = idx;
            show();
        }, 13);
    }

    private void show() {
        // All rows are dropped and re-added, so the ticks always follow the current fields.
        clearRows();
        if (info.getA() != null) {
            for (int i = 0; i < info.getA().size(); i++) {
                GoodsInfo goods = info.getA().get(i);
                int index = i;
                addRow((i == selectedIndex ? "✓ " : "") + goods.getB() + " " + goods.getC(), v -> {
                    selectedIndex = index;
                    show();
                });
            }
        }
        addRow((payType == 11 ? "✓ " : "") + "微信支付", v -> {
            payType = 11;
            show();
        });
        addRow((payType == 15 ? "✓ " : "") + "支付宝支付", v -> {
            payType = 15;
            show();
        });
        addRow("立即充值", v -> {
            int goodsId = FirstPayGift.getGoodsId(info, selectedIndex);
            // -1 means no goods id was found for the selection, so nothing is paid.
            if (goodsId == -1) {
                ToastUtil.show("充值异常，请重新选择");
                return;
            }
            PaymentLauncher.pay(this, goodsId, payType, result -> {
                if (result == 1) ToastUtil.show("充值成功");
            });
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        PaymentLauncher.onPageResume();
    }

    @Override
    protected void onDestroy() {
        // PaymentLauncher is released before the activity's own teardown runs.
        PaymentLauncher.onPageDestroy();
        super.onDestroy();
    }
}
