package com.jaltavel.baselibrary.bean

/**
 * The cached domain list: a = the domains.
 */
class ChangeNetInfo {
    var a: List<ChangeNetItem>? = null
}
