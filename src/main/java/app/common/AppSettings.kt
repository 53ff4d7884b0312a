package app.common

/**
 * App settings kept in preferences: the teenager-mode state the server reports with the user info.
 */
object AppSettings {
  var teenModel by PreferenceDelegate("teen_model", 0)

    @JvmField
    val settings: AppSettings = this

    var secretaryMessageJson by PreferenceDelegate("secretaryMessageJson", "")

    /** The server's agreement-URL config (UrlRespond) and app-init answer (AppInitResult), as JSON. */
    var urlRespondJson by PreferenceDelegate("urlRespondJson", "")
    var appInitJson by PreferenceDelegate("appInitJson", "")

    /** The day the guard prompt was last shown, per user key, as JSON. */
    var guardRecord by PreferenceDelegate("guardRecord", "")
}
