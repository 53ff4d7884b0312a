package app.chat.message

import app.chat.SecretaryMessageManager

/** The cached secretary messages in memory: released and reloaded for the user of a new IM session. */
object MessageCacheHelper {
    fun release() {
        SecretaryMessageManager.getInstance().clear()
        SecretaryMessageManager.getInstance().loadFromCache()
    }
}
