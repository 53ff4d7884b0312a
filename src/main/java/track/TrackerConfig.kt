package track

/**
 * TrackerPoint settings: uploadType is one of the UploadType values.
 */
class TrackerConfig(val uploadType: Int)
