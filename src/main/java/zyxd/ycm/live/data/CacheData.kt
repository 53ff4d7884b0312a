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
}
