/*
 * Sends one start-up sync request per launch for the logged-in user, from a lazily created
 * singleton. init resets the failure count and both stage values to 1 under a lock, then sends the
 * request; each failure resends it at once until the count passes 3.
 */
package jallalix;

import app.api.ApiCallback;
import app.api.ApiRequests;

import app.common.Logger;

import zyxd.ycm.live.data.CacheData;

public class AppStartupInit {//app启动数据初始化

    /**
     * Volatile, so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile AppStartupInit instance;
    private int initFailCount; //初始化失败次数
    private int startupStage = 1;

    private int refreshStage = 1;

    private AppStartupInit() {

    }

    public static AppStartupInit getInstance() {
        if (instance == null) {
            synchronized (AppStartupInit.class) {
                if (instance == null) {
                    instance = new AppStartupInit();
                }
            }
        }
        return instance;
    }

    /**
     * 记录app启动
     */
    private void onAppLaunch(String from) {
        Logger.debug("应用启动初始化 " + from);
        setStartupStage(1);
        setRefreshStage(1);
    }

    private void requestInitData() {
        long mUserId = CacheData.INSTANCE.getMUserId();
        // A user id of 0 sends nothing and leaves the counter as init reset it.
        if (mUserId == 0) {
            return;
        }
        ApiRequests.syncStartApp(mUserId,null, new ApiCallback() {
            @Override
            public void onSuccess(Object object, String msg, int code, int subCode) {
                super.onSuccess(object, msg, code, subCode);
                Logger.debug("应用启动初始化成功");
            }

            @Override
            public void onFail(String msg, int code, int subCode) {
                // 记录失败信息
                Logger.debug("应用启动初始化失败：" + initFailCount);
                initFailCount++;
                // 失败次数不超过3则重试
                if (initFailCount > 3) {
                    return;
                }
                Logger.debug("应用启动初始化失败重试：" + initFailCount);
                requestInitData();
            }
        });
    }

    public int getStartupStage() {
        return startupStage;
    }

    public void setStartupStage(int startupStage) {
        this.startupStage = startupStage;
    }

    public void setRefreshStage(int refreshStage) {
        this.refreshStage = refreshStage;
    }

    public synchronized void init(String from) {
        // Holds both the instance lock and the class lock, so a second init waits until the
        // counter reset and request start finish.
        synchronized (AppStartupInit.class) {
            // 重置失败次数
            initFailCount = 0;
            onAppLaunch(from);
            requestInitData();
        }
    }


}
