package zyxd.ycm.live.data

import app.common.AppSettings2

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

  /** When the downloaded splash advert expires (ms as a string); null or blank when there is none. */
  var advertiseExpirationTime: String? = null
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
  var advertisePictureUrl = ""
  var advertiseJumpUrl = ""
  /** Whether the app talks to the review (check) server. */
  var checkServer = false
  /** The VIP agreement page the domain config gave. */
  var vipAgreement = ""
}
