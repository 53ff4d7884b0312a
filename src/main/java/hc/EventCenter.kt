package hc

import org.greenrobot.eventbus.EventBus

/** The app's event bus under the name IMMessageUtil uses: greenrobot EventBus's default bus. */
class EventCenter private constructor() {
    fun post(event: Any) {
        EventBus.getDefault().post(event)
    }

    companion object {
        private val instance = EventCenter()

        @JvmStatic
        fun getInstance(): EventCenter = instance

        /** The same bus, under the name the dynamic pages call it by. */
        @JvmStatic
        fun getDefault(): EventCenter = instance
    }
}
