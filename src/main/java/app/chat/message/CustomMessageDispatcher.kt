/*
 * Turns incoming IM messages into app events. Each non-null message first goes to the call-invite
 * parser, and then its custom text is matched by substring against a fixed series of keys. The
 * payload of the matching key is parsed into a bean and either posted on the default EventBus or
 * written to shared app state. Checks run in order, and most branches return, so a payload holding
 * two keys is handled by the earlier branch. Gift, prop and give-prop messages are handled at any
 * age, while the branches after the recency gate act only on messages stamped within 15 seconds of
 * the device clock.
 */
package app.chat.message

import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.tencent.imsdk.message.CustomElement
import com.tencent.imsdk.message.MessageBaseElement
import com.tencent.imsdk.message.TextElement
import com.tencent.imsdk.v2.MessageUtils
import com.tencent.imsdk.v2.V2TIMMessage
import com.jaltavel.baselibrary.bean.CallInterrupt
import com.jaltavel.baselibrary.bean.CallWindow
import com.jaltavel.baselibrary.bean.CommonProp
import com.jaltavel.baselibrary.bean.DeleteGroupMemberBean
import com.jaltavel.baselibrary.bean.DynamicLikePush
import com.jaltavel.baselibrary.bean.FamilyGiftUser
import com.jaltavel.baselibrary.bean.FamilyJoin
import com.jaltavel.baselibrary.bean.FloatingScreen
import com.jaltavel.baselibrary.bean.GetMedalBean
import com.jaltavel.baselibrary.bean.GiftMsg
import com.jaltavel.baselibrary.bean.GlobalPopupWindowMessage
import com.jaltavel.baselibrary.bean.IntimacyWarmUpMessage
import com.jaltavel.baselibrary.bean.LevCharmLevUpgrade
import com.jaltavel.baselibrary.bean.LogReportEvent
import com.jaltavel.baselibrary.bean.SystemMsg
import com.jaltavel.baselibrary.bean.SystemMsgDataBody
import com.jaltavel.baselibrary.bean.TaskRedPacket
import com.jaltavel.baselibrary.bean.TipsHrefListBean
import com.jaltavel.baselibrary.bean.VideoMatchBean
import com.jaltavel.baselibrary.bean.VideoMatchCancel
import app.common.AppConfig
import app.common.AppConfigHolder
import app.common.AppSettings2
import app.common.CommonUtils
import app.common.JsonUtil
import app.common.Logger
import convert.MessageConverter
import device.DeviceUtil
import match.VideoMatchState
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import app.call.CallInviteMessageParser
import zyxd.fish.chat.data.bean.FateAngelBean
import zyxd.fish.chat.data.bean.FinishDating
import zyxd.fish.chat.data.bean.RoleUpdateEvent
import zyxd.fish.chat.data.bean.SystemCMDUploadClientLog
import zyxd.fish.chat.data.bean.VideoCardGetEvent
import zyxd.fish.chat.data.bean.WelcomeTipsEvent
import zyxd.fish.chat.data.bean.WishReceiveEvent

/**
 * 自定义消息/通知消息分发器。
 *
 * 把腾讯 IM 的 V2TIMMessage 解析为各种业务事件，然后通过事件总线发出去。
 */
object CustomMessageDispatcher {
    /**
     * 判断消息是否为最近15秒内的消息
     * @param msg V2TIMMessage
     * @return true-是最近15秒内的消息，false-不是最近15秒内的消息
     */
    private fun isRecentMessage(msg: V2TIMMessage?): Boolean {
        // A null message gives timestamp 0, which is far from the current epoch second, so null
        // never counts as recent. The timestamp is compared in seconds, against currentTimeMillis
        // divided by 1000.
        val messageTimeStamp = msg?.timestamp ?: 0L
        // 取当前时间与消息时间的15秒差距
        val timeDiff = Math.abs((System.currentTimeMillis() / 1000) - messageTimeStamp)
        // Because of abs, a timestamp slightly ahead of the clock also passes. With now at 1000, a
        // timestamp of 990 gives 10 (recent), 980 gives 20 (not recent) and 1012 gives 12
        // (recent).
        return timeDiff <= 15
    }

    /**
     * Returns the text of a text element or the UTF-8 decoded bytes of a custom element. Any other
     * element type, or a custom element with no data, gives an empty string. The SystemNotice
     * branch uses this to feed each element to SystemMessageHandler.
     */
    fun extractText(baseElement: MessageBaseElement): String {
        // text
        val message = if (baseElement is TextElement) {
            baseElement.textContent
        } else {
            // 自定义消息
            if (baseElement is CustomElement) {
                baseElement.data?.let { String(it, Charsets.UTF_8) } ?: ""
            } else {
                ""
            }
        }
        // TextUtils.isEmpty also treats a null textContent as empty, so callers always receive a
        // non-null string.
        return if (!TextUtils.isEmpty(message)) {
            message
        } else {
            ""
        }
    }

    /**
     * Dispatches one message and does nothing for null. The branches below are ordered, so moving
     * a key check changes which handler wins when a payload contains several keys.
     */
    fun dispatchCustomMessage(msg: V2TIMMessage?) {
        msg ?: return
        // The SDK message goes to the call-invite parser before conversion, so invites are parsed
        // even when the message has no custom text and the next line returns.
        val message = MessageUtils.getMessage(msg)
        //处理来电邀请消息
        CallInviteMessageParser.parse(message)

        // 转换自定义消息
        val customMsg = MessageConverter.getCustomText(msg) ?: return
        Logger.debug(">>>>>>>>>>>>CustomHelper:${customMsg}")

        val uncheckChat = AppConfig.uncheckChat
        // A missing top activity gives an empty name, which matches neither call page.
        val topActivityName = ActivityUtils.getTopActivity()?.localClassName ?: ""
        // 位于通话页面时处理该消息
        if (
            topActivityName.contains("ActivityCall") ||
            topActivityName.contains("AnswerActivity")
        ) {
            // On a call page, and only when uncheckChat is off, the message is also forwarded to
            // DeviceUtil. Dispatch then continues with the key checks below.
            if (!uncheckChat) {
                DeviceUtil.onCallPageMessage(msg)
            }
        }

        // This check does not return, so the message still goes through every later branch.
        if (customMsg.contains("点击继续视频速配")) {
            EventBus.getDefault().post(FinishDating())
        }

        if (customMsg.contains("SystemNotice")) {
            try {
                // The message is fetched again, and each of its elements is handled separately. A
                // welcome-tips event for the current user is posted once for each element
                // containing the family-notice marker, but only if the message is recent.
                val customData = MessageUtils.getMessage(msg)?.messageBaseElements
                customData?.forEach { element ->
                    val text = extractText(element)
                    SystemMessageHandler.handleNoticeText(text)
                    if (text.contains("家族通知") && isRecentMessage(msg)) {
                        EventBus.getDefault().post(WelcomeTipsEvent(AppSettings2.getMUserId2()))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // SystemNotice ends dispatch here whether or not an element threw, so no later key is
            // checked.
            return
        }

        if (customMsg.contains("DYNAMIC_LIKE_PUSH")) {
            try {
                val push = JsonUtil.fromJson(customMsg, DynamicLikePush::class.java) as DynamicLikePush
                // The display text is the username followed directly by the content, with no
                // separator.
                val content = push.username + push.content

                // fullContent is the current millisecond clock plus tagUserId, turned into a
                // string. For example, a clock of 5000000 and a tagUserId of 42 give "5000042".
                val responseSystemMsg = SystemMsg(
                    SystemMsgDataBody(
                        _dataType = 0,
                        messageTime = System.currentTimeMillis() / 1000,
                        fullContent = (System.currentTimeMillis() + push.tagUserId).toString(),
                        summaryContent = content,
                        content = content,
                        titleContent = content
                    )
                )

                // No return follows, so after a like push the text also goes through the chain
                // below and may match another key.
                SystemMessageHandler.addSystemMsg(responseSystemMsg)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (customMsg.contains("chatGift")) {
            // The gift data is nested. The "videoGift" field is read from the message, then its
            // "data" field, and that string is parsed as GiftMsg.
            val data = CommonUtils.getJsonValue(
                CommonUtils.getJsonValue(customMsg, "videoGift"),
                "data"
            )
            if (data != null) {
                val giftMsg = JsonUtil.fromJson(data, GiftMsg::class.java) as GiftMsg
                fun checkIsMeSendGift(giftUserList: List<FamilyGiftUser>?): FamilyGiftUser? {
                    return giftUserList?.firstOrNull {
                        it.getUserId() == AppSettings2.getMUserId2()
                    }
                }

                // The shared send-gift flag is set only when the current user's id appears in the
                // sender list. This code never clears it.
                val meGiftUser = checkIsMeSendGift(giftMsg.getSendGiftUserList())
                if (meGiftUser != null) {
                    AppConfigHolder.setSendGift(true)
                }
            }
            // Returns whether or not data was found, and before the recency gate, so gift messages
            // of any age are processed.
            return
        } else if (customMsg.contains("CommonProp")) {
            // 道具获得消息
            try {
                val propCalssMap =
                    JsonUtil.fromJson(customMsg, CommonProp::class.java) as CommonProp
                EventBus.getDefault().post(propCalssMap)
            } catch (e: Exception) {
                Logger.info("收到道具获得消息解析失败")
                e.printStackTrace()
            }
            Logger.info("收到道具获得消息")
            return
        } else if (customMsg.contains("CustomGiveProp")) {
            // Only text that mentions a video card or a trial card emits an event; other give-prop
            // messages are dropped.
            if (
                customMsg.contains("视频卡") ||
                customMsg.contains("体验卡")
            ) {
                EventBus.getDefault().post(VideoCardGetEvent())
            }
            return
        }
        // 非最近15秒内消息直接跳过
        if (!isRecentMessage(msg)) {
            // Every branch below applies only to messages within 15 seconds of now, so older or
            // replayed messages trigger no popups or match events.
            return
        }

        if (customMsg.contains("CustomTips")) {
            try {
                // The wish-list case takes the message's userID, parsed to Long, rather than a
                // field from the payload.
                if (customMsg.contains("心愿单")) {
                    val toUserID = msg.userID
                    EventBus.getDefault().post(WishReceiveEvent(CommonUtils.parseLong(toUserID)))
                } else {
                    val tipModel =
                        JsonUtil.fromJson(customMsg, FateAngelBean::class.java) as FateAngelBean
                    val firstButtonInfo: FateAngelBean.BottomButtonList? =
                        tipModel.body?.bottomButtonList?.getOrNull(0)

                    // There are three outcomes, checked in order. A sender tip mentioning a family
                    // announcement update refreshes the current user's role. Otherwise, a first
                    // bottom button with page 101 posts welcome tips for the user in the first
                    // sender link. Otherwise, a first receiver link with page 103 refreshes that
                    // user's role. Anything else posts nothing.
                    if (tipModel.body?.senderTips?.let {
                            it.contains("家族公告更新")
                        } == true) {
                        EventBus.getDefault().post(RoleUpdateEvent(AppSettings2.getMUserId2()))
                    } else if (firstButtonInfo != null && firstButtonInfo.page == 101) {
                        val firstInfoModel: TipsHrefListBean? =
                            tipModel.body?.senderTipsHrefList?.getOrNull(0)
                        firstInfoModel?.let {
                            EventBus.getDefault().post(WelcomeTipsEvent(CommonUtils.parseLong(it.userId)))
                        }
                    } else {
                        val firstInfoModel: TipsHrefListBean? =
                            tipModel.body?.receiverTipsHrefList?.getOrNull(0)
                        if (firstInfoModel != null && firstInfoModel.page == 103) {
                            firstInfoModel.let {
                                EventBus.getDefault().post(RoleUpdateEvent(CommonUtils.parseLong(it.userId)))
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.info("收到自定义tips解析失败")
                e.printStackTrace()
            }
            return
        } else if (customMsg.contains("Delete_Group_Member")) {
            // 将游客踢出群聊消息
            try {
                // Group info is cleared before parsing, so it is reset even when parsing throws or
                // the body is null.
                AppConfigHolder.setGroupInfo(null)
                val deleteGroupMemberBean =
                    JsonUtil.fromJson(customMsg, DeleteGroupMemberBean::class.java) as DeleteGroupMemberBean
                // Only the body is posted, not the wrapper bean, so subscribers listen for the
                // body type.
                deleteGroupMemberBean.body?.let {
                    EventBus.getDefault().post(it)
                }
            } catch (e: Exception) {
                Logger.info("收到将游客踢出群聊消息解析失败")
                e.printStackTrace()
            }
            return
        } else if (customMsg.contains("Get_Media")) {
            // 勋章消息
            try {
                val getMedalBean = JsonUtil.fromJson(customMsg, GetMedalBean::class.java) as GetMedalBean
                EventBus.getDefault().post(getMedalBean)
            } catch (e: Exception) {
                Logger.info("收到勋章消息解析失败")
                e.printStackTrace()
            }
            return
        } else if (customMsg.contains("Call_Window")) {
            // 通话页面弹窗消息
            try {
                val callWindow = JsonUtil.fromJson(customMsg, CallWindow::class.java) as CallWindow
                EventBus.getDefault().post(callWindow)
            } catch (e: Exception) {
                Logger.info("收到通话页面弹窗消息解析失败")
                e.printStackTrace()
            }
            return
        } else if (customMsg.contains("LevCharmLevUpgrade")) {
            // 亲密度升级消息
            try {
                val levCharmLevUpgrade =
                    JsonUtil.fromJson(customMsg, LevCharmLevUpgrade::class.java) as LevCharmLevUpgrade
                EventBus.getDefault().post(levCharmLevUpgrade)
            } catch (e: Exception) {
                Logger.info("收到亲密度升级消息解析失败")
                e.printStackTrace()
            }
            return
        } else if (customMsg.contains("WISH-DELETE")) {
            try {
                val obj = JSONObject(customMsg)
                // optLong returns 0 when tagUserId is absent or not numeric, and the event then
                // carries 0.
                val toUserID: Long = obj.optLong("tagUserId")
                EventBus.getDefault().post(WishReceiveEvent(toUserID))
            } catch (e: Exception) {
                Logger.info("收到心愿单删除解析失败")
                e.printStackTrace()
            }
            return
        } else if (customMsg.contains("floatingScreen")) {
            // 全局飘屏消息
            try {
                val floatingScreen =
                    JsonUtil.fromJson(customMsg, FloatingScreen::class.java) as FloatingScreen
                EventBus.getDefault().post(floatingScreen)
            } catch (e: Exception) {
                Logger.info("收到全局飘屏消息解析失败")
                e.printStackTrace()
            }
            Logger.info("收到全局飘屏消息")
            return
        } else if (customMsg.contains("CallInterrupt")) {
            // 视频中断消息
            try {
                val interrupt =
                    JsonUtil.fromJson(customMsg, CallInterrupt::class.java) as CallInterrupt
                // As with group-member deletion, subscribers receive the body type, and a missing
                // body posts nothing.
                interrupt.body?.let {
                    EventBus.getDefault().post(it)
                }
            } catch (e: Exception) {
                Logger.info("收到视频中断消息解析失败")
                e.printStackTrace()
            }
            Logger.info("收到视频中断消息")
            return
        } else if (customMsg.contains("QUICK_MATCH_PUSH") && !VideoMatchState.isMatching) {
            val videoMatchBean = JsonUtil.fromJson(customMsg, VideoMatchBean::class.java) as VideoMatchBean
            EventBus.getDefault().post(videoMatchBean)
            Logger.info("收到速配消息")
            return
        } else if (customMsg.contains("Close_Quick_Match")) {
            EventBus.getDefault().post(VideoMatchCancel())
            Logger.info("收到速配消息取消")
            return
        } else if (customMsg.contains("FAMILY_DRESS") || customMsg.contains("LIVE_DRESS")) {
            // 收到家族入群飘屏
            val isFamilyJoin = customMsg.contains("LIVE_DRESS")
            val floatingScreen =
                JsonUtil.fromJson(customMsg, FamilyJoin::class.java) as FamilyJoin
            // One FamilyJoin bean type serves both keys. The flag is true only when the payload
            // contains LIVE_DRESS, so a payload with both keys is treated as the LIVE_DRESS case.
            floatingScreen.setLive(isFamilyJoin)
            EventBus.getDefault().post(floatingScreen)
            Logger.info("收到入群飘屏")
            return
        } else if (customMsg.contains("IntimacyWarmUp")) {
            // 收到亲密度温提醒
            Logger.info("收到亲密度升温的自定义消息")
            try {
                val data = JsonUtil.fromJson(customMsg, IntimacyWarmUpMessage::class.java) as IntimacyWarmUpMessage
                EventBus.getDefault().post(data)
            } catch (e: Exception) {
                Logger.info("收到亲密度升温的消息解析失败")
                e.printStackTrace()
            }
            return
        } else if (customMsg.contains("SystemCMDUploadClientLog")) {
            Logger.info("收到拉取日志的自定义消息")
            try {
                val data = JsonUtil.fromJson(customMsg, SystemCMDUploadClientLog::class.java) as SystemCMDUploadClientLog
                data.body?.let {
                    // Only the body's day value is forwarded, wrapped in LogReportEvent. A missing
                    // body posts nothing.
                    EventBus.getDefault().post(LogReportEvent(it.day))
                }
            } catch (e: Exception) {
                Logger.info("收到拉取日志的消息解析失败")
                e.printStackTrace()
            }
            return
        } else if (customMsg.contains("TaskRedPacket")) {
            Logger.info("收到全局红包的自定义消息")
            try {
                val data = JsonUtil.fromJson(customMsg, TaskRedPacket::class.java) as TaskRedPacket
                EventBus.getDefault().post(data)
            } catch (e: Exception) {
                Logger.info("收到全局红包的消息解析失败")
                e.printStackTrace()
            }
            return
        } else if (customMsg.contains("GlobalPopupWindow")) {
            Logger.info("收到全局红包奖励的自定义消息")
            try {
                val data = JsonUtil.fromJson(customMsg, GlobalPopupWindowMessage::class.java) as GlobalPopupWindowMessage
                EventBus.getDefault().post(data)
            } catch (e: Exception) {
                Logger.info("收到全局红包奖励的消息解析失败")
                e.printStackTrace()
            }
            // A message that matches none of the keys reaches the end with no event posted.
            return
        }
    }


}
