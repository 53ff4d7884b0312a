package app.common

/** Settings kept in the app's preferences (the system-secretary messages per user, as JSON). */
object AppSettings {
    @JvmField
    val settings: AppSettings = this

    var secretaryMessageJson by PreferenceDelegate("secretaryMessageJson", "")
}
