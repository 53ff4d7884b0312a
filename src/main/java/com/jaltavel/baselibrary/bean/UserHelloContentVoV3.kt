package com.jaltavel.baselibrary.bean

/**
 * One greeting of the user: a = its id, b = its review state (0 under review, 1 passed, 2 refused), c = its
 * content (text, or the path of the picture / voice), selected = the one in use.
 */
data class UserHelloContentVoV3(
    val a: String = "",
    val b: Int = 0,
    val c: String? = null,
    var selected: Boolean = false
) {
    val id: String get() = a
}
