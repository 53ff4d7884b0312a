package util

/** The string, or [default] when it is null or empty. */
fun String?.orDefault(default: String): String = if (this.isNullOrEmpty()) default else this

/** The string, or "" when it is null. */
fun String?.orEmptyText(): String = this ?: ""
