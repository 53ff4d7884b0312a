package track

/** A click reported to the statistics server (TrackerPoint) by its code. */
enum class ClickEvent(val code: String) {
    click_tyyhxytk_ty_Register("click_tyyhxytk_ty_Register")
}
