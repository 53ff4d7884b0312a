/*
 * Drives IM sign-in. connectIm waits for SDK initialisation; status 1 leads to loginIm, while
 * status 0 fetches a new signature and calls connectIm again. loginIm waits for the login result:
 * on 1 it resets message caches and sets up conversations, signaling, push data and the session
 * again, and on 6206 or 70001 it fetches a new signature and logs in again. Each signature is
 * stored in CacheData before the retry starts.
 */
package jallalix;

import com.tencent.imsdk.conversation.ConversationAppHelper;
import com.tencent.imsdk.conversation.IMConversationManagerTwo;
import com.jaltavel.baselibrary.bean.ImSig;

import app.chat.message.ChatMessageRegistry;
import app.chat.message.MessageCacheHelper;

import app.api.ApiCallback;
import app.api.ApiRequests;

import app.im.ResultCallback;

import call.signal.CallFlow;

import app.common.AppGlobals;

import app.push.OfflinePushAgent;

import app.pushdata.PushDataHelper;

import zyxd.ycm.live.data.CacheData;

public abstract class ImLoginHelper {
    public static void connectIm() {
        ResultCallback.addInitListener(AppGlobals.companion.getContextDelegate(), (status) -> {
            onImStatus(status);
        });
    }

    private static void initConversationManager() {
        IMConversationManagerTwo.getInstance().init();
    }


    /**
     * Unlike refreshSigAndConnect, this goes straight back to loginIm; a failed request is not
     * retried.
     */
    private static void fetchSigAndLogin() {
        ApiRequests.loadImSignature(CacheData.INSTANCE.getMUserId(),
                null,
                new ApiCallback() {
                    @Override
                    public void onSuccess(Object data, String msg, int code, int time) {
                        super.onSuccess(data, msg, code, time);
                        ImSig imSig = (ImSig) data;
                        CacheData.INSTANCE.setMSig(imSig.getA());
                        loginIm();
                    }
                });
    }

    /**
     * Any status other than 0 or 1 is ignored.
     */
    private static void onImStatus(int status) {
        if (status == 1) {
            loginIm();
        } else if (status == 0) {
            refreshSigAndConnect();
        }
    }

    /**
     * Handles the login listener's result; codes other than those below are ignored. Caches are
     * cleared before conversations and signaling are set up again.
     */
    private static void onDisconnectResult(int result) {
        if (result == 1) {
            ChatMessageRegistry.INSTANCE.clear();
            MessageCacheHelper.INSTANCE.release();
            initConversationManager();
            CallFlow.initSignaling();
            PushDataHelper.reset();
            ImSessionManager.INSTANCE.reset(AppGlobals.companion.getContextDelegate());
            OfflinePushAgent.getInstance().uploadOfflinePushConfig();
            ConversationAppHelper.clearInvalidMessage();
        } else if (result == 6206 || result == 70001) {
            fetchSigAndLogin();
        }
    }

    public static void loginIm() {
        ResultCallback.addLoginListener((result) -> {
            onDisconnectResult(result);
        });
    }

    private static void refreshSigAndConnect() {
        ApiRequests.loadImSignature(CacheData.INSTANCE.getMUserId(),
                null,
                new ApiCallback() {
                    @Override
                    public void onFail(String errorMsg, int errorCode, int statusCode) {
                        super.onFail(errorMsg, errorCode, statusCode);
                    }

                    @Override
                    public void onSuccess(Object data, String msg, int code, int time) {
                        super.onSuccess(data, msg, code, time);
                        ImSig imSig = (ImSig) data;
                        CacheData.INSTANCE.setMSig(imSig.getA());
                        connectIm();
                    }
                });
    }
}
