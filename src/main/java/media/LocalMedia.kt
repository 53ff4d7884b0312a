package media

/** A picture picked from the album: its file path on this device. */
class LocalMedia(val path: String)
