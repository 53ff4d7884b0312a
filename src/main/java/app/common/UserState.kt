package app.common

/**
 * Each value is kept under its quoted key string. Renaming a key means values saved under the old
 * key are no longer read.
 */
object UserState {
    /** 记录自己每次上传服务器的条件 testInfo*/
    var timestamp by PreferenceDelegate("timestamp", 0L)
    /** 自己的userId */
    var mUserId by PreferenceDelegate("user_id", 0L)
    /** 自己的性别 */
    var mSex by PreferenceDelegate("sex", 1)
    /** 记录粘贴板信息 */
    var inviteInfo by PreferenceDelegate("inviteInfo","")
    /** 记录重复登录code  */
    var reRunKey by PreferenceDelegate("reRunKey","")
    /** 记录渠道 */
    var channelKey by PreferenceDelegate("channelKey","")
    /** app在前台展示的界面 */
    var appOnFrontPage by PreferenceStringDelegate("appOnFrontPage","")
    /** app在后端运行的界面 */
    var appOnBackGroundPage by PreferenceStringDelegate("appOnBackGroundPage","")
    /** 记录需要路由的信息 */
    var notifyCallingInfo by PreferenceStringDelegate("notifyCallingInfo","")
    /** 登录状态，退出为false */
    var loginState by PreferenceDelegate("loginState",false)
    /** 禁止发送心动礼 */
    var forbidSendGift by PreferenceDelegate("forbidSendGift",false)

    @JvmField val instance = this
    fun getReRunKey2() = reRunKey
    fun getChannelKey2() = channelKey

    fun getLoginState2() = loginState

    /** The invite code the app found (e.g. on the clipboard), "" when none. */
    fun getInviteInfo2() = inviteInfo
}
