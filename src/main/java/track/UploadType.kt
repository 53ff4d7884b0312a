package track

/**
 * When tracked points are uploaded: at once, or batched for a later upload.
 */
enum class UploadType(val value: Int) {
    REAL_TIME(0),
    NEXT_KNOWN_MINUTER(1)
}
