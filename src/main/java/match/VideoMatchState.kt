package match

/** Whether a quick video match is running (a new match offer is then ignored). */
object VideoMatchState {
    @JvmStatic
    var isMatching: Boolean = false
}
