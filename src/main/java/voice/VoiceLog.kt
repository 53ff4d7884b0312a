package voice

import app.common.Logger

/** Log lines of the voice/gift notice flow, tagged "VoiceLog". */
object VoiceLog {
    @JvmStatic
    fun log(msg: String) {
        Logger.debug("VoiceLog", msg)
    }
}
