package k5

/** What the album offers to pick: a MIME type pattern. */
class AlbumConfig(val mimeType: String) {
    companion object {
        /** Pictures only. */
        @JvmStatic
        fun imageType() = AlbumConfig("image/*")
    }
}
