// Stands where the removed Kotlin Android Extensions plugin's output stood for this layout.
package kotlinx.android.synthetic.main.leliao_activity_edit_hello

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.leliao.liao.R

/**
 * The first five getters, helloVoiceLl included, return null when the id isn't in the current
 * content view, so callers must check for null.
 */
val Activity.helloVoiceStatus: TextView? get() = findViewById<TextView>(R.id.helloVoiceStatus)
val Activity.helloPhotoStatus: TextView? get() = findViewById<TextView>(R.id.helloPhotoStatus)
val Activity.helloTxtStatus: TextView? get() = findViewById<TextView>(R.id.helloTxtStatus)
val Activity.handTxtStatus: TextView? get() = findViewById<TextView>(R.id.handTxtStatus)
val Activity.helloVoiceLl: View? get() = findViewById<View>(R.id.helloVoiceLl)
/**
 * These three end in !!, so a missing id throws NullPointerException when read.
 */
val Activity.helloPhotoLl: View get() = findViewById<View>(R.id.helloPhotoLl)!!
val Activity.helloTxtLl: View get() = findViewById<View>(R.id.helloTxtLl)!!
val Activity.handTxtLl: View get() = findViewById<View>(R.id.handTxtLl)!!
