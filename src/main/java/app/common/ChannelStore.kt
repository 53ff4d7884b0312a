package app.common

/** The server domain in use and the last domain list, kept on the device. */
object ChannelStore {
    @JvmStatic
    fun setCurrentDomain(domain: String?) = SpStore.putString("current_domain", domain)

    @JvmStatic
    fun getCurrentDomain(): String = SpStore.getString("current_domain")

    @JvmStatic
    fun getDomainListJson(): String = SpStore.getString("domain_list_json")

    @JvmStatic
    fun saveDomainListJson(json: String) = SpStore.putString("domain_list_json", json)
}
