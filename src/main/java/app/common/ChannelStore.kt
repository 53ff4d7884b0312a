package app.common

/**
 * The server domain the app talks to and the last downloaded domain list, kept in SpStore.
 */
object ChannelStore {
    private const val KEY_CURRENT_DOMAIN = "key_current_domain"
    private const val KEY_DOMAIN_LIST = "key_domain_list_json"

    /** The current domain's base URL; the base server setting until a domain is chosen. */
    @JvmStatic
    fun getCurrentDomain(): String = SpStore.getString(KEY_CURRENT_DOMAIN).ifEmpty { CommonUtils.getBaseServer() }

    @JvmStatic
    fun setCurrentDomain(domain: String?) = SpStore.putString(KEY_CURRENT_DOMAIN, domain)

    /** The cached domain list as JSON, "" when none was saved. */
    @JvmStatic
    fun getDomainListJson(): String = SpStore.getString(KEY_DOMAIN_LIST)

    @JvmStatic
    fun saveDomainListJson(json: String?) = SpStore.putString(KEY_DOMAIN_LIST, json)
}
