/*
 * Decides which recharge dialog to open and formats goods and gift data for recharge screens.
 * queryFirstPayGift asks the server whether the first-recharge gift applies and turns the answer
 * into status 1 or 0. showFirstPayGift passes that status to showGiftDialog, which opens
 * RechargeFirstDialog for 1 and RechargeDialogController for anything else. The other static
 * helpers read goods lists and build gift labels, and they hold no state.
 */
package jallalix;

import android.app.Activity;

import com.jaltavel.baselibrary.bean.FirstPayGiftCheckRes;
import com.jaltavel.baselibrary.bean.GoodsInfo;
import com.jaltavel.baselibrary.bean.RechargeInfo;

import java.util.List;

import app.common.Logger;

import app.api.ApiCallback;
import app.api.ApiRequests;

import zyxd.ycm.live.ui.view.RechargeDialogController;
import zyxd.ycm.live.ui.view.RechargeFirstDialog;
import zyxd.ycm.live.utils.AppUtil;

public abstract class FirstPayGift {

    static void showFirstPayGift(Activity activity, int status) {
        FirstPayGift.showGiftDialog(activity, status);
    }

    /**
     * Returns the getA() id of the goods at index, or -1 in three cases: rechargeInfo is null, its
     * list is null or empty, or index is not below the list size. For a list of 3, index 3 gives
     * -1.
     */
    public static int getGoodsId(RechargeInfo rechargeInfo, int index) {
        List<GoodsInfo> list;
        int id = -1;
        if (rechargeInfo != null) {
            list = rechargeInfo.getA();
            if (list != null && list.size() > 0) {
                if (index < list.size()) {
                    id = list.get(index).getA();
                }
            }
        }
        return id;
    }

    /**
     * Scans in order and returns the position of the first GoodsInfo whose getI() is 1, so flags
     * [0, 1, 1] give 1. Null entries are skipped, and -1 means there was no match or the list was
     * empty; each element is cast to GoodsInfo.
     */
    public static int findDefaultSelectedIndex(List list) {
        Logger.debug("遍历获取默认选中值--开始list= "+ list);
        if (list != null && list.size() > 0) {
            int len = list.size();//有数据
            for (int i = 0; i < len; i++) {
                GoodsInfo info = (GoodsInfo) list.get(i);
                if (info != null && info.getI() == 1) {
                    Logger.debug("遍历获取默认选中值--得到值pos= "+ i);
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * The first argument is parsed with AppUtil.toInt and picks the label. Codes 2, 4, 7 and 10
     * share the diamond text, and any code not listed falls to the gold-coin default, so code 3
     * with value 50 gives 金币x50.
     */
    public static String describeGift(String amount, String value) {
        switch (AppUtil.toInt(amount)) {
            case 2:
            case 4:
            case 7:
            case 10:// 钻石
                return "钻石x" + value;
            case 5:
                return "视频体验\n金币x" + value;
            case 6:// VIP
                return "VIPx" + value + "天";
            case 8:
                return "抽奖x" + value + "次";
            case 9:
                return "SVIPx" + value + "天";
            case 11:
                return "提现津贴x" + value + "分";
            default:// 金币
                return "金币x" + value;
        }
    }

    public static void queryFirstPayGift(Activity activity) {
        if (!AppUtil.isActivityRunning(activity)) {// 判断页面是否销毁
            return;
        }
        ApiRequests.checkFirstPayGift(new ApiCallback() {
            @Override
            public void onFail(String msg, int code, int retcode) {
                super.onFail(msg, code, retcode);
                Logger.info("首充大礼包状态获取失败--" + code + msg);
                FirstPayGift.showFirstPayGift(activity, 0);
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int retcode) {
                super.onSuccess(data, msg, code, retcode);
                Logger.info("首充大礼包状态获取成功--" + msg);
                // A failed request, a null body and a false flag all lead to status 0, so the
                // ordinary recharge dialog opens whenever the first-recharge gift is not
                // confirmed.
                if (data == null) {
                    FirstPayGift.showFirstPayGift(activity, 0);
                } else {
                    if (((FirstPayGiftCheckRes) data).getA()) {//为true,是第一次充值
                        FirstPayGift.showFirstPayGift(activity, 1);
                    } else {//false, 不是第一次充值
                        FirstPayGift.showFirstPayGift(activity, 0);
                    }
                }
            }
        });
    }

    private static void showGiftDialog(Activity activity, int status) {
        if (status == 1) {
            // 有首充
            Logger.info("首充大礼包状态--有首充--" + status);
            new RechargeFirstDialog().show(activity);
        } else {
            Logger.info("首充大礼包状态--无首充--" + status);
            new RechargeDialogController().show(activity);
        }
    }
}
