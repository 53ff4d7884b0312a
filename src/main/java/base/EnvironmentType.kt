package base

/**
 * The environment an event is reported under: a named one, or none (reported as the test one).
 */
sealed class EnvironmentType

class CustomEnvironment(val value: String) : EnvironmentType()

object EmptyFrame : EnvironmentType()

/** The string, or "" when it is null. */
fun String?.orDefault(): String = this ?: ""
