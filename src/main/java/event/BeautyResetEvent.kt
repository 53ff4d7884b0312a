package event

/** Posted when the user confirms resetting the beauty settings to their defaults. */
class BeautyResetEvent
