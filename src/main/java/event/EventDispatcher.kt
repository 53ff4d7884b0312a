package event

import org.greenrobot.eventbus.EventBus

/** The app's event bus (greenrobot EventBus); a null event is not posted. */
class EventDispatcher private constructor() {
    fun post(event: Any?) {
        if (event != null) EventBus.getDefault().post(event)
    }

    companion object {
        private val default = EventDispatcher()

        @JvmStatic
        fun getDefault(): EventDispatcher = default
    }
}
