package com.jaltavel.baselibrary.bean

/**
 * One server domain of the downloaded domain list: the host, its scheme ("https://"), the IPs it
 * may resolve to, and, once checked, its full base URL and whether it is usable.
 */
class ChangeNetItem {
    var domain: String? = null
    var https_protocol_header: String? = null
    var legal_ip: List<String> = emptyList()
    var formalDomain: String? = null
    var isUseful: Boolean = false
}
