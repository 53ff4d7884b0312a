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
}
