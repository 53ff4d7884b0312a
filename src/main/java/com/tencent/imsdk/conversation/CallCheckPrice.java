/*
 * Decides whether a voice or video call may go ahead by checking the current user's balance
 * against the other user's price. callVideo and callVoice tag the call type. startCheck then
 * fetches the target user's profile, and parse checks whether the current user is the payer. If
 * so, checkRequestPkgInfo fetches the balance that parsePkgInfo compares with the price. The
 * result reaches callbackInt.onBack: 0 or a non-positive code lets the call proceed, and a
 * positive code is an error code; when coins fall short, a recharge dialog is shown instead of
 * calling back. Both requests override only onSuccess, so callbackInt is reached only after
 * successful responses.
 */
package com.tencent.imsdk.conversation;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltavel.baselibrary.bean.PersonaRespond;
import com.jaltavel.baselibrary.bean.UserMoney;
import com.jaltavel.baselibrary.callback.CallbackInt;

import app.common.AppConfigHolder;
import app.common.Logger;

import app.api.ApiCallback;
import app.api.ApiRequests;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.DialogUtil;

public class CallCheckPrice {
    /**
     * Call-type codes passed down as callType/flagType; parsePkgInfo uses them to choose which
     * price field applies.
     */
    private static final int VOICE = 1;
    private static final int VIDEO = 2;

    public static void callVideo(AppCompatActivity
                                         activity,
                                 long userId, int
                                         scene,
                                 CallbackInt
                                         callbackInt) {
        check(activity, userId, VIDEO, scene, callbackInt);
    }

    public static void callVoice(AppCompatActivity
                                         activity,
                                 long userId, int
                                         scene,
                                 CallbackInt
                                         callbackInt) {
        check(activity, userId, VOICE, scene, callbackInt);
    }

    private static void check(final Activity
                                      activity, final long
                                      userId, final int
                                      callType, final int
                                      scene, final CallbackInt
                                      callbackInt) {
        startCheck(activity, userId, callType, scene, callbackInt);
    }

    private static void checkRequestPkgInfo(final Activity
                                                    activity, final
                                            PersonaRespond
                                                    info, final
                                            int callType,
                                            final int
                                                    scene, final
                                            CallbackInt
                                                    callbackInt) {
        // Second request: the response is cast to UserMoney and passed on with the profile, call
        // type, scene and callback captured from this method.
        ApiRequests.requestUserPackage(null, new ApiCallback() {
            @Override
            public void onSuccess(Object
                                          data, String
                                          msg, int code, int
                                          timestamp) {
                super.onSuccess(data, msg, code, timestamp);
                parsePkgInfo(activity, info, (UserMoney) data, callType, scene, callbackInt);
            }
        });
    }

    /**
     * Only when the cached current user id equals the profile's pay user id is the balance
     * fetched; otherwise the callback gets 0 at once, so a call paid by someone else goes ahead
     * with no balance check.
     */
    private static void parse(final Activity
                                      activity, final
                              PersonaRespond personaModel,
                              final int
                                      flagType, final int
                                      scene, final
                              CallbackInt
                                      callbackInt) {
        // 获取价格  是否允许接听
        if (CacheData.INSTANCE.getMUserId() == personaModel.getPayUserId()) {
            // 这个才可以收费接听
            checkRequestPkgInfo(activity, personaModel, flagType, scene, callbackInt);
        } else {
            callbackInt.onBack(0);
        }
    }

    private static void parsePkgInfo(Activity
                                             activity, final
                                     PersonaRespond
                                             info, UserMoney
                                             model, int
                                             flagType, int
                                             scene, CallbackInt
                                             callbackInt) {
        // money is also stored as the app-wide coin count, and money plus freeMinute is cached as
        // usefulCallCoins; that sum is the amount compared with the price below.
        long money = model.getA();
        AppConfigHolder.setCoins(money);
        int freeMinute = model.getE();
        int usedFreeMinute = model.getD();
        long totalMoney = money + freeMinute;
        (CacheData.INSTANCE).setUsefulCallCoins(totalMoney);
        /**
         * money 用户余额
         * totalMoney 用户余额+送的余额
         */
        int consume = 0;
        // VIDEO takes the price from getM and VOICE from getN; scene 4 then overrides either one
        // with the quick match price.
        if (flagType == VIDEO) {
            consume = info.getM();
        }

        if (flagType == VOICE) {
            consume = info.getN();
        }

        if (scene == 4) {
            consume = info.getQuickMatchPrice();
        }

        // Scene 4 takes its error code from getQ instead of getP; any positive code goes straight
        // to callbackInt and ends the check before the balance is compared.
        int errCode = model.getP();
        int quickMatchErrCode = model.getQ();

        // 快速匹配的错误码获取
        if (scene == 4) {
            errCode = quickMatchErrCode;
        }

        if (errCode > 0) {
            callbackInt.onBack(errCode);
            return;
        }

        // Example: totalMoney 50 and consume 40 calls back with errCode, which is 0 or negative
        // here because positive codes returned above; totalMoney 30 with consume 40 makes no
        // callback and opens the recharge dialog.
        if (totalMoney >= consume) {
            //接听视频
            callbackInt.onBack(errCode);
            Logger.info("接听视频---付费用户ID= " + info.getPayUserId() + "--当前用户ID= " + CacheData.INSTANCE.getMUserId());
        } else {
            String showTips;
            // If usedFreeMinute is below the price, the generic not-enough-coins text is shown;
            // otherwise the text says gifted coins cannot pay for this call, choosing video or
            // voice wording by flagType.
            if (usedFreeMinute < consume) {
                showTips = "您的金币不足哦";
            } else {
                if (flagType == VIDEO) {
                    showTips = "赠送金币无法使用视频通话\n充值金币可无限制使用";
                } else {
                    showTips = "赠送金币无法使用语音通话\n充值金币可无限制使用";
                }
            }
            Logger.info("接听视频---checkPrice 弹充值弹框--");
            //金币不足，弹出充值弹框
            DialogUtil.showRechargeDialogByAcceptPhone(activity, showTips);
        }
    }

    private static void startCheck(final Activity
                                           activity, long
                                           userId, final
                                   int callType, final
                                   int scene, final CallbackInt
                                           callbackInt) {
        // First step: loads the target user's profile; on success the response is cast to
        // PersonaRespond and handed to parse with the captured call details.
        ApiRequests.requestPersonaHome(userId,
                null, new ApiCallback() {
                    @Override
                    public void onSuccess(Object
                                                  data, String
                                                  msg, int code, int
                                                  timestamp) {
                        super.onSuccess(data, msg, code, timestamp);
                        parse(activity, (PersonaRespond) data, callType, scene, callbackInt);
                    }
                });
    }

}
