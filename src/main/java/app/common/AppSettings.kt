package app.common

/**
 * App settings kept in preferences: the teenager-mode state the server reports with the user info.
 */
object AppSettings {
  var teenModel by PreferenceDelegate("teen_model", 0)

    @JvmField
    val settings: AppSettings = this

    var secretaryMessageJson by PreferenceDelegate("secretaryMessageJson", "")

    @JvmField
    val instance: AppSettings = this

    /** The splash advert's link ("" when there is none). */
    private var splashLinkValue by PreferenceDelegate("splashLink", "")
    fun getSplashLink(): String = splashLinkValue

    /** Whether the user accepted the privacy agreement (asked once, on first launch). */
    private var privacyAgreedFlag by PreferenceDelegate("privacyAgreed", false)
    fun isPrivacyAgreed(): Boolean = privacyAgreedFlag
    fun setPrivacyAgreed(agreed: Boolean) { privacyAgreedFlag = agreed }
    fun setAgreementAccepted(accepted: Boolean) { privacyAgreedFlag = accepted }

    /** The user's verification state; -1 while a verification is owed. */
    var authStatus by PreferenceDelegate("authStatus", 0)

    /** Keeps the splash advert's picture link (what getSplashLink answers). */
    fun saveAdvertiseUrl(url: String) { splashLinkValue = url }

    /** The last domain config the server gave (JSON). */
    var domainJson by PreferenceDelegate("domainJson", "")
    fun saveDomainJson(json: String) { domainJson = json }

    /** The splash picture is the advert's picture. */
    fun getSplashImageUrl(): String = splashLinkValue

    /** 1 while the account is a review account (served by the review server). */
    var reviewMode by PreferenceDelegate("reviewMode", 0)
    /** Set when a review account was moved to the review server and must log in there again. */
    var needRelogin by PreferenceDelegate("needRelogin", false)
    /** The server's agreement-URL config (UrlRespond) and app-init answer (AppInitResult), as JSON. */
    var urlRespondJson by PreferenceDelegate("urlRespondJson", "")
    var appInitJson by PreferenceDelegate("appInitJson", "")

    /** The day the guard prompt was last shown, per user key, as JSON. */
    var guardRecord by PreferenceDelegate("guardRecord", "")

    /** Raised while a woman is on the registration avatar page (she may not leave it by back). */
    var outLoginFlag by PreferenceDelegate("outLoginFlag", false)
    /** Set when a Kuaishou-channel user finished registration (the Reyun register report). */
    var registerSuccess by PreferenceDelegate("registerSuccess", false)
    /** How far the signed-in user got through registration (1 = profile completed). */
    var loginStep by PreferenceDelegate("loginStep", 0)
    /** The result the real-name web page was left with (Activity.RESULT_OK once closed from its first page). */
    var backResult = 0
    /** Home popups already shown (each once): daily sign-in, come-back gift (and its tag), update, daily-hello task. */
    var isDailySignShown by PreferenceDelegate("dailySignShown", false)
    var isReComebackShown by PreferenceDelegate("reComebackShown", false)
    var reComebackTag by PreferenceDelegate("reComebackTag", "")
    var isUpdateShown by PreferenceDelegate("updateShown", false)
    var isTaskShown by PreferenceDelegate("taskShown", false)
    /** The daily-match popup's done-today record as JSON {userId: {"yyyy-MM-dd": done}}. */
    var dailyCache by PreferenceDelegate("dailyCache", "")
    /** The youth-mode prompt: whether the server offers it, and whether it was shown. */
    var isYoungModeEnabled by PreferenceDelegate("youngModeEnabled", false)
    var isYoungModeShown by PreferenceDelegate("youngModeShown", false)
    /** The push-permission request: 0 not asked yet, 2 asked. */
    var pushPermissionState by PreferenceDelegate("pushPermissionState", 0)
}
