/*
 * Caches the user's UserMoney in a lazily created singleton and refreshes it from the server.
 * getUserMoney returns the cached value; while that is null it starts fetchUserMoney and still
 * returns null, so the first caller gets nothing and later readers see the result. Each successful
 * fetch copies gold, coins, chat tag and free-video values into global config and settings, stamps
 * the update time and posts UserMoneyChangedEvent.
 */
package jallalix;

import com.jaltavel.baselibrary.bean.UserMoney;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.common.AppConfig;
import app.common.AppConfigHolder;
import app.common.AppSettings2;
import app.common.Logger;
import app.common.UserState;

import event.UserMoneyChangedEvent;

import event.EventDispatcher;

import zyxd.ycm.live.data.CacheData;

public class UserPkgManager {
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile UserPkgManager sInstance;
    private UserMoney userMoney;

    public static UserPkgManager getInstance() {
        if (sInstance == null) {
            synchronized (UserPkgManager.class) {
                if (sInstance == null) {
                    sInstance = new UserPkgManager();
                }
            }
        }
        return sInstance;
    }

    private UserPkgManager() {
    }

    public UserMoney getUserMoney() {
        if (userMoney == null) {
            // Returns before the request completes, so repeated calls while the cache is null each
            // start another fetch.
            fetchUserMoney();
        }
        return userMoney;
    }

    public void setUserMoney(UserMoney value) {
        userMoney = value;
    }

    public void fetchUserMoney() {
        // A new thread on each call; only onSuccess is handled, so a failed request leaves the
        // cache as it was.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ApiRequests.requestUserPackage(null, new ApiCallback() {
                    @Override
                    public void onSuccess(Object data, String message, int code, int type) {
                        super.onSuccess(data, message, code, type);
                        Logger.info("UserPkgInfoManager_获取当前背包信息：" + data.toString());
                        // The data must be a UserMoney; any other value fails the cast.
                        userMoney = (UserMoney) data;
                        AppConfig.gold = userMoney.getGold();
                        AppConfigHolder.setCoins(userMoney.getCoins());
                        long updateTime = System.currentTimeMillis();
                        UserState.instance.setTimestamp(updateTime);
                        boolean isChatTag = userMoney.isChatTag();
                        CacheData.INSTANCE.setIschattag(isChatTag);
                        AppSettings2 settings = AppSettings2.INSTANCE;
                        settings.setFreeVideoTime(userMoney.getFreeVideoTime());
                        settings.setFreeVideoGold(userMoney.getFreeVideoGold());
                        EventDispatcher.getDefault().post(new UserMoneyChangedEvent());
                    }
                });
            }
        }).start();
    }
}
