package zyxd.ycm.live.data

/**
 * Values the app keeps in memory for the running session.
 */
object CacheData {
  /** Set when the start report asks the app to report its logs. */
  var reportLogData = false
}
