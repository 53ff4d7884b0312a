package ext

/**
 * Small string checks used by the pages.
 */
object StringExt {
    /** True for text worth showing: not null, not blank and not the text "null". */
    @JvmStatic
    fun isValid(s: String?): Boolean = !s.isNullOrBlank() && s != "null"
}
