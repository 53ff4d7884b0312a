package zyxd.ycm.live.data

import app.common.AppSettings2
import app.common.PreferenceDelegate

/**
 * Values the app keeps in memory for the running session.
 */
object CacheData {
  /** Set when the start report asks the app to report its logs. */
  var reportLogData = false

  /** The signed-in user's id (the stored one). */
  val mUserId: Long get() = AppSettings2.mUserId

  /** Membership flags of the signed-in user, as the server last gave them. */
  var isVip = false
  var isSVip = false
  /** Set when a membership was just bought or renewed. */
  var isRechargeVipSuccess = false

  val mSex: Int get() = AppSettings2.mSex
  val mAvatar: String get() = AppSettings2.mAvatar

  /** Set while the server answers as its review server. */
  var isCheckServer = false

  /** The contact phone number and WeChat id the user set (shown on the contact page). */
  var setPhoneNumber: String by PreferenceDelegate("setPhoneNumber", "")
  var setWeChatId: String by PreferenceDelegate("setWeChatId", "")
  /** Signs the stored user out of this device (0 = none): the id the requests send. */
  fun setMUserId(id: Long) { AppSettings2.mUserId = id }

  /** The stored login token ("" = none), the one HeaderInterceptor sends. */
  var mToken: String by app.common.PreferenceDelegate("user_token", "")

  /** Whether the chat tag shows, as the last user-package answer gave it. */
  var ischattag = false

  /** "Don't send heart gifts" as the user chose it (kept in UserState). */
  fun setForbidSendGift(value: Boolean) { app.common.UserState.forbidSendGift = value }

  /** Report centre read state: the keys (user id + report key, joined by "_") of the reports read. */
  var readMyReportInfo: String by app.common.PreferenceDelegate("readMyReportInfo", "")
  var readOtherReportInfo: String by app.common.PreferenceDelegate("readOtherReportInfo", "")
  var readReportInfo: String by app.common.PreferenceDelegate("readReportInfo", "")
  /** Whether the report centre has unread reports / unread penalties (the badge). */
  var hasUnreadReport: Boolean by app.common.PreferenceDelegate("hasUnreadReport", false)
  var hasOtherUnreadReport: Boolean by app.common.PreferenceDelegate("hasOtherUnreadReport", false)

  /** The home activity popup: its picture, the page a tap opens, the picture downloaded ahead. */
  var actDialogPicUrl: String by app.common.PreferenceDelegate("actDialogPicUrl", "")
  var actDialogPicJumpUrl: String by app.common.PreferenceDelegate("actDialogPicJumpUrl", "")
  var actDownloadPictureUrl: String by app.common.PreferenceDelegate("actDownloadPictureUrl", "")
  /** When "don't show again" was ticked on the activity popup (ms; 0 = not ticked). */
  var activityQiXiValue: Long by app.common.PreferenceDelegate("activityQiXiValue", 0L)
  /** When the downloaded splash advert expires (ms as a string); blank when there is none. Kept for later launches. */
  private var advertiseExpiry by app.common.PreferenceDelegate("advertiseExpirationTime", "")
  var advertiseExpirationTime: String?
    get() = advertiseExpiry
    set(value) { advertiseExpiry = value ?: "" }
  /** The first launch time of this install (ms), 0 until the first launch sets it. */
  var appInstallTime by app.common.PreferenceDelegate("appInstallTime", 0L)
  /** The phone the user logged in with. */
  var login_phone = ""
  var account = ""
  var userPhoneNumber = ""
  fun isLogin(): Boolean = AppSettings2.isLogin

  /** Whether phone login is offered (Huawei channel: only on the production server). */
  var showPhoneLogin = true
  /** The splash advert: its picture's url (as downloaded) and the link it opens. */
  var advertisePictureUrl by app.common.PreferenceDelegate("advertisePictureUrl", "")
  var advertiseJumpUrl = ""
  /** The VIP agreement page the domain config gave. */
  var vipAgreement = ""
  /** Prefix of the server's resource (OSS) paths. */
  val mOssPath: String get() = AppSettings2.mOssPath
  /** Whether the last order's payment is to be reported (the order answer's flag). */
  var uploadRecharge = false

  val mNick: String get() = AppSettings2.mNick
  /** Male beauty settings (0..100, default 50): beauty, whiteness and ruddiness levels. */
  var beautyLevelMan: Int
    get() = AppSettings2.beautyLevelMan
    set(value) { AppSettings2.beautyLevelMan = value }
  var beautyWhiteMan: Int
    get() = AppSettings2.beautyWhiteMan
    set(value) { AppSettings2.beautyWhiteMan = value }
  var beautyRuddyMan: Int
    get() = AppSettings2.beautyRuddyMan
    set(value) { AppSettings2.beautyRuddyMan = value }
  /** The call being rung, "userId_callType" ("" when none): a restart opens its answer page again. */
  var callInfo: String
    get() = AppSettings2.callInfo
    set(value) { AppSettings2.callInfo = value }
  /** True while the floating call window shows. */
  var iswindow = false

  /** Coins usable for calls (balance plus gifted coins), as the last call check counted them. */
  var usefulCallCoins: Long = 0L
  /** Links the server gives: account cancellation, the third-party sharing list, the personal-info list. */
  var resetUrl = ""
  var infoSharingOfProctolUrl = ""
  var personalInfoOfProctolUrl = ""
  /** The help centre (customer service) page, with the user's sex appended. */
  var helpServiceUrl: String by app.common.PreferenceDelegate("serviceUrl", "")
  fun setServiceUrl(url: String) { helpServiceUrl = url }
  /** The reward-detail page of the income page ("" = no such page, the button stays hidden). */
  var rewardUrl = ""

  /** 1 while a WeChat authorisation was asked for from a web page (the answer binds WeChat, not a login). */
  var wxlogin = 0
  /** The home location prompt was made (Baidu/Toutiao channels ask once). */
  var permissionHomeLocalStatus: Boolean by app.common.PreferenceDelegate("permissionHomeLocalStatus", false)
  /** Whether the home activity popup is due. */
  var activityQiXiShow: Boolean by app.common.PreferenceDelegate("activityQiXiShow", false)
  /** True while the incoming-call page / the outgoing-call page runs (pages left for others go back to it). */
  var isanswer = false
  var iscall = false

  /** Registration: the verification the server asks of this user (PerfectRespond.authTag; 1 = real-person check). */
  var verifyType: Int
    get() = AppSettings2.verifyType
    set(value) { AppSettings2.verifyType = value }
  /** The verification state the user had at login (AppSettings.authStatus). */
  val loginVerifyState: Int get() = app.common.AppSettings.authStatus
  /** How the user came to login (1 = first login of this account, else returning), as the login answer gave it. */
  var loginstate = 0
  fun setMAvatar(value: String) { AppSettings2.mAvatar = value }
  /** The uploaded avatar still under review. */
  var mAvatarReview: String by PreferenceDelegate("mAvatarReview", "")
  /** The user's age as registered (0 = unknown). */
  var mAge: Int by PreferenceDelegate("mAge", 0)
  /** The invite code given at registration. */
  var mInviteUserId: String by PreferenceDelegate("mInviteUserId", "")
  /** Set when a woman reached the avatar page on the real-person verification route. */
  var newVerifyGirlHeadLocal = false
  /** The IM signature of the signed-in user (stored in AppSettings2). */
  var mSig: String
    get() = AppSettings2.mSig
    set(value) { AppSettings2.mSig = value }
  /** How the user logged in (the login page's type: one-key, phone...), for the registration events. */
  var loginType = 0
  /** How many looked at my page unread (the message list's "who saw me" badge). */
  var whoLookMeNum = 0
  /** Unread greetings of the accost helper (the message list's badge). */
  var accost_num = 0
  /** The verification the server asks of this user, as the real-name page reads it (1 face, 2 ID photos, 3 both): the registration's verifyType. */
  var authTag: Int
    get() = verifyType
    set(value) { verifyType = value }
  /** Set after a passed real-person verification: the home page then offers the goddess application. */
  var showVerifyGirlDialog = false
  /** The verification photo and avatar paths of the last refused real-person verification. */
  var verifyPhotoPathUrl = ""
  var nowPhotoPathUrl = ""
}
