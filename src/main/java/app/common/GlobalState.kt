package app.common

/**
 * Session state shared by the pages.
 */
object GlobalState {
    /** Online-stealth state: 0 when it is off. */
    @JvmStatic
    var hideStatus = 0
}
