/*
 * Builds and sends IM messages through the SDK message manager, covering custom JSON payloads,
 * gift messages and messages written only to local storage. Every network send goes through
 * sendMessage2 or sendMessageWithPush. Both attach offline push info built from the current user's
 * AppSettings2 values and turn push off when a group id is given. Gift sends nest a GiftMsg inside
 * a Msg and then a CallModel, serialize that as custom message bytes, and attach a MsgBean as
 * cloud data. Local saves wrap the text in a custom message and hand it to
 * insertC2CMessageLocally.
 */
package app.chat.message

import android.text.TextUtils
import app.common.AppSettings2
import app.common.CommonUtils
import app.common.JsonUtil
import app.common.Logger
import callback.SendCallback
import com.tencent.imsdk.v2.MessageUtils
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.jaltavel.baselibrary.bean.FamilyGiftUser
import com.jaltavel.baselibrary.bean.Gift
import com.jaltavel.baselibrary.bean.GiftMsg
import com.jaltavel.baselibrary.bean.Gold
import com.jaltavel.baselibrary.bean.InteractiveGift
import com.jaltavel.baselibrary.bean.Msg
import base.TaskRunner
import util.orDefault
import util.orEmptyText
import rd.VoiceLog
import zyxd.fish.chat.data.bean.CallModel
import zyxd.fish.chat.data.bean.MsgBean
import zyxd.fish.chat.data.bean.MsgLocalBean
import zyxd.fish.chat.data.bean.OfflineMessageBean
import zyxd.fish.chat.data.bean.OfflineMessageContainerBean

object MessageSender : BaseMessageSender() {

    /**
     * The push text comes from the first matching case: sound, then image, then text (with an
     * orDefault fallback), then localCustomInt 7 for the gift label and 53 for the animated
     * sticker label. A message with both an image and text therefore shows the image label.
     */
    private fun buildOfflinePushInfo(tmsg: V2TIMMessage): V2TIMOfflinePushInfo {
        val containerBean = OfflineMessageContainerBean()
        val offlineMessageBean = OfflineMessageBean()
        offlineMessageBean.faceUrl = AppSettings2.mAvatar
        val pushInfoText = when {
            tmsg.soundElem != null -> "[语音]"
            tmsg.imageElem != null -> "[图片]"
            tmsg.textElem != null -> tmsg.textElem?.text.orDefault("对方发来消息")
            tmsg.localCustomInt == 7 -> "[礼物]"
            tmsg.localCustomInt == 53 -> "[动画表情]"
            else -> "对方发来消息"
        }
        offlineMessageBean.content = pushInfoText
        offlineMessageBean.sender = AppSettings2.mUserId.toString()
        offlineMessageBean.nickname = AppSettings2.mNick
        offlineMessageBean.sendTime = System.currentTimeMillis()
        containerBean.entity = offlineMessageBean

        val v2Info = V2TIMOfflinePushInfo()
        // The serialized container travels as ext bytes carrying the sender id, nickname, avatar
        // and send time, while desc holds only the display text.
        v2Info.setExt(JsonUtil.toJson(containerBean).toByteArray())
        v2Info.setDesc(pushInfoText)
        v2Info.setAndroidOPPOChannelID("fish_chat_push")
        v2Info.setAndroidSound("message_voice")
        v2Info.setIOSSound("message_voice")
        v2Info.setAndroidHuaWeiCategory("IM")
        v2Info.setAndroidVIVOCategory("IM")
        return v2Info
    }

    /**
     * Does nothing when gift is null. The interactive animation block is built only when hint
     * text, progress text and effect URL are all non-empty, and a missing progress color falls
     * back to #FF6C59.
     */
    private fun sendGiftMessage(gold: Gold, gift: Gift?, num: Int, userId: String?, groupId: String?,
                                from: String?, img: String?, isMultiGift: Boolean,
                                sendGiftUserList: MutableList<FamilyGiftUser>?, callback: SendCallback?) {
        gift?.let { g ->
            val fromHead = AppSettings2.mAvatar
            val fromName = AppSettings2.mNick
            val fromUserId = AppSettings2.mUserId.toString()
            val fromLevel = AppSettings2.mUserLv
            val fromAvatarLevel = AppSettings2.mUserAvatarLv

            val interactiveGift =
                if (gold.giftHintText.isNullOrEmpty()
                    || gold.giftProgressText.isNullOrEmpty()
                    || gold.giftEffectUrl.isNullOrEmpty()
                ) null
                else {
                    //动画礼物
                    InteractiveGift(
                        gold.giftHintText.orEmptyText(),
                        gold.giftProgressText.orEmptyText(),
                        gold.giftProgressColor ?: "#FF6C59",
                        gold.giftEffectUrl.orEmptyText()
                    )
                }
            // The arguments are positional, so their order must match the GiftMsg constructor
            // exactly, including the fixed 0 and 1 and gold.e passed as text.
            val giftMsg = GiftMsg(
                g.a, g.c.orEmptyText(), num, fromUserId, fromHead, groupId,
                userId, fromName, g.e, g.f.orEmptyText(), fromLevel,
                fromAvatarLevel, g.g.orEmptyText(),
                0, 1, gold.e.toString(),
                from.orEmptyText(), gold.m.orEmptyText(), g.h.orEmptyText(),
                g.isMoHoo, g.moHooId, g.isProp, img.orEmptyText(), isMultiGift, sendGiftUserList,
                interactiveGift
            )
            // The payload nests twice: GiftMsg goes into Msg type 3, which is serialized into
            // CallModel.videoGift, and the whole CallModel is serialized again as the message
            // bytes, so receivers parse JSON twice.
            val msgStr = JsonUtil.toJson(Msg(3, giftMsg))
            val msgBean = CallModel()
            msgBean.requestUser = userId.orEmptyText()
            msgBean.groupId = groupId.orEmptyText()
            msgBean.businessID = "chatGift"
            msgBean.duration = 0
            msgBean.videoGift = msgStr
            msgBean.callType = 0
            msgBean.action = 8
            // The room id is derived from the sender's own id, not from the recipient.
            msgBean.roomId = CommonUtils.toRoomId(fromUserId)

            val data = JsonUtil.toJson(msgBean)
            VoiceLog.log("上报礼物状态：发送收到礼物：$data")
            // If creation yields null, the safe calls skip the field assignments and sendMessage2
            // returns without sending.
            val streamMsg = V2TIMManager.getMessageManager().createCustomMessage(data.toByteArray())
            val dataBean = MsgBean.createInfoBean()
            // Intimacy and income user travel in cloudCustomData, separate from the gift body.
            dataBean.intimacy = gold.f
            dataBean.incomeUserId = CommonUtils.toIncomeUserId(userId)
            val dataSend = JsonUtil.toJson(dataBean)
            Logger.info("自定义的消息体内容：$dataSend")
            streamMsg?.cloudCustomData = dataSend
            // This must be set before sendMessage2, because buildOfflinePushInfo reads it to
            // choose the gift label as the push text.
            streamMsg?.localCustomInt = 7
            sendMessage2(streamMsg, userId, groupId, callback)
        }
    }

    /**
     * A null message is ignored and no callback fires. The 2 and false fill the SDK's priority and
     * online-only slots. The result reaches the caller through SendCallbackAdapter with no
     * logging.
     */
    fun sendMessage2(tmsg: V2TIMMessage?, userId: String?, groupId: String?, callback: SendCallback?) {
        if (null == tmsg) {
            return
        }
        val info = buildOfflinePushInfo(tmsg)
        // A non-empty group id turns offline push off, while one-to-one sends keep it on.
        if (!TextUtils.isEmpty(groupId)) {
            info.disablePush(true)
        }
        V2TIMManager.getMessageManager().sendMessage(tmsg,
            userId, groupId, 2, false,
            info, SendCallbackAdapter(callback))
    }

    /*透传自定义消息：自定义消息体*/
    fun sendCustomJsonMessage(userId: String?, groupId: String?, jsonObject: String) {
        // Returns only when both ids are null; an empty string still counts as present. Success
        // goes to EventBusSendCallback and is posted to the event dispatcher.
        if (userId == null && groupId == null){
            return
        }
        sendCustomMessageData(jsonObject, userId, groupId, EventBusSendCallback())
    }

    fun sendCustomMessageData(data: String?, userId: String?, groupId: String?, callback: SendCallback?) {
        // Null or empty data is dropped without any callback, so the caller hears nothing.
        if (data.isNullOrEmpty()) {
            return
        }
        val streamMsg = V2TIMManager.getMessageManager().createCustomMessage(data.toByteArray())
        val dataBean = MsgBean.createInfoBean()
        // Unlike gift sends, the info bean here gets no intimacy or income user.
        streamMsg.cloudCustomData = JsonUtil.toJson(dataBean)
        sendMessage2(streamMsg, userId, groupId, callback)
    }

    /**
     * A null gift means nothing is sent. With a recipient list, each user gets a separate gift
     * message on a background task, with an empty userId so delivery depends on groupId. The
     * user's name and avatar fill the from and img slots, and isMultiGift is true only for more
     * than one user.
     */
    fun sendGiftWithUsers(gold: Gold, gift: Gift?, num: Int, userId: String?, groupId: String?,
                          from: String?, callback: SendCallback?) {
        if (gift == null) {
            return
        }
        // 有多个送礼对象时，在后台逐个发送
        val sendGiftUserList = gold.sendGiftUserList
        if (!sendGiftUserList.isNullOrEmpty()) {
            TaskRunner.execute {
                for (index in 0 until sendGiftUserList.size) {
                    // The 200 ms pause comes before every send, including the first, so with three
                    // users the last send starts after about 600 ms. The callback receives one
                    // result per user.
                    Thread.sleep(200)
                    val user = sendGiftUserList[index]
                    sendGiftMessage(
                        gold, gift, num, "", groupId, user.name, user.avatar,
                        sendGiftUserList.size > 1, mutableListOf(user), callback
                    )
                }
            }
        } else {
            // On the single-recipient path the gift is sent on the calling thread to userId, with
            // the caller's from value, an empty image and no user list.
            sendGiftMessage(gold, gift, num, userId, groupId, from, "", false, null, callback)
        }
    }

    /*单聊本地消息插入*/
    fun insertC2CMessageLocally(tmsg: V2TIMMessage?, userId: String, callback: SendCallback?) {
        if (null == tmsg) {
            return
        }
        // Exceptions from the SDK call are only printed, so the callback never learns of them.
        try {
            V2TIMManager.getMessageManager()
                .insertC2CMessageToLocalStorage(tmsg, userId, CommonUtils.localStorageFlag(), LocalC2CInsertCallback(callback))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*群聊本地消息插入*/
    fun insertGroupMessageLocally(tmsg: V2TIMMessage?, groupId: String, callback: SendCallback?) {
        if (null == tmsg) {
            return
        }
        // Same handling as the one-to-one insert: a thrown exception is printed and not reported
        // to the callback.
        try {
            V2TIMManager.getMessageManager()
                .insertGroupMessageToLocalStorage(tmsg, groupId, CommonUtils.localStorageFlag(), LocalGroupInsertCallback(callback))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Uses the same routing and push rules as sendMessage2, but results go through
     * MessageSendLogCallback, which also logs progress, success and failure.
     */
    fun sendMessageWithPush(tmsg: V2TIMMessage?, userId: String?, groupId: String?, callback: SendCallback?) {
        if (null == tmsg) {
            return
        }
        val info = buildOfflinePushInfo(tmsg)
        if (!TextUtils.isEmpty(groupId)) {
            info.disablePush(true)
        }
        V2TIMManager.getMessageManager().sendMessage(tmsg,
            userId, groupId, 2, false,
            info, MessageSendLogCallback(callback))
    }

    /**
     * A null msg returns with no callback. The msg becomes both the custom message bytes and the
     * extra field of a timestamped MsgLocalBean stored as localCustomData.
     */
    override fun saveLocalCustomMessage(msg: String?, userId: String, msgType: Int, isSender: Boolean,
                                        callback: SendCallback?) {
        if (msg == null) {
            return
        }
        val msgLocalBean = MsgLocalBean()
        msgLocalBean.msgType = msgType
        msgLocalBean.extra = msg
        msgLocalBean.timeStamp = System.currentTimeMillis()
        try {
            val data = JsonUtil.toJson(msgLocalBean)
            val streamMsg = V2TIMManager.getMessageManager().createCustomMessage(msg.toByteArray())
            streamMsg.localCustomData = data
            // When getMessage gives null, the sender flag is skipped but the insert still happens.
            MessageUtils.getMessage(streamMsg)?.apply {
                setIsMessageSender(isSender)
            }
            // The message is always stored as a one-to-one message under userId. Errors raised
            // inside that insert are caught there, so this catch handles only JSON or creation
            // failures.
            insertC2CMessageLocally(streamMsg, userId, callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
